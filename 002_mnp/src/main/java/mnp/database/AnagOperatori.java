package mnp.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import mnp.database.dao.BaseDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.exception.InternalOperatorException;

/**
 * Anagrafica degli operatori (tabella MNP_ANAGRAFICA_OPERATORI): operatori di rete e
 * operatori virtuali con il rispettivo operatore di rete ospitante, l'id amministrativo
 * usato verso AOM, il codice operatore del GISP e l'iniziale degli id amministrativi AOM.
 * L'anagrafica e' letta una volta dal Database e tenuta in memoria.
 */
public class AnagOperatori
{
	public static final String OPERATORE_TIMG = "TIMG";
	public static final String TIPO_RETE = "R";
	public static final String TIPO_VIRTUALE = "V";

	private static final String sqlLoad_Anagrafica = "SELECT ID_OPERATORE, ID_AMMINISTRATIVO, TIPO_OPERATORE, " +
													 "ID_OPERATORE_RETE, CODICE_GISP, INIZIALE_ID_AMM_AOM " +
													 "FROM MNP_ANAGRAFICA_OPERATORI";

	/** righe dell'anagrafica per ID_OPERATORE: String[] {idAmministrativo, tipo, rete, gisp, iniziale} */
	private static Hashtable operatori = null;

	private static final int ID_AMM = 0;
	private static final int TIPO = 1;
	private static final int RETE = 2;
	private static final int GISP = 3;
	private static final int INIZIALE = 4;

	private AnagOperatori() {
	}

	private static class AnagOperatoriDAO extends BaseDAO
	{
		Hashtable load() throws Exception
		{
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			Hashtable ret = new Hashtable();
			try {
				conn = getConnection();
				pstmt = conn.prepareStatement(sqlLoad_Anagrafica);
				rs = pstmt.executeQuery();
				while (rs.next()) {
					String[] row = new String[5];
					row[ID_AMM] = rs.getString("ID_AMMINISTRATIVO");
					row[TIPO] = rs.getString("TIPO_OPERATORE");
					row[RETE] = rs.getString("ID_OPERATORE_RETE");
					row[GISP] = rs.getString("CODICE_GISP");
					row[INIZIALE] = rs.getString("INIZIALE_ID_AMM_AOM");
					ret.put(rs.getString("ID_OPERATORE"), row);
				}
			} finally {
				closeAll(rs, pstmt, conn);
			}
			return ret;
		}
	}

	private static synchronized Hashtable getOperatori()
	{
		if (operatori == null) {
			try {
				operatori = new AnagOperatoriDAO().load();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException("Impossibile caricare MNP_ANAGRAFICA_OPERATORI: " + ex.getMessage());
			}
		}
		return operatori;
	}

	private static String[] getRow(String idOperatore)
	{
		if (idOperatore == null)
			return null;
		return (String[]) getOperatori().get(idOperatore.trim());
	}

	public static boolean isValidOperator(String idOperatore)
	{
		return getRow(idOperatore) != null;
	}

	public static boolean isOperatoreDiRete(String idOperatore)
	{
		String[] row = getRow(idOperatore);
		return row != null && TIPO_RETE.equals(row[TIPO]);
	}

	/**
	 * Operatore di rete che ospita l'operatore dato (per un operatore di rete e' se stesso).
	 * Un operatore non in anagrafica e' restituito invariato.
	 */
	public static String getOperatoreDiRete(String idOperatore)
	{
		String[] row = getRow(idOperatore);
		if (row == null || row[RETE] == null)
			return idOperatore;
		return row[RETE];
	}

	/** L'operatore e' TIM come operatore di rete. */
	public static boolean isGestoreTIMG(String idOperatore)
	{
		String[] row = getRow(idOperatore);
		return row != null && TIPO_RETE.equals(row[TIPO]) && OPERATORE_TIMG.equals(row[RETE]);
	}

	/** L'operatore e' un operatore virtuale ospitato sulla rete TIM. */
	public static boolean isVirtualTIMG(String idOperatore)
	{
		String[] row = getRow(idOperatore);
		return row != null && TIPO_VIRTUALE.equals(row[TIPO]) && OPERATORE_TIMG.equals(row[RETE]);
	}

	public static String[] getVirtualOperatorCodeOfTIMG()
	{
		Vector ret = new Vector();
		for (Iterator it = getOperatori().keySet().iterator(); it.hasNext();) {
			String id = (String) it.next();
			if (isVirtualTIMG(id))
				ret.add(id);
		}
		return (String[]) ret.toArray(new String[ret.size()]);
	}

