/*
 * Stores and reads the rows of the MNP_ASP_CRM_CESSAZIONE_OUT table, each tied to a request by
 * id_richiesta and to a unique_id. Rows are inserted with a da_inviare flag.
 * getASP_CRMCessazioneOut picks rows with da_inviare = 1 and da_bonificare = 0 whose request has
 * reached the right state and cut-over date. setASP_CRMCessazioneOut then clears da_inviare and
 * records the file name. Later calls stamp the send date, list unique_ids per file or per
 * da_scodare value, and update da_scodare. Every method takes its own connection from
 * BaseDAO.getConnection and hands it back through closeAll, so no state is kept between calls.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DateEvent;
import mnp.objects.EventMapper;
import mnp.objects.MNP_asp_crm_cessazione_out;
import mnp.objects.dao.CessazioneDonor;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;

/**
 * No fields hold connections or results, so instances keep no data of their own between calls.
 */
public class CessazioneDonorDao extends BaseDAO {
    
    /**
     * ID_PROG comes from the SEQ_CRM_OUT sequence, so only the other 17 columns are bound, in the
     * order of the placeholders.
     */
    private static final String sqlInsert_mnp_asp_crm_cessazione_out = 
			"INSERT INTO MNP_ASP_CRM_CESSAZIONE_OUT " +
			"(ID_PROG,COD_OLO,DA_INVIARE,ID_RICHIESTA,MSISDN," +
			"BUSINESS_CONSUMER, ABBONATO_PREPAGATO," +
			"ROUTING_NUMBER, CODICE_ANALOGICO_DIGITALE, NOME_OT," +
			" SIST_COMP, MSISDN_ADD1, MSISDN_ADD2, MSISDN_BASE," +
			" DA_BONIFICARE, DA_SCODARE, UNIQUE_ID,FLAG_TC)" +
			" VALUES(SEQ_CRM_OUT.nextval,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on id_richiesta only, so several rows may match; the readers of this query take just
     * one of them.
     */
    private static final String sqlLoadCessazione = 
	        "SELECT * FROM MNP_ASP_CRM_CESSAZIONE_OUT  "
			+"WHERE id_richiesta = ?";
	/**
	 * Besides the two GUI values, it always resets da_bonificare to 0, which is one of the
	 * conditions getASP_CRMCessazioneOut needs to pick the row.
	 */
	private static final String sqlUpdateCessGui = 
			" UPDATE MNP_ASP_CRM_CESSAZIONE_OUT  "
			+ "SET sist_comp = ?, codice_analogico_digitale = ?, da_bonificare = 0"
			+ " WHERE id_richiesta = ? ";
	
    /**
     * Only rows with da_inviare = 0 are found, which is the state setASP_CRMCessazioneOut leaves a
     * row in when it writes nome_file.
     */
    private static final String sqlLoadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT = 
        "SELECT unique_id FROM MNP_ASP_CRM_CESSAZIONE_OUT " +
        "WHERE nome_file = ? and da_inviare = 0";
    /**
     * data_invio takes the database clock (sysdate), not the application's, for every row sharing
     * the file name.
     */
    private static final String sqlUpdateDataInvio = 
        "UPDATE MNP_ASP_CRM_CESSAZIONE_OUT " +
        "SET data_invio = sysdate where nome_file = ?";
    /**
     * Keyed by unique_id, so every row carrying that id is changed.
     */
    private static final String sqlUpdateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT =
        "UPDATE MNP_ASP_CRM_CESSAZIONE_OUT " +
        "SET da_scodare = ? WHERE unique_id = ?";
    private static final String sqlLoadByUniqueIdASP_CRM_CESSAZIONE_OUT =
         "SELECT * from MNP_ASP_CRM_CESSAZIONE_OUT " +
         "WHERE unique_id = ?";
    /**
     * Used to list the rows still waiting at a given da_scodare value.
     */
    private static final String sqlLoadUniqueIDByDaScodareASP_CRM_CESSAZIONE_OUT = 
        "SELECT unique_id FROM MNP_ASP_CRM_CESSAZIONE_OUT " +
        "WHERE da_scodare = ? ";
  
