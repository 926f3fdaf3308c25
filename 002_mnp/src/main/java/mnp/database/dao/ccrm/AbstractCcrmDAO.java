package mnp.database.dao.ccrm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import mnp.database.dao.BaseDAO;
import mnp.database.dao.CodiceDAO;
import mnp.objects.dao.Codice;
import mnp.objects.dao.CodiceStatoRichNot;
import mnp.objects.dao.ccrm.AbstractNotificaCCRM;
import mnp.objects.dao.ccrm.ValidazioneCCRM;
import mnp.utility.DateUtils;

/**
 * Questa classe implementa il DAO per la gestione delle validazioni.
 */



public abstract class AbstractCcrmDAO extends BaseDAO{

	
	/*
	 *CostruzioneQuery 
	 */

	protected static final String sqlInsert_mnp_crm_validazione_in=" INSERT INTO "
																  +"MNP_CRM_VALIDAZIONE_IN"
																  +"(ID_PROG, "
																  +" NOME_FILE, "
																  +" ID_RICHIESTA, "
																  +"ESITO_VALIDAZIONE, "
																  +"COD_CAUSALE_RIFIUTO, "
																  +"DATA_ORA_EFFETTIVA_VALIDAZIONE, "
																  +"OT, "
																  +"TIPO_UTENZA, "
																  +"Sist_comp, "
																  +"Codice_Gruppo, "
																  +"Progetto_ad_Hoc, "
																  +"unique_id, "
																  +"da_scodare"
																  +") "
																  +"VALUES"
																  +"(SEQ_CRM_IN.nextval,?,?,?,?,TO_DATE(?,'yyyy-MM-dd hh24:mi:ss'),?,?,?,?,?,?,?)";  

	/**
	 * Field initializers run during construction of this base class, before any subclass field is
	 * set, so getTableNameScartiDonor and getSeqNameCcrmScartiDonor must not depend on subclass
	 * instance fields. The table and sequence names are fixed here once per instance.
	 */
	protected final String sqlInsert_mnp_crm_scarti_in=new StringBuffer().append("INSERT INTO ")
		.append(this.getTableNameScartiDonor())
		.append(" (ID_PROG")
		.append(",ID_RICHIESTA")
		.append(",NOME_FILE")
		.append(",ESITO_VALIDAZIONE")
		.append(",CAUSALE_RIFIUTO")
		.append(",DATA_VAL_EFF")
		.append(",TIPO_UTENZA")
		.append(",CAUSALE_SCARTO")
		.append(",RECORD_SCARTATO")
		.append(") VALUES ").append("(")
		.append(this.getSeqNameCcrmScartiDonor())
		.append(".nextval")
		.append(",?,?,?,?,?,?,?,?)").toString();
	
	/**
	 * Matches on both id_richiesta and da_scodare, so a notification with the same request but
	 * another da_scodare value is not returned.
	 */
	protected final String getNotificheListByIdRichiesta = new StringBuffer()
														.append("select stato from ")
														.append(this.getTableNameNotificaOut())
														.append(" where id_richiesta = ?")
														.append(" and da_scodare=?").toString();
	
	/**
	 * Only rows still at da_scodare = 1 are touched, and data_invio is stamped only for them. Once
	 * a row has moved to another value, running this again changes nothing.
	 */
	protected final String sqlUpdateCCRM_NOTIFICA_OUT 	 = new StringBuffer()
														.append("Update ")
														.append(this.getTableNameNotificaOut())
														.append(" set da_scodare = ?,")
														.append("     data_invio = sysdate")
														.append(" where unique_id = ?")
														.append(" and da_scodare=1").toString();
	/**
	 * Unlike the statement above, this sets da_scodare whatever its current value and leaves
	 * data_invio alone.
	 */
	protected final String sqlUpdateDa_ScodareByUniqueIdCCRM_NOTIFICA_OUT = new StringBuffer()
														.append("Update ")
														.append(this.getTableNameNotificaOut())
														.append(" set da_scodare = ? ")
														.append(" where unique_id = ?").toString();
	
