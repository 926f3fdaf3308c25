/*
 * Bean-managed persistence of one MNP_GESTIONE_FILE_AOM row per key. Each callback runs its own
 * SQL on a new connection taken from the DataSource named by Resources.getDATA_SOURCE(). ejbCreate
 * inserts the row with a null AOM, and ejbFindByPrimaryKey and ejbLoad read the row into the
 * fields through load. setAom changes only the field; ejbStore writes it back when the container
 * calls it. ejbRemove deletes the row whose key it takes from the entity context.
 */
package mnp.database.gestionefileaom;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.CreateException;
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
 * Entity bean BMP dei file AOM memorizzati per le richieste: una riga di MNP_GESTIONE_FILE_AOM per
 * (tipo file, id richiesta), con il testo del file nella colonna AOM.
 */
public class MnpGestioneFileAomEJBBean implements EntityBean
{
	/**
	 * The AOM text never arrives at creation; it is stored only by a later setAom followed by
	 * ejbStore.
	 */
	private static final String sqlInsert =
		"INSERT INTO MNP_GESTIONE_FILE_AOM (TIPO_FILE, ID_RICHIESTA, AOM) VALUES (?, ?, NULL)";
	private static final String sqlSelect =
		"SELECT AOM FROM MNP_GESTIONE_FILE_AOM WHERE TIPO_FILE = ? AND ID_RICHIESTA = ?";
	private static final String sqlUpdate =
		"UPDATE MNP_GESTIONE_FILE_AOM SET AOM = ? WHERE TIPO_FILE = ? AND ID_RICHIESTA = ?";
	private static final String sqlDelete =
		"DELETE FROM MNP_GESTIONE_FILE_AOM WHERE TIPO_FILE = ? AND ID_RICHIESTA = ?";

	/**
	 * Held between setEntityContext and unsetEntityContext; ejbLoad and ejbRemove read the
	 * primary key from it.
	 */
	EntityContext _context;

	private Long tipoFile;
	private String idRichiesta;
	private String aom;

	public String getAom()
	{
		return aom;
	}

	public void setAom(String aom)
	{
		this.aom = aom;
	}

	/**
	 * Inserisce la riga con AOM vuoto.
	 */
	public MnpGestioneFileAomEJBPK ejbCreate(Long tipoFile, String idRichiesta) throws CreateException
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsert);
			pstmt.setLong(1, tipoFile.longValue());
			pstmt.setString(2, idRichiesta);
			pstmt.executeUpdate();
		}
		catch (Exception ex)
		{
			// Any failure, from the JNDI lookup to the insert, becomes a CreateException carrying
			// the key and the message only, with no chained cause.
			throw new CreateException("MNP_GESTIONE_FILE_AOM " + tipoFile + "|" + idRichiesta + ": " + ex.getMessage());
		}
		finally
		{
			close(null, pstmt, conn);
		}
		// The fields are set only after the insert succeeded, since a failure throws before
		// reaching here.
		this.tipoFile = tipoFile;
		this.idRichiesta = idRichiesta;
		this.aom = null;
		return new MnpGestioneFileAomEJBPK(tipoFile, idRichiesta);
	}

	public void ejbPostCreate(Long tipoFile, String idRichiesta) throws CreateException
	{
	}

	public MnpGestioneFileAomEJBPK ejbFindByPrimaryKey(MnpGestioneFileAomEJBPK pk) throws FinderException
	{
		try
		{
			// load fills the fields as a side effect, and the key passed in is returned unchanged.
			if (load(pk))
				return pk;
		}
		catch (Exception ex)
		{
			throw new FinderException(ex.getMessage());
		}
		throw new ObjectNotFoundException("MNP_GESTIONE_FILE_AOM " + pk + " non trovato");
	}

	public void ejbLoad()
	{
		MnpGestioneFileAomEJBPK pk = (MnpGestioneFileAomEJBPK) _context.getPrimaryKey();
		try
		{
			if (!load(pk))
				throw new EJBException("MNP_GESTIONE_FILE_AOM " + pk + " non trovato");
		}
		catch (EJBException ex)
		{
			// The not-found EJBException is rethrown as it is, so the handler below does not wrap
			// it a second time.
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
			// The key comes from the fields set by create or load, not from the context. If the
			// row is gone, zero rows are updated and no error follows.
			pstmt.setString(1, aom);
			pstmt.setLong(2, tipoFile.longValue());
			pstmt.setString(3, idRichiesta);
			pstmt.executeUpdate();
		}
		catch (Exception ex)
		{
			throw new EJBException(ex);
		}
		finally
		{
			close(null, pstmt, conn);
		}
	}

	public void ejbRemove() throws RemoveException
	{
		MnpGestioneFileAomEJBPK pk = (MnpGestioneFileAomEJBPK) _context.getPrimaryKey();
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlDelete);
			// The key is read from the public fields of the primary key held by the context.
			pstmt.setLong(1, pk.tipoFile.longValue());
			pstmt.setString(2, pk.idRichiesta);
			pstmt.executeUpdate();
		}
		catch (Exception ex)
		{
			throw new RemoveException(ex.getMessage());
		}
		finally
		{
			close(null, pstmt, conn);
		}
	}

	/**
	 * The fields are neither released here nor in ejbPassivate; ejbLoad refreshes them from the
	 * database.
	 */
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
	private boolean load(MnpGestioneFileAomEJBPK pk) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlSelect);
			pstmt.setLong(1, pk.tipoFile.longValue());
			pstmt.setString(2, pk.idRichiesta);
			rs = pstmt.executeQuery();
			if (!rs.next())
				return false;
			// The fields are overwritten only when the row exists, so a miss leaves the previous
			// values in place.
			this.tipoFile = pk.tipoFile;
			this.idRichiesta = pk.idRichiesta;
			this.aom = rs.getString("AOM");
			return true;
		}
		finally
		{
			close(rs, pstmt, conn);
		}
	}

	private Connection getConnection() throws Exception
	{
		// A new InitialContext is opened for each connection and closed right after the lookup.
		// The caller closes the connection.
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

	/**
	 * Each close sits in its own try, so a failure closing one resource does not skip the others;
	 * any such error is discarded.
	 */
	private void close(ResultSet rs, PreparedStatement pstmt, Connection conn)
	{
		try { if (rs != null) rs.close(); } catch (Exception e) { }
		try { if (pstmt != null) pstmt.close(); } catch (Exception e) { }
		try { if (conn != null) conn.close(); } catch (Exception e) { }
	}
}
