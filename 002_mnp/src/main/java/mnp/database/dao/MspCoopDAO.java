/*
 * Persists and reads MSP cooperation records. insertAttiv writes an activation row into
 * MNP_MSPCOOP_IN_REC, and insertScarti writes a row with its ESITO and the discarded record into
 * MNP_MSPCOOP_SCARTI_IN. caricaDatiAttivazione turns a caller-supplied ResultSet of inbound rows
 * back into MspCoopDTO objects. The SQL strings are built once per instance from the table and
 * sequence getters. Each insert opens its own connection, binds every value as a string and closes
 * statement and connection in finally. Dates travel as digit strings that TO_DATE and the
 * formatters convert in both directions.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.dao.sistemiConsumer.msp.MspCoopDTO;

public class MspCoopDAO extends AbstractMspDAO {
	
    /**
     * TABLE_OUT is exposed only through getTableOut; neither insert here writes to it.
     */
    private static final String TABLE_IN = "MNP_MSPCOOP_IN_REC";
    private static final String TABLE_OUT = "MNP_MSPCOOP_OUT_REC";
    private static final String TABLE_SCARTI_IN = "MNP_MSPCOOP_SCARTI_IN";
    
    /**
     * Each sequence value already ends in .nextval, so it is spliced into the VALUES list as SQL
     * text and fills ID_PROG without a bind parameter.
     */
    private static final String SEQ_IN = "SEQ_MSPCOOP_IN_REC.nextval";
    private static final String SEQ_OUT = "SEQ_MSPCOOP_OUT_REC.nextval";
    private static final String SEQ_SCARTI_IN = "SEQ_MSPCOOP_SCARTI_IN_REC.nextval";
    
    /**
     * Holds 26 placeholders, because ID_PROG comes from the sequence and DA_SCODARE is the literal
     * 1. As an instance field it is built after the superclass constructor, by calling getTableIn
     * and getSeqIn; an overriding subclass would therefore change the table and sequence.
     */
    private final String sqlInsert_attivazione = new StringBuffer()
    	.append("INSERT INTO ")
    	.append(getTableIn())
    	.append(" (CODICE_OPERATORE_DONATING,")
    	.append("PREFISSO_TIM,")
    	.append("NUM_TEL_TIM,")
    	.append("PREFISSO_AOM,")
    	.append("NUM_TEL_AOM,")
    	.append("ICCID_AOM,")
    	.append("CODICE_FISCALE,")
    	.append("PARTITA_IVA,")
    	.append("CODICE_PRE_POST_PAGATO,")
    	.append("DATA_CUT_OVER,")
    	.append("COGNOME_CLIENTE,")
    	.append("NOME_CLIENTE,")
    	.append("RAGIONE_SOCIALE,")
    	.append("TIPO_DOCUMENTO,")
    	.append("NUMERO_DOCUMENTO,")
    	.append("DATA_RICHIESTA,")
    	.append("TIPO_OPERAZIONE,")
    	.append("TECNOLOGIA,")
    	.append("IMSI,")
    	.append("IDREQ_OBDENIA,")
    	.append("TIPO_SERVIZIO_SISTEMA_MITT,")
    	.append("ID_PROG,")
    	.append("UNIQUE_ID,")
    	.append("CODICE_DEALER,")
    	.append("COD_PROFILO_TARIFFARIO,")
    	.append("DESC_PROFILO_TARIFFARIO,")
    	.append("DA_SCODARE,")
    	.append("FLAG_TC")
    	.append(")")
    	.append(" VALUES (")
    	.append("?,") //CODICE_OPERATORE_DONATING
    	.append("?,") //PREFISSO_TIM
    	.append("?,") //NUM_TEL_TIM
    	.append("?,") //PREFISSO_AOM
    	.append("?,") //NUM_TEL_AOM
    	.append("?,") //ICCID_AOM
    	.append("?,") //CODICE_FISCALE
    	.append("?,") //PARTITA_IVA
    	.append("?,") //CODICE_PRE_POST_PAGATO
    	.append("TO_DATE(?,'yyyymmdd'),") //DATA_CUT_OVER
    	.append("?,") //COGNOME_CLIENTE
    	.append("?,") //NOME_CLIENTE
    	.append("?,") //RAGIONE_SOCIALE
    	.append("?,") //TIPO_DOCUMENTO
    	.append("?,") //NUMERO_DOCUMENTO
    	.append("TO_DATE(?,'yyyymmddhh24miss'),") //DATA_RICHIESTA
    	.append("?,") //TIPO_OPERAZIONE
    	.append("?,") //TECNOLOGIA
    	.append("?,") //IMSI
    	.append("?,") //IDREQ_OBDENIA
    	.append("?,") //TIPO_SERVIZIO_SISTEMA_MITT
    	.append(getSeqIn()) //ID_PROG
    	.append(",") 
    	.append("?,") //UNIQUE_ID
    	.append("?,") //CODICE_DEALER
    	.append("?,") //COD_PROFILO_TARIFFARIO
    	.append("?,") //DESC_PROFILO_TARIFFARIO
    	.append("1,") //DA_SCODARE
    	.append("?")  //FLAG_TC
    	.append(")")
    	.toString();
    
    /**
     * Holds 27 placeholders: ID_PROG comes from the scarti sequence and DATA_INSERIMENTO from the
     * database sysdate. Unlike the activation insert, DATA_CUT_OVER and DATA_RICHIESTA are bound
     * here without TO_DATE.
     */
    private final String sqlInsert_Scarti = new StringBuffer()
    	.append("INSERT INTO ")
    	.append(getTableScartiIn())
    	.append(" (CODICE_OPERATORE_DONATING,")
    	.append("PREFISSO_TIM,")
    	.append("NUM_TEL_TIM,")
    	.append("PREFISSO_AOM,")
    	.append("NUM_TEL_AOM,")
    	.append("ICCID_AOM,")
    	.append("CODICE_FISCALE,")
    	.append("PARTITA_IVA,")
    	.append("CODICE_PRE_POST_PAGATO,")
    	.append("DATA_CUT_OVER,")
    	.append("COGNOME_CLIENTE,")
    	.append("NOME_CLIENTE,")
    	.append("RAGIONE_SOCIALE,")
    	.append("TIPO_DOCUMENTO,")
    	.append("NUMERO_DOCUMENTO,")
    	.append("DATA_RICHIESTA,")
    	.append("TIPO_OPERAZIONE,")
    	.append("TECNOLOGIA,")
    	.append("IMSI,")
    	.append("ESITO,")
    	.append("IDREQ_OBDENIA,")
    	.append("TIPO_SERVIZIO_SISTEMA_MITT,")
    	.append("ID_PROG,")
    	.append("RECORD_SCARTATO,")
    	.append("CODICE_DEALER,")
    	.append("COD_PROFILO_TARIFFARIO,")
    	.append("DESC_PROFILO_TARIFFARIO,")
    	.append("DATA_INSERIMENTO,")
    	.append("FLAG_TC)")
    	.append(" VALUES ")
    	.append("(")
    	.append("?,") //CODICE_OPERATORE_DONATING
    	.append("?,") //PREFISSO_TIM
    	.append("?,") //NUM_TEL_TIM
    	.append("?,") //PREFISSO_AOM
    	.append("?,") //NUM_TEL_AOM
    	.append("?,") //ICCID_AOM
    	.append("?,") //CODICE_FISCALE
    	.append("?,") //PARTITA_IVA
    	.append("?,") //CODICE_PRE_POST_PAGATO
    	.append("?,") //DATA_CUT_OVER
    	.append("?,") //COGNOME_CLIENTE
    	.append("?,") //NOME_CLIENTE
    	.append("?,") //RAGIONE_SOCIALE
    	.append("?,") //TIPO_DOCUMENTO
    	.append("?,") //NUMERO_DOCUMENTO
    	.append("?,") //DATA_RICHIESTA
    	.append("?,") //TIPO_OPERAZIONE
    	.append("?,") //TECNOLOGIA
    	.append("?,") //IMSI
    	.append("?,") //ESITO
    	.append("?,") //IDREQ_OBDENIA
    	.append("?,") //TIPO_SERVIZIO_SISTEMA_MITT
    	.append(getSeqScartiIn()) //ID_PROG
    	.append(",")
    	.append("?,") //RECORD_SCARTATO
    	.append("?,") //CODICE_DEALER
    	.append("?,") //COD_PROFILO_TARIFFARIO
    	.append("?,") //DESC_PROFILO_TARIFFARIO
    	.append("sysdate,") //DATA_INSERIMENTO
    	.append("?")  //FLAG_TC
    	.append(")")
    	.toString();
    
    /**
     * Accepts the abstract type but needs a MspCoopDTO; any other subtype fails at the cast with a
     * ClassCastException before a connection is taken.
     */
    public void insertAttiv(AbstractMspDTO beanAttiv) throws SQLException, Exception {
    	
    	MspCoopDTO beanAtt = (MspCoopDTO)beanAttiv;
    	    	
    	Connection c = null;
	    PreparedStatement pstmt = null;
	    
    	 try {
    		c = getConnection();
    		pstmt = c.prepareStatement(sqlInsert_attivazione);
    		// Bind indices follow the column order with the fixed-value columns skipped. For
    		// example, UNIQUE_ID is the 23rd column but parameter 22, because ID_PROG takes no
    		// placeholder.
    		pstmt.setString(1, beanAtt.getCodice_donating());
    		pstmt.setString(2, beanAtt.getPrefisso_TIM());
    		pstmt.setString(3, beanAtt.getNumero_TIM());
    		pstmt.setString(4, beanAtt.getPrefisso_AOM());
    		pstmt.setString(5, beanAtt.getNumero_AOM());
    		pstmt.setString(6, beanAtt.getIccid_AOM());
    		pstmt.setString(7, beanAtt.getCodice_fiscale());
    		pstmt.setString(8, beanAtt.getPartita_iva());
    		pstmt.setString(9, beanAtt.getCodice_pre_post_pagato());
    		// Must be eight digits in yyyymmdd form for TO_DATE, the same form
    		// caricaDatiAttivazione produces when reading the row back.
    		pstmt.setString(10, beanAtt.getData_cut_over());
    		pstmt.setString(11, beanAtt.getCognome());
    		pstmt.setString(12, beanAtt.getNome());
    		pstmt.setString(13, beanAtt.getDenominazione_societa());
    		pstmt.setString(14, beanAtt.getTipo_documento());
    		pstmt.setString(15, beanAtt.getNumero_documento());
    		// Must be fourteen digits in yyyymmddhh24miss form, matching the sdf_2 pattern used
    		// when reading.
    		pstmt.setString(16, beanAtt.getData_richiesta_operazione());
    		pstmt.setString(17, beanAtt.getTipo_operazione());
    		pstmt.setString(18, beanAtt.getTecnologia());
    		pstmt.setString(19, beanAtt.getImsi());
    		pstmt.setString(20, beanAtt.getIdReqObdenia());
    		pstmt.setString(21, beanAtt.getTipo_servizio_sistema_mitt());
    		pstmt.setString(22, beanAtt.getUnique_ID());
    		pstmt.setString(23, beanAtt.getCodice_dealer());
    		pstmt.setString(24, beanAtt.getCod_ProfiloTariffario());
    		pstmt.setString(25, beanAtt.getDesc_ProfiloTariffario());
    		// Lands in FLAG_TC, the last placeholder, after the literal 1 written to DA_SCODARE.
    		pstmt.setString(26, beanAtt.getFlagTrasferimentoCredito());
    		pstmt.executeUpdate();
    		
    	
    	} catch (SQLException sqle){
    		sqle.printStackTrace();
    		throw sqle;
    	} catch (Exception e){
    		e.printStackTrace();
    		throw e;
    	} finally {
    		// Passes null for the ResultSet because executeUpdate produces none.
    		closeAll(null, pstmt, c);
    	}
        
    }
    
 
    
    /**
     * Works on any AbstractMspDTO without a cast, so only getters declared on the abstract type
     * are used.
     */
    public void insertScarti(AbstractMspDTO beanScarti) throws SQLException, Exception {
    	
    	Connection c = null;
	    PreparedStatement pstmt = null;
	    
    	 try {
    		c = getConnection();
    		pstmt = c.prepareStatement(sqlInsert_Scarti);
    		pstmt.setString(1, beanScarti.getCodice_donating());
    		pstmt.setString(2, beanScarti.getPrefisso_TIM());
    		pstmt.setString(3, beanScarti.getNumero_TIM());
    		pstmt.setString(4, beanScarti.getPrefisso_AOM());
    		pstmt.setString(5, beanScarti.getNumero_AOM());
    		pstmt.setString(6, beanScarti.getIccid_AOM());
    		pstmt.setString(7, beanScarti.getCodice_fiscale());
    		pstmt.setString(8, beanScarti.getPartita_iva());
    		pstmt.setString(9, beanScarti.getCodice_pre_post_pagato());
    		pstmt.setString(10, beanScarti.getData_cut_over());
    		pstmt.setString(11, beanScarti.getCognome());
    		pstmt.setString(12, beanScarti.getNome());
    		pstmt.setString(13, beanScarti.getDenominazione_societa());
    		pstmt.setString(14, beanScarti.getTipo_documento());
    		pstmt.setString(15, beanScarti.getNumero_documento());
    		pstmt.setString(16, beanScarti.getData_richiesta_operazione());
    		pstmt.setString(17, beanScarti.getTipo_operazione());
    		pstmt.setString(18, beanScarti.getTecnologia());
    		pstmt.setString(19, beanScarti.getImsi());
    		// ESITO and, at 23, RECORD_SCARTATO from getRecordErrato are the columns this insert
    		// adds over insertAttiv. They shift every later index; FLAG_TC, for example, ends at
    		// 27.
    		pstmt.setString(20, beanScarti.getEsito());
    		pstmt.setString(21, beanScarti.getIdReqObdenia());
    		pstmt.setString(22, beanScarti.getTipo_servizio_sistema_mitt());
    		pstmt.setString(23, beanScarti.getRecordErrato());
    		pstmt.setString(24, beanScarti.getCodice_dealer());
    		pstmt.setString(25, beanScarti.getCod_ProfiloTariffario());
    		pstmt.setString(26, beanScarti.getDesc_ProfiloTariffario());
    		pstmt.setString(27, beanScarti.getFlagTrasferimentoCredito());
    		pstmt.executeUpdate();
    		
    	
    	} catch (SQLException sqle){
    		sqle.printStackTrace();
    		throw sqle;
    	} catch (Exception e){
    		e.printStackTrace();
    		throw e;
    	} finally {
    		closeAll(null, pstmt, c);
    	}
        
    }
    

	/**
	 * Reads every remaining row of the given ResultSet and leaves closing it to the caller. It
	 * returns null, not an empty array, when no row is read.
	 */
	protected AbstractMspDTO[] caricaDatiAttivazione(ResultSet rs) throws SQLException, Exception {
		
		MspCoopDTO o = null;
		AbstractMspDTO[] ret = null;
		String dataStr_dco = null;
		String dataStr_dr = null;
		Date data_dr = null;
		Date data_dco = null;
		Vector listaRec = new Vector();
		// The two patterns mirror the TO_DATE masks of sqlInsert_attivazione, so a stored value
		// comes back in the string form it was written in.
		SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			
			while (rs.next()) {
				o = new MspCoopDTO();
				o.setCodice_donating(rs.getString("CODICE_OPERATORE_DONATING"));
				// The lowercase label still resolves, since JDBC column labels are matched without
				// regard to case.
				o.setPrefisso_TIM(rs.getString("prefisso_tim"));
				o.setNumero_TIM(rs.getString("NUM_TEL_TIM"));
				o.setPrefisso_AOM(rs.getString("PREFISSO_AOM"));
				o.setNumero_AOM(rs.getString("NUM_TEL_AOM"));
				o.setIccid_AOM(rs.getString("ICCID_AOM"));
				o.setCodice_fiscale(rs.getString("CODICE_FISCALE"));
				o.setPartita_iva(rs.getString("PARTITA_IVA"));
				o.setCodice_pre_post_pagato(rs.getString("CODICE_PRE_POST_PAGATO"));
				
	
				data_dco = (java.util.Date)rs.getObject("DATA_CUT_OVER");
				// A null cut-over date becomes the empty string rather than null.
				if(data_dco == null){
					dataStr_dco = "";
				}else{
					dataStr_dco = sdf_1.format(data_dco);
				}
				
				o.setData_cut_over(dataStr_dco);
				o.setCognome(rs.getString("COGNOME_CLIENTE"));
				o.setNome(rs.getString("NOME_CLIENTE"));
				o.setDenominazione_societa(rs.getString("RAGIONE_SOCIALE"));
				o.setTipo_documento(rs.getString("TIPO_DOCUMENTO"));
				o.setNumero_documento(rs.getString("NUMERO_DOCUMENTO"));
				
				data_dr = (java.util.Date)rs.getObject("DATA_RICHIESTA");
				// DATA_RICHIESTA has no null check, so a null value makes format throw and aborts
				// the whole load; every row is expected to carry it.
				dataStr_dr = sdf_2.format(data_dr);
				o.setData_richiesta_operazione(dataStr_dr);
				o.setTipo_operazione(rs.getString("TIPO_OPERAZIONE"));
				o.setTecnologia(rs.getString("TECNOLOGIA"));
				o.setImsi(rs.getString("IMSI"));
				o.setIdReqObdenia(rs.getString("IDREQ_OBDENIA"));
				o.setUnique_ID(rs.getString("UNIQUE_ID"));
				o.setTipo_servizio_sistema_mitt(rs.getString("TIPO_SERVIZIO_SISTEMA_MITT"));
				o.setCodice_dealer(rs.getString("CODICE_DEALER"));
				o.setCod_ProfiloTariffario(rs.getString("COD_PROFILO_TARIFFARIO"));
				o.setDesc_ProfiloTariffario(rs.getString("DESC_PROFILO_TARIFFARIO"));
				o.setFlagTrasferimentoCredito(rs.getString("FLAG_TC"));
				
				listaRec.addElement(o);
	
			}
			
			if(listaRec.size()>0) {
	    		ret = new MspCoopDTO[listaRec.size()];
	    		// toArray fills the presized MspCoopDTO array, so the returned array's runtime
	    		// type is MspCoopDTO[] and the cast holds.
	    		ret = (MspCoopDTO[]) listaRec.toArray(ret);
	    	}
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}

	/**
	 * These getters return the private constants above and feed the SQL builders.
	 */
	public String getTableIn() {
		return TABLE_IN;
	}

	public String getTableOut() {
		return TABLE_OUT;
	}

	public  String getTableScartiIn() {
		return TABLE_SCARTI_IN;
	}
	
	protected String getSeqScartiIn() {
		return SEQ_SCARTI_IN;
	}
    
    protected String getSeqIn() {
		return SEQ_IN;
	}
	
	protected String getSeqOut() {
		return SEQ_OUT;
	}
	
	/**
	 * Returns a table name written inline rather than held in a constant like the other names.
	 */
	public String getTABLE_TC_OUT() {
		return "mnp_mspcoop_end_tc_out";
	}

}
