/*
 * Does the same read and write work for the CCRMWCOOP channel, with its own notification-out
 * table, donor-rejects table and sequences. The validation query reads the shared
 * MNP_CRM_VALIDAZIONE_IN table but keeps only CCRMWCOOP file names. The name getters feed
 * AbstractCcrmDAO, and the insert text is assembled from getTableNameNotificaOut when the object
 * is created. loadValidazioniByDa_Scodare hands matching rows to the inherited
 * caricaValidazioniCCRM. caricaNotificaCCRM maps rows to NotificaCCRMWEBCoop objects, and
 * insertNotificaCCRM writes one. Each public call opens a connection with getConnection and
 * returns it through closeAll in finally.
 */
package mnp.database.dao.ccrm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.NotificaCCRMWEBCoop;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.utility.DateUtils;

public class CcrmWebCoopDAO extends AbstractCcrmDAO 
{
	/**
	 * Must agree with the sequence SEQ_CCRMW_COOP_NOTIFICA_OUT, which the insert text names
	 * directly instead of deriving it from this constant.
	 */
	private final static String CCRMWEBCOOP_NOTIFICA_OUT = "MNP_CCRMW_COOP_NOT_OUT";
	/**
	 * These two names are only handed to the base class by the overrides below; no SQL in this
	 * class uses them.
	 */
	private final static String CCRMW_COOP_SCARTI_DONOR = "MNP_CCRMW_COOP_SCARTI_DONOR";
	private final static String CCRMW_COOP_SEQ_NAME_SCARTI_DONOR = "SEQ_CCRMW_COOP_SCARTI_DONOR";
	
	/**
	 * substr from position 0 is read by Oracle as from 1, so only names whose first nine
	 * characters are CCRMWCOOP qualify. CcrmDAO's CCRM prefix test on the same table matches these
	 * names too.
	 */
	private final static String sqlValidazioniListByDaScodare = 
			"Select * from MNP_CRM_VALIDAZIONE_IN "+
			"where da_scodare=? and ( (substr(nome_file,0,9)='CCRMWCOOP'))";
	
