/*
 * Maps NotificaHZFromDBC objects to XML for Castor. The constructor registers five single-valued
 * string fields, each bound to a child element of the same name: NOME_RICHIESTA, CAS, NUM_TEL,
 * NUM_FISSO and OLO_TIW. Each field is read and written through a handler that casts the target
 * and calls the matching getter or setter. When reading, Castor hands each child element's text to
 * that handler's setValue; when writing, it asks getValue for each field. The remaining methods
 * give Castor the bound class, the element name and the validator, while namespace and identity
 * stay null.
 */
package mnp.xml.dao.gisp;

/**
 * Class NotificaHZFromDBCDescriptor.
 * 
 * Castor finds it by name (NotificaHZFromDBCDescriptor beside NotificaHZFromDBC) and binds
 * the class to the element <NotificaHZFromDBC>.
 */
public class NotificaHZFromDBCDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Neither this nor nsPrefix is assigned anywhere here, so both namespace getters return null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaHZFromDBCDescriptor() {
        super();
        xmlName = "NotificaHZFromDBC";
        // Both locals are reused. Each of the five blocks below builds a fresh descriptor and
        // handler, wires them together with setHandler, marks the field single-valued and
        // registers it. A new field must follow the same sequence.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _NOME_RICHIESTA
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NOME_RICHIESTA", "NOME_RICHIESTA", org.exolab.castor.xml.NodeType.Element);
        // For example, a child element NOME_RICHIESTA with text X reaches setValue as the String
        // "X" and ends in setNOME_RICHIESTA("X"). Immutable means a whole new String is set rather
        // than an existing one being modified.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                return target.getNOME_RICHIESTA();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // A value of the wrong type raises ClassCastException inside the try. That
                // exception, like any other, is rethrown as IllegalStateException whose message is
                // the original's toString, with no cause attached.
                try {
                    NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                    target.setNOME_RICHIESTA( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Null because a String field needs no object created before its text is read.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Fields are registered in the order NOME_RICHIESTA, CAS, NUM_TEL, NUM_FISSO, OLO_TIW, and
        // that is the order in which the descriptor holds them.
        addFieldDescriptor(desc);
        
        //-- _CAS
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_CAS", "CAS", org.exolab.castor.xml.NodeType.Element);
        // Same binding pattern as NOME_RICHIESTA, but routed to getCAS and setCAS. Copying a block
        // for a new field means changing the cast, both accessor calls, the Java field name and
        // the element name in the descriptor.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                return target.getCAS();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                    target.setCAS( (java.lang.String) value);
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
        
        //-- _NUM_TEL
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUM_TEL", "NUM_TEL", org.exolab.castor.xml.NodeType.Element);
        // NUM_TEL and NUM_FISSO are separate fields with separate accessors. Nothing else checks
        // that a handler's getter and setter match its descriptor's element name, so swapping them
        // would silently cross the two numbers.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                return target.getNUM_TEL();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                    target.setNUM_TEL( (java.lang.String) value);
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
        
        //-- _NUM_FISSO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_NUM_FISSO", "NUM_FISSO", org.exolab.castor.xml.NodeType.Element);
        // For instance, the text of a NUM_FISSO element goes only to setNUM_FISSO, and
        // getNUM_FISSO alone supplies that element on output.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                return target.getNUM_FISSO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                    target.setNUM_FISSO( (java.lang.String) value);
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
        
        //-- _OLO_TIW
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_OLO_TIW", "OLO_TIW", org.exolab.castor.xml.NodeType.Element);
        // OLO_TIW is the last of the five; as with the others, it maps one element to one String,
        // not a list.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                return target.getOLO_TIW();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZFromDBC target = (NotificaHZFromDBC) object;
                    target.setOLO_TIW( (java.lang.String) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Again null, since the String value is built from the element's text.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.NotificaHZFromDBCDescriptor()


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
        // Returns null; this descriptor defines no access mode of its own.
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
        // Always null here, because identity is never set.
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
        // Ties this descriptor to NotificaHZFromDBC, the class whose instances the handlers cast
        // their targets to.
        return mnp.xml.dao.gisp.NotificaHZFromDBC.class;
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
        // The descriptor itself serves as the TypeValidator, so validating a NotificaHZFromDBC
        // goes through the five field descriptors registered above.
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
        // Returns "NotificaHZFromDBC" from the constructor, the element name used when this class
        // is read or written.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
