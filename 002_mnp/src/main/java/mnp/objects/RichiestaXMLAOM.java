/*
 * Holds the data of one request message as string fields and turns it into an XML fragment whose
 * root element and children depend on the numeric message type. createContent picks one of two
 * builders: createContentNewXsd when Func.isTimeForTC() returns true, createContentOld otherwise.
 * Each builder parses tipo_messaggio, appends elements in a fixed order into a local StringBuffer
 * and, only if it finishes, stores the text through the inherited setXMLContent. Fields are filled
 * through the setters beforehand, so tipo_messaggio and the fields the chosen type reads must be
 * set before createContent is called. Customer, document and fiscal-code values pass through
 * escapeXml, while the other values are concatenated as they are.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.utility.Func;

/**
 * Takes setXMLContent from OggettoRichiesta. Every field is a String, numeric codes included, so
 * values reach the XML exactly as they were set. Instances are Serializable and use the default
 * field-by-field form through readObject and writeObject below.
 */
public class RichiestaXMLAOM extends OggettoRichiesta implements Serializable{
	/**
	 * Fixed at 1, so a stream written by one build of this class is still accepted by another
	 * build with the same value; changing the fields without care can make such streams
	 * unreadable.
	 */
	static private final long serialVersionUID = 1L;
	/**
	 * Kept as text, but both builders parse it with Integer.parseInt and switch on the result. It
	 * must therefore hold a decimal integer matching one of the TipoFile constants. A null or
	 * non-numeric value throws NumberFormatException, and an unmatched number throws the generic
	 * unknown-type Exception.
	 */
	private String tipo_messaggio;
	private String codice_operatore_recipient;
	private String codice_operatore_donating;
	private String codice_richiesta_recipient;
	private String codice_gruppo;
	/**
	 * Written without escaping into MSISDN for every message type except ANNULLAMENTO, and also
	 * printed by toString.
	 */
	private String msisdn;
	private String addizionale_1;
	private String addizionale_2;
	private String codice_fiscale_partita_iva;
	private String codice_pre_post_pagato;
	private String codice_analogico_digitale;
	private String data_cut_over;
	private String nome_cliente;
	private String cognome_cliente;
	private String ragione_sociale;
	private String tipo_documento;
	private String numero_documento;
	private String imsi;
	/**
	 * Besides being written into STATO_RICHIESTA_NOTIFICA, in VALIDAZIONE it decides whether
	 * DATA_CUT_OVER is emitted: only when it equals "0", ignoring case.
	 */
	private String stato_richiesta_notifica;
	private String codice_motivo_rifiuto;
	private String ora_cut_over;
	private String codice_operatore;
	private String iccd_serialnumber;
	private String data_validazione_max;
	private String nome_ot;
	private String tipo_cliente;
	private String id_richiesta;
	/**
	 * flagTc and the five fields after it are read only by createContentNewXsd; createContentOld
	 * never writes them.
	 */
	private String flagTc;
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	private String importoCreditoResiduo;
	private String flagVerificaCreditoAnomalo;
	private String codiceOperatoreVirtualeRecipient;
	private String codiceOperatoreVirtualeDonating;
	
	/**
	 * All fields start as null. A null optional field is left out of the XML, while a null field
	 * written without a guard appears as the text null.
	 */
	public RichiestaXMLAOM(){
		super();
	}
	
	/**
	 * The builder is chosen at call time, so the same object can yield different XML depending on
	 * what Func.isTimeForTC() returns at that moment. TRASFERIMENTOCREDITO, SBLOCCOCREDITOANOMALO
	 * and SBLOCCOIMPORTO are handled only by createContentNewXsd. When the old builder is chosen,
	 * those types fall into its default case and throw.
	 */
	@Override
	public void createContent() throws Exception {
		if (Func.isTimeForTC()) {
			this.createContentNewXsd();
		} else {
			this.createContentOld();	
		}
	}
	
