package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.FileXMLInfo;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

/**
 * DAO dei file XML AOM ricevuti (MNP_XML_IN) e inviati (MNP_XML_OUT), dei legami file-richiesta
 * (MNP_XML_RICHIESTA_IN/OUT), dei file scartati (MNP_XML_SCARTI) e ripetuti (MNP_XML_RIPETUTI).
 * Il parametro in_out dei metodi vale 1 per i file ricevuti e 0 per i file inviati. Il flag
 * caricamento manuale vale 1 per i file acquisiti o inviati dalla console (CA), 0 altrimenti.
 * Ogni metodo apre la propria connessione con getConnection e la rilascia con closeAll.
 */
public class FileXMLDAO extends BaseDAO {

	private static final String sqlInsert_XML_IN = "INSERT INTO MNP_XML_IN (NOME_FILE, TIPO_FILE, MITTENTE, DESTINATARIO, ID_FILE, " +
								"NOME_FILE_RIFERITO, DATA_RICEZIONE, TIPO_PROCESSO, CARICAMENTO_MANUALE, DA_SCODARE, CONTENUTO_XML) " +
								"VALUES (?,?,?,?,?,?,SYSDATE,?,?,?,?)";

	private static final String sqlInsert_XML_OUT = "INSERT INTO MNP_XML_OUT (NOME_FILE, TIPO_FILE, MITTENTE, DESTINATARIO, ID_FILE, " +
								"NOME_FILE_RIFERITO, DATA_CREAZIONE, TIPO_PROCESSO, CARICAMENTO_MANUALE, DA_INVIARE, NUM_INVII, CONTENUTO_XML) " +
								"VALUES (?,?,?,?,?,?,SYSDATE,?,?,?,0,?)";

	private static final String sqlInsert_XML_RICHIESTA_IN = "INSERT INTO MNP_XML_RICHIESTA_IN (NOME_FILE, ID_RICHIESTA) VALUES (?,?)";

	private static final String sqlInsert_XML_RICHIESTA_OUT = "INSERT INTO MNP_XML_RICHIESTA_OUT (NOME_FILE, ID_RICHIESTA) VALUES (?,?)";

	private static final String sqlUpdate_Ack_OUT = "UPDATE MNP_XML_OUT SET NOME_ACK = ?, RISULTATO_ACK = ? WHERE NOME_FILE = ?";

	private static final String sqlUpdate_Ack_IN = "UPDATE MNP_XML_IN SET NOME_ACK = ?, RISULTATO_ACK = ? WHERE NOME_FILE = ?";

	private static final String sqlInsert_Scarto = "INSERT INTO MNP_XML_SCARTI (ID_PROG, NOME_FILE, CODICE_SCARTO, CARICAMENTO_MANUALE, TIPO_FILE, DATA_SCARTO) " +
								"VALUES (SEQ_XML_SCARTI.NEXTVAL,?,?,?,?,SYSDATE)";

	private static final String sqlInsert_Ripetuto = "INSERT INTO MNP_XML_RIPETUTI (ID_PROG, NOME_FILE, DATA_RICEZIONE) VALUES (SEQ_XML_RIPETUTI.NEXTVAL,?,SYSDATE)";

	private static final String sqlLoad_XML_IN = "SELECT * FROM MNP_XML_IN WHERE NOME_FILE = ?";

	private static final String sqlLoad_XML_OUT = "SELECT * FROM MNP_XML_OUT WHERE NOME_FILE = ?";

	private static final String sqlLoad_DescCausaleScarto = "SELECT DESCRIZIONE FROM MNP_CAUSALE_SCARTO_XML WHERE CODICE_SCARTO = ?";

	private static final String sqlLoad_TipoFileScarto = "SELECT TIPO_FILE FROM MNP_XML_SCARTI WHERE NOME_FILE = ? ORDER BY ID_PROG DESC";

	private static final String sqlUpdate_DaInviare = "UPDATE MNP_XML_OUT SET DA_INVIARE = ? WHERE NOME_FILE = ?";

	private static final String sqlUpdate_DaScodare = "UPDATE MNP_XML_IN SET DA_SCODARE = ? WHERE NOME_FILE = ?";

