package mnp.xml.dao.gisp.retreive;

/**
 * Definizione del tipo AttributiType: stato, uso, operatore (esp),
 * profilo, blocchi e dati commerciali della linea mobile.
 */
public class AttributiType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private Usage _usage;

    private java.lang.String _prepagato;

    private java.lang.String _stato;

    private Dettaglio_stato _dettaglio_stato;

    private java.lang.String _esp;

    private java.lang.String _profilo;

    private java.lang.String _descrizione_profilo;

    private java.lang.String _tipologia;

    private Blocco _blocco;

    private Dati_commerciali _dati_commerciali;


      //----------------/
     //- Constructors -/
    //----------------/

    public AttributiType() {
        super();
    } //-- mnp.xml.dao.gisp.retreive.AttributiType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'blocco'.
     * 
     * @return Blocco
     * @return the value of field 'blocco'.
     */
    public Blocco getBlocco()
    {
        return this._blocco;
    } //-- Blocco getBlocco() 

    /**
     * Returns the value of field 'dati_commerciali'.
     * 
     * @return Dati_commerciali
     * @return the value of field 'dati_commerciali'.
     */
    public Dati_commerciali getDati_commerciali()
    {
        return this._dati_commerciali;
    } //-- Dati_commerciali getDati_commerciali() 

    /**
     * Returns the value of field 'descrizione_profilo'.
     * 
     * @return String
     * @return the value of field 'descrizione_profilo'.
     */
    public java.lang.String getDescrizione_profilo()
    {
        return this._descrizione_profilo;
    } //-- java.lang.String getDescrizione_profilo() 

    /**
     * Returns the value of field 'dettaglio_stato'.
     * 
     * @return Dettaglio_stato
     * @return the value of field 'dettaglio_stato'.
     */
    public Dettaglio_stato getDettaglio_stato()
    {
        return this._dettaglio_stato;
    } //-- Dettaglio_stato getDettaglio_stato() 

    /**
     * Returns the value of field 'esp'.
     * 
     * @return String
     * @return the value of field 'esp'.
     */
    public java.lang.String getEsp()
    {
        return this._esp;
    } //-- java.lang.String getEsp() 

    /**
     * Returns the value of field 'prepagato'.
     * 
     * @return String
     * @return the value of field 'prepagato'.
     */
    public java.lang.String getPrepagato()
    {
        return this._prepagato;
    } //-- java.lang.String getPrepagato() 

    /**
     * Returns the value of field 'profilo'.
     * 
     * @return String
     * @return the value of field 'profilo'.
     */
    public java.lang.String getProfilo()
    {
        return this._profilo;
    } //-- java.lang.String getProfilo() 

    /**
     * Returns the value of field 'stato'.
     * 
     * @return String
     * @return the value of field 'stato'.
     */
    public java.lang.String getStato()
    {
        return this._stato;
    } //-- java.lang.String getStato() 

    /**
     * Returns the value of field 'tipologia'.
     * 
     * @return String
     * @return the value of field 'tipologia'.
     */
    public java.lang.String getTipologia()
    {
        return this._tipologia;
    } //-- java.lang.String getTipologia() 

    /**
     * Returns the value of field 'usage'.
     * 
     * @return Usage
     * @return the value of field 'usage'.
     */
    public Usage getUsage()
    {
        return this._usage;
    } //-- Usage getUsage() 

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
     * Sets the value of field 'blocco'.
     * 
     * @param blocco the value of field 'blocco'.
     */
    public void setBlocco(Blocco blocco)
    {
        this._blocco = blocco;
    } //-- void setBlocco(Blocco) 

    /**
     * Sets the value of field 'dati_commerciali'.
     * 
     * @param dati_commerciali the value of field 'dati_commerciali'.
     */
    public void setDati_commerciali(Dati_commerciali dati_commerciali)
    {
        this._dati_commerciali = dati_commerciali;
    } //-- void setDati_commerciali(Dati_commerciali) 

    /**
     * Sets the value of field 'descrizione_profilo'.
     * 
     * @param descrizione_profilo the value of field 'descrizione_profilo'.
     */
    public void setDescrizione_profilo(java.lang.String descrizione_profilo)
    {
        this._descrizione_profilo = descrizione_profilo;
    } //-- void setDescrizione_profilo(java.lang.String) 

    /**
     * Sets the value of field 'dettaglio_stato'.
     * 
     * @param dettaglio_stato the value of field 'dettaglio_stato'.
     */
    public void setDettaglio_stato(Dettaglio_stato dettaglio_stato)
    {
        this._dettaglio_stato = dettaglio_stato;
    } //-- void setDettaglio_stato(Dettaglio_stato) 

    /**
     * Sets the value of field 'esp'.
     * 
     * @param esp the value of field 'esp'.
     */
    public void setEsp(java.lang.String esp)
    {
        this._esp = esp;
    } //-- void setEsp(java.lang.String) 

    /**
     * Sets the value of field 'prepagato'.
     * 
     * @param prepagato the value of field 'prepagato'.
     */
    public void setPrepagato(java.lang.String prepagato)
    {
        this._prepagato = prepagato;
    } //-- void setPrepagato(java.lang.String) 

    /**
     * Sets the value of field 'profilo'.
     * 
     * @param profilo the value of field 'profilo'.
     */
    public void setProfilo(java.lang.String profilo)
    {
        this._profilo = profilo;
    } //-- void setProfilo(java.lang.String) 

    /**
     * Sets the value of field 'stato'.
     * 
     * @param stato the value of field 'stato'.
     */
    public void setStato(java.lang.String stato)
    {
        this._stato = stato;
    } //-- void setStato(java.lang.String) 

    /**
     * Sets the value of field 'tipologia'.
     * 
     * @param tipologia the value of field 'tipologia'.
     */
    public void setTipologia(java.lang.String tipologia)
    {
        this._tipologia = tipologia;
    } //-- void setTipologia(java.lang.String) 

    /**
     * Sets the value of field 'usage'.
     * 
     * @param usage the value of field 'usage'.
     */
    public void setUsage(Usage usage)
    {
        this._usage = usage;
    } //-- void setUsage(Usage) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.retreive.AttributiType unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (mnp.xml.dao.gisp.retreive.AttributiType) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.retreive.AttributiType.class, reader);
    } //-- mnp.xml.dao.gisp.retreive.AttributiType unmarshal(java.io.Reader) 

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
