/*
 * Reads and writes CCRM validation and notification rows through Oracle SQL, as one concrete
 * AbstractCcrmDAO. The three name getters give the base class its notification-out table,
 * donor-rejects table and sequence. The insert text is built from the first of these when the
 * object is created. loadValidazioniByDa_Scodare selects pending validations and passes the rows
 * to the inherited caricaValidazioniCCRM. caricaNotificaCCRM maps rows to NotificaCCRM objects,
 * and insertNotificaCCRM writes one such object. Each public method takes a connection from
 * getConnection and hands it back to closeAll in its finally block.
 */
package mnp.database.dao.ccrm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRM;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.utility.DateUtils;

public class CcrmDAO extends AbstractCcrmDAO 
{
	/**
	 * Spliced into the insert text by getTableNameNotificaOut, but the sequence there is written
	 * out separately, so renaming the table leaves the sequence name unchanged.
	 */
	private final static String CCRM_NOTIFICA_OUT = "MNP_CCRM_NOTIFICA_OUT";
	private final static String CCRM_SCARTI_DONOR = "MNP_CCRM_SCARTI_DONOR";
	private final static String CCRM_SEQ_NAME_SCARTI_DONOR = "SEQ_MNP_CCRM_SCARTI_DONOR";
	
	/**
	 * Oracle treats a substr start of 0 as 1, so a row qualifies when its file name starts with
	 * CCRM or with CU; names starting CCRMWCOOP also pass the CCRM test.
	 */
	private final static String sqlValidazioniListByDaScodare = 
			"Select * from MNP_CRM_VALIDAZIONE_IN "+
			"where da_scodare=? and ( (substr(nome_file,0,4)='CCRM') OR (substr(nome_file,0,2) = 'CU') )";
	
	/**
	 * An instance field that calls the overridable getTableNameNotificaOut during initialisation,
	 * which works because the override returns a static constant. ID_PROG comes from the sequence,
	 * leaving 25 placeholders; 11 and 15 must be text in yyyy-MM-dd hh24:mi:ss form and 22 in
	 * yyyyMMdd form, or TO_DATE fails when the statement runs.
	 */
	private final String sqlInsert_mnp_ccrm_notifica_out = 
			new StringBuffer(" INSERT INTO ").append(getTableNameNotificaOut())
	                                         .append(" (ID_PROG,")
	                                         .append("ID_RICHIESTA,")
	                                         .append("CODICE_EVENTO,")
	                                         .append("NUMERO_TELEFONICO_OLO,")
	                                         .append("NUMERO_DUALE,")
	                                         .append("OPERATORE,")
	                                         .append("IDENTIFICATIVO_RICHIESTA_AOM,")
	                                         .append("TIPO_RICHIESTA,")
	                                         .append("CODICE_FISCALE_PARTITA_IVA,")
	                                         .append("TECNOLOGIA,")
	                                         .append("TIPOLOGIA_UTENZA,")
	                                         .append("DATA_VALIDAZIONE,")
	                                         .append("ICCD_SERIAL_NUMBER,")
	                                         .append("STATO,")
	                                         .append("CAUSALE,")
	                                         .append("DATA_MODIFICA_STATO,")
	                                         .append("NOTE,")
	                                         .append("TIPO_PROCESSO,")
	                                         .append("DA_SCODARE,")
	                                         .append("UNIQUE_ID,")
	                                         .append("PROGETTOADHOC,")
	                                         .append("CODICE_GRUPPO,")
	                                         .append("DATA_CUT_OVER,")
	                                         .append("CODICE_DEALER,")
	                                         .append("FLAG_TC,")
	                                         .append("CREDITO)")
	                                         .append(" VALUES ")
										     .append("(SEQ_MNP_CCRM_NOTIFICA_OUT.NEXTVAL,?,?,?,?,?,?,?,?,?,?,")
			                                 .append("TO_DATE(?,'yyyy-MM-dd hh24:mi:ss'),?,?,?,TO_DATE(?,'yyyy-MM-dd hh24:mi:ss'),?,?,?,?,?,?,")
			                                 .append("TO_DATE(?,'yyyyMMdd'),?,?,?) ")
			                                 .toString();
	
	@Override
	public String getTableNameNotificaOut() {
		return CCRM_NOTIFICA_OUT;
	}
	
	@Override
	public String getTableNameScartiDonor()  {
		return CCRM_SCARTI_DONOR;
	}
	
