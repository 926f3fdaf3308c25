/*
 * Maps Event objects to the XML element Event for Castor XML, with two child elements: msisdn,
 * holding a Msisdn object, and sysdate, holding a String. The constructor registers one field
 * descriptor per child, each with a handler that bridges Castor to Event's getters and setters.
 * Event.marshal and Event.unmarshal pass through these handlers. Unlike the String fields, msisdn
 * is not immutable: Castor creates a Msisdn through the handler's newInstance, fills it from the
 * child element's content, and then hands it to setValue.
 */
package mnp.xml.dao.gisp;

/**
 * Class EventDescriptor.
 * 
 * Castor finds it by name (EventDescriptor beside Event) and binds
 * the class to the element <Event>.
 */
public class EventDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public EventDescriptor() {
        super();
        // The element name is fixed to Event and returned by getXMLName; documents must use this
        // exact spelling.
        xmlName = "Event";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _msisdn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Msisdn.class, "_msisdn", "msisdn", org.exolab.castor.xml.NodeType.Element);
        // Handler for the nested msisdn object; getValue returns the object held by Event, which
        // is null until setMsisdn has been called.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Event target = (Event) object;
                return target.getMsisdn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Event target = (Event) object;
                    // A value that is not a Msisdn throws ClassCastException here, which is
                    // rethrown below as IllegalStateException with only its message text.
                    target.setMsisdn( (Msisdn) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh Msisdn is returned each time, giving Castor an empty object to fill from
                // the msisdn child element before setValue stores it.
                return new Msisdn();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // msisdn is added first, so it is written before sysdate when an Event is marshalled.
        addFieldDescriptor(desc);
        
        //-- _sysdate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sysdate", "sysdate", org.exolab.castor.xml.NodeType.Element);
        // sysdate is an immutable String, set whole from the element text; newInstance therefore
        // returns null. The text is not parsed as a date here.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Event target = (Event) object;
                return target.getSysdate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Event target = (Event) object;
                    target.setSysdate( (java.lang.String) value);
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
        
    } //-- mnp.xml.dao.gisp.EventDescriptor()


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
        // Reports no access mode for this class descriptor.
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
        // Must stay consistent with the Event casts in both handlers above.
        return mnp.xml.dao.gisp.Event.class;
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
        // The descriptor serves as its own TypeValidator, so Event.validate checks the instance
        // against the two field descriptors registered in the constructor.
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
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
