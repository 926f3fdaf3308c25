/*
 * Binds the Attributi_servizi element to a Java object through Castor. Static unmarshal builds an
 * instance from a Reader, the two marshal methods write it to a Writer or a SAX handler, and
 * validate or isValid check it. No state is declared here; any data the element carries lives in
 * the parent AsType.
 */
package mnp.xml.dao.gisp.response;

/**
 * Attributi di un servizio.
 */
public class Attributi_servizi extends AsType implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public Attributi_servizi() {
        // Castor creates instances through this public no-argument constructor when it unmarshals.
        super();
    } //-- mnp.xml.dao.gisp.response.Attributi_servizi()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException becomes false; any other exception thrown by validate
            // still reaches the caller.
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Castor's static marshal finds the class descriptor for this object and writes the object
        // as XML to out.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.response.Attributi_servizi unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The Class argument tells Castor which type to build; the result comes back as Object, so
        // it is cast here.
        return (mnp.xml.dao.gisp.response.Attributi_servizi) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.Attributi_servizi.class, reader);
    } //-- mnp.xml.dao.gisp.response.Attributi_servizi unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, so no state is shared between calls; it throws
        // ValidationException when the object breaks a rule from its descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