	@Override
	public String getSeqNameCcrmScartiDonor()  {
		return CCRM_SEQ_NAME_SCARTI_DONOR;
	}
	
	
	/**
	 * Binds da_scodare as the only parameter, so the contents of the returned array and what comes
	 * back for zero rows are decided by caricaValidazioniCCRM.
	 */
	@Override
	public ValidazioneCCRM[] loadValidazioniByDa_Scodare(int da_scodare) throws SQLException, Exception 
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ValidazioneCCRM[] ret = null;

		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlValidazioniListByDaScodare);
			pstmt.setInt(1,da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaValidazioniCCRM(rs);
		}
		catch(SQLException sqle)
		{
			// Both catch blocks rethrow unchanged, and the finally block releases the result set,
			// statement and connection whether the query succeeded or failed.
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(rs,pstmt,c);	
		}	
		return ret;
	}
	
	/**
	 * Walks rs to its end without closing it, because closing belongs to the caller. It returns
	 * null rather than an empty array when there are no rows.
	 */
	@Override
	protected AbstractNotificaCCRM[] caricaNotificaCCRM(ResultSet rs) throws SQLException, Exception
	{
		NotificaCCRM[] ret = null;
		NotificaCCRM aNotificaCCRM = null;
		Vector listaRec = new Vector();
		try
		{
			while (rs.next())
			{
				aNotificaCCRM = new NotificaCCRM();
				
				// MNP_CCRM_NOTIFICA_OUT
				aNotificaCCRM.setId_Prog(rs.getInt("id_prog"));
				aNotificaCCRM.setId_Richiesta(rs.getString("id_richiesta"));
				aNotificaCCRM.setCodice_Evento(rs.getString("codice_evento"));
				aNotificaCCRM.setNumero_Telefonico_Olo(rs.getString("numero_telefonico_olo"));
				aNotificaCCRM.setNumero_Duale(rs.getString("numero_duale"));
				aNotificaCCRM.setOperatore(rs.getString("operatore"));
				aNotificaCCRM.setIdentificativo_Richiesta_Aom(rs.getString("identificativo_richiesta_aom"));
				aNotificaCCRM.setTipo_Richiesta(rs.getString("tipo_richiesta"));
				aNotificaCCRM.setCodice_Fiscale_Partita_Iva(rs.getString("codice_fiscale_partita_iva"));
				aNotificaCCRM.setTecnologia(rs.getString("tecnologia"));
				aNotificaCCRM.setTipologia_Utenza(rs.getString("tipologia_utenza"));
				// Date columns are read with getObject and cast to java.util.Date; a SQL NULL
				// passes null on to DateUtils, and any other type raises ClassCastException, which
				// is printed and rethrown.
				aNotificaCCRM.setData_Validazione(DateUtils.toStringBis((Date) rs.getObject("data_validazione")));
				aNotificaCCRM.setIccd_Serial_Number(rs.getString("iccd_serial_number"));
				aNotificaCCRM.setStato(rs.getString("stato"));
				aNotificaCCRM.setCausale(rs.getString("causale"));
				aNotificaCCRM.setData_Modifica_Stato(DateUtils.toStringBis((Date) rs.getObject("data_modifica_stato")));
				aNotificaCCRM.setNote(rs.getString("note"));
				aNotificaCCRM.setData_Invio(rs.getString("data_invio"));
				aNotificaCCRM.setTipo_Processo(rs.getString("tipo_processo"));
				aNotificaCCRM.setUnique_Id(rs.getString("unique_id"));
				aNotificaCCRM.setProgetti_Hoc(rs.getString("progettoadhoc"));
				aNotificaCCRM.setCodice_Gruppo(rs.getString("codice_gruppo"));
				// The cut-over date uses the explicit yyyyMMdd pattern, the same form the insert's
				// third TO_DATE parses.
				aNotificaCCRM.setData_Cut_Over(DateUtils.toString((Date) rs.getObject("data_cut_over"), "yyyyMMdd"));
				aNotificaCCRM.setCodice_Dealer(rs.getString("codice_dealer"));
				aNotificaCCRM.setFlagTrasferimentoCredito(rs.getString("flag_tc"));
				aNotificaCCRM.setCredito(rs.getString("credito"));
				
				listaRec.addElement(aNotificaCCRM);
			}
			// With zero rows this branch is skipped and ret stays null; otherwise toArray fills
			// the presized array.
			if (listaRec.size()>0)
			{
				ret = new NotificaCCRM[listaRec.size()];
				ret = (NotificaCCRM[]) listaRec.toArray(ret);
			}
		}
		catch(SQLException sqlex)
		{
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
	 * The cast comes before the try, so another AbstractNotificaCCRM subclass throws
	 * ClassCastException before any connection is opened.
	 */
	@Override
	public void insertNotificaCCRM(AbstractNotificaCCRM _notifica) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		NotificaCCRM notifica = (NotificaCCRM) _notifica;

		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_ccrm_notifica_out);
			pstmt.setString(1,notifica.getId_Richiesta());
			pstmt.setString(2,notifica.getCodice_Evento());
			pstmt.setString(3,notifica.getNumero_Telefonico_Olo());
			pstmt.setString(4,notifica.getNumero_Duale());
			pstmt.setString(5,notifica.getOperatore());
			pstmt.setString(6,notifica.getIdentificativo_Richiesta_Aom());
			pstmt.setString(7,notifica.getTipo_Richiesta());
			pstmt.setString(8,notifica.getCodice_Fiscale_Partita_Iva());
			pstmt.setString(9,notifica.getTecnologia());
			pstmt.setString(10,notifica.getTipologia_Utenza());
			pstmt.setString(11,notifica.getData_Validazione());
			pstmt.setString(12,notifica.getIccd_Serial_Number());
			pstmt.setString(13,notifica.getStato());
			pstmt.setString(14,notifica.getCausale());
			pstmt.setString(15,notifica.getData_Modifica_Stato());
			pstmt.setString(16,notifica.getNote());
			pstmt.setString(17,notifica.getTipo_Processo());
			pstmt.setInt(18,notifica.getDa_Scodare());
			pstmt.setString(19,notifica.getUnique_Id());
			// PROGETTOADHOC is bound as an integer: "12" binds 12, while text that new Integer
			// cannot parse, such as "12a", raises NumberFormatException. The column is then set to
			// SQL NULL and the insert goes ahead.
			try
			{
				pstmt.setInt(20,new Integer(notifica.getProgetti_Hoc()).intValue());
			}
			catch (NumberFormatException ex)
			{
				pstmt.setNull(20,java.sql.Types.INTEGER);
			}
			pstmt.setString(21,notifica.getCodice_Gruppo());
			pstmt.setString(22,notifica.getData_Cut_Over());
			pstmt.setString(23,notifica.getCodice_Dealer());
			pstmt.setString(24,notifica.getFlagTrasferimentoCredito());
			pstmt.setString(25,notifica.getCredito());
			pstmt.executeUpdate();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			// No result set was opened, so null stands in its place.
			closeAll(null,pstmt,c);	
		}
	}
}