    public CessazioneDonorDao() {
    }
 

	public void insertMnp_Asp_Crm_Cessazione_Out(CessazioneDonor cessazioneDonor) throws Exception, SQLException{
		 	Connection c = null;
		    PreparedStatement pstmt = null;
		    try{
		    	c = getConnection();
		    	// The bind indexes 1 to 17 must follow the column list of the insert after
		    	// ID_PROG; moving a column means renumbering every index that follows it.
		    	pstmt = c.prepareStatement(sqlInsert_mnp_asp_crm_cessazione_out);
		    	pstmt.setString(1, cessazioneDonor.getCod_Olo());
		    	pstmt.setInt(2, cessazioneDonor.getDa_Inviare());
		    	pstmt.setString(3, cessazioneDonor.getId_Richiesta());
		    	pstmt.setString(4, cessazioneDonor.getMsisdn());
		    	pstmt.setString(5, cessazioneDonor.getBusiness_Consumer());
		    	pstmt.setString(6, cessazioneDonor.getAbbonato_Prepagato());
		    	pstmt.setString(7, cessazioneDonor.getRouting_Number());
		    	pstmt.setString(8, cessazioneDonor.getCodice_Analogico_Digitale());
		    	pstmt.setString(9, cessazioneDonor.getNome_Ot());
		    	pstmt.setString(10, cessazioneDonor.getSist_Comp());
		    	pstmt.setString(11, cessazioneDonor.getMsisdn_Add1());
		    	pstmt.setString(12, cessazioneDonor.getMsisdn_Add2());
		    	pstmt.setString(13, cessazioneDonor.getMsisdn_Base());
		    	pstmt.setInt(14, cessazioneDonor.getDa_Bonificare());
		    	pstmt.setInt(15, cessazioneDonor.getDa_scodare());
		    	pstmt.setString(16, cessazioneDonor.getUnique_id());
		    	pstmt.setString(17, cessazioneDonor.getFlagTC());
		    	pstmt.executeUpdate();
		    	
		    }catch (SQLException sqle) {
				throw sqle;
		    }catch (Exception e) {					
				throw e;
		    }finally{
		    	closeAll(null, pstmt, c);
		   }
	 }
	
    /**
     * Returns null when no row has this id_richiesta, and the first row returned by the database
     * when several do. The exception is printed and rethrown.
     */
    public CessazioneDonor loadRequestCessazione(String id_richiesta) throws Exception, SQLException
    {
        Connection c = null;
	    PreparedStatement pstmt = null;
	    CessazioneDonor ret = null;
	    ResultSet rs = null;
		try {
		    c = getConnection();
		    pstmt = c.prepareStatement(sqlLoadCessazione);
		    pstmt.setString(1, id_richiesta);
		    rs = pstmt.executeQuery();
		    // The result set is read here, before the finally block closes it.
		    ret = caricaRichiestaCessazione(rs);
		    
		 }catch(SQLException sqle) {
		     sqle.printStackTrace();
		     throw sqle;
		 }catch(Exception e) {
		     e.printStackTrace();
		     throw e;
		 }finally{
			closeAll(rs, pstmt, c);
	    }
	    return ret;
       
    }
    
