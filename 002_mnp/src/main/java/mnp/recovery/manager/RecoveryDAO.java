/*
 * Keeps recovered notification messages in one database table. insert stores a new row with a
 * sequence-generated id, a serialized NotificationMessage and a redelivery count of 1; other
 * methods find, update or delete rows by that id, by message id or by unique id. selectDaReinviare
 * lists the rows waiting to be resent, and loadMessaggio rebuilds the stored message by Java
 * deserialization, so NotificationMessage must stay serialization-compatible with rows already
 * saved. Each method takes its own connection from getConnection and passes it to closeAll in
 * finally, and the write methods share execute.
 */
package mnp.recovery.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

import mnp.database.dao.BaseDAO;
import mnp.objects.NotificationMessage;
import mnp.recovery.utility.RequestToSend;

/**
 * Messaggi in recupero (tabella MNP_RECUPERO_MESSAGGI): uno per JMS message id, col messaggio
 * serializzato, il tipo di recupero (RecoveryMapper), lo stato (MessageStatusMap) e il numero di
 * consegne fallite.
 */
public class RecoveryDAO extends BaseDAO
{
	/**
	 * Sequence query; insert runs it first to obtain the new row's ID_PROG.
	 */
	private static final String sqlNextId = "SELECT SEQ_MNP_RECUPERO_MESSAGGI.NEXTVAL FROM DUAL";
	private static final String sqlInsert =
		"INSERT INTO MNP_RECUPERO_MESSAGGI (ID_PROG, MESSAGE_ID, TIPO_RECUPERO, UNIQUE_ID, STATO_MESSAGGIO, " +
		"REDELIVERY_COUNT, EXCEPTION_MSG, DATA_INSERIMENTO, LAST_UPDATE, MESSAGGIO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	private static final String sqlSelectByMessageId =
		"SELECT ID_PROG, STATO_MESSAGGIO, REDELIVERY_COUNT FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = ?";
	/**
	 * The failure update overwrites the stored count with the value passed in, so the caller
	 * computes the new count, e.g. reading 1 from findByMessageId and passing 2.
	 */
	private static final String sqlUpdateFailure =
		"UPDATE MNP_RECUPERO_MESSAGGI SET REDELIVERY_COUNT = ?, STATO_MESSAGGIO = ?, EXCEPTION_MSG = ?, LAST_UPDATE = ? WHERE ID_PROG = ?";
	private static final String sqlUpdateStato =
		"UPDATE MNP_RECUPERO_MESSAGGI SET STATO_MESSAGGIO = ?, LAST_UPDATE = ? WHERE ID_PROG = ?";
	/**
	 * The comparison is strict: with stato 3, a row in state 2 is deleted and a row in state 3 or
	 * higher is kept.
	 */
	private static final String sqlDeleteByMessageIdBelowStato =
		"DELETE FROM MNP_RECUPERO_MESSAGGI WHERE MESSAGE_ID = ? AND STATO_MESSAGGIO < ?";
	private static final String sqlDeleteById = "DELETE FROM MNP_RECUPERO_MESSAGGI WHERE ID_PROG = ?";
	private static final String sqlDeleteByUniqueId =
		"DELETE FROM MNP_RECUPERO_MESSAGGI WHERE UNIQUE_ID = ? AND TIPO_RECUPERO = ?";
	private static final String sqlSelectMessaggio = "SELECT MESSAGGIO FROM MNP_RECUPERO_MESSAGGI WHERE ID_PROG = ?";
	private static final String sqlSelectDaReinviare =
		"SELECT ID_PROG, TIPO_RECUPERO, STATO_MESSAGGIO, UNIQUE_ID FROM MNP_RECUPERO_MESSAGGI " +
		"WHERE STATO_MESSAGGIO IN (?, ?) ORDER BY ID_PROG";

