/*
 * Maps the unnamed group held inside a Msisdn to four single-valued child elements: attributi,
 * homeZone, carta and servizi. Each is bound to the MsisdnTypeSequence field of the same type. The
 * group has no element name of its own. MsisdnDescriptor attaches an instance of this descriptor
 * to its container field, and Castor then uses the field descriptors registered here to route each
 * child of <Msisdn> to the matching setter. Every field is wired the same way: a descriptor naming
 * the Java field and the XML element, a handler that casts to MsisdnTypeSequence and calls its
 * getter or setter, and a newInstance that builds the child object when its element is
 * unmarshalled.
 */
package mnp.xml.dao.gisp.response;

/**
 * Class MsisdnTypeSequenceDescriptor.
 * 
 * Castor finds it by name (MsisdnTypeSequenceDescriptor beside MsisdnTypeSequence) and binds
 * the members of this group into the element that holds it.
 */
public class MsisdnTypeSequenceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * nsURI and nsPrefix are never assigned, so this descriptor gives the group's elements no
     * namespace.
     */
    private java.lang.String nsURI;

    /**
     * Left null because the group has no element of its own, so getXMLName returns null.
     */
    private java.lang.String xmlName;

    /**
     * Never set, so the group has no identity field and getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public MsisdnTypeSequenceDescriptor() {
        super();
        // Marks this as a descriptor for a group, not an element definition, so no
        // <MsisdnTypeSequence> tag is expected or written.
        setElementDefinition(false);
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _attributi
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Attributi.class, "_attributi", "attributi", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Castor hands over the MsisdnTypeSequence being marshalled; when this returns
                // null, no <attributi> element is written.
                MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                return target.getAttributi();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                    target.setAttributi( (Attributi) value);
                }
                catch (java.lang.Exception ex) {
                    // Wrong value types and other setter failures reach Castor as
                    // IllegalStateException, with only the cause's text and not the cause itself.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Created when an <attributi> start tag is read, then filled from its content and
                // passed to setValue.
                return new Attributi();
            }
        } );
        desc.setHandler(handler);
        // Single-valued: the field holds one Attributi, not a collection.
        desc.setMultivalued(false);
        // Descriptors are added in the order attributi, homeZone, carta, servizi, and marshalling
        // writes the child elements in this registration order, so reordering these blocks changes
        // the output.
        addFieldDescriptor(desc);
        
        //-- _homeZone
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(HomeZone.class, "_homeZone", "homeZone", org.exolab.castor.xml.NodeType.Element);
        // The same pattern as attributi, for the homeZone element and the HomeZone type.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                return target.getHomeZone();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                    target.setHomeZone( (HomeZone) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh HomeZone is built for each <homeZone> element read.
                return new HomeZone();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _carta
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Carta.class, "_carta", "carta", org.exolab.castor.xml.NodeType.Element);
        // The same pattern again, binding the carta element to a Carta through getCarta and
        // setCarta.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                return target.getCarta();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                    target.setCarta( (Carta) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Carta();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- _servizi
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Servizi.class, "_servizi", "servizi", org.exolab.castor.xml.NodeType.Element);
        // The last field, binding the servizi element to a Servizi.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                return target.getServizi();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    MsisdnTypeSequence target = (MsisdnTypeSequence) object;
                    target.setServizi( (Servizi) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new Servizi();
            }
        } );
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // Registered last, so <servizi> is the final child of this group written inside <Msisdn>.
        addFieldDescriptor(desc);
        
    } //-- mnp.xml.dao.gisp.response.MsisdnTypeSequenceDescriptor()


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
        // No access mode is declared, so null is returned.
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
        // The class this descriptor reads and writes; it must match the cast in each of the four
        // handlers.
        return mnp.xml.dao.gisp.response.MsisdnTypeSequence.class;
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
        // The descriptor validates MsisdnTypeSequence itself, against the four field descriptors
        // registered in the constructor.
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
        // Null, because xmlName is never set for this group.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
