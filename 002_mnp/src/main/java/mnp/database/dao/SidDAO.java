/*
 * Stores SID records through JDBC. insertAttiv saves incoming activations with DA_SCODARE 1 and
 * insertNotifica does the same for outgoing notifications; each draws its unique id from a
 * sequence on the same connection and writes it back onto the object. loadDatiAttiv and
 * loadDatiNotifica return the records carrying a given DA_SCODARE value. updateAttivazione and
 * updateNotifica move that flag, and a notification can also be stamped with SENT_DATE or deleted.
 * The small updates and flag reads share the private update and loadInt helpers.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.objects.dao.sistemiConsumer.NotificaConsumer;

/**
 * DAO dei flussi con SID: attivazioni ricevute (MNP_SID_IN_REC), attivazioni scartate
 * (MNP_SID_IN_SCARTI) e notifiche da inviare (MNP_SID_OUT_REC). L'unique id dei record e' dato
 * dalle sequence SEQ_SID_IN e SEQ_SID_OUT. Ogni metodo apre la propria connessione con
 * getConnection e la rilascia con closeAll.
 */
public class SidDAO extends BaseDAO {

	/**
	 * Thirty placeholders followed by SYSDATE: DA_SCODARE is placeholder 25, and DATA_INSERIMENTO
	 * is always the database time.
	 */
	private static final String sqlInsertAttiv = "INSERT INTO MNP_SID_IN_REC (UNIQUE_ID, CODICE_DONATING, PREFISSO_TIM, NUMERO_TIM, PREFISSO_AOM, NUMERO_AOM, ICCID_AOM, CODICE_FISCALE, PARTITA_IVA, CODICE_PRE_POST_PAGATO, DATA_CUT_OVER, COGNOME, NOME, DENOMINAZIONE_SOCIETA, TIPO_DOCUMENTO, NUMERO_DOCUMENTO, DATA_RICHIESTA_OPERAZIONE, TIPO_OPERAZIONE, TECNOLOGIA, IMSI, FILLER, ESITO, ID_REQ_OBDENIA, TIPO_SERVIZIO_SISTEMA_MITT, DA_SCODARE, CODICE_DEALER, COD_PROFILO_TARIFFARIO, DESC_PROFILO_TARIFFARIO, FLAG_TRASFERIMENTO_CREDITO, ID_CONTRATTO, DATA_INSERIMENTO) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)";

	/**
	 * Same layout as sqlInsertAttiv plus RECORD_ERRATO as placeholder 31, so the two binding
	 * blocks must stay aligned.
	 */
	private static final String sqlInsertScarti = "INSERT INTO MNP_SID_IN_SCARTI (UNIQUE_ID, CODICE_DONATING, PREFISSO_TIM, NUMERO_TIM, PREFISSO_AOM, NUMERO_AOM, ICCID_AOM, CODICE_FISCALE, PARTITA_IVA, CODICE_PRE_POST_PAGATO, DATA_CUT_OVER, COGNOME, NOME, DENOMINAZIONE_SOCIETA, TIPO_DOCUMENTO, NUMERO_DOCUMENTO, DATA_RICHIESTA_OPERAZIONE, TIPO_OPERAZIONE, TECNOLOGIA, IMSI, FILLER, ESITO, ID_REQ_OBDENIA, TIPO_SERVIZIO_SISTEMA_MITT, DA_SCODARE, CODICE_DEALER, COD_PROFILO_TARIFFARIO, DESC_PROFILO_TARIFFARIO, FLAG_TRASFERIMENTO_CREDITO, ID_CONTRATTO, RECORD_ERRATO, DATA_INSERIMENTO) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SYSDATE)";