    /**
     * Advances the cursor once, so only the current first row is mapped. flag_tc is not read here.
     * Returns null when the set is empty, and leaves the result set open for the caller to close.
     */
    public CessazioneDonor caricaRichiestaCessazione(ResultSet rs) throws SQLException, Exception
    {
        CessazioneDonor ret = null;
	    try {
	        if (rs.next()) {
	            
	            ret = new CessazioneDonor();
	            
	            ret.setAbbonato_Prepagato(rs.getString("abbonato_prepagato"));
	            ret.setBusiness_Consumer(rs.getString("business_consumer"));
	            ret.setCod_Olo(rs.getString("cod_olo"));
	            ret.setCodice_Analogico_Digitale(rs.getString("codice_analogico_digitale"));
	            ret.setDa_Bonificare(rs.getInt("da_bonificare"));
	            ret.setDa_Inviare(rs.getInt("da_inviare"));
	            ret.setId_Richiesta(rs.getString("id_richiesta"));
	            ret.setMsisdn(rs.getString("msisdn"));
	            ret.setMsisdn_Add1(rs.getString("msisdn_add1"));
	            ret.setMsisdn_Add2(rs.getString("msisdn_add2"));
	            ret.setMsisdn_Base(rs.getString("msisdn_base"));
	            ret.setNome_Ot(rs.getString("nome_ot"));
	            ret.setRouting_Number(rs.getString("routing_number"));
	            ret.setSist_Comp(rs.getString("sist_comp"));
	            ret.setDa_scodare(rs.getInt("da_scodare"));
	            ret.setUnique_id(rs.getString("unique_id"));
	            ret.setNome_file(rs.getString("nome_file"));
	            
	        }
	    } catch (SQLException sqlex) {
	        sqlex.printStackTrace();
	        throw sqlex;
	    } catch (Exception ex) {
	        ex.printStackTrace();
	        throw ex;
	    }
	    return ret;
    }
    
    /**
     * Changes every row with the given id_richiesta. Zero matching rows is not reported as an
     * error.
     */
    public void updateCessGUI(String id_richiesta, String sist_comp, String cod_a_d) throws SQLException, Exception
    {
	    Connection c = null;
	    PreparedStatement pstmt = null;
	    try {
	       	c = getConnection();
	       	pstmt = c.prepareStatement(sqlUpdateCessGui);
	        pstmt.setString(1, sist_comp);
	        pstmt.setString(2, cod_a_d);
	        pstmt.setString(3, id_richiesta);
	        pstmt.executeUpdate();
	    }catch(SQLException sqle) {
		    sqle.printStackTrace();
		    throw sqle;
	    }catch (Exception e) {					
		    e.printStackTrace();
		    throw e;
	    }finally{
		    closeAll(null, pstmt, c);
	    }
    }
    
     /**
      * Meant to run after setASP_CRMCessazioneOut has assigned nome_file to the rows of a batch.
      */
     public void updateDataInvio(String nome_file) throws SQLException, Exception
     {
        Connection conn = null;
	    PreparedStatement pstmt = null;
	    
	    try {
	      	conn = getConnection();
	      	pstmt = conn.prepareStatement(sqlUpdateDataInvio);
	        pstmt.setString(1, nome_file);
	        pstmt.executeUpdate();
	    }catch(SQLException sqle) {
	        sqle.printStackTrace();
		    throw sqle;
	    }catch (Exception e) {					
		    e.printStackTrace();
		    throw e;
	    }finally{
		    closeAll(null, pstmt, conn);
	    }
     }
   
