/*
 * Tells Castor how to turn NotificaHZFromDBCFX objects into XML and back. The constructor
 * registers three child-element descriptors, TIPO_OPERAZIONE, DIRECTORY_NUMBER and DET, and pairs
 * each with an anonymous handler that reaches the bean only through its public accessors. When
 * writing XML, Castor calls each handler's getValue; when reading, it passes the parsed value to
 * setValue. The other methods return fixed metadata: the element name, the bound class, and
 * namespace and identity fields that nothing here assigns, so they stay null.
 */
package mnp.xml.dao.dbcfx.notifica;

/**
 * Class NotificaHZFromDBCFXDescriptor.
 * 
 * Castor finds it by name (NotificaHZFromDBCFXDescriptor beside NotificaHZFromDBCFX) and binds
 * the class to the element <NotificaHZFromDBCFX>.
 */
public class NotificaHZFromDBCFXDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Like nsPrefix, this is never assigned in this class, so getNameSpaceURI always returns null.
     */
    private java.lang.String nsURI;

    /**
     * Set once in the constructor and returned by getXMLName. It must match the element name used
     * in the documents being exchanged.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null and the class declares no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public NotificaHZFromDBCFXDescriptor() {
        super();
        xmlName = "NotificaHZFromDBCFX";
        // desc and handler are reused for each field in turn. Each pair is fully configured and
        // added before it is overwritten, so adding a field means repeating the whole block in the
        // same order.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _TIPO_OPERAZIONE
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_TIPO_OPERAZIONE", "TIPO_OPERAZIONE", org.exolab.castor.xml.NodeType.Element);
        // TIPO_OPERAZIONE is a primitive int. The handler therefore converts between int and
        // Integer, and it uses the bean's has-flag to tell an unset value apart from 0.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBCFX target = (NotificaHZFromDBCFX) object;
                // Without this check, an unset field would come out as 0. Returning null gives
                // Castor no value to write. For example, when hasTIPO_OPERAZIONE() is false, no
                // TIPO_OPERAZIONE element is produced.
                if(!target.hasTIPO_OPERAZIONE())
                    return null;
                // Boxes the stored int because handlers exchange Objects; for example, 5 becomes
                // Integer 5.
                return java.lang.Integer.valueOf(target.getTIPO_OPERAZIONE());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZFromDBCFX target = (NotificaHZFromDBCFX) object;
                    // ignore null values for non optional primitives
                    if (value == null) return;
                    
                    // The unboxing cast expects an Integer. Any other type raises
                    // ClassCastException, which the catch below rethrows.
                    target.setTIPO_OPERAZIONE( ((java.lang.Integer)value).intValue());
                }
                catch (java.lang.Exception ex) {
                    // Only the text of the caught exception is carried into the new
                    // IllegalStateException; the original is not attached as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // The handler never creates field objects; Castor supplies the value itself.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The handler is what links this descriptor to the bean. Without it, the descriptor holds
        // only a name and a type.
        desc.setHandler(handler);
        // Marks the field as a single value per parent element, not a collection.
        desc.setMultivalued(false);
        // Fields are registered in this order: TIPO_OPERAZIONE, then DIRECTORY_NUMBER, then DET.
        addFieldDescriptor(desc);
        
        //-- _DIRECTORY_NUMBER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DIRECTORY_NUMBER", "DIRECTORY_NUMBER", org.exolab.castor.xml.NodeType.Element);
        // The String type is flagged as immutable, so an incoming value replaces the field as a
        // whole rather than being changed in place.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBCFX target = (NotificaHZFromDBCFX) object;
                // Returns the stored reference as it is. A null means there is no DIRECTORY_NUMBER
                // value to write.
                return target.getDIRECTORY_NUMBER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZFromDBCFX target = (NotificaHZFromDBCFX) object;
                    // Unlike the int field, this setter has no null check, so a null value is
                    // stored and replaces any earlier DIRECTORY_NUMBER.
                    target.setDIRECTORY_NUMBER( (java.lang.String) value);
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
        
        //-- _DET
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DET", "DET", org.exolab.castor.xml.NodeType.Element);
        // DET follows the same pattern as DIRECTORY_NUMBER.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                NotificaHZFromDBCFX target = (NotificaHZFromDBCFX) object;
                return target.getDET();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    NotificaHZFromDBCFX target = (NotificaHZFromDBCFX) object;
                    // A value that is not a String fails this cast and surfaces as
                    // IllegalStateException.
                    target.setDET( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFXDescriptor()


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
        // Returns null, so no access mode is declared for this class.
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
        // Always null, because identity is never set.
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
        // The class that Castor instantiates and fills when it reads this element.
        return mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX.class;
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
        // The descriptor acts as its own validator; XMLClassDescriptorImpl supplies the
        // TypeValidator behaviour.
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
        // Returns the name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
