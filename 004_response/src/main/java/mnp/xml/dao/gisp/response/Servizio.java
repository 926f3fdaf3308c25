package mnp.xml.dao.gisp.response;

/**
 * Servizio attivo: nome e attributi.
 */
public class Servizio implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _nome;

    private java.util.Vector _attributi_serviziList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Servizio() {
        super();
        _attributi_serviziList = new java.util.Vector();
    } //-- mnp.xml.dao.gisp.response.Servizio()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAttributi_servizi
     * 
     * @param vAttributi_servizi
     */
    public void addAttributi_servizi(Attributi_servizi vAttributi_servizi)
        throws java.lang.IndexOutOfBoundsException
    {
        _attributi_serviziList.addElement(vAttributi_servizi);
    } //-- void addAttributi_servizi(Attributi_servizi) 

    /**
     * Method getAttributi_servizi
     * 
     * @param index
     * @return Attributi_servizi
     */
    public Attributi_servizi getAttributi_servizi(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _attributi_serviziList.size())) {
            throw new IndexOutOfBoundsException("getAttributi_servizi: Index value '" + index + "' not in range [0.." + (_attributi_serviziList.size() - 1) + "]");
        }
        
        return (Attributi_servizi) _attributi_serviziList.elementAt(index);
    } //-- Attributi_servizi getAttributi_servizi(int) 

    /**
     * Method getAttributi_servizi
     * 
     * @return Attributi_servizi[]
     */
    public Attributi_servizi[] getAttributi_servizi()
    {
        int size = _attributi_serviziList.size();
        Attributi_servizi[] mArray = new Attributi_servizi[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Attributi_servizi) _attributi_serviziList.elementAt(index);
        }
        return mArray;
    } //-- Attributi_servizi[] getAttributi_servizi() 

    /**
     * Method getAttributi_serviziCount
     * 
     * @return int
     */
    public int getAttributi_serviziCount()
    {
        return _attributi_serviziList.size();
    } //-- int getAttributi_serviziCount() 

    /**
     * Returns the value of field 'nome'.
     * 
     * @return String
     * @return the value of field 'nome'.
     */
    public java.lang.String getNome()
    {
        return this._nome;
    } //-- java.lang.String getNome() 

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
     * Method removeAllAttributi_servizi
     * 
     */
    public void removeAllAttributi_servizi()
    {
        _attributi_serviziList.removeAllElements();
    } //-- void removeAllAttributi_servizi() 

    /**
     * Sets the value of field 'nome'.
     * 
     * @param nome the value of field 'nome'.
     */
    public void setNome(java.lang.String nome)
    {
        this._nome = nome;
    } //-- void setNome(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.response.Servizio unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.response.Servizio) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.Servizio.class, reader);
    } //-- mnp.xml.dao.gisp.response.Servizio unmarshal(java.io.Reader) 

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