      /**
       * Returns null rather than an empty array when no row matches, so callers must test for null
       * before iterating.
       */
      public String[] loadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT(String nomeFile) throws Exception, SQLException{
	    Connection conn = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;
		Vector listaRec = new Vector();
		String[] ret = null;
	    try {
	        conn = getConnection();
	       	pstmt = conn.prepareStatement(sqlLoadUniqueIDByNomeFileASP_CRM_CESSAZIONE_OUT);
	    	pstmt.setString(1, nomeFile);
	    	rs = pstmt.executeQuery();
	    	while(rs.next()){
	    		listaRec.addElement(rs.getString("unique_id"));
	    	}
	    	// Example: with two matches the Vector is copied into a String[2]; with none, ret
	    	// stays null.
	    	if(listaRec.size()>0){
	    		ret = new String[listaRec.size()];
	    		ret= (String[]) listaRec.toArray(ret);
	    	}
	    } catch (SQLException sqle) {
	        sqle.printStackTrace();
		    throw sqle;
	    }catch (Exception e) {					
		    e.printStackTrace();
		    throw e;
        }finally{
			closeAll(rs, pstmt, conn);
		}
	    return ret;
     }
   
 
      /**
       * Sets da_scodare to the given value on the rows with this unique_id; the number of affected
       * rows is not checked.
       */
      public void updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT(int da_scodare, String unique_id) throws SQLException, Exception{
	      Connection conn = null;
	      PreparedStatement pstmt = null;
	      try {
	       	conn = getConnection();
	       	pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT);
	        pstmt.setInt(1, da_scodare);
	        pstmt.setString(2, unique_id);
	        pstmt.executeUpdate();
	    }catch(SQLException sqle) {
		    throw sqle;
	    }catch(Exception ex) {
		   throw ex;	
	    }finally{
		  closeAll(null, pstmt, conn);
	    }
      }
    
      /**
       * Walks every matching row and builds a new object each time, so when unique_id is repeated
       * the last row read is returned. Returns null when none match.
       */
      public CessazioneDonor loadByUniqueIdASP_CRM_CESSAZIONE_OUT(String unique_id) throws Exception{
        Connection conn = null;
	    PreparedStatement pstmt = null;
		ResultSet rs = null;
		CessazioneDonor cessDonor = null;
		try {
		    conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadByUniqueIdASP_CRM_CESSAZIONE_OUT);
			pstmt.setString(1, unique_id);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				cessDonor = new CessazioneDonor();
				cessDonor.setAbbonato_Prepagato(rs.getString("abbonato_prepagato"));
				cessDonor.setBusiness_Consumer(rs.getString("business_consumer"));
				cessDonor.setCod_Olo(rs.getString("cod_olo"));
				cessDonor.setCodice_Analogico_Digitale(rs.getString("codice_analogico_digitale"));
				cessDonor.setDa_Bonificare(rs.getInt("da_bonificare"));
				cessDonor.setDa_Inviare(rs.getInt("da_inviare"));
				cessDonor.setId_Richiesta(rs.getString("id_richiesta"));
				cessDonor.setMsisdn(rs.getString("msisdn"));
				cessDonor.setMsisdn_Add1(rs.getString("msisdn_add1"));
				cessDonor.setMsisdn_Add2(rs.getString("msisdn_add2"));
				cessDonor.setMsisdn_Base(rs.getString("msisdn_base"));
				cessDonor.setNome_Ot(rs.getString("nome_ot"));
				cessDonor.setRouting_Number(rs.getString("routing_number"));
				cessDonor.setSist_Comp(rs.getString("sist_comp"));
				cessDonor.setDa_scodare(rs.getInt("da_scodare"));
				cessDonor.setUnique_id(rs.getString("unique_id"));
				cessDonor.setNome_file(rs.getString("nome_file"));
			}
		}catch(SQLException sqle) {
		    throw sqle;
		}catch(Exception ex) {
		    throw ex;
		}finally{
		    closeAll(null, pstmt, conn);
		}
		return cessDonor;
      }
   
      /**
       * Same null-on-empty rule as the lookup by file name. Row order is whatever the database
       * returns, since the query has no ORDER BY.
       */
      public String[] loadUniqueIdByDaScodareASP_CRM_CESSAZIONE_OUT(int da_scodare) throws SQLException, Exception{
         Connection conn = null;
	     PreparedStatement pstmt = null;
		 ResultSet rs = null;
		 String[] ret = null;
		 Vector listaRichieste = new Vector();
		 try {
		    conn = getConnection();
		    pstmt = conn.prepareStatement(sqlLoadUniqueIDByDaScodareASP_CRM_CESSAZIONE_OUT);
		    pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			while(rs.next()) {
				listaRichieste.addElement(rs.getString("unique_id"));		    
			}
			if (listaRichieste.size() > 0) {
				ret = new String[listaRichieste.size()];
				ret =  (String[]) listaRichieste.toArray(ret);
			}
		  }catch(SQLException sqle) {
		     throw sqle;
		  }catch(Exception e) {
			 throw e;	
		  }finally{
			  closeAll(rs, pstmt, conn);
		  }	
		  return ret;
       }
       
       /**
        * Selects the rows ready to send. par == 1 compares cut-over dates with the pre-cessation
        * limit and checks three request tables. Any other value uses the post-cessation limit and
        * only the first two tables. Any failure is printed and turned into a null return, the same
        * result as finding nothing.
        */
       public MNP_asp_crm_cessazione_out[] getASP_CRMCessazioneOut(int par) throws Exception {
 	    
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt= null;
		MNP_asp_crm_cessazione_out[] ret = null;
 	    
		// Both DateEvents are fed today's date as a yyyy-MM-dd string, together with the pre and
		// post event ids used by DonorDateManager.
		Date now = new Date();
		String now_str = DateUtils.toString(now);
 		
		DateEvent dateEventPre =  new DateEvent();
		dateEventPre.setEventID(EventMapper.DONOR_SPEDIZIONE_CESSAZIONE_PRE);
		dateEventPre.setInputDate(now_str, "yyyy-MM-dd");
		
		DateEvent dateEventPost =  new DateEvent();
		dateEventPost.setEventID(EventMapper.DONOR_SPEDIZIONE_CESSAZIONE_POST);
		dateEventPost.setInputDate(now_str, "yyyy-MM-dd");
		
		// These strings are put into to_date(..., 'yyyy-MM-dd') below, so DateUtils.toString must
		// produce that format for the SQL to parse.
		String dataCessazPre = DateUtils.toString(DonorDateManager.getDataCessazionePre(dateEventPre));
		String dataCessazPost = DateUtils.toString(DonorDateManager.getDataCessazionePost(dateEventPost));
	  
		DateUtils.aggiungiGiorniLavorativi(now_str, 1);
		
		try {
			conn = getConnection();
			if(par == 1)
			{ 
				// The UNION also removes duplicates across branches. Example with par = 1: a row
				// with da_inviare = 1 and da_bonificare = 0, linked to mnp_gestione_richiesta in
				// stato 9 and cut over on or before dataCessazPre, is returned once. That holds
				// even if it also matches a virtual-request table in stato 6.
				sql = new StringBuffer().append("select distinct a.* " +
						"from mnp_asp_crm_cessazione_out a, " +
						"mnp_gestione_richiesta b " +
						"where a.id_richiesta = b.id_richiesta and a.da_inviare = 1").
						append(" and b.stato = ").append(9)
						.append(" and b.data_cut_over_calc <= to_date('").append(dataCessazPre).append("', 'yyyy-MM-dd')").
						append(" and a.da_bonificare = 0").
						append(" UNION ")
						
						.append("select distinct a.* " +
								"from mnp_asp_crm_cessazione_out a, " 
								+"MNP_GEST_RICH_REC_VIRT"+" b ").
								
						append("where a.id_richiesta = b.id_richiesta and a.da_inviare = 1").
						append(" and b.stato = ").append(6)
						.append(" and b.data_cut_over_calc <= to_date('").append(dataCessazPre).append("', 'yyyy-MM-dd')").
						append(" and a.da_bonificare = 0").
						append(" UNION ")
						
						.append("select distinct a.* " +
								"from mnp_asp_crm_cessazione_out a, " 
								+"MNP_GEST_RICH_DONOR_VIRT"+" b ").
								
						append("where a.id_richiesta = b.id_richiesta and a.da_inviare = 1").
						append(" and b.stato = ").append(6)
						.append(" and b.data_cut_over_calc <= to_date('").append(dataCessazPre).append("', 'yyyy-MM-dd')").
						append(" and a.da_bonificare = 0").toString();
			}else
			{
			    // Same filters as the branch above, but the limit is dataCessazPost and
			    // MNP_GEST_RICH_DONOR_VIRT is not queried.
			    sql = new StringBuffer().append("select distinct a.* " +
						"from mnp_asp_crm_cessazione_out a, " +
						"mnp_gestione_richiesta b " +
						"where a.id_richiesta = b.id_richiesta and a.da_inviare = 1").
						append(" and b.stato = ").append(9)
						.append(" and b.data_cut_over_calc <= to_date('").append(dataCessazPost).append("', 'yyyy-MM-dd')").
						append(" and a.da_bonificare = 0").
						append(" UNION ")
						
						.append("select distinct a.* " +
								"from mnp_asp_crm_cessazione_out a, " 
								+"MNP_GEST_RICH_REC_VIRT"+" b ").
								
						append("where a.id_richiesta = b.id_richiesta and a.da_inviare = 1").
						append(" and b.stato = ").append(6)
						.append(" and b.data_cut_over_calc <= to_date('").append(dataCessazPost).append("', 'yyyy-MM-dd')").
						append(" and a.da_bonificare = 0").toString();
			}
			 
			// All values are already written into the SQL text, so no parameters are bound before
			// the query runs.
			pstmt = conn.prepareStatement( sql );
			rs = pstmt.executeQuery(); 
			ret = getListaMNP_asp_crm_cessazione_out(rs);
		} catch(Exception ex) {
			ex.printStackTrace();
			ret = null;
		}
		finally{
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}
    
	/**
	 * Maps every row to a MNP_asp_crm_cessazione_out, including id_prog, which
	 * setASP_CRMCessazioneOut needs later. Returns null when the set is empty or when any column
	 * read fails.
	 */
	private MNP_asp_crm_cessazione_out[] getListaMNP_asp_crm_cessazione_out(ResultSet rs) throws Exception {
		MNP_asp_crm_cessazione_out[] ret = null;
		MNP_asp_crm_cessazione_out cess = null;
		java.util.Date d = null;
		Vector v = new Vector();
		try {
			while(rs.next()) {
				cess = new MNP_asp_crm_cessazione_out();
				cess.setId_richiesta(rs.getString("id_richiesta"));
				cess.setMsisdn(rs.getString("msisdn"));
				cess.setRouting_number(rs.getString("routing_number"));
				cess.setNome_file(rs.getString("nome_file"));
				cess.setBusiness_consumer(rs.getString("business_consumer"));
				cess.setDa_inviare(rs.getInt("da_inviare"));
				cess.setId_prog(rs.getInt("id_prog"));
				cess.setAbbonato_prepagato(rs.getString("abbonato_prepagato"));
				cess.setCod_olo(rs.getString("cod_olo"));
				cess.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
				cess.setMsisdn_add1(rs.getString("msisdn_add1"));
				cess.setMsisdn_add2(rs.getString("msisdn_add2"));
				cess.setNome_ot(rs.getString("nome_ot"));
				cess.setSist_comp(rs.getString("sist_comp"));
				// msisdn_base and flag_tc go through noNull, so a NULL column comes back as "" for
				// these two fields only.
				cess.setMsisdn_base(noNull(rs.getString("msisdn_base")));
				cess.setFlagTc(noNull(rs.getString("flag_tc")));
				v.addElement(cess);
			}
			if(v.size()>0) {
				ret = new MNP_asp_crm_cessazione_out[v.size()];
				ret = (MNP_asp_crm_cessazione_out[]) v.toArray(ret);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = null;
		}
		return ret;
	}
    

	/**
	 * Marks each given row as sent to the named file: da_inviare goes to 0, which drops the row
	 * from getASP_CRMCessazioneOut and makes it visible to the lookup by file name. A null array
	 * throws NullPointerException.
	 */
	public void  setASP_CRMCessazioneOut(MNP_asp_crm_cessazione_out[] arr, String nome_file ) throws Exception {
		PreparedStatement pstmt = null;
		String sql = null;
		Connection conn = null;
		// The connection is taken before the try, so if getConnection throws, the error propagates
		// with nothing to close.
		conn = getConnection();
		sql = new StringBuffer().append("update MNP_ASP_CRM_CESSAZIONE_OUT set da_inviare = 0,     nome_file = ? ")
		.append("where id_prog = ?")
		.toString();
		try
		{
			// One update per element, keyed by id_prog. The first element that fails stops the
			// loop, and the exception is printed and rethrown.
			for (int i = 0; i < arr.length; i++) {
			    pstmt = conn.prepareStatement( sql );
				pstmt.setString(1, nome_file);
				pstmt.setInt(2, arr[i].getId_prog());
				pstmt.executeUpdate();
				// Each statement is closed inside the loop. The finally block then receives the
				// last one again along with the connection.
				closeAll(null, pstmt, null);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}finally{
			closeAll(null, pstmt, conn);
		}
	}
	
    /**
     * Returns the argument unchanged, or "" when it is null.
     */
    public String noNull(String valore)
    {
        if (valore != null)
            return valore;
        else
            return "";
    }
}