	private static final String sqlUpdate_DataInvio = "UPDATE MNP_XML_OUT SET DATA_INVIO = SYSDATE WHERE NOME_FILE = ?";

	private static final String sqlUpdate_NumInvii = "UPDATE MNP_XML_OUT SET NUM_INVII = NUM_INVII + 1 WHERE NOME_FILE = ?";

	private static final String sqlUpdate_NumInviiCA = "UPDATE MNP_XML_OUT SET NUM_INVII_CA = NVL(NUM_INVII_CA,0) + 1 WHERE NOME_FILE = ?";

	private static final String sqlUpdate_NumRinviiCA = "UPDATE MNP_XML_OUT SET NUM_RINVII_CA = NVL(NUM_RINVII_CA,0) + 1 WHERE NOME_FILE = ?";

	private static final String sqlLoad_FileToInsert = "SELECT NOME_FILE FROM MNP_XML_OUT WHERE DA_INVIARE = ? ORDER BY DATA_CREAZIONE, NOME_FILE";

	private static final String sqlLoad_FileToInsertIn = "SELECT NOME_FILE FROM MNP_XML_IN WHERE DA_SCODARE = ? ORDER BY DATA_RICEZIONE, NOME_FILE";

	/**
	 * File inviati in attesa di ack (DA_INVIARE = 2), con meno di maxInvii invii, inviati piu' di
	 * intervalloMin minuti fa.
	 */
	private static final String sqlLoad_FileReitero = "SELECT NOME_FILE, TIPO_PROCESSO FROM MNP_XML_OUT " +
								"WHERE DA_INVIARE = 2 AND NUM_INVII < ? AND DATA_INVIO <= SYSDATE - INTERVAL ? MINUTE ORDER BY DATA_INVIO";

	private static final String sqlLoad_AckSent = "SELECT NOME_FILE FROM MNP_XML_OUT WHERE TIPO_FILE = 8 AND NOME_FILE_RIFERITO = ?";

	private static final String sqlLoad_ElencoFileIn = "SELECT XI.* FROM MNP_XML_IN XI, MNP_XML_RICHIESTA_IN RI " +
								"WHERE RI.NOME_FILE = XI.NOME_FILE AND RI.ID_RICHIESTA = ? ORDER BY XI.DATA_RICEZIONE";

	private static final String sqlLoad_ElencoFileOut = "SELECT XO.* FROM MNP_XML_OUT XO, MNP_XML_RICHIESTA_OUT RO " +
								"WHERE RO.NOME_FILE = XO.NOME_FILE AND RO.ID_RICHIESTA = ? ORDER BY XO.DATA_CREAZIONE";

	private static final String sqlLoad_DataInvio = "SELECT MAX(XO.DATA_INVIO) AS DATA_INVIO FROM MNP_XML_OUT XO, MNP_XML_RICHIESTA_OUT RO " +
								"WHERE RO.NOME_FILE = XO.NOME_FILE AND RO.ID_RICHIESTA = ? AND XO.TIPO_FILE = ?";

	/**
	 * Richieste recipient dei file del tipo dato, con il flag di invio dato, per l'OLO destinatario,
	 * contate per tipo cliente.
	 */
	private static final String sqlLoad_AggEvasioneRec = "SELECT GR.TIPO_CLIENTE, COUNT(*) AS NUMERO " +
								"FROM MNP_XML_OUT XO, MNP_XML_RICHIESTA_OUT RO, MNP_GESTIONE_RICHIESTA_REC GR " +
								"WHERE RO.NOME_FILE = XO.NOME_FILE AND GR.ID_RICHIESTA = RO.ID_RICHIESTA " +
								"AND XO.TIPO_FILE = ? AND XO.DA_INVIARE = ? AND XO.DESTINATARIO = ? GROUP BY GR.TIPO_CLIENTE";

	private static final String sqlNextProgressivo = "SELECT SEQ_PROG_XML.NEXTVAL FROM DUAL";

	private static final String sqlNextProgressivoAck = "SELECT SEQ_PROG_ACK.NEXTVAL FROM DUAL";

