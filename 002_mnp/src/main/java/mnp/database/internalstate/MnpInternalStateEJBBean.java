/*
 * Maps one row of MNP_INTERNAL_STATE, identified by system and key name, onto an entity bean that
 * runs its own SQL. The finder and ejbLoad both go through load, which runs the SELECT and fills
 * pk and value. ejbStore writes value back with the UPDATE, using the pk that load stored, so a
 * successful load must come before any store. Every database call takes a new connection from the
 * DataSource named by Resources.getDATA_SOURCE and closes it before returning. Rows are only read
 * and updated, and ejbRemove always refuses.
 */
package mnp.database.internalstate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

/**
 * Entity bean BMP degli stati interni di MNP: una riga di MNP_INTERNAL_STATE per (sistema, chiave),
 * col valore nella colonna VALUE. Lo stesso bean e' pubblicato in consultazione
 * (ejb/MnpInternalStateROEJB) e in aggiornamento (ejb/MnpInternalStateRWEJB).
 */
public class MnpInternalStateEJBBean implements EntityBean
{
	/**
	 * Parameter 1 is the system and 2 the key name; load reads only the first row returned.
	 */
	private static final String sqlSelect =
		"SELECT VALUE FROM MNP_INTERNAL_STATE WHERE SYSTEM = ? AND KEY_NAME = ?";
	/**
	 * Parameters are bound as value, system, key, in the order ejbStore sets them.
	 */
	private static final String sqlUpdate =
		"UPDATE MNP_INTERNAL_STATE SET VALUE = ? WHERE SYSTEM = ? AND KEY_NAME = ?";

	/**
	 * Held between setEntityContext and unsetEntityContext; ejbLoad reads the primary key from it.
	 */
	EntityContext _context;

	/**
	 * Set only by load once a row is found, so it stays null until the first successful load;
	 * ejbStore builds its WHERE clause from it.
	 */
	private MnpInternalStateEJBPK pk;
	/**
	 * Null when the VALUE column is null; setValue changes only this field, and the row changes
	 * when ejbStore runs.
	 */
	private String value;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Returns the key it was given and, as a side effect, loads the row into this instance.
	 * Database errors become a FinderException carrying the message; a missing row gives
	 * ObjectNotFoundException, thrown outside the try so it is not wrapped.
	 */
	public MnpInternalStateEJBPK ejbFindByPrimaryKey(MnpInternalStateEJBPK pk) throws FinderException
	{
		try
		{
			if (load(pk))
				return pk;
		}
		catch (Exception ex)
		{
			throw new FinderException(ex.getMessage());
		}
		throw new ObjectNotFoundException("MNP_INTERNAL_STATE " + pk + " non trovato");
	}

	public void ejbLoad()
	{
		// The context's key is the identity being loaded; the pk field may still hold an earlier
		// identity until load succeeds.
		MnpInternalStateEJBPK key = (MnpInternalStateEJBPK) _context.getPrimaryKey();
		try
		{
			if (!load(key))
				throw new EJBException("MNP_INTERNAL_STATE " + key + " non trovato");
		}
		catch (EJBException ex)
		{
			// Rethrown unchanged so the not-found message is not wrapped again by the generic
			// catch below.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new EJBException(ex);
		}
	}

	public void ejbStore()
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlUpdate);
			pstmt.setString(1, value);
			pstmt.setString(2, pk.system);
			pstmt.setString(3, pk.key);
			pstmt.executeUpdate();
		}
		catch (Exception ex)
		{
			throw new EJBException(ex);
		}
		finally
		{
			// No result set here, so null is passed for it.
			close(null, pstmt, conn);
		}
	}

	/**
	 * Gli stati interni non si cancellano.
	 */
	public void ejbRemove() throws RemoveException
	{
		throw new RemoveException("MNP_INTERNAL_STATE: cancellazione non prevista");
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void setEntityContext(EntityContext context)
	{
		_context = context;
	}

	public void unsetEntityContext()
	{
		_context = null;
	}

	/**
	 * Legge la riga della chiave nei campi del bean; false se non esiste.
	 */
	private boolean load(MnpInternalStateEJBPK key) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelect);
			pstmt.setString(1, key.system);
			pstmt.setString(2, key.key);
			rs = pstmt.executeQuery();
			// With no row, false is returned, both fields keep their previous values, and the
			// finally block still closes everything.
			if (!rs.next())
				return false;
			this.pk = key;
			this.value = rs.getString("VALUE");
			return true;
		}
		finally
		{
			close(rs, pstmt, conn);
		}
	}

	private Connection getConnection() throws Exception
	{
		// A new naming context for each connection; it is closed after the lookup, while the
		// returned connection stays open until close() is called on it.
		InitialContext ctx = new InitialContext();
		try
		{
			return ((DataSource) ctx.lookup(Resources.getDATA_SOURCE())).getConnection();
		}
		finally
		{
			ctx.close();
		}
	}

	private void close(ResultSet rs, PreparedStatement pstmt, Connection conn)
	{
		// Each close has its own try, so a failing result set still lets the statement and
		// connection close; errors are ignored.
		try { if (rs != null) rs.close(); } catch (Exception e) { }
		try { if (pstmt != null) pstmt.close(); } catch (Exception e) { }
		try { if (conn != null) conn.close(); } catch (Exception e) { }
	}
}
