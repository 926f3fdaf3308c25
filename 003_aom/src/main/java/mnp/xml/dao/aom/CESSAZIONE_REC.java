package mnp.xml.dao.aom;

import mnp.xml.dao.aom.types.OLO_TYPE;

/**
 * Castor-bound record whose TIPO_MESSAGGIO starts at 7 but counts as unset until setTIPO_MESSAGGIO
 * is called; object fields stay null until set.
 */
public class CESSAZIONE_REC implements java.io.Serializable 
{
  //--------------------------/
  //- Class/Member Variables -/
  //--------------------------/
  
  private int _TIPO_MESSAGGIO = 7;
  
  /**
   * keeps track of state for field: _TIPO_MESSAGGIO
   */
  private boolean _has_TIPO_MESSAGGIO;
  
  private OLO_TYPE _CODICE_OPERATORE_RECIPIENT;
  
  private java.lang.String _CODICE_RICHIESTA_RECIPIENT;
  
  private java.lang.String _MSISDN;
  
  private org.exolab.castor.types.Date _DATA_CUT_OVER;
  
  
//----------------/
//- Constructors -/
//----------------/

public CESSAZIONE_REC() 
  {
    super();
  }
  
  
//-----------/
//- Methods -/
//-----------/
	
  /**
   * Marks TIPO_MESSAGGIO as not set; the stored value is kept.
   */
  public void deleteTIPO_MESSAGGIO()  
  {
    // Callers must consult hasTIPO_MESSAGGIO, since getTIPO_MESSAGGIO keeps returning the last
    // value or 7.
    this._has_TIPO_MESSAGGIO= false;
  }
  
  /**
   * Returns the value of field 'CODICE_OPERATORE_RECIPIENT'.
   * 
   * @return the value of field 'CODICE_OPERATORE_RECIPIENT'.
   */
  public OLO_TYPE getCODICE_OPERATORE_RECIPIENT()  
  {
    return this._CODICE_OPERATORE_RECIPIENT;
  }
  
  /**
   * Returns the value of field 'CODICE_RICHIESTA_RECIPIENT'.
   * 
   * @return the value of field 'CODICE_RICHIESTA_RECIPIENT'.
   */
  public java.lang.String getCODICE_RICHIESTA_RECIPIENT()  
  {
    return this._CODICE_RICHIESTA_RECIPIENT;
  }
  
  /**
   * Returns the value of field 'DATA_CUT_OVER'.
   * 
   * @return the value of field 'DATA_CUT_OVER'.
   */
  public org.exolab.castor.types.Date getDATA_CUT_OVER()  
  {
    return this._DATA_CUT_OVER;
  }
  
  /**
   * Returns the value of field 'MSISDN'.
   * 
   * @return the value of field 'MSISDN'.
   */
  public java.lang.String getMSISDN()  
  {
    return this._MSISDN;
  }
  
  /**
   * Returns the value of field 'TIPO_MESSAGGIO'.
   * 
   * @return the value of field 'TIPO_MESSAGGIO'.
   */
  public int getTIPO_MESSAGGIO()  
  {
    // Returns 7 when never set; an int cannot express absence, which is why the separate has flag
    // exists.
    return this._TIPO_MESSAGGIO;
  }
  
  /**
   * Method hasTIPO_MESSAGGIO.
   * 
   * @return true if TIPO_MESSAGGIO has been set
   */
  public boolean hasTIPO_MESSAGGIO()  
  {
    return this._has_TIPO_MESSAGGIO;
  }
  
  /**
   * Method isValid.
   * 
   * @return true if this object is valid according to the schema
   */
  public boolean isValid()  
  {
    try  
    {
      // Only ValidationException is turned into false; any other exception from validate
      // propagates to the caller.
      validate();
    }
    catch (org.exolab.castor.xml.ValidationException vex)  
    {
      return false;
    }

    return true;
  }
  
  /**
   * Marshals this object to the given writer.
   * 
   * @param out
   */
  public void marshal(final java.io.Writer out)     
  throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
  {
    // An object that fails schema checks can surface here as ValidationException, as the throws
    // clause declares.
    org.exolab.castor.xml.Marshaller.marshal(this, out);
  }
  
  /**
   * Marshals this object to the given SAX content handler.
   * 
   * @param handler
   */
  public void marshal(final org.xml.sax.ContentHandler handler)  
  throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
  {
    org.exolab.castor.xml.Marshaller.marshal(this, handler);
  }
  
  /**
   * Sets the value of field 'CODICE_OPERATORE_RECIPIENT'.
   * 
   * @param CODICE_OPERATORE_RECIPIENT the value of field
   * 'CODICE_OPERATORE_RECIPIENT'.
   */
  public void setCODICE_OPERATORE_RECIPIENT(final OLO_TYPE CODICE_OPERATORE_RECIPIENT) 
  {
    this._CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
  }
  
  /**
   * Sets the value of field 'CODICE_RICHIESTA_RECIPIENT'.
   * 
   * @param CODICE_RICHIESTA_RECIPIENT the value of field
   * 'CODICE_RICHIESTA_RECIPIENT'.
   */
  public void setCODICE_RICHIESTA_RECIPIENT(final java.lang.String CODICE_RICHIESTA_RECIPIENT) 
  {
    this._CODICE_RICHIESTA_RECIPIENT = CODICE_RICHIESTA_RECIPIENT;
  }
  
  /**
   * Sets the value of field 'DATA_CUT_OVER'.
   * 
   * @param DATA_CUT_OVER the value of field 'DATA_CUT_OVER'.
   */
  public void setDATA_CUT_OVER(final org.exolab.castor.types.Date DATA_CUT_OVER) 
  {
    this._DATA_CUT_OVER = DATA_CUT_OVER;
  }
  
  /**
   * Sets the value of field 'MSISDN'.
   * 
   * @param MSISDN the value of field 'MSISDN'.
   */
  public void setMSISDN(final java.lang.String MSISDN) 
  {
    this._MSISDN = MSISDN;
  }
  
  /**
   * Sets the value of field 'TIPO_MESSAGGIO'.
   * 
   * @param TIPO_MESSAGGIO the value of field 'TIPO_MESSAGGIO'.
   */
  public void setTIPO_MESSAGGIO(final int TIPO_MESSAGGIO) 
  {
    this._TIPO_MESSAGGIO = TIPO_MESSAGGIO;
    // The flag is raised on every call, so explicitly setting 7 still marks the field as present,
    // unlike the default.
    this._has_TIPO_MESSAGGIO = true;
  }
  
  /**
   * Method unmarshal.
   * 
   * @param reader
   * @return the unmarshaled object
   */
  public static mnp.xml.dao.aom.CESSAZIONE_REC unmarshal(final java.io.Reader reader)
  throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
  {
    // The cast matches the class handed to the Unmarshaller, so failures arrive as the declared
    // exceptions.
    return (mnp.xml.dao.aom.CESSAZIONE_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.CESSAZIONE_REC.class, reader);
  }
  
  /**
   * Validates this object against the schema.
   */
  public void validate()
  throws org.exolab.castor.xml.ValidationException  
  {
      // A fresh Validator per call, so no state is shared between validations or threads.
      org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
      validator.validate(this);
  }
}
