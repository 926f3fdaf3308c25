/*
 * Holds one record of a message as a Castor XML data-binding bean: plain fields with getters and
 * setters, plus Castor calls to write the object out as XML, read it back, and check it. The
 * message type is the only field with an explicit presence flag; it starts at 11 but counts as
 * absent until setTIPO_MESSAGGIO is called, and deleteTIPO_MESSAGGIO clears only the flag. The
 * bean itself does no checking. validate, isValid and the marshal methods hand the whole object to
 * Castor's Validator, Marshaller and Unmarshaller.
 */
package mnp.xml.dao.aom;

import java.math.BigDecimal;

import mnp.xml.dao.aom.types.FLAG_TYPE;
import mnp.xml.dao.aom.types.OLO_TYPE;

import org.exolab.castor.types.Date;
import org.exolab.castor.types.Time;

/**
 * Implements Serializable so the whole record can be passed or stored as one Java object, apart
 * from its XML form.
 */
public class SBLOCCOCREDITOANOMALO_REC implements java.io.Serializable
{
	/**
	 * Defaults to 11 at construction. getTIPO_MESSAGGIO returns this value whether or not the
	 * presence flag below is set.
	 */
	private int _TIPO_MESSAGGIO =  11;


	/**
	 * Starts false even though the value above is already 11, so a fresh record reports no message
	 * type until the setter runs.
	 */
	private boolean _has_TIPO_MESSAGGIO;

	private OLO_TYPE _CODICE_OPERATORE_RECIPIENT;

	private OLO_TYPE _CODICE_OPERATORE_DONATING;
	
	private String _CODICE_RICHIESTA_RECIPIENT;

	private String _MSISDN;

	private String _ADDIZIONALE_1;

	private String _ADDIZIONALE_2;

	/**
	 * Castor keeps the date and the time of day in separate fields, so cut-over is split across
	 * this field and the next one.
	 */
	private Date _DATA_CUT_OVER;

	private Time _ORA_CUT_OVER;

	private FLAG_TYPE _FLAG_TRASFERIMENTO_CREDITO;

	private Date _DATA_NOTIFICA_CREDITO;

	private Time _ORA_NOTIFICA_CREDITO;

	/**
	 * Held as BigDecimal so the residual amount keeps its exact decimal digits rather than a
	 * binary floating-point approximation.
	 */
	private BigDecimal _IMPORTO_CREDITO_RESIDUO;
	
	private String _CODICE_OPERATORE_VIRTUALE_RECIPIENT;
	
	private String _CODICE_OPERATORE_VIRTUALE_DONATING;
	

	public SBLOCCOCREDITOANOMALO_REC()
	{
		super();
	} // SBLOCCOCREDITOANOMALO_REC()


	/**
	 * Clears only the presence flag and leaves the stored number as it is. For example, after
	 * setTIPO_MESSAGGIO(5) then this call, hasTIPO_MESSAGGIO() is false but getTIPO_MESSAGGIO()
	 * still returns 5.
	 */
	public void deleteTIPO_MESSAGGIO()
	{
		this._has_TIPO_MESSAGGIO = false;
	} // -- void deleteTIPO_MESSAGGIO()


	public java.lang.String getADDIZIONALE_1()
	{
		return this._ADDIZIONALE_1;
	} // -- java.lang.String getADDIZIONALE_1()


	public java.lang.String getADDIZIONALE_2()
	{
		return this._ADDIZIONALE_2;
	} // -- java.lang.String getADDIZIONALE_2()


	public OLO_TYPE getCODICE_OPERATORE_DONATING()
	{
		return this._CODICE_OPERATORE_DONATING;
	} // -- OLO_TYPE getCODICE_OPERATORE_DONATING()


	public OLO_TYPE getCODICE_OPERATORE_RECIPIENT()
	{
		return this._CODICE_OPERATORE_RECIPIENT;
	} // -- OLO_TYPE getCODICE_OPERATORE_RECIPIENT()


	public String getCODICE_OPERATORE_VIRTUALE_DONATING() {
		return this._CODICE_OPERATORE_VIRTUALE_DONATING;
	}
	
	
	public String getCODICE_OPERATORE_VIRTUALE_RECIPIENT() {
		return this._CODICE_OPERATORE_VIRTUALE_RECIPIENT;
	}
	
	
	public java.lang.String getCODICE_RICHIESTA_RECIPIENT()
	{
		return this._CODICE_RICHIESTA_RECIPIENT;
	} // -- java.lang.String getCODICE_RICHIESTA_RECIPIENT()


	public Date getDATA_CUT_OVER()
	{
		return this._DATA_CUT_OVER;
	} // -- Date getDATA_CUT_OVER()


	public Date getDATA_NOTIFICA_CREDITO()
	{
		return this._DATA_NOTIFICA_CREDITO;
	} // -- Date getDATA_NOTIFICA_CREDITO()


	public FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO()
	{
		return this._FLAG_TRASFERIMENTO_CREDITO;
	} // -- FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO()


	public BigDecimal getIMPORTO_CREDITO_RESIDUO()
	{
		return this._IMPORTO_CREDITO_RESIDUO;
	} // -- java.math.BigDecimal getIMPORTO_CREDITO_RESIDUO()


	public java.lang.String getMSISDN()
	{
		return this._MSISDN;
	} // -- java.lang.String getMSISDN()


	public Time getORA_CUT_OVER()
	{
		return this._ORA_CUT_OVER;
	} // -- Time getORA_CUT_OVER()


	public Time getORA_NOTIFICA_CREDITO()
	{
		return this._ORA_NOTIFICA_CREDITO;
	} // -- Time getORA_NOTIFICA_CREDITO()


