/*
 * Writes porting-request records into an inbound table and rejected ones into a reject table, and
 * turns rows read back from the database into arrays of DTOs. Both INSERT statements are built
 * once per instance, in field initializers, from the table and sequence getters at the bottom, so
 * what those getters return shapes the SQL. Each insert method takes a connection, binds the DTO
 * fields by position, runs the statement and hands the statement and connection to closeAll. Dates
 * cross as strings: yyyyMMdd for cut-over and yyyyMMddHHmmss for the request date.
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
import mnp.objects.dao.sistemiConsumer.msp.MspDTO;

public class MspDAO extends AbstractMspDAO
{
	
	private static final String TABLE_IN="MNP_MSP_IN_REC" ;
	private static final String TABLE_OUT ="MNP_MSP_OUT_REC";
	private static final String TABLE_SCARTI_IN="MNP_MSP_SCARTI_IN" ;
	private static final String SEQ_IN ="SEQ_MSP_IN_REC.nextval" ;
	private static final String SEQ_OUT="SEQ_MSP_OUT_REC.nextval" ;
	private static final String SEQ_SCARTI_IN="SEQ_MSP_SCARTI_IN_REC.nextval";
	private static final String TABLE_TC_OUT = "mnp_msp_end_tc_out";




/**
 * Takes 28 bind parameters: 21 before ID_PROG, whose value comes from the inbound sequence instead
 * of a placeholder, then 6 more, then the literal 1 for DA_SCODARE, then FLAG_TC as parameter 28.
 */
private final String sqlInsert_attivazione= new StringBuffer()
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
.append("CODICE_ORDINE,")
.append("SUBSYS,")
.append("DA_SCODARE,")
.append("FLAG_TC ")
.append(")")
.append(" VALUES (?,?,?,?,?,?,?,?,?,TO_DATE(?,'yyyymmdd'),?,")
.append("?,?,?,?,TO_DATE(?,'yyyymmddhh24miss'),?,?,?,?,?,")
.append(getSeqIn())
.append(",?,?,?,?,?,?,1,?)")
.toString();


