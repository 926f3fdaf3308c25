package mnp.xml.dao.aom;

/**
 * Elemento radice dei file di richieste: l'intestazione FILENAME seguita dai record di un tipo
 * di messaggio (LISTA_MNP_RECORDChoice).
 * 
 */ 
 
public class LISTA_MNP_RECORD implements java.io.Serializable {
    
    
        //--------------------------/
        //- Class/Member Variables -/
        //--------------------------/

    private mnp.xml.dao.aom.FILENAME _FILENAME;

    private mnp.xml.dao.aom.LISTA_MNP_RECORDChoice _LISTA_MNP_RECORDChoice;


      //----------------/
     //- Constructors -/
    //----------------/

    public LISTA_MNP_RECORD() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'FILENAME'.
     * 
     * @return FILENAME
     * @return the value of field 'FILENAME'.
     */
    public mnp.xml.dao.aom.FILENAME getFILENAME()
    {
        return this._FILENAME;
    } //-- mnp.xml.dao.aom.FILENAME getFILENAME() 

    /**
     * Returns the value of field 'LISTA_MNP_RECORDChoice'.
     * 
     * @return LISTA_MNP_RECORDChoice
     * @return the value of field 'LISTA_MNP_RECORDChoice'.
     */
    public mnp.xml.dao.aom.LISTA_MNP_RECORDChoice getLISTA_MNP_RECORDChoice()
    {
        return this._LISTA_MNP_RECORDChoice;
    } //-- mnp.xml.dao.aom.LISTA_MNP_RECORDChoice getLISTA_MNP_RECORDChoice() 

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
     * Sets the value of field 'FILENAME'.
     * 
     * @param FILENAME the value of field 'FILENAME'.
     */
    public void setFILENAME(mnp.xml.dao.aom.FILENAME FILENAME)
    {
        this._FILENAME = FILENAME;
    } //-- void setFILENAME(mnp.xml.dao.aom.FILENAME) 

    /**
     * Sets the value of field 'LISTA_MNP_RECORDChoice'.
     * 
     * @param LISTA_MNP_RECORDChoice the value of field
     * 'LISTA_MNP_RECORDChoice'.
     */
    public void setLISTA_MNP_RECORDChoice(mnp.xml.dao.aom.LISTA_MNP_RECORDChoice LISTA_MNP_RECORDChoice)
    {
        this._LISTA_MNP_RECORDChoice = LISTA_MNP_RECORDChoice;
    } //-- void setLISTA_MNP_RECORDChoice(mnp.xml.dao.aom.LISTA_MNP_RECORDChoice) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.aom.LISTA_MNP_RECORD unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.aom.LISTA_MNP_RECORD) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.LISTA_MNP_RECORD.class, reader);
    } //-- mnp.xml.dao.aom.LISTA_MNP_RECORD unmarshal(java.io.Reader) 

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