	/**
	 * The validation table name is fixed here, while the notification table name comes from the
	 * subclass.
	 */
	protected static final String sqlUpdateDa_ScodareByUniqueIdCCRM_VALIDAZIONE="Update MNP_CRM_VALIDAZIONE_IN set da_scodare = ? where unique_id = ?";
	
	protected final String sqlNotificheListByDaScodare = new StringBuffer()
															.append("Select * from ")
															.append(this.getTableNameNotificaOut())
															.append(" where da_scodare=?").toString();
	protected final String sqlLoadDa_ScodareByUniqueIdCCRM_NOTIFICA = new StringBuffer()
															.append("Select da_scodare from ")
															.append(this.getTableNameNotificaOut())
															.append(" where unique_id = ?").toString();
	protected static final String sqlLoadDa_ScodareByUniqueIdCCRM_VALIDAZIONE = "Select da_scodare from MNP_CRM_VALIDAZIONE_IN  where unique_id = ?";
	/**
	 * Removes every row of the notification-out table with this unique id, not just the first.
	 */
	protected final String sqlDeleteByUniqueID         = new StringBuffer()
										.append("DELETE FROM ")
										.append(this.getTableNameNotificaOut())
										.append(" where UNIQUE_ID= ?").toString();
	
	public void deleteRecordByUniqueId(String unique_id) throws SQLException, Exception{
        
        Connection c = null;
        PreparedStatement pstmt = null;
      
        try{
            // Apro la connessione con Oracle
            c = getConnection();
            pstmt = c.prepareStatement(sqlDeleteByUniqueID);
            pstmt.setString(1, unique_id);
            
            pstmt.executeUpdate();
            
        }catch(SQLException sqle){
            throw sqle;
        }catch(Exception e){
            throw e;
        }finally{
            // Chiudo tutto
            closeAll(null, pstmt, c);
        }

    }
	
	
	/**
	 * Questo metodo si occupa di prelevare il campo da_scodare dalla tabella delle notifiche in uscita tramite l'unique id.
	 * @param unique id
	 * @return int da_scodare
	 * @exception sqlException
	 */
	 public int loadDa_ScodareByUniqueIdNotifica(String unique_id) throws SQLException,Exception{
	  Connection conn=null; 	
	  PreparedStatement pstmt=null;
	  ResultSet rs=null;
	  // Stays -1 when no row matches. JDBC getInt returns 0 for a SQL NULL, so 0 may also mean the
	  // column is empty.
	  int ret=-1;
	  try
	  {
		  conn=getConnection();
		  pstmt=conn.prepareStatement(sqlLoadDa_ScodareByUniqueIdCCRM_NOTIFICA);
		  pstmt.setString(1,unique_id);
		  rs=pstmt.executeQuery();
		  if(rs!=null)
		  {
	         if(rs.next())
	        	 ret=rs.getInt("da_scodare");
		  }
	}
	  catch(SQLException sqle)
	  {
		  throw sqle;
	  }
	catch(Exception ex)
	{
		throw ex;
	}
	finally{
		closeAll(null,pstmt,conn);
	}
	  return ret;
	  	
	}
	 /**
		 * Questo metodo si occupa di prelevare il campo da_scodare dalla MNP_CRM_VALIDAZIONE_IN tramite l'unique id.
		 * @param unique id
		 * @return int da_scodare
		 * @exception sqlException
		 */
		 public int loadDa_ScodareByUniqueIdValidazione(String unique_id) throws SQLException,Exception{
		  Connection conn=null; 	
		  PreparedStatement pstmt=null;
		  ResultSet rs=null;
		  // Stays -1 when no row matches. A SQL NULL column reads as 0.
		  int ret=-1;
		  try
		  {
			  conn=getConnection();
			  pstmt=conn.prepareStatement(sqlLoadDa_ScodareByUniqueIdCCRM_VALIDAZIONE);
			  pstmt.setString(1,unique_id);
			  rs=pstmt.executeQuery();
			  if(rs!=null)
			  {
		         if(rs.next())
		        	 ret=rs.getInt("da_scodare");
			  }
		}
		  catch(SQLException sqle)
		  {
			  throw sqle;
		  }
		catch(Exception ex)
		{
			throw ex;
		}
		finally{
			closeAll(null,pstmt,conn);
		}
		  return ret;
		  	
		}
	 