/**
 * Takes 29 bind parameters: 22 before ID_PROG, which comes from the reject sequence, then
 * RECORD_SCARTATO through SUBSYS as 23 to 28, then sysdate for DATA_INSERIMENTO and FLAG_TC as
 * parameter 29.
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
.append("CODICE_ORDINE,")
.append("SUBSYS,")
.append("DATA_INSERIMENTO,")
.append("FLAG_TC)")
.append(" VALUES ")
.append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,")
.append(getSeqScartiIn()).append(",?,?,?,?,?,?,sysdate,?)")  /* Si deve inserire la data attuale solo in questa tabella */
.toString();

	
	/**
	 * The bean must be an MspDTO; any other subtype fails the cast, and that exception goes out
	 * through the generic catch. The bind order below must follow the column order in
	 * sqlInsert_attivazione.
	 */
	public void insertAttiv(AbstractMspDTO beanAttiv) throws SQLException,Exception 
	{
		
		MspDTO beanAtt=(MspDTO) beanAttiv ;
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			
			c = getConnection(); 
			
			pstmt = c.prepareStatement(sqlInsert_attivazione);
		
			
			pstmt.setString(1, beanAtt.getCodice_donating());		
			pstmt.setString(2, beanAtt.getPrefisso_TIM());
			pstmt.setString(3, beanAtt.getNumero_TIM());
			pstmt.setString(4, beanAtt.getPrefisso_AOM());
			pstmt.setString(5, beanAtt.getNumero_AOM());
			pstmt.setString(6, beanAtt.getIccid_AOM());
			pstmt.setString(7, beanAtt.getCodice_fiscale());
			pstmt.setString(8, beanAtt.getPartita_iva());
			pstmt.setString(9, beanAtt.getCodice_pre_post_pagato());			
			// The value is parsed by TO_DATE with 'yyyymmdd', so the string must hold digits in
			// that layout.
			pstmt.setString(10, beanAtt.getData_cut_over());			
			pstmt.setString(11, beanAtt.getCognome());
			pstmt.setString(12, beanAtt.getNome());
			
			pstmt.setString(13, beanAtt.getDenominazione_societa());
			
			pstmt.setString(14, beanAtt.getTipo_documento());
			pstmt.setString(15, beanAtt.getNumero_documento());
			
			// Parsed with 'yyyymmddhh24miss', the same layout caricaDatiAttivazione produces with
			// sdf_2.
			pstmt.setString(16, beanAtt.getData_richiesta_operazione());
		
			pstmt.setString(17, beanAtt.getTipo_operazione());
			pstmt.setString(18, beanAtt.getTecnologia());
			pstmt.setString(19, beanAtt.getImsi());
			pstmt.setString(20, beanAtt.getIdReqObdenia());
			pstmt.setString(21, beanAtt.getTipo_servizio_sistema_mitt());
          
			// Index 22 is UNIQUE_ID, not ID_PROG, because ID_PROG takes the sequence value and has
			// no placeholder.
			pstmt.setString(22, beanAtt.getUnique_ID());
			pstmt.setString(23, beanAtt.getCodice_dealer()); 
            pstmt.setString(24, beanAtt.getCod_ProfiloTariffario());
            pstmt.setString(25, beanAtt.getDesc_ProfiloTariffario());
            pstmt.setString(26, beanAtt.getCodiceOrdine());
            pstmt.setString(27, beanAtt.getSubSys());																		
            // Parameter 28 comes after the fixed DA_SCODARE value, which has no index of its own.
            pstmt.setString(28, beanAtt.getFlagTrasferimentoCredito());			
		
			pstmt.executeUpdate();
			
		}
		
		catch (SQLException sqle){
			// The stack trace is printed and the same exception rethrown, so the caller still gets
			// the original SQLException.
			sqle.printStackTrace();
			throw sqle;
			}

		catch (Exception e)
			{
			e.printStackTrace();
			throw e;
			}
	
		finally
			   { 
			     // The result set is passed as null because an insert opens none; this runs on
			     // both success and failure.
			     closeAll(null, pstmt, c);
			   }
	
	}
		
	/**
	 * Binds the same DTO fields as insertAttiv, except that ESITO at index 20 moves every later
	 * field up by one, and RECORD_SCARTATO is added at 23.
	 */
	public void insertScarti(AbstractMspDTO beanScart) throws SQLException,Exception 
	{
		
		MspDTO beanScarti=(MspDTO) beanScart ;
		Connection c = null;
		PreparedStatement pstmt = null;
		
		try
		{
			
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
			// The outcome field exists only in the reject table, so from here on each index is one
			// higher than in insertAttiv.
			pstmt.setString(20, beanScarti.getEsito());
			pstmt.setString(21, beanScarti.getIdReqObdenia());
			pstmt.setString(22, beanScarti.getTipo_servizio_sistema_mitt());
          
			// The raw rejected record goes in at 23, right after the ID_PROG sequence value.
			pstmt.setString(23, beanScarti.getRecordErrato());				
			pstmt.setString(24, beanScarti.getCodice_dealer()); 
	        pstmt.setString(25, beanScarti.getCod_ProfiloTariffario());
	        pstmt.setString(26, beanScarti.getDesc_ProfiloTariffario());
	        pstmt.setString(27, beanScarti.getCodiceOrdine());
	        pstmt.setString(28, beanScarti.getSubSys());																		
	        pstmt.setString(29, beanScarti.getFlagTrasferimentoCredito());
					
			pstmt.executeUpdate();
		
		}
	
		catch (SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
			}

		catch (Exception e)
			{
			e.printStackTrace();
			throw e;
			}

	
		finally
			   { 
			     closeAll(null, pstmt, c);
			   }
	
	}

	
	/**
	 * Reads every remaining row of rs into one MspDTO per row, in cursor order; rs is left open
	 * for the caller to close. If there are no rows, it returns null, not an empty array.
	 */
	protected AbstractMspDTO[] caricaDatiAttivazione(ResultSet rs) throws SQLException, Exception 
	{
	  		
				
		MspDTO o = null;
		AbstractMspDTO ret[] = null;
		String dataStr_dco = null,	dataStr_dr = null;
		Date data_dr = null,data_dco = null;
		
		Vector listaRec =new Vector();
		
		SimpleDateFormat sdf_1 =  new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf_2 =  new SimpleDateFormat("yyyyMMddHHmmss");
		
		try
		{
					
			while (rs.next())
			{  
				o=new MspDTO();
				o.setCodice_donating(rs.getString("CODICE_OPERATORE_DONATING"));
				o.setPrefisso_TIM(rs.getString("prefisso_tim"));
				o.setNumero_TIM(rs.getString("NUM_TEL_TIM"));
				o.setPrefisso_AOM(rs.getString("PREFISSO_AOM"));
				o.setNumero_AOM(rs.getString("NUM_TEL_AOM"));
				o.setIccid_AOM(rs.getString("ICCID_AOM"));
				o.setCodice_fiscale(rs.getString("CODICE_FISCALE"));
				o.setPartita_iva(rs.getString("PARTITA_IVA"));	
				o.setCodice_pre_post_pagato(rs.getString("CODICE_PRE_POST_PAGATO"));
				// The driver's object is cast to java.util.Date, which also accepts java.sql.Date
				// and Timestamp subtypes.
				data_dco =(java.util.Date) rs.getObject("DATA_CUT_OVER");
				
				// A null cut-over date turns into an empty string, so the DTO never holds null for
				// this field.
				if (data_dco == null)
					dataStr_dco = "";
				else
					dataStr_dco = sdf_1.format(data_dco);
				
				o.setData_cut_over(dataStr_dco);		 		 
				o.setCognome(rs.getString("COGNOME_CLIENTE"));
				o.setNome(rs.getString("NOME_CLIENTE"));	

				o.setDenominazione_societa(rs.getString("RAGIONE_SOCIALE"));
				
				o.setTipo_documento(rs.getString("TIPO_DOCUMENTO"));
				o.setNumero_documento(rs.getString("NUMERO_DOCUMENTO"));
				// Unlike the cut-over date, there is no null check, so a null DATA_RICHIESTA makes
				// format throw, and the generic catch rethrows that.
				data_dr =(java.util.Date) rs.getObject("DATA_RICHIESTA");	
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
				o.setCodiceOrdine(rs.getString("CODICE_ORDINE"));
				o.setSubSys(rs.getString("SUBSYS"));	
				o.setFlagTrasferimentoCredito(rs.getString("FLAG_TC"));	
				
			  listaRec.addElement(o);
							  
			}
			
			// Only a non-empty list leads to an array, so callers must test for null before they
			// iterate.
			if (listaRec.size() > 0 )
			{				
				
				// Because the array is already the right size, toArray fills it in place and
				// returns it with the concrete MspDTO type.
				ret=new MspDTO[listaRec.size()];				
				ret=(MspDTO[]) listaRec.toArray(ret);																	
			}
		}
			
			catch (SQLException sqlex){
				sqlex.printStackTrace();
				throw sqlex;
				}
			catch (Exception ex)
				{
				ex.printStackTrace();
				throw ex;
				}

			return ret;
		
	} 

	
	/**
	 * Read by the field initializer for sqlInsert_attivazione while the object is being built.
	 */
	public String getTableIn() {
		return TABLE_IN;
	}

	public String getTableOut() {
		return TABLE_OUT;
	}

	public String getTableScartiIn() {
		return TABLE_SCARTI_IN;
	}

	/**
	 * Returns a nextval expression that goes straight into the INSERT text, so the database fills
	 * ID_PROG and no bind index is used for it.
	 */
	protected String getSeqScartiIn() {
		return SEQ_SCARTI_IN;
	}

	protected String getSeqIn() {
		return SEQ_IN;
	}

	public String getTABLE_TC_OUT() {
		return TABLE_TC_OUT;
	}


	protected String getSeqOut() {
		return SEQ_OUT;
	}

}
