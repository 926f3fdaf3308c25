/*
 * Stores XML text in Oracle tables through JDBC, split into rows of 4000 characters. salvaJMS
 * opens its own connection via connessionaDB to write MNP_appoggio, insertInputFile writes
 * mnp_input_richieste on the caller's connection, and flagFile later marks those rows OK by
 * matching a code taken from the file. cancellaJMS deletes MNP_appoggio rows through a pooled
 * connection, and togliApice doubles single quotes for SQL literals. The three synchronized
 * methods lock on the class, so they never run at the same time.
 */
package mnp.servlets.util;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class SalvaMessaggio {


	// ************************************************************************************************
	//Scrive il messaggio nella tabella temporanea mnp_appoggio; se la connessione manca o un inserimento
	//fallisce l'errore arriva al chiamante
	// ************************************************************************************************
	public static synchronized void salvaJMS(String messaggio, String nomefile, String data, String utente, String pwd, String sid) throws SQLException{
		
		System.out.println("SalvaMessaggio:salvaJMS:inizio");

		//creo la connessione al db
		Connection con = connessionaDB(utente,pwd,sid);
		
		String s = "";
		String sql = "";
		int iInizio = 0;
		int iFine = 4000;
		int iRet = 0;
		int iGiro = 0;
		int lunghezza=messaggio.length();
		PreparedStatement st=null;
		
		try {
			if (con == null) throw new SQLException("SalvaMessaggio:salvaJMS:connessione al db non disponibile");

			// The loop runs at least once. For a 9500-character message it inserts chunks 0-4000,
			// 4000-8000 and 8000-9500; for an empty message it inserts a single empty row.
			while (iGiro == 0) {

				System.out.println("SalvaMessaggio:salvaJMS:iFine/lunghezza/iInizio " + iFine + " " + lunghezza + " " + iInizio);
				
				// Clamping keeps the last substring inside the string.
				if (iFine > lunghezza) {
					iFine=lunghezza;
					}
					
				s = messaggio.substring(iInizio,iFine);
				
				sql="insert into MNP_appoggio (" +
					"id_appoggio," +
                    "nome_file," +
					"desc_richiesta," +
					"data_invio) " +
					"values (" +
					"id_appoggio.nextval," +
					"?,?,?)";
				st=con.prepareStatement(sql);
				st.setString(1, nomefile);
				st.setString(2, s);
				st.setString(3, data);
				iRet=st.executeUpdate();
				System.out.println("SalvaMessaggio:salvaJMS:inserimento "+iRet);
					
				// Both bounds move by 4000, and the loop ends once the start reaches the length.
				iInizio += 4000;
				iFine += 4000;
			
				if (iInizio >= lunghezza) {
					iGiro=1;
					}
					
				st.close();
				st=null;
				
			}
			//	concludo la session
			if (con!=null){
				// Setting the connection to null after closing keeps the finally block from
				// closing it again.
				con.close();
				con=null;
				}
		}
	    catch(Exception ex){
	      System.out.println("SalvaMessaggio:salvaJMS:ERRORE\n" + ex);
	      throw ex;
	    }
	    finally {
	      try { if (st!=null) st.close(); } catch(SQLException e) { System.out.println(e); }
	      try { if (con!=null) con.close(); } catch(SQLException e) { System.out.println(e); }
	    }
		
		System.out.println("SalvaMessaggio:salvaJMS:fine");
	}
	
    // ************************************************************************************************
	// Metodo per la connessione al db 
	// ************************************************************************************************
	public static Connection connessionaDB(String utente, String pwd, String sid){
		System.out.println("#################################");
		System.out.println("SalvaMessaggio.java - connessionaDB");
		System.out.println("#################################");	
		
		Driver myDriver = null;
		Connection con = null;

		try{
			// Si registra il driver
			String URL1 = "jdbc:weblogic:oracle";
			// The WebLogic OCI driver is loaded by reflection. If it cannot be loaded or
			// instantiated, the method returns null.
			myDriver = (Driver) Class.forName("weblogic.jdbc.oci.Driver").newInstance();;
		}catch(Exception e){
			System.out.println("Eccezione: "+e);
			return con ;                             
		}     

		try{        
			Properties props = new Properties ();
			props.put("user" , utente);
			props.put("password" , pwd);
			props.put("server" , sid);
			// The password is masked in this log line.
			System.out.println("Parametri con: "+utente+", "+"********"+", "+sid);
			// The connection is opened directly from the driver with user, password and server
			// properties. Any failure returns null rather than an exception.
			con = myDriver.connect("jdbc:weblogic:oracle",props);
		}catch(Exception e){
			System.out.println(e);
			return con;
		}
		System.out.println("#################################");
		System.out.println("FINE - connessionaDB " + con);
		System.out.println("#################################");
		return con;
	}
	
	// ************************************************************************************************
	//Cancella dalla tabella appoggio le righe con il parametro nomefile; un errore arriva al chiamante
	// ************************************************************************************************
	public static  synchronized  void cancellaJMS(String nomefile) throws ClassNotFoundException, SQLException{
		System.out.println("salvaJMS:inizio");
		System.out.println("1");

		String URL1 = "jdbc:weblogic:pool:wliPool";

		Connection con=null;
		PreparedStatement st=null;
		try{
			// Loading the pool driver registers it, so DriverManager can resolve the pool URL.
			// Every row for the given file name is deleted, and any error is printed and rethrown.
			Class.forName("weblogic.jdbc.pool.Driver");
			con=DriverManager.getConnection(URL1);
			System.out.println("2CON="+con);
			String sql="delete from MNP_appoggio " +
                    "where NOME_FILE=?";
			st=con.prepareStatement(sql);
			System.out.println("3");
			st.setString(1, nomefile);
			st.executeUpdate();
			st.close();
			st=null;
			con.close();
			con=null;
			System.out.println("4");
			}
		catch(Exception ex){
			System.out.println(ex);
			throw ex;
		}
		finally {
			try { if (st!=null) st.close(); } catch(SQLException e) { System.out.println(e); }
			try { if (con!=null) con.close(); } catch(SQLException e) { System.out.println(e); }
		}

	}


	// ************************************************************************************************
	// Salva il file in input in mnp_input_richieste a blocchi di 4000 caratteri
	// ************************************************************************************************
	public static synchronized  void insertInputFile(String nomefile, String file1, Connection con) throws SQLException{

	    System.out.println("SalvaMessaggio:insertInputFile:inizio");

		Date d = new Date();
		// One timestamp is formatted before the loop, so every chunk of the file carries the same
		// data_ora.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = sdf.format(d);

        int lunghezza=file1.length();
        String s="";
        String sql="";
        int iInizio=0;
        int iFine=4000;
        int iRet = 0;
        int iGiro = 0;
        PreparedStatement st=null;
        
        System.out.println("SalvaMessaggio:insertInputFile:prima while");
        
        // Uses the same chunking as salvaJMS: 4000-character slices, with at least one row even
        // for an empty file. The connection belongs to the caller and stays open.
        while (iGiro == 0) {

			System.out.println("SalvaMessaggio:insertInputFile:iFine/lunghezza/iInizio " + iFine + " " + lunghezza + " " + iInizio);
			
	        if (iFine > lunghezza) {
	            iFine = lunghezza;
	        	}
				
			s = file1.substring(iInizio,iFine);
			
			sql="insert into mnp_input_richieste (" +
				"id_input_richiesta," +
                "nome_file," +
                "desc_richiesta," +
				"data_ora) values(" +
				"id_input_richiesta.nextval," +
				"?,?,?)";
				
			st = con.prepareStatement(sql);
			st.setString(1, nomefile);
			st.setString(2, s);
			st.setString(3, data);

			iRet = st.executeUpdate();
			System.out.println("SalvaMessaggio:insertInputFile:records inseriti " + iRet);
			
			iInizio += 4000;
			iFine += 4000;
		
			if (iInizio >= lunghezza) {
				iGiro = 1;
				}
				
			st.close();
			st = null;
			}
			
        System.out.println("SalvaMessaggio:insertInputFile:fine");
    }


	// ************************************************************************************************
	// Imposta FLAG_ESITO a OK per la richiesta contenuta nel file: le righe salvate da insertInputFile
	// il cui contenuto riporta il codice richiesta (o il codice gruppo per l'annullamento) del file
	// ************************************************************************************************
    public static void flagFile(String file, Connection con) throws SQLException{

        Date d = new Date();
		System.out.println("1");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String data = sdf.format(d);

        String codice="";
        // The ANNULLAMENTO branch needs the word after the first character; a match at index 0
        // falls to the CODICE_RICHIESTA_RECIPIENT branch.
        if(file.indexOf("ANNULLAMENTO")>0){
           // The code is the text between the end of the opening tag and the closing tag, so
           // <CODICE_GRUPPO>G7</CODICE_GRUPPO> gives G7. A missing closing tag makes substring
           // throw.
           codice = file.substring(file.indexOf(">",file.indexOf("<CODICE_GRUPPO>"))+1,file.indexOf("</CODICE_GRUPPO>"));
        }
        else{
          codice = file.substring(file.indexOf(">",file.indexOf("<CODICE_RICHIESTA_RECIPIENT>"))+1,file.indexOf("</CODICE_RICHIESTA_RECIPIENT>"));
        }
        String URL1 = "jdbc:weblogic:pool:wliPool";

            System.out.println("2CON="+con);
            String sql = "update mnp_input_richieste set FLAG_ESITO ='OK' "+
            "where desc_richiesta like ?";
            PreparedStatement st=con.prepareStatement(sql);
            try {
            System.out.println("3");
            // The pattern %>G7</% matches any saved row holding the code between tags. It finds
            // the code only when one 4000-character chunk holds the whole sequence, and any % or _
            // inside the code acts as a wildcard.
            st.setString(1, "%>" + codice + "</%");

			st.executeUpdate();


			System.out.println("4");
            } finally {
                // The statement is closed even when the update fails, while the connection is left
                // to the caller.
                st.close();
            }
    }


	// ************************************************************************************************
	// Raddoppia gli apici della stringa per l'uso in un letterale SQL
	// ************************************************************************************************
	public static String togliApice(String sStringa){
		
		int iInizio = 0;
		int iFine = 0;
		int iGiro = 0;
		String sRet = "";
		
        try {
            
            // Each pass copies up to the next quote and appends two quotes, so l'arte becomes
            // l''arte. When no quote is left, the tail is appended and the loop ends.
            while(iGiro == 0) {
            
	            iFine = sStringa.indexOf("'",iInizio);
    	        System.out.println("SalvaMessaggio:togliApice:iFine " + iFine);
    	        
            	if (iFine != -1) {
            	    	
	        		sRet = sRet + sStringa.substring(iInizio, iFine) + "''";

		        	iInizio = iFine + 1;
	            }
            	    else {
		            	sRet = sRet + sStringa.substring(iInizio, sStringa.length());
					
        				// sStringa is replaced only at the end, so if an exception is caught the
        				// input comes back unchanged, and a null input returns null.
        				sStringa = sRet;
					
						iGiro = 1;
                	}
				}
			} catch (Exception ex) {
			System.out.println("SalvaMessaggio:togliApice:ERRORE\n" + ex);
			}
			
		return sStringa;
    }
}