	/**
	 * Salva un file ricevuto con i legami alle sue richieste. Una chiave duplicata (file gia'
	 * ricevuto) e' segnalata come SQLException con codice 1.
	 */
	public void salvaFileXMLIn(FileXML file, String processo, int caricamentoManuale, int daScodare) throws SQLException, Exception {
		Connection conn = null;
		try {
			conn = getConnection();
			insertFile(conn, sqlInsert_XML_IN, file, processo, caricamentoManuale, daScodare);
			insertLegamiRichieste(conn, sqlInsert_XML_RICHIESTA_IN, file, true);
		} finally {
			closeAll(null, null, conn);
		}
	}

	/**
	 * Salva un file ricevuto da elaborare subito (nessun accodamento).
	 */
	public void salvaFileXMLIn(FileXML file, String processo, int caricamentoManuale) throws SQLException, Exception {
		salvaFileXMLIn(file, processo, caricamentoManuale, 0);
	}

	/**
	 * Salva un ack ricevuto e ne riporta nome e risultato sul file inviato a cui si riferisce.
	 */
	public void salvaFileACKIn(FileXML file, String processo, int caricamentoManuale) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			insertFile(conn, sqlInsert_XML_IN, file, processo, caricamentoManuale, 0);
			pstmt = conn.prepareStatement(sqlUpdate_Ack_OUT);
			pstmt.setString(1, file.getFileName().getNomeFile());
			pstmt.setString(2, getRisultatoAck(file));
			pstmt.setString(3, file.getFileName().getNomeFile_riferito());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Salva un file da inviare con i legami alle sue richieste, in stato da inviare (1).
	 */
	public void salvaFileXMLOut(FileXML file, String processo, int caricamentoManuale) throws SQLException, Exception {
		Connection conn = null;
		try {
			conn = getConnection();
			insertFile(conn, sqlInsert_XML_OUT, file, processo, caricamentoManuale, 1);
			insertLegamiRichieste(conn, sqlInsert_XML_RICHIESTA_OUT, file, false);
		} finally {
			closeAll(null, null, conn);
		}
	}

	/**
	 * Salva un ack da inviare e ne riporta nome e risultato sul file ricevuto a cui si riferisce.
	 */
	public void salvaFileAckOut(FileXML file, String processo, int caricamentoManuale) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			insertFile(conn, sqlInsert_XML_OUT, file, processo, caricamentoManuale, 1);
			pstmt = conn.prepareStatement(sqlUpdate_Ack_IN);
			pstmt.setString(1, file.getFileName().getNomeFile());
			pstmt.setString(2, getRisultatoAck(file));
			pstmt.setString(3, file.getFileName().getNomeFile_riferito());
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	private String getRisultatoAck(FileXML file) {
		Object[] seq = file.getOggettoRichiestaSeq();
		if (seq != null && seq.length > 0 && seq[0] instanceof Acknowledge)
			return ((Acknowledge) seq[0]).getRisultato();
		return null;
	}