	/**
	 * Placeholders are bound in column order: 1 to 10 plain text, 11 and 15 timestamps as
	 * yyyy-MM-dd hh24:mi:ss, 12 to 14 and 16 to 21 plain, 22 a date as yyyyMMdd, and 23 to 25
	 * plain. ID_PROG is taken from the sequence. It is built per instance from the overridable
	 * table getter, which works because that override returns a static constant.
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
										     .append("(SEQ_CCRMW_COOP_NOTIFICA_OUT.NEXTVAL,?,?,?,?,?,?,?,?,?,?,")
			                                 .append("TO_DATE(?,'yyyy-MM-dd hh24:mi:ss'),?,?,?,TO_DATE(?,'yyyy-MM-dd hh24:mi:ss'),?,?,?,?,?,?,")
			                                 .append("TO_DATE(?,'yyyyMMdd'),?,?,?) ")
			                                 .toString();
	
	@Override
	public String getTableNameNotificaOut() {
		return CCRMWEBCOOP_NOTIFICA_OUT;
	}
	
	@Override
	public String getTableNameScartiDonor()  {
		return CCRMW_COOP_SCARTI_DONOR;
	}
	
	@Override
	public String getSeqNameCcrmScartiDonor()  {
		return CCRMW_COOP_SEQ_NAME_SCARTI_DONOR;
	}
	
	
	/**
	 * The single int parameter selects the da_scodare value. Mapping, and what an empty result
	 * returns, are left to caricaValidazioniCCRM.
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
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			// Runs after a normal return or a rethrow, so the connection goes back in both cases.
			closeAll(rs,pstmt,c);	
		}	
		return ret;
	}
	
	/**
	 * Columns are read by name, so the query feeding rs must select every column used here,
	 * including data_invio, which the insert never writes. A missing column makes the getter throw
	 * SQLException. An empty result yields null, not a zero-length array.
	 */
	@Override
	protected AbstractNotificaCCRM[] caricaNotificaCCRM(ResultSet rs) throws SQLException, Exception
	{
		NotificaCCRMWEBCoop[] ret = null;
		NotificaCCRMWEBCoop aNotificaCCRMWEBCoop = null;
		Vector listaRec = new Vector();
		try
		{
			while (rs.next())
			{
				aNotificaCCRMWEBCoop = new NotificaCCRMWEBCoop();
				
				// MNP_CCRMW_COOP_NOT_OUT
				aNotificaCCRMWEBCoop.setId_Prog(rs.getInt("id_prog"));
				aNotificaCCRMWEBCoop.setId_Richiesta(rs.getString("id_richiesta"));
				aNotificaCCRMWEBCoop.setCodice_Evento(rs.getString("codice_evento"));
				aNotificaCCRMWEBCoop.setNumero_Telefonico_Olo(rs.getString("numero_telefonico_olo"));
				aNotificaCCRMWEBCoop.setNumero_Duale(rs.getString("numero_duale"));
				aNotificaCCRMWEBCoop.setOperatore(rs.getString("operatore"));
				aNotificaCCRMWEBCoop.setIdentificativo_Richiesta_Aom(rs.getString("identificativo_richiesta_aom"));
				aNotificaCCRMWEBCoop.setTipo_Richiesta(rs.getString("tipo_richiesta"));
				aNotificaCCRMWEBCoop.setCodice_Fiscale_Partita_Iva(rs.getString("codice_fiscale_partita_iva"));
				aNotificaCCRMWEBCoop.setTecnologia(rs.getString("tecnologia"));
				aNotificaCCRMWEBCoop.setTipologia_Utenza(rs.getString("tipologia_utenza"));
				// Both timestamps go through DateUtils.toStringBis, while data_cut_over uses the
				// explicit yyyyMMdd pattern. Each cast to java.util.Date throws ClassCastException
				// if the driver returns some other type.
				aNotificaCCRMWEBCoop.setData_Validazione(DateUtils.toStringBis((Date) rs.getObject("data_validazione")));
				aNotificaCCRMWEBCoop.setIccd_Serial_Number(rs.getString("iccd_serial_number"));
				aNotificaCCRMWEBCoop.setStato(rs.getString("stato"));
				aNotificaCCRMWEBCoop.setCausale(rs.getString("causale"));
				aNotificaCCRMWEBCoop.setData_Modifica_Stato(DateUtils.toStringBis((Date) rs.getObject("data_modifica_stato")));
				aNotificaCCRMWEBCoop.setNote(rs.getString("note"));
				aNotificaCCRMWEBCoop.setData_Invio(rs.getString("data_invio"));
				aNotificaCCRMWEBCoop.setTipo_Processo(rs.getString("tipo_processo"));
				aNotificaCCRMWEBCoop.setUnique_Id(rs.getString("unique_id"));
				aNotificaCCRMWEBCoop.setProgetti_Hoc(rs.getString("progettoadhoc"));
				aNotificaCCRMWEBCoop.setCodice_Gruppo(rs.getString("codice_gruppo"));
				aNotificaCCRMWEBCoop.setData_Cut_Over(DateUtils.toString((Date) rs.getObject("data_cut_over"), "yyyyMMdd"));
				aNotificaCCRMWEBCoop.setCodice_Dealer(rs.getString("codice_dealer"));
				aNotificaCCRMWEBCoop.setFlagTrasferimentoCredito(rs.getString("flag_tc"));
				aNotificaCCRMWEBCoop.setCredito(rs.getString("credito"));
				
				listaRec.addElement(aNotificaCCRMWEBCoop);
			}
			if (listaRec.size()>0)
			{
				ret = new NotificaCCRMWEBCoop[listaRec.size()];
				ret = (NotificaCCRMWEBCoop[]) listaRec.toArray(ret);
			}
		}
		catch(SQLException sqlex)
		{
			// The failure is printed to standard error and then propagated, so a caller that also
			// logs it will report it twice.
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
	 * Writes one row per call. The cast at the top rejects any other AbstractNotificaCCRM type
	 * with ClassCastException before a connection is taken.
	 */
	@Override
	public void insertNotificaCCRM(AbstractNotificaCCRM _notifica) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		NotificaCCRMWEBCoop notifica = (NotificaCCRMWEBCoop) _notifica;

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
			// Example: a project value of "7" binds 7, while "" or "N/A" throws
			// NumberFormatException, so parameter 20 is bound as an INTEGER NULL and the row is
			// still inserted.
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
			// A SQLException here, for example a TO_DATE mismatch on parameter 11, 15 or 22,
			// propagates once the finally block has released the statement and connection.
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
			closeAll(null,pstmt,c);	
		}
	}
}