	/**
	 * To tell the default 11 apart from a value that was set explicitly, check hasTIPO_MESSAGGIO.
	 */
	public int getTIPO_MESSAGGIO()
	{
		return this._TIPO_MESSAGGIO;
	} // -- int getTIPO_MESSAGGIO()


	public boolean hasTIPO_MESSAGGIO()
	{
		return this._has_TIPO_MESSAGGIO;
	} // -- boolean hasTIPO_MESSAGGIO()


	/**
	 * Only Castor's ValidationException is turned into false. Any other exception thrown while
	 * validating still propagates to the caller.
	 */
	public boolean isValid()
	{
		try {
			this.validate();
		}
		catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	} // -- boolean isValid()


	/**
	 * Writes this record as XML text through Castor's static Marshaller. A ValidationException
	 * here means Castor rejected the object's contents.
	 */
	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException,org.exolab.castor.xml.ValidationException
	{
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)


	/**
	 * Same as the Writer overload, but Castor delivers the XML as SAX events to the given handler
	 * instead of as text.
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException,org.exolab.castor.xml.ValidationException
	{
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)


	/**
	 * Setters store the argument directly without checks, so passing null simply empties the
	 * field.
	 */
	public void setADDIZIONALE_1(java.lang.String ADDIZIONALE_1)
	{
		this._ADDIZIONALE_1 = ADDIZIONALE_1;
	} // -- void setADDIZIONALE_1(java.lang.String)


	public void setADDIZIONALE_2(java.lang.String ADDIZIONALE_2)
	{
		this._ADDIZIONALE_2 = ADDIZIONALE_2;
	} // -- void setADDIZIONALE_2(java.lang.String)


	public void setCODICE_OPERATORE_DONATING(OLO_TYPE CODICE_OPERATORE_DONATING)
	{
		this._CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
	} // -- void setCODICE_OPERATORE_DONATING(OLO_TYPE)


	public void setCODICE_OPERATORE_RECIPIENT(OLO_TYPE CODICE_OPERATORE_RECIPIENT)
	{
		this._CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
	} // -- void setCODICE_OPERATORE_RECIPIENT(OLO_TYPE)


	public void setCODICE_OPERATORE_VIRTUALE_DONATING(String CODICE_OPERATORE_VIRTUALE_DONATING) {
		this._CODICE_OPERATORE_VIRTUALE_DONATING = CODICE_OPERATORE_VIRTUALE_DONATING;
	} 
	
	public void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(String CODICE_OPERATORE_VIRTUALE_RECIPIENT) {
		this._CODICE_OPERATORE_VIRTUALE_RECIPIENT = CODICE_OPERATORE_VIRTUALE_RECIPIENT;
	} 
		
	
	
	public void setCODICE_RICHIESTA_RECIPIENT(java.lang.String CODICE_RICHIESTA_RECIPIENT)
	{
		this._CODICE_RICHIESTA_RECIPIENT = CODICE_RICHIESTA_RECIPIENT;
	} // -- void setCODICE_RICHIESTA_RECIPIENT(java.lang.String)


	public void setDATA_CUT_OVER(Date DATA_CUT_OVER)
	{
		this._DATA_CUT_OVER = DATA_CUT_OVER;
	} // -- void setDATA_CUT_OVER(Date)


	public void setDATA_NOTIFICA_CREDITO(Date DATA_NOTIFICA_CREDITO)
	{
		this._DATA_NOTIFICA_CREDITO = DATA_NOTIFICA_CREDITO;
	} // -- void setDATA_NOTIFICA_CREDITO(Date)


	public void setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE FLAG_TRASFERIMENTO_CREDITO)
	{
		this._FLAG_TRASFERIMENTO_CREDITO = FLAG_TRASFERIMENTO_CREDITO;
	} // -- void setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE)


	public void setIMPORTO_CREDITO_RESIDUO(BigDecimal IMPORTO_CREDITO_RESIDUO)
	{
		this._IMPORTO_CREDITO_RESIDUO = IMPORTO_CREDITO_RESIDUO;
	} // -- void setIMPORTO_CREDITO_RESIDUO(java.math.BigDecimal)


	public void setMSISDN(java.lang.String MSISDN)
	{
		this._MSISDN = MSISDN;
	} // -- void setMSISDN(java.lang.String)


	public void setORA_CUT_OVER(Time ORA_CUT_OVER)
	{
		this._ORA_CUT_OVER = ORA_CUT_OVER;
	} // -- void setORA_CUT_OVER(Time)


	public void setORA_NOTIFICA_CREDITO(Time ORA_NOTIFICA_CREDITO)
	{
		this._ORA_NOTIFICA_CREDITO = ORA_NOTIFICA_CREDITO;
	} // -- void setORA_NOTIFICA_CREDITO(Time)


	/**
	 * Sets the value and the presence flag together. Passing 11 therefore still marks the field as
	 * present, unlike the untouched default.
	 */
	public void setTIPO_MESSAGGIO(int TIPO_MESSAGGIO)
	{
		this._TIPO_MESSAGGIO = TIPO_MESSAGGIO;
		this._has_TIPO_MESSAGGIO = true;
	} // -- void setTIPO_MESSAGGIO(int)


	/**
	 * Builds a new record from XML read through Castor's Unmarshaller. The cast holds because this
	 * class is the type requested.
	 */
	public static mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO_REC unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException,org.exolab.castor.xml.ValidationException
	{
		return (mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO_REC) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO_REC.class, reader);
	} // -- mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO_REC unmarshal(java.io.Reader)


	/**
	 * Creates a new Castor Validator on each call. It returns normally if the record passes and
	 * throws ValidationException otherwise.
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException
	{
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} // -- void validate()
}