	/**
	 * DA_SCODARE is the literal 1, so every new notification is picked up by loadDatiNotifica(1).
	 * Only 17 values are bound.
	 */
	private static final String sqlInsertNotifica = "INSERT INTO MNP_SID_OUT_REC (UNIQUE_ID, ID_RICHIESTA, IDREQ_OBDENIA, ESITO_VALIDAZIONE, CAUSALE_RIFIUTO, DATA_ORA_EFFETTIVA_VALIDAZIONE, PREFISSO_TIM, NUMERO_TIM, PREFISSO_OLO, NUMERO_OLO, ID_CONTRATTO, CODICE_OPERATORE_DONATING, FLAG_TRASFERIMENTO_CREDITO, CREDITO, DATA_NOTIFICA_CREDITO, ORA_NOTIFICA_CREDITO, TIPO_SERVIZIO_SISTEMA_MITT, DA_SCODARE, DATA_INSERIMENTO) " +
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,1,SYSDATE)";

	/**
	 * Ordering by UNIQUE_ID returns records in the order their sequence ids were drawn.
	 */
	private static final String sqlLoadAttiv = "SELECT * FROM MNP_SID_IN_REC WHERE DA_SCODARE = ? ORDER BY UNIQUE_ID";

	private static final String sqlLoadNotifica = "SELECT * FROM MNP_SID_OUT_REC WHERE DA_SCODARE = ? ORDER BY UNIQUE_ID";

	/**
	 * Reads only the flag, through loadInt, which returns -1 when the unique id does not exist.
	 */
	private static final String sqlDaScodareIn = "SELECT DA_SCODARE FROM MNP_SID_IN_REC WHERE UNIQUE_ID = ?";

	private static final String sqlDaScodareOut = "SELECT DA_SCODARE FROM MNP_SID_OUT_REC WHERE UNIQUE_ID = ?";

	private static final String sqlUpdateAttivazione = "UPDATE MNP_SID_IN_REC SET DA_SCODARE = ? WHERE UNIQUE_ID = ?";

	private static final String sqlUpdateIdRichiesta = "UPDATE MNP_SID_IN_REC SET ID_RICHIESTA = ? WHERE UNIQUE_ID = ?";

	private static final String sqlUpdateNotifica = "UPDATE MNP_SID_OUT_REC SET DA_SCODARE = ? WHERE UNIQUE_ID = ?";

	/**
	 * SENT_DATE takes the database clock, not the caller's.
	 */
	private static final String sqlUpdateDataInvio = "UPDATE MNP_SID_OUT_REC SET SENT_DATE = SYSDATE WHERE UNIQUE_ID = ?";

	/**
	 * Removes only outgoing notifications; incoming activations are never deleted here.
	 */
	private static final String sqlDeleteOut = "DELETE FROM MNP_SID_OUT_REC WHERE UNIQUE_ID = ?";

	/**
	 * Runs on the caller's connection and passes null to closeAll so that connection stays open
	 * for the insert that follows. The sequence name is concatenated because identifiers cannot be
	 * bound, and it comes only from the constants in this class. The id is returned as a String,
	 * matching the UNIQUE_ID setters.
	 */
	private String nextVal(Connection conn, String sequence) throws SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("SELECT " + sequence + ".NEXTVAL FROM DUAL");
			rs = pstmt.executeQuery();
			rs.next();
			return rs.getString(1);
		} finally {
			closeAll(rs, pstmt, null);
		}
	}

	/** Salva l'attivazione ricevuta, assegnandole l'unique id. */
	public void insertAttiv(AttivazioneConsumer in) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			// The id is set on the object before the insert, so the caller can read it afterwards.
			// If the insert fails, the sequence value is still consumed.
			in.setUnique_ID(nextVal(conn, "SEQ_SID_IN"));
			pstmt = conn.prepareStatement(sqlInsertAttiv);
			pstmt.setString(1, in.getUnique_ID());
			pstmt.setString(2, in.getCodice_donating());
			pstmt.setString(3, in.getPrefisso_TIM());
			pstmt.setString(4, in.getNumero_TIM());
			pstmt.setString(5, in.getPrefisso_AOM());
			pstmt.setString(6, in.getNumero_AOM());
			pstmt.setString(7, in.getIccid_AOM());
			pstmt.setString(8, in.getCodice_fiscale());
			pstmt.setString(9, in.getPartita_iva());
			pstmt.setString(10, in.getCodice_pre_post_pagato());
			pstmt.setString(11, in.getData_cut_over());
			pstmt.setString(12, in.getCognome());
			pstmt.setString(13, in.getNome());
			pstmt.setString(14, in.getDenominazione_societa());
			pstmt.setString(15, in.getTipo_documento());
			pstmt.setString(16, in.getNumero_documento());
			pstmt.setString(17, in.getData_richiesta_operazione());
			pstmt.setString(18, in.getTipo_operazione());
			pstmt.setString(19, in.getTecnologia());
			pstmt.setString(20, in.getImsi());
			pstmt.setString(21, in.getFiller());
			pstmt.setString(22, in.getEsito());
			pstmt.setString(23, in.getIdReqObdenia());
			pstmt.setString(24, in.getTipo_servizio_sistema_mitt());
			pstmt.setInt(25, 1); // una nuova attivazione attende di essere acquisita
			pstmt.setString(26, in.getCodice_dealer());
			pstmt.setString(27, in.getCod_ProfiloTariffario());
			pstmt.setString(28, in.getDesc_ProfiloTariffario());
			pstmt.setString(29, in.getFlagTrasferimentoCredito());
			pstmt.setString(30, in.getIdContratto());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/** Salva l'attivazione scartata con il record errato. */
	public void insertScarti(AttivazioneConsumer in) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsertScarti);
			pstmt.setString(1, in.getUnique_ID());
			pstmt.setString(2, in.getCodice_donating());
			pstmt.setString(3, in.getPrefisso_TIM());
			pstmt.setString(4, in.getNumero_TIM());
			pstmt.setString(5, in.getPrefisso_AOM());
			pstmt.setString(6, in.getNumero_AOM());
			pstmt.setString(7, in.getIccid_AOM());
			pstmt.setString(8, in.getCodice_fiscale());
			pstmt.setString(9, in.getPartita_iva());
			pstmt.setString(10, in.getCodice_pre_post_pagato());
			pstmt.setString(11, in.getData_cut_over());
			pstmt.setString(12, in.getCognome());
			pstmt.setString(13, in.getNome());
			pstmt.setString(14, in.getDenominazione_societa());
			pstmt.setString(15, in.getTipo_documento());
			pstmt.setString(16, in.getNumero_documento());
			pstmt.setString(17, in.getData_richiesta_operazione());
			pstmt.setString(18, in.getTipo_operazione());
			pstmt.setString(19, in.getTecnologia());
			pstmt.setString(20, in.getImsi());
			pstmt.setString(21, in.getFiller());
			pstmt.setString(22, in.getEsito());
			pstmt.setString(23, in.getIdReqObdenia());
			pstmt.setString(24, in.getTipo_servizio_sistema_mitt());
			pstmt.setInt(25, in.getDa_scodare());
			pstmt.setString(26, in.getCodice_dealer());
			pstmt.setString(27, in.getCod_ProfiloTariffario());
			pstmt.setString(28, in.getDesc_ProfiloTariffario());
			pstmt.setString(29, in.getFlagTrasferimentoCredito());
			pstmt.setString(30, in.getIdContratto());
			pstmt.setString(31, in.getRecordErrato());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/** Salva la notifica da inviare, assegnandole l'unique id. */
	public void insertNotifica(NotificaConsumer out) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			// The same pattern as insertAttiv with SEQ_SID_OUT. The assigned id is needed later by
			// updateNotifica, updateDataInvioNotifica and deleteRecordByUniqueId.
			out.setUnique_ID(nextVal(conn, "SEQ_SID_OUT"));
			pstmt = conn.prepareStatement(sqlInsertNotifica);
			pstmt.setString(1, out.getUnique_ID());
			pstmt.setString(2, out.getId_richiesta());
			pstmt.setString(3, out.getIdreq_obdenia());
			pstmt.setString(4, out.getEsito_validazione());
			pstmt.setString(5, out.getCausale_rifiuto());
			pstmt.setString(6, out.getData_ora_effettiva_validazione());
			pstmt.setString(7, out.getPrefisso_tim());
			pstmt.setString(8, out.getNumero_tim());
			pstmt.setString(9, out.getPrefisso_olo());
			pstmt.setString(10, out.getNumero_olo());
			pstmt.setString(11, out.getId_contratto());
			pstmt.setString(12, out.getCodice_operatore_donating());
			pstmt.setString(13, out.getFlag_trasferimento_credito());
			pstmt.setString(14, out.getCredito());
			pstmt.setString(15, out.getData_notifica_credito());
			pstmt.setString(16, out.getOra_notifica_credito());
			pstmt.setString(17, out.getTipo_servizio_sistema_mitt());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Returns the current DA_SCODARE of an incoming record, or -1 when no row has that id.
	 */
	public int getDaScodareIn(String uniqueId) throws SQLException, Exception {
		return loadInt(sqlDaScodareIn, uniqueId);
	}

	public int getDaScodareOut(String uniqueId) throws SQLException, Exception {
		return loadInt(sqlDaScodareOut, uniqueId);
	}

	/**
	 * Boxing into Integer makes update bind the flag with setInt.
	 */
	public void updateAttivazione(String uniqueId, int daScodare) throws SQLException, Exception {
		update(sqlUpdateAttivazione, new Integer(daScodare), uniqueId);
	}

	/**
	 * A String value makes update bind it with setString as the new ID_RICHIESTA.
	 */
	public void insertIdRichiesta(String idRichiesta, String uniqueId) throws SQLException, Exception {
		update(sqlUpdateIdRichiesta, idRichiesta, uniqueId);
	}

	public void updateNotifica(String uniqueId, int daScodare) throws SQLException, Exception {
		update(sqlUpdateNotifica, new Integer(daScodare), uniqueId);
	}

	public void updateDataInvioNotifica(NotificaConsumer out) throws SQLException, Exception {
		// Passing null makes update skip the value, so the id fills the only placeholder.
		update(sqlUpdateDataInvio, null, out.getUnique_ID());
	}

	public void deleteRecordByUniqueId(String uniqueId) throws SQLException, Exception {
		// A DELETE has no value to set, so update again binds only the unique id.
		update(sqlDeleteOut, null, uniqueId);
	}

	/** Attivazioni con il flag DA_SCODARE dato; null se non ce ne sono. */
	public AttivazioneConsumer[] loadDatiAttiv(int daScodare) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadAttiv);
			pstmt.setInt(1, daScodare);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AttivazioneConsumer o = new AttivazioneConsumer();
				o.setUnique_ID(rs.getString("UNIQUE_ID"));
				o.setCodice_donating(rs.getString("CODICE_DONATING"));
				o.setPrefisso_TIM(rs.getString("PREFISSO_TIM"));
				o.setNumero_TIM(rs.getString("NUMERO_TIM"));
				o.setPrefisso_AOM(rs.getString("PREFISSO_AOM"));
				o.setNumero_AOM(rs.getString("NUMERO_AOM"));
				o.setIccid_AOM(rs.getString("ICCID_AOM"));
				o.setCodice_fiscale(rs.getString("CODICE_FISCALE"));
				o.setPartita_iva(rs.getString("PARTITA_IVA"));
				o.setCodice_pre_post_pagato(rs.getString("CODICE_PRE_POST_PAGATO"));
				o.setData_cut_over(rs.getString("DATA_CUT_OVER"));
				o.setCognome(rs.getString("COGNOME"));
				o.setNome(rs.getString("NOME"));
				o.setDenominazione_societa(rs.getString("DENOMINAZIONE_SOCIETA"));
				o.setTipo_documento(rs.getString("TIPO_DOCUMENTO"));
				o.setNumero_documento(rs.getString("NUMERO_DOCUMENTO"));
				o.setData_richiesta_operazione(rs.getString("DATA_RICHIESTA_OPERAZIONE"));
				o.setTipo_operazione(rs.getString("TIPO_OPERAZIONE"));
				o.setTecnologia(rs.getString("TECNOLOGIA"));
				o.setImsi(rs.getString("IMSI"));
				o.setFiller(rs.getString("FILLER"));
				o.setEsito(rs.getString("ESITO"));
				o.setIdReqObdenia(rs.getString("ID_REQ_OBDENIA"));
				o.setTipo_servizio_sistema_mitt(rs.getString("TIPO_SERVIZIO_SISTEMA_MITT"));
				o.setDa_scodare(rs.getInt("DA_SCODARE"));
				o.setCodice_dealer(rs.getString("CODICE_DEALER"));
				o.setCod_ProfiloTariffario(rs.getString("COD_PROFILO_TARIFFARIO"));
				o.setDesc_ProfiloTariffario(rs.getString("DESC_PROFILO_TARIFFARIO"));
				o.setFlagTrasferimentoCredito(rs.getString("FLAG_TRASFERIMENTO_CREDITO"));
				o.setIdContratto(rs.getString("ID_CONTRATTO"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return lista.size() == 0 ? null : (AttivazioneConsumer[]) lista.toArray(new AttivazioneConsumer[lista.size()]);
	}

	/** Notifiche con il flag DA_SCODARE dato; null se non ce ne sono. */
	public NotificaConsumer[] loadDatiNotifica(int daScodare) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadNotifica);
			pstmt.setInt(1, daScodare);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				NotificaConsumer o = new NotificaConsumer();
				o.setUnique_ID(rs.getString("UNIQUE_ID"));
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setIdreq_obdenia(rs.getString("IDREQ_OBDENIA"));
				o.setEsito_validazione(rs.getString("ESITO_VALIDAZIONE"));
				// A NULL reason is written as blanks, as MscDAO and AbstractMspDAO give it
				String causale = rs.getString("CAUSALE_RIFIUTO");
				o.setCausale_rifiuto(causale == null ? "" : causale);
				// yyyyMMdd, as the notifications made in the run carry it (8 bytes of SID's record)
				Date data = rs.getTimestamp("DATA_ORA_EFFETTIVA_VALIDAZIONE");
				// The whole timestamp is read and only the day is kept, so a validation at any
				// hour of a day becomes the 8 characters of that day. A NULL column stays null.
				o.setData_ora_effettiva_validazione(data == null ? null : new SimpleDateFormat("yyyyMMdd").format(data));
				o.setPrefisso_tim(rs.getString("PREFISSO_TIM"));
				o.setNumero_tim(rs.getString("NUMERO_TIM"));
				o.setPrefisso_olo(rs.getString("PREFISSO_OLO"));
				o.setNumero_olo(rs.getString("NUMERO_OLO"));
				o.setId_contratto(rs.getString("ID_CONTRATTO"));
				o.setCodice_operatore_donating(rs.getString("CODICE_OPERATORE_DONATING"));
				o.setFlag_trasferimento_credito(rs.getString("FLAG_TRASFERIMENTO_CREDITO"));
				o.setCredito(rs.getString("CREDITO"));
				o.setData_notifica_credito(rs.getString("DATA_NOTIFICA_CREDITO"));
				o.setOra_notifica_credito(rs.getString("ORA_NOTIFICA_CREDITO"));
				o.setTipo_servizio_sistema_mitt(rs.getString("TIPO_SERVIZIO_SISTEMA_MITT"));
				lista.add(o);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return lista.size() == 0 ? null : (NotificaConsumer[]) lista.toArray(new NotificaConsumer[lista.size()]);
	}

	/**
	 * Reads column 1 of the first row. A missing row gives -1, which callers can tell apart from a
	 * stored flag.
	 */
	private int loadInt(String sql, String uniqueId) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, uniqueId);
			rs = pstmt.executeQuery();
			return rs.next() ? rs.getInt(1) : -1;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Binds an optional value and then the unique id. An Integer uses setInt, any other non-null
	 * value is cast to String, and null binds nothing, so the statement must have one placeholder
	 * in that case.
	 */
	private void update(String sql, Object valore, String uniqueId) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			int i = 1;
			if (valore instanceof Integer)
				pstmt.setInt(i++, ((Integer) valore).intValue());
			else if (valore != null)
				pstmt.setString(i++, (String) valore);
			// i is 2 when a value was bound and 1 otherwise, so the id always fills the last
			// placeholder.
			pstmt.setString(i, uniqueId);
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
}
