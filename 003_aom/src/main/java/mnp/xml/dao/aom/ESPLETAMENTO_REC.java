package mnp.xml.dao.aom;

import mnp.xml.dao.aom.types.FLAG_TYPE;
import mnp.xml.dao.aom.types.OLO_TYPE;

/**
 * Castor-bound record with two presence-tracked ints: TIPO_MESSAGGIO starting at 6 and
 * STATO_RICHIESTA_NOTIFICA starting at 0. Every object-typed field stays null until set.
 */
public class ESPLETAMENTO_REC implements java.io.Serializable 
{
  //--------------------------/
  //- Class/Member Variables -/
  //--------------------------/
  
  private int _TIPO_MESSAGGIO = 6;
  
  /**
   * keeps track of state for field: _TIPO_MESSAGGIO
   */
  private boolean _has_TIPO_MESSAGGIO;
  
  private OLO_TYPE _CODICE_OPERATORE_RECIPIENT;
  
  private OLO_TYPE _CODICE_OPERATORE_DONATING;
  
  private java.lang.String _CODICE_RICHIESTA_RECIPIENT;
  
  private java.lang.String _MSISDN;
  
  private java.lang.String _ADDIZIONALE_1;
  
  private java.lang.String _ADDIZIONALE_2;
  
  private org.exolab.castor.types.Date _DATA_CUT_OVER;
  
  private org.exolab.castor.types.Time _ORA_CUT_OVER;
  
  /**
   * A third OLO_TYPE code alongside recipient and donating; the setters never compare the three.
   */
  private OLO_TYPE _CODICE_OPERATORE;
  
  /**
   * Starts at 0, which cannot be told apart from an explicit 0 without
   * _has_STATO_RICHIESTA_NOTIFICA.
   */
  private int _STATO_RICHIESTA_NOTIFICA;
  
  /**
   * keeps track of state for field: _STATO_RICHIESTA_NOTIFICA
   */
  private boolean _has_STATO_RICHIESTA_NOTIFICA;
  
  private FLAG_TYPE _FLAG_TRASFERIMENTO_CREDITO;
  
  /**
   * Held as plain Strings rather than OLO_TYPE, so the setters accept any text, including null.
   */
  private java.lang.String _CODICE_OPERATORE_VIRTUALE_RECIPIENT;
  
  private java.lang.String _CODICE_OPERATORE_VIRTUALE_DONATING;
  
//----------------/
//- Constructors -/
//----------------/

	public ESPLETAMENTO_REC() {
		super();
	}
  
  
//-----------/
//- Methods -/
//-----------/
	
  /**
   * Marks STATO_RICHIESTA_NOTIFICA as not set; the stored value is kept.
   */
  public void deleteSTATO_RICHIESTA_NOTIFICA()  
  {
    // getSTATO_RICHIESTA_NOTIFICA keeps returning the last value or 0 afterwards, so callers must
    // check hasSTATO_RICHIESTA_NOTIFICA.
    this._has_STATO_RICHIESTA_NOTIFICA= false;
  }
  
  /**
   * Marks TIPO_MESSAGGIO as not set; the stored value is kept.
   */
  public void deleteTIPO_MESSAGGIO()  
  {
    // getTIPO_MESSAGGIO keeps returning the last value or 6 afterwards.
    this._has_TIPO_MESSAGGIO= false;
  }
  
  /**
   * Returns the value of field 'ADDIZIONALE_1'.
   * 
   * @return the value of field 'ADDIZIONALE_1'.
   */
  public java.lang.String getADDIZIONALE_1()  
  {
    return this._ADDIZIONALE_1;
  }
  
  /**
   * Returns the value of field 'ADDIZIONALE_2'.
   * 
   * @return the value of field 'ADDIZIONALE_2'.
   */
  public java.lang.String getADDIZIONALE_2()  
  {
    return this._ADDIZIONALE_2;
  }
  
