/*
 * Describes to Castor how a DBCToBITnotificaTrasferimentoCreditoDonor object maps to and from the
 * XML element of the same name. The constructor registers five child elements, each a
 * single-valued String. Each element is paired with an anonymous handler that casts the bound
 * object and calls the matching getter or setter. When reading XML, Castor matches each child tag
 * to a descriptor and passes the text through setValue. When writing, it reads each value back
 * through getValue. The remaining methods return fixed metadata: the bound class, the element
 * name, a null namespace, prefix and identity, and the descriptor itself as validator.
 */
package mnp.xml.dao.bit;

/**
 * Class DBCToBITnotificaTrasferimentoCreditoDonorDescriptor.
 * 
 * Castor finds it by name (DBCToBITnotificaTrasferimentoCreditoDonorDescriptor beside DBCToBITnotificaTrasferimentoCreditoDonor) and binds
 * the class to the element <DBCToBITnotificaTrasferimentoCreditoDonor>.
 */
public class DBCToBITnotificaTrasferimentoCreditoDonorDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Private and never assigned in this class, so getNameSpaceURI returns null and the element
     * carries no namespace.
     */
    private java.lang.String nsURI;

    /**
     * Set once in the constructor and returned by getXMLName, so it must match the root tag
     * exactly, including case.
     */
    private java.lang.String xmlName;

    /**
     * Stays null, so getIdentity reports that none of the five elements identifies an instance.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DBCToBITnotificaTrasferimentoCreditoDonorDescriptor() {
        super();
        // This is the tag Castor reads and writes for the whole object, e.g.
        // <DBCToBITnotificaTrasferimentoCreditoDonor> wrapping the five children registered below.
        xmlName = "DBCToBITnotificaTrasferimentoCreditoDonor";
        // One desc and one handler variable serve every field. Each is overwritten only after
        // addFieldDescriptor has taken the previous one, so the statement order inside each block
        // matters.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _CODICE_EVENTO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CODICE_EVENTO", "CODICE_EVENTO", org.exolab.castor.xml.NodeType.Element);
        // Strings are immutable, so Castor replaces the field's value on each set instead of
        // trying to change an existing object in place.
        desc.setImmutable(true);
        // Castor reaches the value through this handler, which calls the bean's public accessors,
        // rather than through the field name "_CODICE_EVENTO" given above.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // A wrong object type fails here with a plain ClassCastException, because getValue
                // has no try block, unlike setValue.
                DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                return target.getCODICE_EVENTO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    // Both casts and the setter sit inside the try, so a non-String value or an
                    // object of another class ends up as an IllegalStateException.
                    DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                    target.setCODICE_EVENTO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    // Only ex.toString() is kept as the message, e.g.
                    // "java.lang.ClassCastException: ...". The original exception is not attached
                    // as a cause, so its stack trace is lost.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null, so the handler supplies no instance of its own; a String value
                // needs no container object.
                return null;
            }
        } );
        desc.setHandler(handler);
        // One value per object: a repeated <CODICE_EVENTO> in the input is not gathered into a
        // list.
        desc.setMultivalued(false);
        // Registration order is the order Castor walks the element descriptors. CODICE_EVENTO,
        // IDENTIFICATIVO_RICHIESTA_AOM, CREDITO, DATA_NOTIFICA_CREDITO, ORA_NOTIFICA_CREDITO is
        // therefore also the order the children are written.
        addFieldDescriptor(desc);
        
        //-- _IDENTIFICATIVO_RICHIESTA_AOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_IDENTIFICATIVO_RICHIESTA_AOM", "IDENTIFICATIVO_RICHIESTA_AOM", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                return target.getIDENTIFICATIVO_RICHIESTA_AOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                    // Same pattern as above: the text of an <IDENTIFICATIVO_RICHIESTA_AOM> child
                    // reaches the bean through setIDENTIFICATIVO_RICHIESTA_AOM.
                    target.setIDENTIFICATIVO_RICHIESTA_AOM( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CREDITO", "CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                return target.getCREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                    // CREDITO is bound as String.class, so the amount passes through as raw text,
                    // with no numeric parsing or range check in this descriptor.
                    target.setCREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _DATA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DATA_NOTIFICA_CREDITO", "DATA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                return target.getDATA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                    // Date and time arrive as two separate String elements, DATA_NOTIFICA_CREDITO
                    // here and ORA_NOTIFICA_CREDITO in the next block. Neither gets a format check
                    // in this descriptor.
                    target.setDATA_NOTIFICA_CREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _ORA_NOTIFICA_CREDITO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ORA_NOTIFICA_CREDITO", "ORA_NOTIFICA_CREDITO", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                return target.getORA_NOTIFICA_CREDITO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DBCToBITnotificaTrasferimentoCreditoDonor target = (DBCToBITnotificaTrasferimentoCreditoDonor) object;
                    target.setORA_NOTIFICA_CREDITO( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonorDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * 
     * 
     * @return AccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so this class declares no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     * 
     * 
     * 
     * @return FieldDescriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned in this class.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * 
     * 
     * @return Class
     */
    public java.lang.Class getJavaClass()
    {
        // Ties the descriptor to its bean class; Castor builds an instance of it when it meets the
        // root element during unmarshalling.
        return mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Null, since nsPrefix is never assigned, so tags are written without a prefix.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns nsURI, which is null in this class.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * 
     * 
     * @return TypeValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor doubles as the TypeValidator, so validating a bean checks it against the
        // five field descriptors built in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getXMLName()
    {
        // Returns the fixed name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