	/**
	 * questo metodo crea il contenuto XML della richiesta, in base al tipo di messaggio e
	 * alle Strutture Dati ad esso collegate
	 * 
	 */
	public void createContentOld() throws Exception {
		// The buffer is local, so each call builds from scratch, and repeated calls give the same
		// text while the fields are unchanged.
		StringBuffer b=new StringBuffer();
		// Parsed before anything is appended, so a null or non-numeric tipo_messaggio throws
		// NumberFormatException and setXMLContent is never reached. Leading zeros are accepted:
		// "01" parses to 1.
		int msgType=Integer.parseInt(tipo_messaggio);
		switch(msgType) {
			// Inside each branch, elements appear in the order of the appends. Elements behind a
			// null check are omitted entirely, while unguarded ones are always emitted. For
			// example, with codice_gruppo null and addizionale_1 set to "X", the output has no
			// CODICE_GRUPPO element but contains <ADDIZIONALE_1>X</ADDIZIONALE_1>.
			case TipoFile.ATTIVAZIONE:b.append("<ATTIVAZIONE>");
						 // Writes the parsed msgType back rather than a literal, so a
						 // tipo_messaggio with leading zeros appears here without them.
						 b.append("<TIPO_MESSAGGIO>"+msgType+"</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 if(this.getCodice_gruppo()!=null)
							 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 if(this.getIccd_serialnumber()!=null)
							 b.append("<ICCID_SERIAL_NUMBER>"+this.getIccd_serialnumber()+"</ICCID_SERIAL_NUMBER>");
						 if(this.getCodice_fiscale_partita_iva()!=null)
							 b.append("<CODICE_FISCALE_PARTITA_IVA>"+escapeXml(this.getCodice_fiscale_partita_iva())+"</CODICE_FISCALE_PARTITA_IVA>");
						 b.append("<CODICE_PRE_POST_PAGATO>"+this.getCodice_pre_post_pagato()+"</CODICE_PRE_POST_PAGATO>");
						 b.append("<CODICE_ANALOGICO_DIGITALE>"+this.getCodice_analogico_digitale()+"</CODICE_ANALOGICO_DIGITALE>");
						 if(this.getData_cut_over()!=null)
							 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 if(this.getNome_cliente()!=null)
							 b.append("<NOME_CLIENTE>"+escapeXml(this.getNome_cliente())+"</NOME_CLIENTE>");						 
						 if(this.getCognome_cliente()!=null)
							 b.append("<COGNOME_CLIENTE>"+escapeXml(this.getCognome_cliente())+"</COGNOME_CLIENTE>");						 
						 if(this.getRagione_sociale()!=null)
							 b.append("<RAGIONE_SOCIALE>"+escapeXml(this.getRagione_sociale())+"</RAGIONE_SOCIALE>");						 
						 // TIPO_DOCUMENTO and NUMERO_DOCUMENTO have no null guard. escapeXml
						 // returns null for null, so the element then holds the text null.
						 b.append("<TIPO_DOCUMENTO>"+escapeXml(this.getTipo_documento())+"</TIPO_DOCUMENTO>");
						 b.append("<NUMERO_DOCUMENTO>"+escapeXml(this.getNumero_documento())+"</NUMERO_DOCUMENTO>");						 
						 // Here IMSI is optional; createContentNewXsd writes it unconditionally
						 // for the same message type.
						 if (this.getImsi() != null) {
							 b.append("<IMSI>"+escapeXml(this.getImsi())+"</IMSI>");
						 }
						 b.append("</ATTIVAZIONE>");
						 break;
			// Unlike ATTIVAZIONE, this branch and the later ones write a fixed number into
			// TIPO_MESSAGGIO instead of msgType.
			case TipoFile.VALIDAZIONE:b.append("<VALIDAZIONE>");
						 b.append("<TIPO_MESSAGGIO>2</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 if(this.getCodice_gruppo()!=null)	
							 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 b.append("<STATO_RICHIESTA_NOTIFICA>"+this.getStato_richiesta_notifica()+"</STATO_RICHIESTA_NOTIFICA>");
						 if(this.getCodice_motivo_rifiuto()!=null)
							 b.append("<CODICE_MOTIVO_RIFIUTO>"+this.getCodice_motivo_rifiuto()+"</CODICE_MOTIVO_RIFIUTO>");						 
						 // DATA_CUT_OVER is included only when stato_richiesta_notifica is "0":
						 // with "0" the element is appended (as null text if data_cut_over is
						 // unset), and with "1" it is skipped. If stato_richiesta_notifica is
						 // null, this call throws NullPointerException, so setXMLContent is not
						 // reached.
						 if(this.getStato_richiesta_notifica().equalsIgnoreCase(String.valueOf(0)))
							 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("</VALIDAZIONE>");
						 break;
			// PORTING carries no CODICE_GRUPPO. Its cut-over date is written even when null,
			// unlike the guarded DATA_CUT_OVER of ATTIVAZIONE.
			case TipoFile.PORTING:b.append("<PORTING>");
						 b.append("<TIPO_MESSAGGIO>3</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");						 
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("</PORTING>");
						 break;
			// ANNULLAMENTO carries only the two operator codes and the group code, with no MSISDN
			// or request code. Here CODICE_GRUPPO is written without a null check.
			case TipoFile.ANNULLAMENTO:b.append("<ANNULLAMENTO>");						 
						 b.append("<TIPO_MESSAGGIO>4</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("</ANNULLAMENTO>");
						 break;
			// PRESAINCARICO has no cut-over date, and STATO_RICHIESTA_NOTIFICA is written
			// unguarded as its last child.
			case TipoFile.PRESAINCARICO:b.append("<PRESAINCARICO>");
						 b.append("<TIPO_MESSAGGIO>5</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 if(this.getCodice_gruppo()!=null)
							 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");
						 b.append("<STATO_RICHIESTA_NOTIFICA>"+this.getStato_richiesta_notifica()+"</STATO_RICHIESTA_NOTIFICA>");
						 b.append("</PRESAINCARICO>");
						 break;
			case TipoFile.ESPLETAMENTO:b.append("<ESPLETAMENTO>");
						 b.append("<TIPO_MESSAGGIO>6</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");
						 // ESPLETAMENTO adds ORA_CUT_OVER, CODICE_OPERATORE and
						 // STATO_RICHIESTA_NOTIFICA after the cut-over date, all unguarded.
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("<ORA_CUT_OVER>"+this.getOra_cut_over()+"</ORA_CUT_OVER>");
						 b.append("<CODICE_OPERATORE>"+this.getCodice_operatore()+"</CODICE_OPERATORE>");
						 b.append("<STATO_RICHIESTA_NOTIFICA>"+this.getStato_richiesta_notifica()+"</STATO_RICHIESTA_NOTIFICA>");
						 b.append("</ESPLETAMENTO>");
						 break;
			// CESSAZIONE omits CODICE_OPERATORE_DONATING and both additional fields.
			// createContentNewXsd produces identical output for this type.
			case TipoFile.CESSAZIONE:b.append("<CESSAZIONE>");
						 b.append("<TIPO_MESSAGGIO>7</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("</CESSAZIONE>");
						 break;
			// Same body as ATTIVAZIONE but under a PROGETTOADHOC root, except that CODICE_GRUPPO
			// is always written here, as null text when unset.
			case TipoFile.ATTIVAZIONE_HOC:b.append("<PROGETTOADHOC>");
						 b.append("<TIPO_MESSAGGIO>"+msgType+"</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 if(this.getIccd_serialnumber()!=null)
							 b.append("<ICCID_SERIAL_NUMBER>"+this.getIccd_serialnumber()+"</ICCID_SERIAL_NUMBER>");
						 if(this.getCodice_fiscale_partita_iva()!=null)
							 b.append("<CODICE_FISCALE_PARTITA_IVA>"+escapeXml(this.getCodice_fiscale_partita_iva())+"</CODICE_FISCALE_PARTITA_IVA>");
						 b.append("<CODICE_PRE_POST_PAGATO>"+this.getCodice_pre_post_pagato()+"</CODICE_PRE_POST_PAGATO>");
						 b.append("<CODICE_ANALOGICO_DIGITALE>"+this.getCodice_analogico_digitale()+"</CODICE_ANALOGICO_DIGITALE>");
						 if(this.getData_cut_over()!=null)
							 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 if(this.getNome_cliente()!=null)
							 b.append("<NOME_CLIENTE>"+escapeXml(this.getNome_cliente())+"</NOME_CLIENTE>");						 
						 if(this.getCognome_cliente()!=null)
							 b.append("<COGNOME_CLIENTE>"+escapeXml(this.getCognome_cliente())+"</COGNOME_CLIENTE>");						 
						 if(this.getRagione_sociale()!=null)
							 b.append("<RAGIONE_SOCIALE>"+escapeXml(this.getRagione_sociale())+"</RAGIONE_SOCIALE>");						 
						 b.append("<TIPO_DOCUMENTO>"+escapeXml(this.getTipo_documento())+"</TIPO_DOCUMENTO>");
						 b.append("<NUMERO_DOCUMENTO>"+escapeXml(this.getNumero_documento())+"</NUMERO_DOCUMENTO>");						 
						 if ( (this.getImsi() != null)) {
							 b.append("<IMSI>"+escapeXml(this.getImsi())+"</IMSI>");
						 }
						 b.append("</PROGETTOADHOC>");
						 break;
			// Any parsed integer matching none of the cases ends here, including the three message
			// types known only to createContentNewXsd.
			default:throw new Exception("Impossibile creare content XML: Tipo messaggio sconosciuto");
		}		
		// Stored only after the switch completes, so an exception anywhere above leaves
		// setXMLContent uncalled for this attempt.
		this.setXMLContent(b.toString());
	}
	
	/**
	 * Java serialization finds this private method by its exact signature. It only delegates to
	 * defaultReadObject, so fields are restored exactly as written, with no checks on their
	 * values.
	 */
	private void readObject(ObjectInputStream ois)
    throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/**
	 * Counterpart of readObject; it writes this class's non-static, non-transient fields in
	 * default form. Any custom data written here must be read back in the same order there.
	 */
	private void writeObject(ObjectOutputStream oos)
	    throws IOException {
		oos.defaultWriteObject();

	}

	/**
	 * Replaces the five characters XML reserves with their predefined entities. For example, A & B
	 * <c> becomes A &amp; B &lt;c&gt;. A null input returns null, which callers then concatenate
	 * as the text null. Every other character, control characters included, passes through
	 * unchanged.
	 */
	private static String escapeXml(String s) {
		if (s == null)
			return null;
		// The initial capacity is only a hint. Each escaped character adds several characters, for
		// example a<b (3 characters) becomes a&lt;b (6 characters), and the buffer grows as
		// needed.
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				// Each character is looked at once, so an & that is already part of an entity gets
				// escaped again: &amp; in the input becomes &amp;amp;. Values passed in must be
				// raw text, not already escaped.
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * @return Returns the addizionale_1.
	 */
	public String getAddizionale_1() {
		return addizionale_1;
	}
	/**
	 * @param addizionale_1 The addizionale_1 to set.
	 */
	public void setAddizionale_1(String addizionale_1) {
		this.addizionale_1 = addizionale_1;
	}
	/**
	 * @return Returns the addizionale_2.
	 */
	public String getAddizionale_2() {
		return addizionale_2;
	}
	/**
	 * @param addizionale_2 The addizionale_2 to set.
	 */
	public void setAddizionale_2(String addizionale_2) {
		this.addizionale_2 = addizionale_2;
	}
	/**
	 * @return Returns the codice_analogico_digitale.
	 */
	public String getCodice_analogico_digitale() {
		return codice_analogico_digitale;
	}
	/**
	 * @return Returns the codice_gruppo.
	 */
	public String getCodice_gruppo() {
		// Its null check decides whether CODICE_GRUPPO is written in ATTIVAZIONE, VALIDAZIONE and
		// PRESAINCARICO. ANNULLAMENTO and PROGETTOADHOC write it regardless.
		return codice_gruppo;
	}
	/**
	 * @return Returns the codice_fiscale_partita_iva.
	 */
	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}
	/**
	 * Read only by the VALIDAZIONE branches, which omit CODICE_MOTIVO_RIFIUTO when this is null.
	 */
	public String getCodice_motivo_rifiuto() {
		return codice_motivo_rifiuto;
	}
	/**
	 * @return Returns the codice_operatore.
	 */
	public String getCodice_operatore() {
		return codice_operatore;
	}
	/**
	 * @return Returns the codice_operatore_donating.
	 */
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}
	/**
	 * @return Returns the codice_operatore_recipient.
	 */
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}
	/**
	 * @return Returns the codice_pre_post_pagato.
	 */
	public String getCodice_pre_post_pagato() {
		return codice_pre_post_pagato;
	}
	/**
	 * @return Returns the codice_richiesta_recipient.
	 */
	public String getCodice_richiesta_recipient() {
		return codice_richiesta_recipient;
	}
	/**
	 * @return Returns the cognome_cliente.
	 */
	public String getCognome_cliente() {
		return cognome_cliente;
	}
	/**
	 * @return Returns the data_cut_over.
	 */
	public String getData_cut_over() {
		return data_cut_over;
	}
	/**
	 * Supplies the value of the ICCID_SERIAL_NUMBER element; the field name and the element name
	 * differ, so a search for one will not find the other.
	 */
	public String getIccd_serialnumber() {
		return iccd_serialnumber;
	}
	/**
	 * @return Returns the imsi.
	 */
	public String getImsi() {
		return imsi;
	}
	/**
	 * @return Returns the msisdn.
	 */
	public String getMsisdn() {
		return msisdn;
	}
	/**
	 * @return Returns the nome_cliente.
	 */
	public String getNome_cliente() {
		return nome_cliente;
	}
	/**
	 * @return Returns the numero_documento.
	 */
	public String getNumero_documento() {
		return numero_documento;
	}
	/**
	 * Written unguarded in ESPLETAMENTO and, in createContentNewXsd, in the three credit types as
	 * well; no other branch reads it.
	 */
	public String getOra_cut_over() {
		return ora_cut_over;
	}
	/**
	 * @return Returns the ragione_sociale.
	 */
	public String getRagione_sociale() {
		return ragione_sociale;
	}
	/**
	 * @return Returns the stato_richiesta_notifica.
	 */
	public String getStato_richiesta_notifica() {
		// A VALIDAZIONE request needs this set before building, because that branch calls
		// equalsIgnoreCase on the returned value.
		return stato_richiesta_notifica;
	}
	/**
	 * @return Returns the tipo_documento.
	 */
	public String getTipo_documento() {
		return tipo_documento;
	}
	/**
	 * @return Returns the tipo_messaggio.
	 */
	public String getTipo_messaggio() {
		return tipo_messaggio;
	}
	/**
	 * @param tipo_messaggio The tipo_messaggio to set.
	 */
	public void setTipo_messaggio(String tipo_messaggio) {
		// Nothing is validated here; a bad value shows up only as an exception when createContent
		// parses it.
		this.tipo_messaggio = tipo_messaggio;
	}
	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}
	public void setStato_richiesta_notifica(String stato_richiesta_notifica) {
		this.stato_richiesta_notifica = stato_richiesta_notifica;
	}
	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}
	public void setOra_cut_over(String ora_cut_over) {
		this.ora_cut_over = ora_cut_over;
	}
	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}
	public void setNome_cliente(String nome_cliente) {
		this.nome_cliente = nome_cliente;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	/**
	 * When this is null, createContentOld omits IMSI, while createContentNewXsd writes
	 * <IMSI>null</IMSI> for ATTIVAZIONE and PROGETTOADHOC.
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public void setIccd_serialnumber(String iccd_serialnumber) {
		this.iccd_serialnumber = iccd_serialnumber;
	}
	public void setData_cut_over(String data_cut_over) {
		// Null-checked in ATTIVAZIONE and PROGETTOADHOC, and conditional on the state in
		// VALIDAZIONE. PORTING, ESPLETAMENTO, CESSAZIONE and the credit types write it
		// unconditionally, where null becomes the text null.
		this.data_cut_over = data_cut_over;
	}
	public void setCognome_cliente(String cognome_cliente) {
		this.cognome_cliente = cognome_cliente;
	}
	public void setCodice_richiesta_recipient(String codice_richiesta_recipient) {
		this.codice_richiesta_recipient = codice_richiesta_recipient;
	}
	public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		this.codice_pre_post_pagato = codice_pre_post_pagato;
	}
	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public void setCodice_operatore(String codice_operatore) {
		this.codice_operatore = codice_operatore;
	}
	public void setCodice_motivo_rifiuto(String codice_motivo_rifiuto) {
		this.codice_motivo_rifiuto = codice_motivo_rifiuto;
	}
	public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}
	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}
	public void setCodice_analogico_digitale(String codice_analogico_digitale) {
		this.codice_analogico_digitale = codice_analogico_digitale;
	}
	/**
	 * @param newData_validazione_max The data_validazione_max to set.
	 */
	public void setData_validazione_max(String newData_validazione_max) {
		data_validazione_max = newData_validazione_max;
	}
	/**
	 * @return Returns the data_validazione_max.
	 */
	public String getData_validazione_max() {
		return data_validazione_max;
	}
	/**
	 * @param newNome_ot The nome_ot to set.
	 */
	public void setNome_ot(String newNome_ot) {
		nome_ot = newNome_ot;
	}
	/**
	 * @return Returns the nome_ot.
	 */
	public String getNome_ot() {
		return nome_ot;
	}
	/**
	 * @param newTipo_cliente The tipo_cliente to set.
	 */
	public void setTipo_cliente(String newTipo_cliente) {
		tipo_cliente = newTipo_cliente;
	}
	/**
	 * @return Returns the tipo_cliente.
	 */
	public String getTipo_cliente() {
		return tipo_cliente;
	}
	/**
	 * @param newId_richiesta The id_richiesta to set.
	 */
	public void setId_richiesta(String newId_richiesta) {
		id_richiesta = newId_richiesta;
	}
	/**
	 * @return Returns the id_richiesta.
	 */
	public String getId_richiesta() {
		return id_richiesta;
	}
	
	/**
	 * Gives tipo_messaggio and msisdn separated by a comma, with unset values printed as null:
	 * tipo_messaggio "3" with no msisdn gives 3,null.
	 */
	public String toString() {
		StringBuffer b=new StringBuffer();
		b.append(tipo_messaggio+",");
		b.append(msisdn);
		return b.toString();
	}

	/**
	 * @see mnp.objects.RichiestaXMLAOM#codiceOperatoreVirtualeDonating
	 */
	public String getCodiceOperatoreVirtualeDonating() {
		return this.codiceOperatoreVirtualeDonating;
	}

	/**
	 * @param codiceOperatoreDonorVirtuale the codiceOperatoreDonorVirtuale to set
	 * @see mnp.objects.RichiestaXMLAOM#codiceOperatoreVirtualeDonating
	 */
	public void setCodiceOperatoreVirtualeDonating(
			String codiceOperatoreDonorVirtuale) {
		// When non-null, appended as CODICE_OPERATORE_VIRTUALE_DONATING right after the recipient
		// counterpart. This happens in every createContentNewXsd type except ANNULLAMENTO and
		// CESSAZIONE.
		this.codiceOperatoreVirtualeDonating = codiceOperatoreDonorVirtuale;
	}

	/**
	 * @see mnp.objects.RichiestaXMLAOM#codiceOperatoreVirtualeRecipient
	 */
	public String getCodiceOperatoreVirtualeRecipient() {
		return this.codiceOperatoreVirtualeRecipient;
	}

	/**
	 * @param codiceOperatoreRecipientVirtuale the codiceOperatoreRecipientVirtuale to set
	 * @see mnp.objects.RichiestaXMLAOM#codiceOperatoreVirtualeRecipient
	 */
	public void setCodiceOperatoreVirtualeRecipient(
			String codiceOperatoreRecipientVirtuale) {
		// Follows the same rule as the donating code: optional, omitted when null, and placed
		// before it in the output.
		this.codiceOperatoreVirtualeRecipient = codiceOperatoreRecipientVirtuale;
	}

	/**
	 * @see mnp.objects.RichiestaXMLAOM#dataNotificaCredito
	 */
	public String getDataNotificaCredito() {
		return this.dataNotificaCredito;
	}

	/**
	 * @param dataNotificaCredito the dataNotificaCredito to set
	 * @see mnp.objects.RichiestaXMLAOM#dataNotificaCredito
	 */
	public void setDataNotificaCredito(String dataNotificaCredito) {
		// Read only by the three credit types of createContentNewXsd, which write it unguarded as
		// DATA_NOTIFICA_CREDITO.
		this.dataNotificaCredito = dataNotificaCredito;
	}

	/**
	 * @see mnp.objects.RichiestaXMLAOM#flagTc
	 */
	public String getFlagTc() {
		return this.flagTc;
	}

	/**
	 * @param flagTc the flagTc to set
	 * @see mnp.objects.RichiestaXMLAOM#flagTc
	 */
	public void setFlagTc(String flagTc) {
		// Written unguarded as FLAG_TRASFERIMENTO_CREDITO by createContentNewXsd for ATTIVAZIONE,
		// VALIDAZIONE, PORTING, ESPLETAMENTO, PROGETTOADHOC and the three credit types. It is not
		// written for PRESAINCARICO, ANNULLAMENTO or CESSAZIONE.
		this.flagTc = flagTc;
	}

	/**
	 * @see mnp.objects.RichiestaXMLAOM#flagVerificaCreditoAnomalo
	 */
	public String getFlagVerificaCreditoAnomalo() {
		return this.flagVerificaCreditoAnomalo;
	}

	/**
	 * @param flagVerificaCreditoAnomalo the flagVerificaCreditoAnomalo to set
	 * @see mnp.objects.RichiestaXMLAOM#flagVerificaCreditoAnomalo
	 */
	public void setFlagVerificaCreditoAnomalo(String flagVerificaCreditoAnomalo) {
		// Only TRASFERIMENTOCREDITO writes FLAG_VERIFICA_CREDITO_ANOMALO, as its last child after
		// the virtual operator codes. SBLOCCOCREDITOANOMALO and SBLOCCOIMPORTO leave it out.
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

	/**
	 * @see mnp.objects.RichiestaXMLAOM#importoCreditoResiduo
	 */
	public String getImportoCreditoResiduo() {
		return this.importoCreditoResiduo;
	}

	/**
	 * @param importoCreditoResiduo the importoCreditoResiduo to set
	 * @see mnp.objects.RichiestaXMLAOM#importoCreditoResiduo
	 */
	public void setImportoCreditoResiduo(String importoCreditoResiduo) {
		// Passed through as text with no numeric formatting, so the exact string set appears in
		// IMPORTO_CREDITO_RESIDUO.
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	/**
	 * @see mnp.objects.RichiestaXMLAOM#oraNotificaCredito
	 */
	public String getOraNotificaCredito() {
		return this.oraNotificaCredito;
	}

	/**
	 * @param oraNotificaCredito the oraNotificaCredito to set
	 * @see mnp.objects.RichiestaXMLAOM#oraNotificaCredito
	 */
	public void setOraNotificaCredito(String oraNotificaCredito) {
		// Like the credit date, read only by the three credit types, which write it unguarded as
		// ORA_NOTIFICA_CREDITO.
		this.oraNotificaCredito = oraNotificaCredito;
	}
	
	/**
	 * Builds the same structures as createContentOld with these differences: IMSI is always
	 * written for ATTIVAZIONE and PROGETTOADHOC, FLAG_TRASFERIMENTO_CREDITO and the optional
	 * virtual operator codes are appended to most types, and three more message types are
	 * accepted. Parsing, the default case and storing follow the same order as in the old builder.
	 */
	public void createContentNewXsd() throws Exception {
		StringBuffer b=new StringBuffer();
		int msgType=Integer.parseInt(tipo_messaggio);
		switch(msgType) {
			case TipoFile.ATTIVAZIONE:		b.append("<ATTIVAZIONE>");
						 b.append("<TIPO_MESSAGGIO>"+msgType+"</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 if(this.getCodice_gruppo()!=null)
							 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 if(this.getIccd_serialnumber()!=null)
							 b.append("<ICCID_SERIAL_NUMBER>"+this.getIccd_serialnumber()+"</ICCID_SERIAL_NUMBER>");
						 if(this.getCodice_fiscale_partita_iva()!=null)
							 b.append("<CODICE_FISCALE_PARTITA_IVA>"+escapeXml(this.getCodice_fiscale_partita_iva())+"</CODICE_FISCALE_PARTITA_IVA>");
						 b.append("<CODICE_PRE_POST_PAGATO>"+this.getCodice_pre_post_pagato()+"</CODICE_PRE_POST_PAGATO>");
						 b.append("<CODICE_ANALOGICO_DIGITALE>"+this.getCodice_analogico_digitale()+"</CODICE_ANALOGICO_DIGITALE>");
						 if(this.getData_cut_over()!=null)
							 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 if(this.getNome_cliente()!=null)
							 b.append("<NOME_CLIENTE>"+escapeXml(this.getNome_cliente())+"</NOME_CLIENTE>");						 
						 if(this.getCognome_cliente()!=null)
							 b.append("<COGNOME_CLIENTE>"+escapeXml(this.getCognome_cliente())+"</COGNOME_CLIENTE>");						 
						 if(this.getRagione_sociale()!=null)
							 b.append("<RAGIONE_SOCIALE>"+escapeXml(this.getRagione_sociale())+"</RAGIONE_SOCIALE>");						 
						 b.append("<TIPO_DOCUMENTO>"+escapeXml(this.getTipo_documento())+"</TIPO_DOCUMENTO>");
						 b.append("<NUMERO_DOCUMENTO>"+escapeXml(this.getNumero_documento())+"</NUMERO_DOCUMENTO>");						 
						 // Unguarded here, so an unset IMSI yields <IMSI>null</IMSI>, unlike the
						 // null check in the old builder.
						 b.append("<IMSI>"+escapeXml(this.getImsi())+"</IMSI>");
						 // The flag follows the document fields and precedes the optional virtual
						 // operator codes, in which the recipient code always comes before the
						 // donating one.
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
						 b.append("</ATTIVAZIONE>");
						 break;
			case TipoFile.VALIDAZIONE:b.append("<VALIDAZIONE>");
						 b.append("<TIPO_MESSAGGIO>2</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 if(this.getCodice_gruppo()!=null)	
							 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 b.append("<STATO_RICHIESTA_NOTIFICA>"+this.getStato_richiesta_notifica()+"</STATO_RICHIESTA_NOTIFICA>");
						 if(this.getCodice_motivo_rifiuto()!=null)
							 b.append("<CODICE_MOTIVO_RIFIUTO>"+this.getCodice_motivo_rifiuto()+"</CODICE_MOTIVO_RIFIUTO>");						 
						 // Same condition as in the old builder: DATA_CUT_OVER only for state "0",
						 // and NullPointerException when the state is null.
						 if(this.getStato_richiesta_notifica().equalsIgnoreCase(String.valueOf(0)))
							 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
						 b.append("</VALIDAZIONE>");
						 break;
			case TipoFile.PORTING:b.append("<PORTING>");
						 b.append("<TIPO_MESSAGGIO>3</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");						 
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
						 b.append("</PORTING>");
						 break;
			// ANNULLAMENTO and CESSAZIONE produce exactly the same elements as in
			// createContentOld, with no flag and no virtual operator codes.
			case TipoFile.ANNULLAMENTO:b.append("<ANNULLAMENTO>");						 
						 b.append("<TIPO_MESSAGGIO>4</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("</ANNULLAMENTO>");
						 break;
			case TipoFile.PRESAINCARICO:b.append("<PRESAINCARICO>");
						 b.append("<TIPO_MESSAGGIO>5</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 if(this.getCodice_gruppo()!=null)
							 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");
						 // PRESAINCARICO gains the virtual operator codes but, unlike its
						 // neighbours, no FLAG_TRASFERIMENTO_CREDITO.
						 b.append("<STATO_RICHIESTA_NOTIFICA>"+this.getStato_richiesta_notifica()+"</STATO_RICHIESTA_NOTIFICA>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
						 b.append("</PRESAINCARICO>");
						 break;
			case TipoFile.ESPLETAMENTO:b.append("<ESPLETAMENTO>");
						 b.append("<TIPO_MESSAGGIO>6</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("<ORA_CUT_OVER>"+this.getOra_cut_over()+"</ORA_CUT_OVER>");
						 b.append("<CODICE_OPERATORE>"+this.getCodice_operatore()+"</CODICE_OPERATORE>");
						 b.append("<STATO_RICHIESTA_NOTIFICA>"+this.getStato_richiesta_notifica()+"</STATO_RICHIESTA_NOTIFICA>");
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
						 b.append("</ESPLETAMENTO>");
						 break;
			case TipoFile.CESSAZIONE:b.append("<CESSAZIONE>");
						 b.append("<TIPO_MESSAGGIO>7</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("</CESSAZIONE>");
						 break;
			// Mirrors the new ATTIVAZIONE body under a PROGETTOADHOC root, with both CODICE_GRUPPO
			// and IMSI unguarded.
			case TipoFile.ATTIVAZIONE_HOC:b.append("<PROGETTOADHOC>");
						 b.append("<TIPO_MESSAGGIO>"+msgType+"</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<CODICE_GRUPPO>"+this.getCodice_gruppo()+"</CODICE_GRUPPO>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 if(this.getIccd_serialnumber()!=null)
							 b.append("<ICCID_SERIAL_NUMBER>"+this.getIccd_serialnumber()+"</ICCID_SERIAL_NUMBER>");
						 if(this.getCodice_fiscale_partita_iva()!=null)
							 b.append("<CODICE_FISCALE_PARTITA_IVA>"+escapeXml(this.getCodice_fiscale_partita_iva())+"</CODICE_FISCALE_PARTITA_IVA>");
						 b.append("<CODICE_PRE_POST_PAGATO>"+this.getCodice_pre_post_pagato()+"</CODICE_PRE_POST_PAGATO>");
						 b.append("<CODICE_ANALOGICO_DIGITALE>"+this.getCodice_analogico_digitale()+"</CODICE_ANALOGICO_DIGITALE>");
						 if(this.getData_cut_over()!=null)
							 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 if(this.getNome_cliente()!=null)
							 b.append("<NOME_CLIENTE>"+escapeXml(this.getNome_cliente())+"</NOME_CLIENTE>");						 
						 if(this.getCognome_cliente()!=null)
							 b.append("<COGNOME_CLIENTE>"+escapeXml(this.getCognome_cliente())+"</COGNOME_CLIENTE>");						 
						 if(this.getRagione_sociale()!=null)
							 b.append("<RAGIONE_SOCIALE>"+escapeXml(this.getRagione_sociale())+"</RAGIONE_SOCIALE>");						 
						 b.append("<TIPO_DOCUMENTO>"+escapeXml(this.getTipo_documento())+"</TIPO_DOCUMENTO>");
						 b.append("<NUMERO_DOCUMENTO>"+escapeXml(this.getNumero_documento())+"</NUMERO_DOCUMENTO>");						 
						 b.append("<IMSI>"+escapeXml(this.getImsi())+"</IMSI>");
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");						 
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
						 b.append("</PROGETTOADHOC>");
						 break;
			// TRASFERIMENTOCREDITO, SBLOCCOCREDITOANOMALO and SBLOCCOIMPORTO share one element
			// sequence. All elements are unguarded except the additional fields and the virtual
			// operator codes, so each unset credit field is written as null text.
			case TipoFile.TRASFERIMENTOCREDITO:b.append("<TRASFERIMENTOCREDITO>");
						 b.append("<TIPO_MESSAGGIO>10</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("<ORA_CUT_OVER>"+this.getOra_cut_over()+"</ORA_CUT_OVER>");
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 b.append("<DATA_NOTIFICA_CREDITO>"+this.getDataNotificaCredito()+"</DATA_NOTIFICA_CREDITO>");
						 b.append("<ORA_NOTIFICA_CREDITO>"+this.getOraNotificaCredito()+"</ORA_NOTIFICA_CREDITO>");
						 b.append("<IMPORTO_CREDITO_RESIDUO>"+this.getImportoCreditoResiduo()+"</IMPORTO_CREDITO_RESIDUO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
						 b.append("<FLAG_VERIFICA_CREDITO_ANOMALO>"+this.getFlagVerificaCreditoAnomalo()+"</FLAG_VERIFICA_CREDITO_ANOMALO>");						 
						 b.append("</TRASFERIMENTOCREDITO>");
						 break;
			// Identical to TRASFERIMENTOCREDITO apart from the root element, the fixed type number
			// and the missing final FLAG_VERIFICA_CREDITO_ANOMALO.
			case TipoFile.SBLOCCOCREDITOANOMALO:b.append("<SBLOCCOCREDITOANOMALO>");
						 b.append("<TIPO_MESSAGGIO>11</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("<ORA_CUT_OVER>"+this.getOra_cut_over()+"</ORA_CUT_OVER>");
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 b.append("<DATA_NOTIFICA_CREDITO>"+this.getDataNotificaCredito()+"</DATA_NOTIFICA_CREDITO>");
						 b.append("<ORA_NOTIFICA_CREDITO>"+this.getOraNotificaCredito()+"</ORA_NOTIFICA_CREDITO>");
						 b.append("<IMPORTO_CREDITO_RESIDUO>"+this.getImportoCreditoResiduo()+"</IMPORTO_CREDITO_RESIDUO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");						 
						 b.append("</SBLOCCOCREDITOANOMALO>");
						 break;
			// Same element sequence as SBLOCCOCREDITOANOMALO, differing only in the root element
			// and the fixed type number.
			case TipoFile.SBLOCCOIMPORTO:b.append("<SBLOCCOIMPORTO>");
						 b.append("<TIPO_MESSAGGIO>12</TIPO_MESSAGGIO>");
						 b.append("<CODICE_OPERATORE_RECIPIENT>"+this.getCodice_operatore_recipient()+"</CODICE_OPERATORE_RECIPIENT>");
						 b.append("<CODICE_OPERATORE_DONATING>"+this.getCodice_operatore_donating()+"</CODICE_OPERATORE_DONATING>");
						 b.append("<CODICE_RICHIESTA_RECIPIENT>"+this.getCodice_richiesta_recipient()+"</CODICE_RICHIESTA_RECIPIENT>");
						 b.append("<MSISDN>"+this.getMsisdn()+"</MSISDN>");
						 if(this.getAddizionale_1()!=null)
							 b.append("<ADDIZIONALE_1>"+this.getAddizionale_1()+"</ADDIZIONALE_1>");						 
						 if(this.getAddizionale_2()!=null)
							 b.append("<ADDIZIONALE_2>"+this.getAddizionale_2()+"</ADDIZIONALE_2>");						 
						 b.append("<DATA_CUT_OVER>"+this.getData_cut_over()+"</DATA_CUT_OVER>");
						 b.append("<ORA_CUT_OVER>"+this.getOra_cut_over()+"</ORA_CUT_OVER>");
						 b.append("<FLAG_TRASFERIMENTO_CREDITO>"+this.getFlagTc()+"</FLAG_TRASFERIMENTO_CREDITO>");
						 b.append("<DATA_NOTIFICA_CREDITO>"+this.getDataNotificaCredito()+"</DATA_NOTIFICA_CREDITO>");
						 b.append("<ORA_NOTIFICA_CREDITO>"+this.getOraNotificaCredito()+"</ORA_NOTIFICA_CREDITO>");
						 b.append("<IMPORTO_CREDITO_RESIDUO>"+this.getImportoCreditoResiduo()+"</IMPORTO_CREDITO_RESIDUO>");
						 if (this.getCodiceOperatoreVirtualeRecipient()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+this.getCodiceOperatoreVirtualeRecipient()+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");						 
						 if (this.getCodiceOperatoreVirtualeDonating()!=null)
							 b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+this.getCodiceOperatoreVirtualeDonating()+"</CODICE_OPERATORE_VIRTUALE_DONATING>");						 
						 b.append("</SBLOCCOIMPORTO>");
						 break;
			// Only integers matching no case end here; non-numeric input has already thrown during
			// parsing.
			default:throw new Exception("Impossibile creare content XML: Tipo messaggio sconosciuto");
		}		
		// As in createContentOld, the stored content changes only when a branch completes without
		// throwing.
		this.setXMLContent(b.toString());
	}
	
}