  /**
   * Returns the value of field 'CODICE_OPERATORE'.
   * 
   * @return the value of field 'CODICE_OPERATORE'.
   */
  public OLO_TYPE getCODICE_OPERATORE()  
  {
    return this._CODICE_OPERATORE;
  }
  
  /**
   * Returns the value of field 'CODICE_OPERATORE_DONATING'.
   * 
   * @return the value of field 'CODICE_OPERATORE_DONATING'.
   */
  public OLO_TYPE getCODICE_OPERATORE_DONATING()  
  {
    return this._CODICE_OPERATORE_DONATING;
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
   * Returns the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
   * 
   * @return the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
   */
  public java.lang.String getCODICE_OPERATORE_VIRTUALE_DONATING()  
  {
    return this._CODICE_OPERATORE_VIRTUALE_DONATING;
  }
  
  /**
   * Returns the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
   * 
   * @return the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
   */
  public java.lang.String getCODICE_OPERATORE_VIRTUALE_RECIPIENT()  
  {
    return this._CODICE_OPERATORE_VIRTUALE_RECIPIENT;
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
   * Returns the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
   * 
   * @return the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
   */
  public FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO()  
  {
    return this._FLAG_TRASFERIMENTO_CREDITO;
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
   * Returns the value of field 'ORA_CUT_OVER'.
   * 
   * @return the value of field 'ORA_CUT_OVER'.
   */
  public org.exolab.castor.types.Time getORA_CUT_OVER()  
  {
    return this._ORA_CUT_OVER;
  }
  
  /**
   * Returns the value of field 'STATO_RICHIESTA_NOTIFICA'.
   * 
   * @return the value of field 'STATO_RICHIESTA_NOTIFICA'.
   */
  public int getSTATO_RICHIESTA_NOTIFICA()  
  {
    // Returns 0 when never set; pair with hasSTATO_RICHIESTA_NOTIFICA to tell absence from a real
    // 0.
    return this._STATO_RICHIESTA_NOTIFICA;
  }
  
  /**
   * Returns the value of field 'TIPO_MESSAGGIO'.
   * 
   * @return the value of field 'TIPO_MESSAGGIO'.
   */
  public int getTIPO_MESSAGGIO()  
  {
    // Returns 6 when never set, even though hasTIPO_MESSAGGIO is false.
    return this._TIPO_MESSAGGIO;
  }
  
  /**
   * Method hasSTATO_RICHIESTA_NOTIFICA.
   * 
   * @return true if STATO_RICHIESTA_NOTIFICA has been set
   */
  public boolean hasSTATO_RICHIESTA_NOTIFICA()  
  {
    return this._has_STATO_RICHIESTA_NOTIFICA;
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
      // Only ValidationException is turned into false; other exceptions from validate propagate.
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
   * Sets the value of field 'ADDIZIONALE_1'.
   * 
   * @param ADDIZIONALE_1 the value of field 'ADDIZIONALE_1'.
   */
  public void setADDIZIONALE_1(final java.lang.String ADDIZIONALE_1) 
  {
    this._ADDIZIONALE_1 = ADDIZIONALE_1;
  }
  
  /**
   * Sets the value of field 'ADDIZIONALE_2'.
   * 
   * @param ADDIZIONALE_2 the value of field 'ADDIZIONALE_2'.
   */
  public void setADDIZIONALE_2(final java.lang.String ADDIZIONALE_2) 
  {
    this._ADDIZIONALE_2 = ADDIZIONALE_2;
  }
  
  /**
   * Sets the value of field 'CODICE_OPERATORE'.
   * 
   * @param CODICE_OPERATORE the value of field 'CODICE_OPERATORE'
   */
  public void setCODICE_OPERATORE(final OLO_TYPE CODICE_OPERATORE) 
  {
    this._CODICE_OPERATORE = CODICE_OPERATORE;
  }
  
  /**
   * Sets the value of field 'CODICE_OPERATORE_DONATING'.
   * 
   * @param CODICE_OPERATORE_DONATING the value of field
   * 'CODICE_OPERATORE_DONATING'.
   */
  public void setCODICE_OPERATORE_DONATING(final OLO_TYPE CODICE_OPERATORE_DONATING) 
  {
    this._CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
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
   * Sets the value of field 'CODICE_OPERATORE_VIRTUALE_DONATING'.
   * 
   * @param CODICE_OPERATORE_VIRTUALE_DONATING the value of field
   * 'CODICE_OPERATORE_VIRTUALE_DONATING'.
   */
  public void setCODICE_OPERATORE_VIRTUALE_DONATING(final java.lang.String CODICE_OPERATORE_VIRTUALE_DONATING) 
  {
    this._CODICE_OPERATORE_VIRTUALE_DONATING = CODICE_OPERATORE_VIRTUALE_DONATING;
  }
  
  /**
   * Sets the value of field 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
   * 
   * @param CODICE_OPERATORE_VIRTUALE_RECIPIENT the value of field
   * 'CODICE_OPERATORE_VIRTUALE_RECIPIENT'.
   */
  public void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(final java.lang.String CODICE_OPERATORE_VIRTUALE_RECIPIENT) 
  {
    this._CODICE_OPERATORE_VIRTUALE_RECIPIENT = CODICE_OPERATORE_VIRTUALE_RECIPIENT;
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
   * Sets the value of field 'FLAG_TRASFERIMENTO_CREDITO'.
   * 
   * @param FLAG_TRASFERIMENTO_CREDITO the value of field
   * 'FLAG_TRASFERIMENTO_CREDITO'.
   */
  public void setFLAG_TRASFERIMENTO_CREDITO(final FLAG_TYPE FLAG_TRASFERIMENTO_CREDITO) 
  {
    this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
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
   * Sets the value of field 'ORA_CUT_OVER'.
   * 
   * @param ORA_CUT_OVER the value of field 'ORA_CUT_OVER'.
   */
  public void setORA_CUT_OVER(final org.exolab.castor.types.Time ORA_CUT_OVER) 
  {
    // Time is stored independently of DATA_CUT_OVER; either can be null while the other is set.
    this._ORA_CUT_OVER = ORA_CUT_OVER;
  }
  
  /**
   * Sets the value of field 'STATO_RICHIESTA_NOTIFICA'.
   * 
   * @param STATO_RICHIESTA_NOTIFICA the value of field
   * 'STATO_RICHIESTA_NOTIFICA'.
   */
  public void setSTATO_RICHIESTA_NOTIFICA(final int STATO_RICHIESTA_NOTIFICA) 
  {
    this._STATO_RICHIESTA_NOTIFICA = STATO_RICHIESTA_NOTIFICA;
    // The flag is raised on every call, so an explicit 0 counts as present while the default 0
    // does not.
    this._has_STATO_RICHIESTA_NOTIFICA = true;
  }
  
  /**
   * Sets the value of field 'TIPO_MESSAGGIO'.
   * 
   * @param TIPO_MESSAGGIO the value of field 'TIPO_MESSAGGIO'.
   */
  public void setTIPO_MESSAGGIO(final int TIPO_MESSAGGIO) 
  {
    this._TIPO_MESSAGGIO = TIPO_MESSAGGIO;
    // The flag is raised on every call, so an explicit 6 counts as present while the default 6
    // does not.
    this._has_TIPO_MESSAGGIO = true;
  }
  
  /**
   * Method unmarshal.
   * 
   * @param reader
   * @return the unmarshaled object
   */
  public static mnp.xml.dao.aom.ESPLETAMENTO_REC unmarshal(final java.io.Reader reader)
  throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
  {
    // The cast matches the class handed to the Unmarshaller, so failures arrive as the declared
    // exceptions.
    return (mnp.xml.dao.aom.ESPLETAMENTO_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.ESPLETAMENTO_REC.class, reader);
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
