package db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import mnp.database.dao.BaseDAO;
import mnp.utility.DateUtils;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

/**
 * The Class ManagerDAO.
 */
public class ManagerDAO extends BaseDAO {

  /**
   * Takes one parameter, the flow id. The join keeps only flows whose id_sistema has a matching
   * row in mnp_sistemi_interni.
   */
  private static String sql_path_file =
    " SELECT sif.path_file_in FROM " +
    "mnp_sistemi_interni si, " +
    "mnp_flussi_sistemi_interni sif " +
    "WHERE sif.id_flusso = ? and si.id = sif.id_sistema ";

  /**
   * La funzione effettua la query per il recupero della lista del flusso generato di
   * validazione BIT
   *
   * @param params the params
   * @return The funzione restituisce una lista con le stringhe relative ai tracciati
   * in esito alla validazione BIT
   */

  public String[] generateListValidazioneBIT(Vector params) throws Exception {

    // params is read by position: 1 selects the BIT or the "_co" query family, 2 the outcome
    // (ACCETTATA, RIFIUTATA, SOSPESA), 3 to 6 are bind values, 7 the PRJHOC flag and 8 the process
    // code. Each element used must be a non-null String, or the casts and equals calls throw.
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String[] result = null;
    String _sql = "";
    Vector _res = new Vector();

    // D and W pick a single query. V picks the donor-virtual query except for SOSPESA, which has
    // no V variant. There, V and any other code get the UNION of all variants for that outcome.
    String processo = (String) params.elementAt(8); //indica se è non-mobile o virtuale

    // Params 1 and 2 are compared case-insensitively; processo and params 7 are compared exactly.
    if (( (String) params.elementAt(1)).toUpperCase().equals("BIT")) {
      if ( ( (String) params.elementAt(2)).toUpperCase().equals("ACCETTATA")) {
        if (processo.equals("D"))
          _sql = this.sql_val_bit_accettata ; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR NON-MOBILE
        else if (processo.equals("V"))
          _sql = this.sql_val_bit_accettata_donor_virt; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR VIRTUALE
        else if (processo.equals("W"))          
         _sql = this.sql_val_bit_accettata_recipient_virt; //CHIAMO QUERY PER VALIDAZIONE FILE RECIPIENT VIRTUALE
        else  _sql = this.sql_val_bit_accettata + " UNION " + this.sql_val_bit_accettata_recipient_virt + " UNION " + this.sql_val_bit_accettata_donor_virt;
      }
      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("RIFIUTATA")) {
        if (processo.equals("D"))
          _sql = this.sql_val_bit_rifiutata;
        else if (processo.equals("V"))
          _sql = this.sql_val_bit_rifiutata_donor_virt;
        else if (processo.equals("W"))
         _sql = this.sql_val_bit_rifiutata_recipient_virt;
        else _sql = this.sql_val_bit_rifiutata + " UNION " + this.sql_val_bit_rifiutata_recipient_virt + " UNION " + this.sql_val_bit_rifiutata_donor_virt;
      }
      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("SOSPESA")) {
        if (processo.equals("D"))
          _sql = this.sql_val_bit_sospesa;
        else if (processo.equals("W"))
          _sql = this.sql_val_bit_sospesa_virt  ; 
        else  _sql = this.sql_val_bit_sospesa + " UNION " + this.sql_val_bit_sospesa_virt ;
      }
    }
    else {
    	 // Any params 1 other than BIT lands here. These "_co" queries get no bind values below,
    	 // so they must contain no placeholders. If params 2 matches none of the three outcomes,
    	 // _sql stays empty.
    	 if ( ( (String) params.elementAt(2)).toUpperCase().equals("ACCETTATA")) {
	        if (processo.equals("D"))
	          _sql = this.sql_val_bit_accettata_co ; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR NON-MOBILE
	        else if (processo.equals("V"))
	          _sql = this.sql_val_bit_accettata_co_donor_virt; //CHIAMO QUERY PER VALIDAZIONE FILE DONOR VIRTUALE
	        else if (processo.equals("W"))          
	         _sql = this.sql_val_bit_accettata_co_recipient_virt; //CHIAMO QUERY PER VALIDAZIONE FILE RECIPIENT VIRTUALE
	        else  _sql = this.sql_val_bit_accettata_co + " UNION " + this.sql_val_bit_accettata_co_recipient_virt + " UNION " + this.sql_val_bit_accettata_co_donor_virt;
	      }
	      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("RIFIUTATA")) {
	        if (processo.equals("D"))
	          _sql = this.sql_val_bit_rifiutata_co;
	        else if (processo.equals("V"))
	          _sql = this.sql_val_bit_rifiutata_co_donor_virt;
	        else if (processo.equals("W"))
	         _sql = this.sql_val_bit_rifiutata_co_recipient_virt;
	        else _sql = this.sql_val_bit_rifiutata_co + " UNION " + this.sql_val_bit_rifiutata_co_recipient_virt + " UNION " + this.sql_val_bit_rifiutata_co_donor_virt;
	      }
	      else if ( ( (String) params.elementAt(2)).toUpperCase().equals("SOSPESA")) {
	        if (processo.equals("D"))
	          _sql = this.sql_val_bit_sospesa_co;
	        else if (processo.equals("W"))
	          _sql = this.sql_val_bit_sospesa_co_virt  ; 
	        else  _sql = this.sql_val_bit_sospesa_co + " UNION " + this.sql_val_bit_sospesa_co_virt ;
	      }
    }

    // Bound in place of the PRJHOC marker: "9" when params 7 is exactly PRJHOC, otherwise a single
    // space.
    String prj_ad_hoc = " ";
    if(((String)params.elementAt(7)).equals("PRJHOC"))
      prj_ad_hoc = "9";

    try {
      conn = getConnection();

      pstmt = conn.prepareStatement(_sql);

      // The bind order is elements 5, 3, flag, 6, 4, flag, not element order, so the query
      // placeholders must follow this sequence.
      if (( (String) params.elementAt(1)).toUpperCase().equals("BIT")) {
        pstmt.setString(1, (String) params.elementAt(5));
        pstmt.setString(2, (String) params.elementAt(3));
        pstmt.setString(3, prj_ad_hoc);
        pstmt.setString(4, (String) params.elementAt(6));
        pstmt.setString(5, (String) params.elementAt(4));
        pstmt.setString(6, prj_ad_hoc);
        
        // A second copy of the same six values is bound for every code except D and W, so the SQL
        // picked for V and for the UNION fallback must have exactly twelve placeholders.
        if (!processo.equals("D") && !processo.equals("W")) {
          pstmt.setString(7, (String) params.elementAt(5));
          pstmt.setString(8, (String) params.elementAt(3));
          pstmt.setString(9, prj_ad_hoc);
          pstmt.setString(10, (String) params.elementAt(6));
          pstmt.setString(11, (String) params.elementAt(4));
          pstmt.setString(12, prj_ad_hoc);
          }
      }

      rs = pstmt.executeQuery();

      while (rs.next()) {
        // Every query variant must expose a column named tracciato.
        _res.add(rs.getString("tracciato"));
      }
      // No rows returns null, not an empty array. _res itself is never null here.
      if (_res == null || _res.size() == 0) {
        return result;
      }
      else {
        result = new String[_res.size()];
        result = (String[]) _res.toArray(result);
      }
    }
    catch (Exception ex) {
      // The catch only rethrows; the finally block releases resources on both paths.
      throw ex;
    }
    finally {
      this.closeAll(rs, pstmt, conn);
    }
    return result;
  }

  /**
   * La funzione restituisce il path di input del flusso indicato.
   *
   * @param id_flusso the id flusso
   * @return il primo path_file_in trovato per il flusso
   */
  public String getPathFile(String id_flusso) throws Exception {

    // Returns the first path_file_in read. With no ORDER BY, the database decides which row comes
    // first when a flow has several.
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Vector _params = new Vector();

    try {
      conn = getConnection();
      pstmt = conn.prepareStatement(ManagerDAO.sql_path_file);
      pstmt.setString(1, id_flusso);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        _params.add(rs.getString("path_file_in"));
      }
    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      this.closeAll(rs, pstmt, conn);
    }

    // With no rows, elementAt(0) throws ArrayIndexOutOfBoundsException instead of returning null.
    return (String) _params.elementAt(0);
  }



  /**
   * Finds msisdn by stato di v.
   * 
   * @param stato the stato
   * @return the list
   * @throws Exception the exception
   */
  public List findMsisdnByStatoDV(int stato) throws Exception {

   	// Each MSISDN drops its first two characters, e.g. "AB123" becomes "123". A null MSISDN throws
   	// NullPointerException, and one shorter than two characters throws
   	// StringIndexOutOfBoundsException. No rows gives an empty list.
   	Connection con = null;
   	PreparedStatement ps = null;
   	ResultSet rs = null;
   	List result = new ArrayList();
   	try {
   		con = getConnection();
   		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_DONOR_VIRT where stato = ?");
   		ps.setInt(1,stato);
   		rs = ps.executeQuery();
   		while (rs.next()) {
   			result.add(rs.getString("MSISDN").substring(2));
   		}
   	} catch (Exception e) {
   		throw e;
   	} finally {
   		closeAll(rs, ps, con);
   	}

   	return result;

   }
  
 
 /**
  * Finds msisdn by stato di v.
  * 
  * @param stato the stato
  * @return the list
  * @throws Exception the exception
  */
 public List findMsisdnByStatoRV(int stato) throws Exception {
  	// Same as findMsisdnByStatoDV but reads MNP_GEST_RICH_REC_VIRT, with the same two-character
  	// trimming.
  	Connection con = null;
  	PreparedStatement ps = null;
  	ResultSet rs = null;
  	List result = new ArrayList();
  	try {
  		con = getConnection();
  		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_REC_VIRT where stato = ?");
  		ps.setInt(1,stato);
  		rs = ps.executeQuery();
  		while (rs.next()) {
  			result.add(rs.getString("MSISDN").substring(2));
  		}
  	} catch (Exception e) {
  		throw e;
  	} finally {
  		closeAll(rs, ps, con);
  	}

  	return result;

  }
  
  
  
  /**
   * Finds msisdn by id richiesta di v.
   * 
   * @param idRichiesta the id richiesta
   * @return the list
   * @throws Exception the exception
   */
  public List findMsisdnByIdRichiestaDV(String idRichiesta) throws Exception {
  	// Same two-character trimming; an id with no rows gives an empty list.
  	Connection con = null;
  	PreparedStatement ps = null;
  	ResultSet rs = null;
  	List result = new ArrayList();
  	try {
  		con = getConnection();
  		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?");
  		ps.setString(1,idRichiesta);
  		rs = ps.executeQuery();
  		while (rs.next()) {
  			result.add(rs.getString("MSISDN").substring(2));
  		}
  		 
  	} catch (Exception e) {
  		throw e;
  	} finally {
  		closeAll(rs, ps, con);
  	}

  	return result;

  }
  /**
   * Finds business id by id richiesta di v.
   * 
   * @param idRichiesta the id richiesta
   * @return the list
   * @throws Exception the exception
   */
  public List findBusinessIDByIdRichiestaDV(String idRichiesta) throws Exception {
   	// BUSINESS_ID values are returned untrimmed, unlike the MSISDN lookups.
   	Connection con = null;
   	PreparedStatement ps = null;
   	ResultSet rs = null;
   	List result = new ArrayList();
   	try {
   		con = getConnection();
   		ps = con.prepareStatement("select BUSINESS_ID from MNP_GEST_RICH_DONOR_VIRT where ID_RICHIESTA = ?");
   		ps.setString(1,idRichiesta);
   		rs = ps.executeQuery();
   		while (rs.next()) {
   			result.add(rs.getString("BUSINESS_ID"));
   		}
   		 
   	} catch (Exception e) {
   		throw e;
   	} finally {
   		closeAll(rs, ps, con);
   	}

   	return result;

   }
  
  /**
   * Finds msisdn by id richiesta di v.
   * 
   * @param idRichiesta the id richiesta
   * @return the list
   * @throws Exception the exception
   */
  public List findMsisdnByIdRichiestaRV(String idRichiesta) throws Exception {
  	Connection con = null;
  	PreparedStatement ps = null;
  	ResultSet rs = null;
  	List result = new ArrayList();
  	try {
  		con = getConnection();
  		ps = con.prepareStatement("select MSISDN from MNP_GEST_RICH_REC_VIRT where ID_RICHIESTA = ?");
  		ps.setString(1,idRichiesta);
  		rs = ps.executeQuery();
  		while (rs.next()) {
  			result.add(rs.getString("MSISDN").substring(2));
  		}
  	} catch (Exception e) {
  		throw e;
  	} finally {
  		closeAll(rs, ps, con);
  	}

  	return result;

  }
  
  
  /**
   * La funzione effettua la query per il recupero della lista delle risposte GISP
   * per il recipient virtuale
   *
   * @return the list
   * @throws Exception the exception
   */
  public List generateListRispostaGispRV() throws Exception {
    // Builds one response per row. DATA_ESPL is formatted as dd-MMM-yyyy HH:mm:ss with
    // Locale.ENGLISH, so month abbreviations stay English whatever the default locale. No rows
    // gives an empty list.
    Connection conn = null;    
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = new ArrayList();
    GispToDBCRispostaRichiestaAttCess risposta = null;
    
    try {
      conn = getConnection();
      
      pstmt = conn.prepareStatement(sql_risposta_gisp_rv);
      rs = pstmt.executeQuery();
      
      while (rs.next()) {
    	risposta = new GispToDBCRispostaRichiestaAttCess();
  		// TID is stored as CODICE_RIPROPOSIZIONE.
  		risposta.setCODICE_RIPROPOSIZIONE(rs.getString("TID"));
  		risposta.setDATA_ESPLETAMENTO(DateUtils.toStringLocale(
      		rs.getTimestamp("DATA_ESPL"),"dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
  		risposta.setNOME_RICHIESTA(rs.getString("NOME_RICHIESTA"));
  		result.add(risposta);  		        
      }

    }
    catch (Exception ex) {
      throw ex;
    }
    finally {
      this.closeAll(rs, pstmt, conn);
    }

    return result;
  }

  public List getIdRichiestaBusinessID(String processType) throws Exception
   {
 	// Returns {ID_RICH, BUSINESS_ID} pairs for requests with FLAG_TC = 'Y' that have no row yet in
 	// the matching TC table. Returns null, not an empty list, when nothing matches.
 	Connection conn = null;    
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = null;

     try
     {
       String query ="";
       
       // processType is compared exactly. Any value other than DON, DON_VIRT or REC_VIRT leaves
       // query empty, and a null processType throws NullPointerException.
       if (processType.equals("DON")){
     	  // The LEFT JOIN plus ID_RICH_TC is null keeps only requests absent from
     	  // MNP_GEST_RICH_DON_TC. TISC and NOVE always qualify; COOP qualifies only with FLAG_ESP
     	  // = 0.
     	  query = "select ID_RICH, BUSINESS_ID "
     		  + "from (  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH,  "
     		  + "MNP_GESTIONE_RICHIESTA.BUSINESS_ID as BUSINESS_ID,  "
     		  + "MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF,  "
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC,  "
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP,  "
     		  + "MNP_GESTIONE_RICHIESTA.STATO as STATO,  MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC  "
     		  + "FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC  "
     		  + "ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA)  " + 
     		  "where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16"+
              " AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";              		   
       } else if (processType.equals("DON_VIRT")) {
     	  // Donor-virtual requests qualify in STATO 10 or 11, with the same operator rule as DON.
     	  query = "select ID_RICH, BUSINESS_ID "
     		  + "from (  SELECT MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA as ID_RICH,  "
     		  + "MNP_GEST_RICH_DONOR_VIRT.FLAG_ESP as FLAG_ESP,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.CODICE_OPERATORE_DONATING as DON_EFF,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.STATO as STATO,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.FLAG_TC as FLAG_TC,  "
    		  + "MNP_GEST_RICH_DONOR_VIRT.BUSINESS_ID as BUSINESS_ID,  "
    		  + "MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA as ID_RICH_TC  "
    		  + "FROM MNP_GEST_RICH_DONOR_VIRT LEFT JOIN MNP_GEST_RICH_DON_VIRT_TC  "
    		  + "ON MNP_GEST_RICH_DONOR_VIRT.ID_RICHIESTA = MNP_GEST_RICH_DON_VIRT_TC.ID_RICHIESTA)  " +
    		  "where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10"+
    		  " OR STATO = 11) AND ( (DON_EFF IN ('TISC','NOVE')) OR (DON_EFF IN ('COOP') AND FLAG_ESP = 0) )";              		      	     		  		  		  		 
       } else if (processType.equals("REC_VIRT")) {                               
         // BUSINESS_ID_DONATING is aliased to BUSINESS_ID so the reading loop can use one column
         // name for all three types. STATO 10, 11 or 12 qualify.
         query = "select ID_RICH, BUSINESS_ID from (  SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH,  " +
         		             "MNP_GEST_RICH_REC_VIRT.STATO as STATO,  " +
         				"MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP,  " +
         				"MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as OP_DONATING,  " +
         				"MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC,  " +
         				"MNP_GEST_RICH_REC_VIRT.BUSINESS_ID_DONATING as BUSINESS_ID,  " +
         				"MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC  " +
         				"FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC  " +
         				"ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA)  " +
         				"where FLAG_TC = 'Y' AND ID_RICH_TC is null AND (STATO = 10 OR STATO = 11 OR STATO = 12) AND ( (OP_DONATING IN ('NOVE', 'TISC')) OR (OP_DONATING = 'COOP' AND FLAG_ESP = 0))";    
       }
     
      	 
     	conn = getConnection() ;
       pstmt = conn.prepareStatement(query);
       
       rs = pstmt.executeQuery();
       while(rs.next()){
 		// The list is created only on the first row, which is why an empty result comes back as
 		// null.
 		if (result == null){
 			result = new ArrayList();
 		}
 		String [] bean = new String[2];
 		
     	   //in bean ho nella prima posizione l'id e nella seconda il Business ID
         bean[0] = rs.getString("ID_RICH");
         bean[1] = rs.getString("BUSINESS_ID");
 		result.add(bean);       	
       }       
     }
     catch (Exception ex)
     {
       throw ex;
     }
     finally
     {
       this.closeAll(rs, pstmt, conn);
     }
     return result;

   }

//  Id delle richieste con donating TIMG non ancora presenti nella tabella TC
  
  public List getIdRichiestaMsp(String processType) throws Exception
   {
 	// Same selection pattern as getIdRichiestaBusinessID, but returns only the ID_RICH strings,
 	// and null when nothing matches.
 	Connection conn = null;    
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    List result = null;

     try
     {
       String query ="";
       
       // Only DON and REC_VIRT are handled. DON_VIRT or any other value leaves query empty.
       if (processType.equals("DON")){
     	  query = "select ID_RICH "
     		 + "from (  SELECT MNP_GESTIONE_RICHIESTA.ID_RICHIESTA as ID_RICH,  "
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_TC as FLAG_TC,  "
     		  + "MNP_GESTIONE_RICHIESTA.CODICE_OPERATORE_DON_EFF as DON_EFF,  "   		       		  
     		  + "MNP_GESTIONE_RICHIESTA.FLAG_ESP as FLAG_ESP,  "
     		  + "MNP_GESTIONE_RICHIESTA.STATO as STATO,  MNP_GEST_RICH_DON_TC.ID_RICHIESTA as ID_RICH_TC  "
     		  + "FROM MNP_GESTIONE_RICHIESTA LEFT JOIN MNP_GEST_RICH_DON_TC  "
     		  + "ON MNP_GESTIONE_RICHIESTA.ID_RICHIESTA = MNP_GEST_RICH_DON_TC.ID_RICHIESTA)  " + 
     		  "where FLAG_TC = 'Y' AND ID_RICH_TC is null AND STATO = 16"+
              " AND DON_EFF = 'TIMG' ";              		   
       } else if (processType.equals("REC_VIRT")) {                               
         query = "select ID_RICH from (  SELECT MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA as ID_RICH,  " +
         				"MNP_GEST_RICH_REC_VIRT.FLAG_TC as FLAG_TC,  " +
         				"MNP_GEST_RICH_REC_VIRT.CODICE_OPERATORE_DONATING as DON_EFF,  " +
        			    "MNP_GEST_RICH_REC_VIRT.FLAG_ESP as FLAG_ESP,  " +
						"MNP_GEST_RICH_REC_VIRT.STATO as STATO,  " +						
         				"MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA as ID_RICH_TC  " +
         				"FROM MNP_GEST_RICH_REC_VIRT LEFT JOIN MNP_GEST_RICH_REC_VIRT_TC  " +
         				"ON MNP_GEST_RICH_REC_VIRT.ID_RICHIESTA = MNP_GEST_RICH_REC_VIRT_TC.ID_RICHIESTA)  " +
         				"where FLAG_TC = 'Y' AND ID_RICH_TC is null AND " +
         				"(STATO = 10"+
         				" OR STATO = 11"+
         				" OR STATO = 12"+
         				") AND DON_EFF = 'TIMG' ";    
       }
         
     	conn = getConnection() ;
       pstmt = conn.prepareStatement(query);
       
       rs = pstmt.executeQuery();
       while(rs.next()){
 		if (result == null){
 			result = new ArrayList();
 		}
 		String idRich;
     	idRich = rs.getString("ID_RICH");
     	result.add(idRich);       	
       }       
     }
     catch (Exception ex)
     {
       throw ex;
     }
     finally
     {
       this.closeAll(rs, pstmt, conn);
     }
     return result;

   }
  
}