	/**
	 * {ID_PROG, STATO_MESSAGGIO, REDELIVERY_COUNT} del messaggio, null se non e' in recupero.
	 */
	public int[] findByMessageId(String messageId) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectByMessageId);
			pstmt.setString(1, messageId);
			rs = pstmt.executeQuery();
			// No matching row yields null rather than an array; if several rows share the message
			// id, only the first one returned is read.
			if (!rs.next())
				return null;
			// Array positions are fixed: [0] id, [1] state, [2] redelivery count.
			return new int[] { rs.getInt("ID_PROG"), rs.getInt("STATO_MESSAGGIO"), rs.getInt("REDELIVERY_COUNT") };
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
	}

	public void insert(NotificationMessage message, int tipoRecupero, String uniqueId, int stato, String exceptionMsg)
	throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlNextId);
			rs = pstmt.executeQuery();
			rs.next();
			long id = rs.getLong(1);
			// The sequence statement is closed here so that pstmt can be reused for the insert;
			// closeAll in finally only sees the last statement.
			rs.close();
			pstmt.close();

			// The whole message is serialized in memory and written as one byte array; every
			// object it references must be serializable, or writeObject throws.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bytes);
			oos.writeObject(message);
			oos.close();

			// The same timestamp goes into DATA_INSERIMENTO and LAST_UPDATE, so a fresh row shows
			// the two values equal.
			Timestamp adesso = new Timestamp(System.currentTimeMillis());
			pstmt = conn.prepareStatement(sqlInsert);
			pstmt.setLong(1, id);
			pstmt.setString(2, message.getMessageID());
			pstmt.setInt(3, tipoRecupero);
			pstmt.setString(4, uniqueId);
			pstmt.setInt(5, stato);
			// A new row starts with REDELIVERY_COUNT 1, counting the delivery that has just
			// failed.
			pstmt.setInt(6, 1);
			pstmt.setString(7, exceptionMsg);
			pstmt.setTimestamp(8, adesso);
			pstmt.setTimestamp(9, adesso);
			pstmt.setBytes(10, bytes.toByteArray());
			pstmt.executeUpdate();
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
	}

	public void updateFailure(int idProg, int redeliveryCount, int stato, String exceptionMsg) throws Exception
	{
		execute(sqlUpdateFailure, new Object[] { Integer.valueOf(redeliveryCount), Integer.valueOf(stato), exceptionMsg,
				new Timestamp(System.currentTimeMillis()), Integer.valueOf(idProg) });
	}

	public void updateStato(int idProg, int stato) throws Exception
	{
		execute(sqlUpdateStato, new Object[] { Integer.valueOf(stato), new Timestamp(System.currentTimeMillis()),
				Integer.valueOf(idProg) });
	}

	/**
	 * Cancella il messaggio solo se il suo stato e' minore di stato.
	 */
	public void deleteByMessageIdBelowStato(String messageId, int stato) throws Exception
	{
		execute(sqlDeleteByMessageIdBelowStato, new Object[] { messageId, Integer.valueOf(stato) });
	}

	public void deleteById(int idProg) throws Exception
	{
		execute(sqlDeleteById, new Object[] { Integer.valueOf(idProg) });
	}

	public void deleteByUniqueId(String uniqueId, int tipoRecupero) throws Exception
	{
		execute(sqlDeleteByUniqueId, new Object[] { uniqueId, Integer.valueOf(tipoRecupero) });
	}

	/**
	 * Il messaggio salvato, null se l'id non esiste.
	 */
	public NotificationMessage loadMessaggio(int idProg) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectMessaggio);
			pstmt.setInt(1, idProg);
			rs = pstmt.executeQuery();
			if (!rs.next())
				return null;
			// Reading back uses plain Java deserialization, so a class change that breaks
			// compatibility makes readObject throw for older rows.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(rs.getBytes("MESSAGGIO")));
			try
			{
				return (NotificationMessage) ois.readObject();
			}
			finally
			{
				ois.close();
			}
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * I messaggi negli stati da reinviare, nell'ordine di inserimento.
	 */
	public Vector<RequestToSend> selectDaReinviare(int statoIB, int statoQueue) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector<RequestToSend> ret = new Vector<RequestToSend>();
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelectDaReinviare);
			pstmt.setInt(1, statoIB);
			pstmt.setInt(2, statoQueue);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				// The id is boxed into an Integer, matching the Integer id parameters of the
				// RecoveryManager retry methods.
				ret.add(new RequestToSend(rs.getInt("TIPO_RECUPERO"), rs.getInt("STATO_MESSAGGIO"),
						Integer.valueOf(rs.getInt("ID_PROG")), rs.getString("UNIQUE_ID")));
			}
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	private void execute(String sql, Object[] params) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			// Parameters bind in array order starting at position 1, so each params array must
			// match the placeholders of its SQL one for one.
			for (int i = 0; i < params.length; i++)
				pstmt.setObject(i + 1, params[i]);
			pstmt.executeUpdate();
		}
		finally
		{
			closeAll(null, pstmt, conn);
		}
	}
}
