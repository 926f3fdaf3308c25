package mnp.xml.dao.gisp;

/**
 * Numero a cui si riferisce l'evento, con il tipo di evento.
 */
public class Msisdn implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _value;

    private Tipo_evento _tipo_evento;


      //----------------/
     //- Constructors -/
    //----------------/

    public Msisdn() {
        super();
    } //-- mnp.xml.dao.gisp.Msisdn()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'tipo_evento'.
     * 
     * @return Tipo_evento
     * @return the value of field 'tipo_evento'.
     */
    public Tipo_evento getTipo_evento()
    {
        return this._tipo_evento;
    } //-- Tipo_evento getTipo_evento() 

    /**
     * Returns the value of field 'value'.
     * 
     * @return String
     * @return the value of field 'value'.
     */
    public java.lang.String getValue()
    {
        return this._value;
    } //-- java.lang.String getValue() 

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
     * Sets the value of field 'tipo_evento'.
     * 
     * @param tipo_evento the value of field 'tipo_evento'.
     */
    public void setTipo_evento(Tipo_evento tipo_evento)
    {
        this._tipo_evento = tipo_evento;
    } //-- void setTipo_evento(Tipo_evento) 

    /**
     * Sets the value of field 'value'.
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(java.lang.String value)
    {
        this._value = value;
    } //-- void setValue(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.Msisdn unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.Msisdn) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.Msisdn.class, reader);
    } //-- mnp.xml.dao.gisp.Msisdn unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