	private void insertFile(Connection conn, String sql, FileXML file, String processo, int caricamentoManuale, int stato)
			throws SQLException, Exception {
		PreparedStatement pstmt = null;
		FileName fileName = file.getFileName();
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, fileName.getNomeFile());
			pstmt.setInt(2, file.getTipo_file());
			pstmt.setString(3, fileName.getMittente());
			pstmt.setString(4, fileName.getDestinatario());
			pstmt.setString(5, fileName.getId_file());
			pstmt.setString(6, file.getTipo_file() == TipoFile.ACK ? fileName.getNomeFile_riferito() : null);
			pstmt.setString(7, processo);
			pstmt.setInt(8, caricamentoManuale);
			pstmt.setInt(9, stato);
			pstmt.setString(10, file.getXML());
			pstmt.executeUpdate();
		} catch (SQLIntegrityConstraintViolationException dup) {
			// chiave duplicata: come l'ORA-00001 di Oracle, codice 1
			throw new SQLException(dup.getMessage(), dup.getSQLState(), 1);
		} finally {
			closeAll(null, pstmt, null);
		}
	}

	/**
	 * Lega il file alle richieste che contiene. Per le richieste ricevute senza id, l'id e'
	 * composto da mittente e codice richiesta recipient, come nell'acquisizione.
	 */
	private void insertLegamiRichieste(Connection conn, String sql, FileXML file, boolean in) throws SQLException, Exception {
		Object[] seq = file.getOggettoRichiestaSeq();
		if (seq == null)
			return;
		PreparedStatement pstmt = null;
		Vector inseriti = new Vector();
		try {
			pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < seq.length; i++) {
				if (!(seq[i] instanceof RichiestaXMLAOM))
					continue;
				RichiestaXMLAOM richiesta = (RichiestaXMLAOM) seq[i];
				String id_richiesta = richiesta.getId_richiesta();
				if (id_richiesta == null && in && richiesta.getCodice_richiesta_recipient() != null)
					id_richiesta = file.getFileName().getMittente() + "_" + richiesta.getCodice_richiesta_recipient();
				if (id_richiesta == null || inseriti.contains(id_richiesta))
					continue;
				inseriti.add(id_richiesta);
				pstmt.setString(1, file.getFileName().getNomeFile());
				pstmt.setString(2, id_richiesta);
				pstmt.executeUpdate();
			}
		} finally {
			closeAll(null, pstmt, null);
		}
	}

	/**
	 * Registra lo scarto di un file con il codice di scarto dato.
	 */
	public void scartaFile(String nomeFile, int codiceScarto, int caricamentoManuale, int tipoFile) throws SQLException, Exception {
		executeUpdate(sqlInsert_Scarto, new Object[] {nomeFile, new Integer(codiceScarto), new Integer(caricamentoManuale), new Integer(tipoFile)});
	}

	/**
	 * Registra la ricezione di un file con un nome gia' ricevuto.
	 */
	public void inserisciFileRipetuto(String nomeFile) throws SQLException, Exception {
		executeUpdate(sqlInsert_Ripetuto, new Object[] {nomeFile});
	}

	public void setDaInviare(String nomeFile, int daInviare) throws SQLException, Exception {
		executeUpdate(sqlUpdate_DaInviare, new Object[] {new Integer(daInviare), nomeFile});
	}

	public void setDaScodareFileXmlIn(String nomeFile, int daScodare) throws SQLException, Exception {
		executeUpdate(sqlUpdate_DaScodare, new Object[] {new Integer(daScodare), nomeFile});
	}

	public void setDataInvioFile(String nomeFile) throws SQLException, Exception {
		executeUpdate(sqlUpdate_DataInvio, new Object[] {nomeFile});
	}

	/**
	 * Incrementa il numero di invii del file e lo restituisce.
	 */
	public int incrementaInvii(String nomeFile) throws SQLException, Exception {
		executeUpdate(sqlUpdate_NumInvii, new Object[] {nomeFile});
		return getNumeroInviiXML(nomeFile);
	}

	public void incrementaInviiCAInvio(String nomeFile) throws SQLException, Exception {
		executeUpdate(sqlUpdate_NumInviiCA, new Object[] {nomeFile});
	}

	public void incrementaInviiCARinvio(String nomeFile) throws SQLException, Exception {
		executeUpdate(sqlUpdate_NumRinviiCA, new Object[] {nomeFile});
	}

	/**
	 * Il file XML con il nome dato, letto dal Database e analizzato; null se non c'e'.
	 * @param in_out 1 file ricevuti, 0 file inviati
	 */
	public FileXML getFileXMLByName(String nomeFile, int in_out) throws SQLException, Exception {
		String xml = loadXML(nomeFile, in_out);
		if (xml == null)
			return null;
		return new XMLParser().getFileXML(xml, nomeFile);
	}

	/**
	 * Come getFileXMLByName(nomeFile, in_out), con la validazione del parser richiesta (1) o no:
	 * il parser valida sempre il file e ne riporta l'esito nel messaggio di validita'.
	 */
	public FileXML getFileXMLByName(String nomeFile, int in_out, int validazione) throws SQLException, Exception {
		return getFileXMLByName(nomeFile, in_out);
	}

	private String loadXML(String nomeFile, int in_out) throws SQLException, Exception {
		String[] row = loadRow(in_out == 1 ? sqlLoad_XML_IN : sqlLoad_XML_OUT, nomeFile, new String[] {"CONTENUTO_XML"});
		return row == null ? null : row[0];
	}

	/** [DA_INVIARE, NUM_INVII] del file inviato; [-1, -1] se non c'e'. */
	public int[] getStatoInvioFile(String nomeFile) throws SQLException, Exception {
		String[] row = loadRow(sqlLoad_XML_OUT, nomeFile, new String[] {"DA_INVIARE", "NUM_INVII"});
		if (row == null)
			return new int[] {-1, -1};
		return new int[] {toInt(row[0]), toInt(row[1])};
	}

	public int getNumeroInviiXML(String nomeFile) throws SQLException, Exception {
		return getStatoInvioFile(nomeFile)[1];
	}

	/** DA_SCODARE del file ricevuto; -1 se non c'e'. */
	public int getDaScodareFileXmlIn(String nomeFile) throws SQLException, Exception {
		String[] row = loadRow(sqlLoad_XML_IN, nomeFile, new String[] {"DA_SCODARE"});
		return row == null ? -1 : toInt(row[0]);
	}

	/** TIPO_PROCESSO del file inviato. */
	public String getTipoProcesso(String nomeFile) throws SQLException, Exception {
		String[] row = loadRow(sqlLoad_XML_OUT, nomeFile, new String[] {"TIPO_PROCESSO"});
		return row == null ? null : row[0];
	}

	/** Vero se il file e' tra quelli inviati. */
	public boolean nomeFileExist(String nomeFile) throws SQLException, Exception {
		return loadRow(sqlLoad_XML_OUT, nomeFile, new String[] {"NOME_FILE"}) != null;
	}

	/** Vero se per il file ricevuto e' gia' stato generato l'ack. */
	public boolean isAckSentFor(String nomeFile) throws SQLException, Exception {
		return loadRow(sqlLoad_AckSent, nomeFile, new String[] {"NOME_FILE"}) != null;
	}

	/** Data di ricezione del file; null se il file non e' stato ricevuto. */
	public Date getDataRicezioneFile(String nomeFile) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_XML_IN);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				Timestamp ts = rs.getTimestamp("DATA_RICEZIONE");
				return ts == null ? null : new Date(ts.getTime());
			}
			return null;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/** Descrizione della causale di scarto XML con il codice dato. */
	public String getDescCausaleScarto(int codice) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_DescCausaleScarto);
			pstmt.setInt(1, codice);
			rs = pstmt.executeQuery();
			return rs.next() ? rs.getString("DESCRIZIONE") : null;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/** TIPO_FILE dell'ultimo scarto del file; eccezione se il file non e' tra gli scarti. */
	public int selectTipoFileFromXMLScarto(String nomeFile) throws SQLException, Exception {
		String[] row = loadRow(sqlLoad_TipoFileScarto, nomeFile, new String[] {"TIPO_FILE"});
		if (row == null)
			throw new Exception("File " + nomeFile + " non presente negli scarti XML");
		return toInt(row[0]);
	}

	/** Nomi dei file inviati con il flag DA_INVIARE dato. */
	public String[] getFileToInsert(int daInviare) throws SQLException, Exception {
		return loadNomi(sqlLoad_FileToInsert, daInviare);
	}

	/** Nomi dei file ricevuti con il flag DA_SCODARE dato. */
	public String[] getFileToInsertIn(int daScodare) throws SQLException, Exception {
		return loadNomi(sqlLoad_FileToInsertIn, daScodare);
	}

	/**
	 * File da reinviare: per ognuno {NOME_FILE, TIPO_PROCESSO}.
	 */
	public String[][] getFileReitero(int maxInvii, int intervalloMin) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_FileReitero);
			pstmt.setInt(1, maxInvii);
			pstmt.setInt(2, intervalloMin);
			rs = pstmt.executeQuery();
			while (rs.next())
				lista.add(new String[] {rs.getString("NOME_FILE"), rs.getString("TIPO_PROCESSO")});
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return (String[][]) lista.toArray(new String[lista.size()][]);
	}

	/** Data (yyyy-MM-dd HH:mm:ss) dell'ultimo invio di un file del tipo dato per la richiesta. */
	public String getDataInvio(String id_richiesta, String tipo_file) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_DataInvio);
			pstmt.setString(1, id_richiesta);
			pstmt.setInt(2, Integer.parseInt(tipo_file));
			rs = pstmt.executeQuery();
			if (rs.next() && rs.getTimestamp("DATA_INVIO") != null)
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(rs.getTimestamp("DATA_INVIO"));
			return null;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/** File ricevuti legati alla richiesta. */
	public FileXMLInfo[] getElencoFileIn(String id_richiesta) throws SQLException, Exception {
		return loadElenco(sqlLoad_ElencoFileIn, id_richiesta);
	}

	/** File inviati legati alla richiesta. */
	public FileXMLInfo[] getElencoFileOut(String id_richiesta) throws SQLException, Exception {
		return loadElenco(sqlLoad_ElencoFileOut, id_richiesta);
	}

	private FileXMLInfo[] loadElenco(String sql, String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				FileXMLInfo info = new FileXMLInfo();
				FileXML fileXML = new XMLParser().getFileXML(rs.getString("CONTENUTO_XML"), rs.getString("NOME_FILE"));
				info.setFILEXML(fileXML);
				info.setNOME_ACK(rs.getString("NOME_ACK"));
				info.setRISULTATO_ACK(rs.getString("RISULTATO_ACK"));
				info.setESITO_PARSER(fileXML == null ? null : fileXML.getValidityMsg());
				lista.add(info);
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return (FileXMLInfo[]) lista.toArray(new FileXMLInfo[lista.size()]);
	}

	/**
	 * Conta per tipo cliente (BU, CO) le richieste recipient dei file del tipo dato, con il flag
	 * DA_INVIARE dato, destinati all'OLO del record, e le riporta nel record.
	 */
	public AggEvasioneRec getAggEvasioneRecByOlo(int tipo_file, int da_inviare, AggEvasioneRec aggEvasioneRec) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_AggEvasioneRec);
			pstmt.setInt(1, tipo_file);
			pstmt.setInt(2, da_inviare);
			pstmt.setString(3, aggEvasioneRec.descOlo);
			rs = pstmt.executeQuery();
			aggEvasioneRec.evaseBU = 0;
			aggEvasioneRec.evaseCO = 0;
			while (rs.next()) {
				if ("BU".equals(rs.getString("TIPO_CLIENTE")))
					aggEvasioneRec.evaseBU = rs.getInt("NUMERO");
				else if ("CO".equals(rs.getString("TIPO_CLIENTE")))
					aggEvasioneRec.evaseCO = rs.getInt("NUMERO");
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return aggEvasioneRec;
	}

	/** Progressivo per il nome dei file XML generati. */
	public int getMaxProgressive() throws SQLException, Exception {
		return nextVal(sqlNextProgressivo);
	}

	/** Progressivo per il nome dei file di ack generati. */
	public int getProgressivoInvioXML() throws SQLException, Exception {
		return nextVal(sqlNextProgressivoAck);
	}

	private int nextVal(String sql) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	private String[] loadNomi(String sql, int flag) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector lista = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, flag);
			rs = pstmt.executeQuery();
			while (rs.next())
				lista.add(rs.getString("NOME_FILE"));
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return (String[]) lista.toArray(new String[lista.size()]);
	}

	private String[] loadRow(String sql, String nomeFile, String[] colonne) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if (!rs.next())
				return null;
			String[] ret = new String[colonne.length];
			for (int i = 0; i < colonne.length; i++)
				ret[i] = rs.getString(colonne[i]);
			return ret;
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}

	private int toInt(String s) {
		return s == null ? 0 : Integer.parseInt(s.trim());
	}

	private void executeUpdate(String sql, Object[] params) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof Integer)
					pstmt.setInt(i + 1, ((Integer) params[i]).intValue());
				else
					pstmt.setString(i + 1, (String) params[i]);
			}
			pstmt.executeUpdate();
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
}
