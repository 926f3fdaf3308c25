package db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import mnp.database.dao.BaseDAO;

/**
 * Read-only lookups of request ids for TC activation, for the process types DON, DON_VIRT and
 * REC_VIRT. Each method opens its own connection with getConnection and releases it through
 * closeAll in its finally block.
 */
public class ManagerDAO extends BaseDAO
{
	/**
	 * Returns the ID_RICH values of COOP requests with FLAG_ESP = 1 that have no TC row yet.
	 * Returns null, not an empty list, when nothing matches.
	 */
	public List getIdRichiestaMspCoop(String processType) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		// The LEFT JOIN plus "ID_RICH_TC is null" keeps only requests with no matching row
	    		// in the TC table. Request states here are read from the request table: 16 for
	    		// DON, 10 or 11 for DON_VIRT, and 10, 11 or 12 for REC_VIRT.
	    		query = "select ID_RICH from ( " +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
	    				" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GESTIONE_RICHIESTA.STATO as STATO, " +
	    				" MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC " +
	    				" FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " + 
	    				" where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16 AND DON_EFF = 'COOP' AND FLAG_ESP = 1";  
	    	}
	    	else if (processType.equals("DON_VIRT"))
			{
	    		query = "select ID_RICH from ( " +
	    				" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.STATO as STATO, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC, " +
	    				" MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
	    				" FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
	    				" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11) AND (FLAG_ESP = 1 AND OP_DONATING = 'COOP')";
			} 
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "select ID_RICH from ( " +
						" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_REC_VIRT.STATO as STATO, " +
						" MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC " +
						" FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
						" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
						" where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND DON_EFF = 'COOP' AND FLAG_ESP = 1";
			}
	    	  	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			String idRich="";
			while(rs.next())
			{
				// The list is created on the first row only, so callers must handle a null result.
				if (result==null)
	            	result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}
	    }
		catch(Exception ex)
		{
			// Rethrown unchanged; the finally block still closes the result set, statement and
			// connection.
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}
	
	/**
	 * Each element is a String[2] holding {ID_RICH, BUSINESS_ID}. The inner JOIN keeps only
	 * requests that already have a TC row, and STATO is read from the TC table, not the request
	 * table.
	 */
	public List getIdRichiestaBusinessIDByState(String processType, String tipo_evento) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	int stato = -1;
	    	
	    	if (processType.equals("DON"))
	    	{
	    		// Excludes COOP requests with FLAG_ESP = 1, which getIdRichiestaMspCoopByState
	    		// selects instead.
	    		query = "select ID_RICH, BUSINESS_ID from (" +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_TC.STATO as STATO " +
	    				" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) ) ";
			} 
	    	else if (processType.equals("DON_VIRT"))
			{
	    		query = "select ID_RICH, BUSINESS_ID from ( " +
	    				" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  " + 
	    				" MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID,  " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  " +
						" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
	    				" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
	    		query = "select ID_RICH, BUSINESS_ID from (" +
	    				" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID, " +
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
	    				" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";
			}
	    	// This maps the event type to a TC state: "02" gives 3 and "03" gives 2. Any other
	    	// value throws before a connection is opened.
	    	if (tipo_evento.equals("02"))
	    		stato = 3;
	    	else if (tipo_evento.equals("03"))
	    		stato = 2;
	    	else
	    		throw new Exception("TIPO_EVENTO NON PROCESSABILE");
	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setInt(1, stato);
	        
			rs = pstmt.executeQuery();
			
			while(rs.next())
			{
				if (result==null)
	            	result = new ArrayList();
				// Index 0 holds the request id and index 1 holds the business id; callers depend
				// on this order.
				String[] bean = new String[2];
				bean[0] = rs.getString("ID_RICH");
				bean[1] = rs.getString("BUSINESS_ID");
				result.add(bean);
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}
	
	/**
	 * Selects requests that have a TC row in the given state and whose donating operator is TIMG.
	 * Only DON and REC_VIRT have a query here.
	 */
	public List getIdRichiestaMspByState(String processType, String tipo_evento) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	int stato = -1;
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "select ID_RICH from (" +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_TC.STATO as STATO " +
	    				" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
	    		query = "select ID_RICH from (" +
	    				" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
	    				" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'TIMG' ";
			}
	    	else if (!tipo_evento.equals("03"))
	    		throw new Exception("TIPO_EVENTO NON PROCESSABILE");
	    	// Only "03" binds a real state, which is 2.
	    	if (tipo_evento.equals("03"))
	    		stato = 2;
	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setInt(1, stato);
	        
			rs = pstmt.executeQuery();
			String idRich="";
			while(rs.next())
			{
				if (result==null)
	            	result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}
	
	/**
	 * This is the COOP / FLAG_ESP = 1 counterpart of getIdRichiestaBusinessIDByState. The same
	 * "03" to state 2 mapping is used.
	 */
	public List getIdRichiestaMspCoopByState(String processType, String tipo_evento) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    List result=null;
	    
	    try
	    {
	    	String query="";
	    	int stato = -1;
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "select ID_RICH from (" +
	    				" SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH, " + 
	    				" MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC, " +
						" MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF, " +
	    				" MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_TC.STATO as STATO " +
	    				" FROM MNP_GESTIONE_RICHIESTA JOIN MNP_GEST_RICH_DON_TC " +
	    				" ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND (DON_EFF IN ('COOP') AND FLAG_ESP = 1)";
			}
	    	else if (processType.equals("DON_VIRT"))
			{
	    		query = "select ID_RICH from ( " +
	    				" SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  " + 
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  " +
						" MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
	    				" MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP, " +
	    				" MNP_GEST_RICH_DON_VIRT_TC.STATO as STATO " +
	    				" FROM MNP_GEST_RICH_DONOR_VIRT JOIN MNP_GEST_RICH_DON_VIRT_TC " +
	    				" ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA) " +
	    				" where FLAG_TC = 'Y' AND STATO = ? AND FLAG_ESP = 1 AND DON_EFF = 'COOP'";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "select ID_RICH from (" +
						" SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC, " +
						" MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF, " +
						" MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP, " +
						" MNP_GEST_RICH_REC_VIRT_TC.STATO as STATO " +
						" FROM MNP_GEST_RICH_REC_VIRT JOIN MNP_GEST_RICH_REC_VIRT_TC " +
						" ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA) " +
						" where FLAG_TC = 'Y' AND STATO = ? AND DON_EFF = 'COOP' AND FLAG_ESP = 1 ";
			}
	    	else if (!tipo_evento.equals("03"))
	    		throw new Exception("TIPO_EVENTO NON PROCESSABILE");
	    	if (tipo_evento.equals("03"))
	    		stato = 2;
	    	 
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setInt(1, stato);
	        
			rs = pstmt.executeQuery();
			String idRich="";
			while(rs.next())
			{
				if (result==null)
	            	result = new ArrayList();
				idRich = rs.getString("ID_RICH");
				result.add(idRich);
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    return result;
	}

	/**
	 * Returns the BUSINESS_ID of the first matching row, or throws when the id is absent or the
	 * request is not in an accepted state. The state and operator filters match the non-COOP-ESP
	 * set used by getIdRichiestaBusinessIDByState.
	 */
	public String verificaEsistenzaIdRichiestaMvno(String processType, String idRichiesta) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    String businessId = null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where " +
	    				"\tID_RICHIESTA = ? AND STATO = 16 " +
	    				"AND ( (CODICE_OPERATORE_DON_EFF IN ('TISC','NOVE')) OR (CODICE_OPERATORE_DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";
			}
	    	else if (processType.equals("DON_VIRT"))
			{
	    		// The NOT clause leaves out exactly the COOP / FLAG_ESP = 1 requests that
	    		// verificaEsistenzaIdRichiestaMspCoop accepts.
	    		query = "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND " +
	    				"(STATO = 10 OR STATO = 11) AND NOT (FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP')";
			} 
	    	else if (processType.equals("REC_VIRT"))
			{
				// The alias lets the single getString("BUSINESS_ID") below serve all three
				// queries.
				query = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND " +
						"(STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING IN ('NOVE', 'TISC', 'COOP') AND FLAG_ESP = 0 ";
			}

	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        // The id is bound as a parameter, so it is never concatenated into the SQL text.
	        pstmt.setString(1, idRichiesta);
	        
			rs = pstmt.executeQuery();
			
			// Only the first row is read. If more than one row matches, the remaining rows are
			// ignored.
			if (rs.next())
			{
				businessId = rs.getString("BUSINESS_ID");
			}
			else
			{
				throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC");
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    
	    return businessId;
	}
	
	/**
	 * This is the TIMG counterpart of verificaEsistenzaIdRichiestaMvno and has the same not-found
	 * exception. Only DON and REC_VIRT have a query here.
	 */
	public String verificaEsistenzaIdRichiestaMsp(String processType, String idRichiesta) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    String businessId = null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'TIMG' ";
			}
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'TIMG' ";
			}

	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setString(1, idRichiesta);
	        
			rs = pstmt.executeQuery();
			
			if (rs.next())
			{
				businessId = rs.getString("BUSINESS_ID");
			}
			else
			{
				throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC");
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    
	    return businessId;
	}
	
	/**
	 * This is the COOP / FLAG_ESP = 1 counterpart of verificaEsistenzaIdRichiestaMvno. It uses the
	 * same states per process type as getIdRichiestaMspCoop.
	 */
	public String verificaEsistenzaIdRichiestaMspCoop(String processType, String idRichiesta) throws Exception 
	{
		Connection conn=null;
	    PreparedStatement pstmt=null;
	    ResultSet rs=null;
	    String businessId = null;
	    
	    try
	    {
	    	String query="";
	    	
	    	if (processType.equals("DON"))
	    	{
	    		query = "SELECT BUSINESS_ID from MNP_GESTIONE_RICHIESTA where ID_RICHIESTA = ? AND STATO = 16 AND CODICE_OPERATORE_DON_EFF = 'COOP' AND FLAG_ESP = 1 ";
			}
	    	if (processType.equals("DON_VIRT"))
			{
	    		query = "SELECT BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11) AND FLAG_ESP = 1 AND CODICE_OPERATORE_DONATING = 'COOP'";
			} 
	    	else if (processType.equals("REC_VIRT"))
			{
				query = "SELECT BUSINESS_ID_DONATING as BUSINESS_ID from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ? AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND CODICE_OPERATORE_DONATING = 'COOP' AND FLAG_ESP = 1";
			}
	    	
	    	conn = getConnection();
	    	
	        pstmt = conn.prepareStatement(query);
	        pstmt.setString(1, idRichiesta);
	        
			rs = pstmt.executeQuery();
			
			if (rs.next())
			{
				businessId = rs.getString("BUSINESS_ID");
			}
			else
			{
				throw new Exception("L'ID RICHIESTA NON E' PRESENTE SUL DB O LA RICHIESTA NON E' IN UNO STATO COMPATIBILE CON L'ATTIVAZIONE DEL TC");
			}
	    }
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs,pstmt,conn);
		}
	    
	    return businessId;
	}
}