	/** Virtuale TIM gestito come ESP (flag ESP della richiesta a 1). */
	public static boolean isEsp(String idOperatore, int flagEsp)
	{
		return isVirtualTIMG(idOperatore) && flagEsp == 1;
	}

	/** Virtuale TIM gestito come MVNO interno (flag ESP della richiesta diverso da 1). */
	public static boolean isInternalMvno(String idOperatore, int flagEsp)
	{
		return isVirtualTIMG(idOperatore) && flagEsp != 1;
	}

	private static boolean isFlagEsp(Long flagEsp)
	{
		return flagEsp != null && flagEsp.longValue() == 1;
	}

	/** Richiesta donor virtuale verso un operatore ESP. */
	public static boolean isDVEsp(MnpGestRichDonorVirt richiesta)
	{
		return isFlagEsp(richiesta.getFlagEsp());
	}

	/** Richiesta donor virtuale di un MVNO ospitato su TIM. */
	public static boolean isDVMvno(MnpGestRichDonorVirt richiesta)
	{
		return !isFlagEsp(richiesta.getFlagEsp()) && isVirtualTIMG(richiesta.getCodiceOperatoreDonating());
	}

	/** Richiesta recipient virtuale verso un operatore ESP. */
	public static boolean isRVEsp(MnpGestRichRecVirt richiesta)
	{
		return isFlagEsp(richiesta.getFlagEsp());
	}

	/** Richiesta recipient virtuale di un MVNO ospitato su TIM da un operatore non virtuale TIM. */
	public static boolean isRVMvno(MnpGestRichRecVirt richiesta)
	{
		return !isFlagEsp(richiesta.getFlagEsp()) && isVirtualTIMG(richiesta.getCodiceOperatoreRecipient())
			&& !isVirtualTIMG(richiesta.getCodiceOperatoreDonating());
	}

	/** Richiesta recipient virtuale tra due MVNO ospitati su TIM. */
	public static boolean isRVMvno2Mvno(MnpGestRichRecVirt richiesta)
	{
		return !isFlagEsp(richiesta.getFlagEsp()) && isVirtualTIMG(richiesta.getCodiceOperatoreRecipient())
			&& isVirtualTIMG(richiesta.getCodiceOperatoreDonating());
	}

	/** ID_OPERATORE dell'operatore con l'id amministrativo AOM dato, null se non c'e'. */
	public static String getIdOperatoreVirtualeByIdAmministrativo(String idAmministrativo)
	{
		if (idAmministrativo == null)
			return null;
		for (Iterator it = getOperatori().keySet().iterator(); it.hasNext();) {
			String id = (String) it.next();
			String[] row = (String[]) getOperatori().get(id);
			if (idAmministrativo.trim().equalsIgnoreCase(row[ID_AMM]))
				return id;
		}
		return null;
	}

	/** Id amministrativo AOM dell'operatore dato, null se non c'e'. */
	public static String getIdAmministrativoByIdOperatoreVirtualeBy(String idOperatore)
	{
		String[] row = getRow(idOperatore);
		return row == null ? null : row[ID_AMM];
	}

	/** L'id amministrativo AOM appartiene a TIM o a un suo operatore virtuale. */
	public static boolean isIdAmministrativoTIM(String idAmministrativo)
	{
		String id = getIdOperatoreVirtualeByIdAmministrativo(idAmministrativo);
		return id != null && (isGestoreTIMG(id) || isVirtualTIMG(id));
	}

	/** Iniziale degli id amministrativi AOM dell'operatore di rete dato ("" se non c'e'). */
	public static String getInizialeIdAmministrativoAomByIdOperatoreRete(String idOperatoreRete)
	{
		String[] row = getRow(idOperatoreRete);
		return (row == null || row[INIZIALE] == null) ? "" : row[INIZIALE];
	}

	/**
	 * Codice operatore interno corrispondente all'operatore restituito dal GISP.
	 * @throws InternalOperatorException se l'operatore GISP non e' in anagrafica
	 */
	public static String getInternalCodeOperatorByGispOperator(String operatoreGisp) throws InternalOperatorException
	{
		if (operatoreGisp == null)
			throw new InternalOperatorException("Operatore GISP nullo");
		for (Iterator it = getOperatori().keySet().iterator(); it.hasNext();) {
			String id = (String) it.next();
			String[] row = (String[]) getOperatori().get(id);
			if (operatoreGisp.trim().equalsIgnoreCase(row[GISP]))
				return id;
		}
		throw new InternalOperatorException("Operatore GISP sconosciuto: " + operatoreGisp);
	}
}