	 /**
	     * Questo metodo si occupa di aggiornare il record relativo a questo identificativo dell'flusso
	     * nella tabella delle notifiche in uscita, impostando anche la data di invio.
	     * @param nuovo valore di da_scodare
	     * @param unique_id
	     * @exception sqlException
	     */
	  public void updateMNP_CCRM_NOTIFICA_OUT(int da_scodare,String unique_id) throws SQLException,Exception{
	  	
	      Connection conn = null;
	      PreparedStatement pstmt = null;
	      
	     
	      try{
	          // Apro la connessione con Oracle
	          conn = getConnection();
	          
	          // Binds the new da_scodare value first and the unique id second. The statement
	          // itself only updates rows whose current value is 1.
	          pstmt = conn.prepareStatement(sqlUpdateCCRM_NOTIFICA_OUT);
	          pstmt.setInt(1,da_scodare);
	          pstmt.setString(2,unique_id);
	          
	          pstmt.executeUpdate();
	          
	          
	      }catch(SQLException sqle){
	          throw sqle;
	      }catch(Exception ex){
	          throw ex;
	      }finally{
	          // Chiudo tutto
	          closeAll(null, pstmt, conn);
	      }
	  }
	 /**
	  * Questo metodo si occupa di aggiornare il record relativo a questo identificativo dell'flusso
	  * nella tabella MNP_CRM_VALIDAZIONE_IN.
	  * @param nuovo valore di da_scodare
	  * @param unique_id
	  * 
	  */
	 public void updateDa_ScodareByUniqueIdValidazione(int da_scodare,String unique_id) throws SQLException,Exception{
	  	
	      Connection conn = null;
	      PreparedStatement pstmt = null;
	      
	     
	      try{
	          // Apro la connessione con Oracle
	          conn = getConnection();
	          
	          pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdCCRM_VALIDAZIONE);
	          pstmt.setInt(1,da_scodare);
	          pstmt.setString(2,unique_id);
	          pstmt.executeUpdate();
	          
	          
	      }catch(SQLException sqle){
	          throw sqle;
	      }catch(Exception ex){
	          throw ex;
	      }finally{
	          // Chiudo tutto
	          closeAll(null, pstmt, conn);
	      }
	 }
	 /**
	  * Questo metodo si occupa di aggiornare il record relativo a questo identificativo dell'flusso
	  * nella tabella delle notifiche in uscita.
	  * @param nuovo valore di da_scodare
	  * @param unique_id
	  * 
	  */
	 public void updateDa_ScodareByUniqueIdNotifica(int da_scodare,String unique_id) throws SQLException,Exception{
	  	
	      Connection conn = null;
	      PreparedStatement pstmt = null;
	      
	     
	      try{
	          // Apro la connessione con Oracle
	          conn = getConnection();
	          
	          pstmt = conn.prepareStatement(sqlUpdateDa_ScodareByUniqueIdCCRM_NOTIFICA_OUT);
	          pstmt.setInt(1,da_scodare);
	          pstmt.setString(2,unique_id);
	          pstmt.executeUpdate();
	          
	          
	      }catch(SQLException sqle){
	          throw sqle;
	      }catch(Exception ex){
	          throw ex;
	      }finally{
	          // Chiudo tutto
	          closeAll(null, pstmt, conn);
	     }
	 }
	 /**
	  * Questo metodo alimenta la tabella degli scarti donor
	  * @param elemento di tipo validazioneCCRM
	  *  
	  */
	 public void insertMnp_Ccrm_Scarti_Donor(ValidazioneCCRM validazioneCCRM) throws SQLException,Exception{
	      
	     Connection conn = null;
	     PreparedStatement pstmt = null;
	     
	     try{
	         // Apro la connessione con il database Oracle
	     	conn = getConnection();
	     	// Parameter order differs from the validation insert: ID_RICHIESTA comes before
	     	// NOME_FILE. ID_PROG is filled from the subclass sequence.
	     	pstmt=conn.prepareStatement(sqlInsert_mnp_crm_scarti_in);
	     	
	        pstmt.setString(1,validazioneCCRM.getId_richiesta());
	        pstmt.setString(2,validazioneCCRM.getNome_file());
	     	pstmt.setString(3,validazioneCCRM.getEsito_validazione());
	     	pstmt.setString(4,validazioneCCRM.getCausale_rifiuto());
	     	pstmt.setString(5,validazioneCCRM.getData_ora_effettiva_validazione());
	     	pstmt.setString(6,validazioneCCRM.getTipo_utenza());
	     	pstmt.setString(7, validazioneCCRM.getCausale_scarto());
	     	pstmt.setString(8, validazioneCCRM.getRecord_scartato());
	     	
	      	pstmt.executeUpdate();
	     }catch(SQLException sqle){
	         throw sqle;
	     }catch(Exception ex){
	         throw ex;
	     }finally{
	         // Chiudo tutto
	         closeAll(null, pstmt, conn);
	     }
	      
	  }
	 
	 /**
	     * Aggiunge dati nella tabella MNP_CRM_VALIDAZIONE_IN
	     *
	     * @exception Exception
	     */
	 public void insertCRMValidazioneIn(ValidazioneCCRM validazioneCCRM) throws SQLException,Exception{
	     
		 Connection conn = null;
	     PreparedStatement pstmt = null;
	     
	   
	     
	     try{
	         // Apro la connessione con il database Oracle
	     	conn = getConnection();
	     	
	     	// ID_PROG comes from SEQ_CRM_IN, so bound parameters start at NOME_FILE. The order
	     	// must follow the column list of sqlInsert_mnp_crm_validazione_in.
	     	pstmt=conn.prepareStatement(sqlInsert_mnp_crm_validazione_in);
	     	
	     	pstmt.setString(	1,  	validazioneCCRM.getNome_file());
	     	pstmt.setString(	2,  	validazioneCCRM.getId_richiesta());
	     	pstmt.setString(	3,  	validazioneCCRM.getEsito_validazione());
	     	pstmt.setInt(   	4,  	validazioneCCRM.getCod_causale_rifiuto());
	     	// Bound through TO_DATE with 'yyyy-MM-dd hh24:mi:ss', so the string must use a 24-hour
	     	// clock and exactly that layout, or the insert fails.
	     	pstmt.setString(	5,  	validazioneCCRM.getData_ora_effettiva_validazione());
	     	pstmt.setString(	6,  	validazioneCCRM.getOrg_territoriale());
	     	pstmt.setString(	7, 		validazioneCCRM.getTipo_utenza());
	     	pstmt.setString(	8,  	validazioneCCRM.getSist_comp());
	     	pstmt.setString(	9,  	validazioneCCRM.getCodice_gruppo());
	     	pstmt.setString(	10, 	validazioneCCRM.getProgetto_ad_hoc());
	     	pstmt.setString(	11, 	validazioneCCRM.getUnique_Id());
	     	pstmt.setInt(   	12, 	validazioneCCRM.getDa_Scodare());
	     	
	     	pstmt.executeUpdate();
	     	
	     }catch(SQLException sqle){
	         throw sqle;
	     }catch(Exception ex){
	         throw ex;
	     }finally{
	         // Chiudo tutto
	         closeAll(null, pstmt, conn);
	     }
	     
	 }
	 
	 
	 /*
	     * Carica le notifiche con il valore di da_scodare indicato dalla tabella delle notifiche in uscita,
	     * il cui nome e' definito dalle implementazioni recipient o donor.
	     */
	    public AbstractNotificaCCRM[] loadNotificheByDa_Scodare(int da_scodare) throws SQLException,Exception{

	        Connection c = null;
	        PreparedStatement pstmt = null;
	        ResultSet rs = null;
	        AbstractNotificaCCRM[] ret = null;

	        try{
	            // Apro la connessione con Oracle
	            c = getConnection();
	           
	            // The concrete notification table comes from getTableNameNotificaOut of the
	            // subclass.
	            pstmt = c.prepareStatement(sqlNotificheListByDaScodare);
	            pstmt.setInt(1,da_scodare);
	            
	            // Esegue query

	            rs = pstmt.executeQuery();
	       
	            // The result set is closed in finally right after this call, so caricaNotificaCCRM
	            // must read every row it needs before returning.
	            ret = caricaNotificaCCRM(rs);

	        }catch(SQLException sqle){
	            throw sqle;
	        }catch(Exception e){
	             throw e;
	        }finally{
	            // Chiudo tutto
	            closeAll(rs, pstmt, c);
	        }
	        return ret;
	    }
	    
	   
	/**
	 * abstract method for deriving classes of ValidazioneCCRM
	 * @param da_scodare
	 * @return ValidazioneCCRM set
	 * @throws SQLException
	 * @throws Exception
	 */	  
		     
	 public abstract ValidazioneCCRM[] loadValidazioniByDa_Scodare(int da_Scodare) throws SQLException,Exception;
	
	 /**
	   * Associa in un array tutti i valori richiesti dal rs ottenuto lanciando una query su MNP_CRM_VALIDAZIONE_IN
	   *
	   * @exception Exception
	   */
	  protected ValidazioneCCRM[] caricaValidazioniCCRM(ResultSet rs) throws SQLException,Exception{
	      // Reads the result set but never closes it; the caller owns rs. Returns null, not an
	      // empty array, when there are no rows.
	      Vector			listaValidazioni = new Vector();
	      ValidazioneCCRM   validazioneCCRM  = null;
	      ValidazioneCCRM[] elencoValidazioni=null;
	      
	      try{
	    	  while(rs.next()){
	    		  
	    		  	validazioneCCRM = new ValidazioneCCRM();

	    			validazioneCCRM.setNome_file(rs.getString("nome_file"));
	    			// The sist_comp column goes into the provenance system field, not into a
	    			// sist_comp field.
	    			validazioneCCRM.setSistema_prov(rs.getString("sist_comp"));

	    			validazioneCCRM.setId_richiesta(rs.getString("id_richiesta"));
	    			validazioneCCRM.setEsito_validazione(rs.getString("esito_validazione"));
					
	    			String codice_rif = rs.getString("cod_causale_rifiuto");
	    			// With no refusal code, the description is set to an empty string and the
	    			// numeric code is left at whatever ValidazioneCCRM holds by default.
	    			if(codice_rif==null){
						validazioneCCRM.setCausale_rifiuto("");
					}
					else{
						// A non-numeric value throws NumberFormatException. The catch below prints
						// it and rethrows it, so the whole load fails.
						validazioneCCRM.setCod_causale_rifiuto(Integer.parseInt(codice_rif));	
						// Runs a lookup of the code table for every row that has a refusal code.
						validazioneCCRM.setCausale_rifiuto(getCausaleRifiuto(Integer.parseInt(codice_rif)));
						
    				
					}
	    		
	    			validazioneCCRM.setData_ora_effettiva_validazione(DateUtils.toStringBis((Date)rs.getObject("data_ora_effettiva_validazione")));
		  
	    			validazioneCCRM.setTipo_utenza(rs.getString("tipo_utenza"));
		    		validazioneCCRM.setUnique_Id(rs.getString("unique_id"));
		    		// Every loaded row is marked valid regardless of esito_validazione.
		    		validazioneCCRM.setValido(true);
		    		
		    		listaValidazioni.addElement(validazioneCCRM); 
		    		
	              }
	      			if(listaValidazioni.size() > 0){
	                    elencoValidazioni = new ValidazioneCCRM[listaValidazioni.size()];
	                    
	                    elencoValidazioni = (ValidazioneCCRM[])listaValidazioni.toArray(elencoValidazioni);
	      			}
	      
	      }
	      catch(Exception ex){
	    	  // Prints the trace and rethrows the same exception. Rows mapped so far are
	    	  // discarded.
	    	  ex.printStackTrace();
	    	  throw ex;
	    	  
	      }
	       return elencoValidazioni;
	      
	  } 
	  /**
	   * abstract method to derivates subclass in order to load Notifiche
	   * @param rs
	   * @return AbstractNotificaCCRM[] notifiche caricate
	   * @exception SQLException
	   * @exception Exception
	   */
	   
	  protected abstract AbstractNotificaCCRM[] caricaNotificaCCRM(ResultSet rs) throws SQLException,Exception;
	  /**
	   * abstract method to derivates subclass in order to insert Notifiche
	   * @param elemento AbstractNotificaCCRM.
	   */
	  public abstract void insertNotificaCCRM(AbstractNotificaCCRM notifica)throws SQLException,Exception;
	  
	  /**
	   * Returns the distinct stato values. The set is never null and is empty when nothing
	   * matches.
	   */
	  public HashSet getNotificheListByIdRichiesta(String id_richiesta,int da_scodare) throws Exception
	    {
	        
	        PreparedStatement pstmt=null;
	        Connection c=null;
	        ResultSet rs=null;
	        HashSet retVal=new HashSet();

	        try{
	            c=getConnection();     
	            pstmt=c.prepareStatement(getNotificheListByIdRichiesta);
	            pstmt.setString(1, id_richiesta);
	            pstmt.setInt(2, da_scodare);
	            
	            rs=pstmt.executeQuery();
	            
	            while(rs.next())
	            {	
	            	retVal.add(rs.getString("stato"));
	            }
	            
	    	}
	        catch(SQLException sqle){
	   		 sqle.printStackTrace();
	   		 throw sqle;
	   		}catch(Exception e){
	   			e.printStackTrace();
	   		    throw e;
	   		}finally{
	    		closeAll(rs, pstmt, c);
	    	}
	       
	        return retVal;
	    }

	  /**
	   * Looks up the description of a refusal code. Returns an empty string when the code is not
	   * in the table.
	   */
	  protected String getCausaleRifiuto(int codice) throws Exception{
				// A new CodiceDAO is created on every call, so nothing is cached between calls.
				CodiceDAO codiceDAO = new CodiceDAO();
				CodiceStatoRichNot codiceStatoRichNot = codiceDAO.getCodiceStatoRichNot(1);
				Codice[] codiceRif = codiceStatoRichNot.getCODICE_RIFIUTO();
				String causale = null;
				// The loop does not stop at the first hit; if the same value appears twice, the
				// last description wins.
				for(int i=0;i<codiceRif.length;i++){
					if(codiceRif[i].getVALORE() == codice){
						causale = codiceRif[i].getDESCRIZIONE();
					}
				}
				if(causale==null)
					causale = "";
				return causale;
		} 
	  
	/**
	 * Called while the base class is being constructed, so it must return a constant.
	 */
	public abstract String getSeqNameCcrmScartiDonor();
	
	/**
	 * 
	 * @return il nome della tabella delle notifiche in uscita
	 */
	public abstract String getTableNameNotificaOut();
	
	/**
	 * Called while the base class is being constructed, so it must return a constant.
	 */
	public abstract String getTableNameScartiDonor();
	
}
