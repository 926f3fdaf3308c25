/*
 * Batch process that reads fixed-width BIT files carrying new cut-over dates. It validates each
 * record and stores it through either the update insert or the reject insert, then sends the
 * internal-systems receipt notification. execute calls controllaFilesArrivati, which lists the
 * matching files. For each file it runs memorizzaDati, which reads the file, builds beans via
 * creaBeanDatiDaMemorizzare, inserts them and commits, and then deletes the file into the backup
 * directory. The record being built lives in the appoggio field, which check_campi reads and
 * writes, so check_campi only works after appoggio has been created and its group code set.
 */
package mnp.internalflow.in;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.BitDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManager;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.MNP_bit_update_in;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

/**
* classe che processa la data di update della DCO inviata dal BIT
*/

public class BitUpdateDCO extends InternalReceiverProcess implements Codici_scarto_bit_update, Loggable, ProcessIF {

/**
 * Field widths of a record, in order; they add up to 64+12+13+10 = 99, the length
 * creaBeanDatiDaMemorizzare requires.
 */
public static final int BIT_UPD_ID_RICHIESTA                        = 64;
public static final int BIT_UPD_COD_GRUPPO                          = 12;
public static final int BIT_UPD_MSISDN                              = 13;
public static final int BIT_UPD_DCO                                 = 10;

   // carratterizzazione del processo / applicazione
protected String codiceProcesso = "BC";     // codice processo : BC = BitUpdateDCO
/**
 * Written to the log by execute at each start.
 */
protected String versione       = "1.4.0.1";



   // oggetto usato per la stampa dei log
protected ProcessLogger log;
/**
 * Record under construction, shared by creaBeanDatiDaMemorizzare and check_campi and set back to
 * null after each line.
 */
MNP_bit_update_in appoggio;


/**
* costruttore
* @throws Exception
*/

public BitUpdateDCO() throws Exception {
   // The logger is tied to process code BC and to this object, whose getLogInfo supplies paths and
   // levels; a failure is printed and rethrown, so no instance exists without a logger.
   LogProcess logProcess = null;
   try {
       logProcess = new LogProcess();
       logProcess.setCodice(codiceProcesso);
       logProcess.setProcess( this );
       log = new ProcessLogger( logProcess );

   }
   catch( Exception ex ) {
       System.out.println("Errore nella creazione del ProcessLogger");
       throw ex;
   }
}


/**
* controlla se il record ricevuto è valido
* @param id, cod_gr, msisdn, dco
* @return boolean
* @throws Exception
*/

public boolean check_campi(String id, String cod_gr, String msisdn, String dco) throws Exception {

   // controllo campo id richiesta
    if( (id == null) || (id.equals("")) ) {
        // Checks run in the order id, id/group pair in the DB, msisdn, cut-over date; the first
        // failure writes its reason into appoggio and returns false, so each record keeps a single
        // reason.
        appoggio.setCausale_scarto("Id Richiesta nullo");      // ID_RICHIESTA_NULLO
        return false;
    }
    else {
        // controllo che esistano le coppie (id_richiesta & codice gruppo)
        try {
            // The group code compared is the one already stored in appoggio. A result of 1 means
            // the group does not match, 2 that the id is missing or in the wrong state, and any
            // other value passes.
            BitDAO bitDao = new BitDAO();
            int err = bitDao.checkIdBitUpdate( id, appoggio.getCodice_gruppo() );
            if ( err == 1 ){
                appoggio.setCausale_scarto("Codice gruppo non corrispondente");      //CODICE_GRUPPO_ERRATO
                return false;
            }
            else if ( err == 2 ){
                appoggio.setCausale_scarto("Id Richiesta non esistente o stato non corrispondente");      //ID_RICH_NON_ESISTENTE
                return false;
            }
       }
       catch(Exception e){
            // DB errors propagate, and in creaBeanDatiDaMemorizzare an SQLException aborts the
            // whole file.
            throw e;
       }
    }


   //controllo campo msisdn
    if( (msisdn == null) || (msisdn.equals("")) ){
        appoggio.setCausale_scarto("Msisdn nullo");      // MSISDN_NULLO
        return false;
    }

    //controllo la data di cut over all'interno del record
    //viene rifiutata se minore o uguale alla data attuale del sistema
     if( (dco == null) || (dco.equals("")) ) {
        appoggio.setCausale_scarto("Data cut over nulla");      // DCO_NULLA
        return false;
    }
    else  if ( dco.length() != 10 ) {
        // Only a 10-character value can match yyyy-MM-dd, so something like 1-1-2030 is rejected
        // before any parsing.
        appoggio.setCausale_scarto("Formato data errato");                 // DCO_ERRATA
        return false;
    }
    else {
        // controllo formato data
        try {
            DateUtils.stringToDate( dco );
        }
        catch( Exception e ) {
            appoggio.setCausale_scarto("Formato data errato");      // DCO_ERRATA
            return false;
        }
        // Positions 4 and 7 must hold '-', matching the yyyy-MM-dd pattern parsed next.
        if ( (dco.charAt(4) != '-') || (dco.charAt(7) != '-') ){
            appoggio.setCausale_scarto("Formato data errato");                // DCO_ERRATA
            return false;
        }
        else {
          // The parsed date falls at midnight at the start of that day, so today's date is always
          // <= now and rejected; only dates from tomorrow onward pass.
          SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
          Date oggi = new Date();
          if ( (d.parse(dco)).getTime() <= oggi.getTime() ){
            appoggio.setCausale_scarto("Data_cut_over_calc <= Data odierna");      // DCO_PRECEDENTE_DATA_ODIERNA
            return false;
          }
          else
            return true;
        }
    }
}





/**
* controlla i files in arrivo e se ce ne sono li
* memorizza nella tabella temporanea
* @throws Exception
*/

protected void controllaFilesArrivati() throws Exception {
   String nome = "";
   Vector nomiFilesBIT = new Vector();

   // scansione del file
   try {
       // If listing fails, the error is logged and the empty vector remains, so the run logs that
       // no files arrived and still sends the notification.
       nomiFilesBIT = getFiles( Resources.getPATH_BIT_UPDATE_IN(),  Resources.getBIT_UPDATE_VALID_PREFIX_IN() );
   }
   catch (SecurityException se) {
       log.write("0020", Resources.getPATH_BIT_UPDATE_IN() );
   }
   catch( Exception ex ) {
       log.write("0023", Resources.getPATH_BIT_UPDATE_IN() );
   }

   if (nomiFilesBIT.size() != 0) {
      for (int i = 0; i<nomiFilesBIT.size(); i++) {
          try {
             // Files are handled one by one: an exception is only printed and the loop moves on.
             // memorizzaDati threw before deletion, so that file stays in the input directory.
             nome = (String) nomiFilesBIT.elementAt(i);

             //carico i dati
             memorizzaDati( nome, Resources.getPATH_BIT_UPDATE_IN() );

             //cancello i file
             if( !deleteFile( Resources.getPATH_BIT_UPDATE_IN() + nome, Resources.getPathBackupInBitUpdate(), true ) ) {
                 log.write( "0021", " dei dati o quello di sincronizzazione nomefile:" + nome );
                 log.write( "9999", " ATTENZIONE! I dati del file " + nome +" sono stati immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro" );
                 System.out.println( "ATTENZIONE! I dati del file " + nome +" sono stato immagazzinati sul DB, ma non e' stato possibile eliminare il file dei dati o quello di sincro" );
             }
             // Logged even when deletion failed, because the data were already committed.
             log.write("0026", nome );
          }
          catch( Exception e ) {
             // GESTIONE DEGLI ERRORI
              System.out.println( "ATTENZIONE! Problemi generici nell'elaborazione del file "+ nome);
          }
      }
   }
   else {
       log.write("9999", "Non ci sono file provenienti da BIT per l'update della data cut over");
   }
   
   // notifica al processo chiamante
   UserTransaction uTX = null;
   // The notification is sent whatever happened to the files. On failure it logs 2251, rolls back
   // and rethrows, so execute then logs 0003.
   try {
       uTX = UserTransactionUtility.beginUserTransaction();      
       RequestManager.notificaRicezioneSistemiInterni("", 30, log);
       UserTransactionUtility.endUserTransaction( uTX, true );
       log.write("2250", "");
   }
   catch (Exception ex2) {
       log.write("2251", "");
       
       try {
           UserTransactionUtility.endUserTransaction( uTX, false );
       }
       catch( Exception ex ) {
           // A failed rollback is only printed, so the exception rethrown is still the original
           // ex2.
           System.out.println( "Rollback della transazione eseguito precedentemente");
       }
       
       
       throw ex2;
   }
}




/**
* memorizza i records nella tabella temporanea
* @param nomeFile
* @param path
* @throws Exception
*/

protected void memorizzaDati( String nomeFile, String path ) throws Exception {

   // array di record del file
   Vector contenutoFile = null;
   // Read errors are logged (0024 for I/O, 0022 otherwise) and rethrown before any bean is built
   // or any row written.
   MNP_bit_update_in[] mnp_bit_update = null;

   // lettura del contenuto del file
   try {
      contenutoFile = getContenutoFile(nomeFile, path);
   }
   catch (IOException ioe) {
       log.write( "9999", ioe.getMessage() );
       log.write( "0024", nomeFile );
       System.out.println( "ATTENZIONE! Impossibile leggere il file "+ nomeFile);
       throw ioe;
   }
   catch (Exception e) {
       log.write( "9999", e.getMessage() );
       log.write( "0022", nomeFile );
       System.out.println( "ATTENZIONE! Problemi nell'elaborazione del file "+ nomeFile);
       throw e;
   }

   // preparazione all'inserimento nella tabella
   try {
      mnp_bit_update = creaBeanDatiDaMemorizzare( contenutoFile, nomeFile );
   }
   catch (Exception ex) {
       log.write( "9999", ex.getMessage() );
       throw ex;
   }

   // inserimento nella tabella MNP_BIT_UPDATE_DCO/MNP_BIT_UPDATE_DCO_SCARTO
   Connection conn = null;
   try {
      // Every record of the file uses this one connection: valid beans go to
      // insert_MNP_bit_update_dco and the others to insert_MNP_bit_update_dco_scarto. A single
      // commit follows the loop, any error calls rollback and rethrows, and finally always
      // releases the connection.
      conn = db.getConnection();      
      
      for( int i=0; i<mnp_bit_update.length; i++ ) {
          // controllo isValido
          if ( mnp_bit_update[i].isValido() ) {
              db.insert_MNP_bit_update_dco( mnp_bit_update[i], conn );
          }
          else {
              db.insert_MNP_bit_update_dco_scarto( mnp_bit_update[i], conn );
          }
      }
      conn.commit();
  }
  catch(Exception ex) {
      // LOG
      log.write( "0006", "MNP_BIT_UPDATE_DCO" );            
      log.write( "9999", ex.getMessage() );
      ex.printStackTrace(); 
      if( conn != null ) {
          conn.rollback();
      }
      throw ex;
  } finally {
      db.releaseConnection(conn);
  }   
}

/**
* prepara i dati
* @param contenutoFile
* @param nomeFile
* @return MNP_bit_update_in[]
* @throws Exception
*/


protected MNP_bit_update_in[] creaBeanDatiDaMemorizzare(Vector contenutoFile, String nomeFile) throws Exception {

   String linea = "";
   int cursore = 0;

   Vector vettDiAppoggio = new Vector();

   StringTokenizer st = null;

   String id = "";
   String cod_gr = "";
   String msisdn = "";
   String dco = "";

   // Expected record length, equal to the sum of the four field widths.
   int lunghezzaLinea = 99;
   
   

   for (int i=0; i<contenutoFile.size(); i++) {
      
       linea = (String)contenutoFile.elementAt(i);
       appoggio = new MNP_bit_update_in();//istanzio l'oggetto di appoggio

       // controllo la lunghezza del record
       if ( linea.length() == lunghezzaLinea ) {
           // Fields are cut by advancing cursore along the line: id 0-63, group 64-75, msisdn
           // 76-88, date 89-98, each trimmed.
           try {
               appoggio.setNome_file( nomeFile ); //setto il nome_file
               appoggio.setValido(true);       // setto a valido

               appoggio.setTipo_processo("D");

               cursore = 0;

               // ID_RICHIESTA
               id = linea.substring( cursore, cursore+BIT_UPD_ID_RICHIESTA ).trim();
               // The id is upper-cased before it is stored and before the DB check uses it.
               id = id.toUpperCase();
               appoggio.setId_richiesta( id );
               cursore += BIT_UPD_ID_RICHIESTA;

               // COD_GRUPPO
               cod_gr = linea.substring( cursore, cursore+BIT_UPD_COD_GRUPPO ).trim();
               appoggio.setCodice_gruppo( cod_gr );         //setto il codice_gruppo
               cursore += BIT_UPD_COD_GRUPPO;

               // MSISDN
               msisdn = linea.substring( cursore, cursore+BIT_UPD_MSISDN ).trim();
               // A non-empty number gets the country prefix, e.g. 3331234567 becomes 393331234567.
               // An empty field stays empty, so check_campi rejects it.
               if( ( msisdn != null ) && ( !msisdn.equals("") ) ) {
                   msisdn = "39"+msisdn;        //aggiungo il codice di nazione
               }
               appoggio.setMsisdn( msisdn );      //setto il msisdn
               cursore += BIT_UPD_MSISDN;


               // DATA_CUT_OVER
               dco = linea.substring( cursore, cursore+BIT_UPD_DCO ).trim();
               appoggio.setData_cut_over( dco );        // setto la data cut over

               // controllo dei campi;  per chi è valido metto a true il flag valido
               if( !check_campi( id,  cod_gr, msisdn, dco) )
              
                   appoggio.setValido(false);

               // Caricamento in vettore
               vettDiAppoggio.addElement(appoggio);
              
           }
           catch (SQLException e) {
               // GESTIONE DEGLI ERRORI
               log.write( "0008", appoggio.getNome_file()+" ["+linea+"]" );
               // A DB error during the checks aborts the whole file instead of marking one record.
               System.out.println( "ATTENZIONE! Problemi di connessione al DB");
               System.out.println( "NomeFile: "+appoggio.getNome_file() );
               System.out.println( "LOG!!Riga non considerata: " + linea );
               System.out.println( e.getMessage() );
               throw e;
           }

           catch (Exception e) {
               // GESTIONE DEGLI ERRORI
               log.write( "0022", appoggio.getNome_file()+" ["+linea+"]"+" POSIZIONE "+cursore );
               // Any other error also aborts the file; the logged cursore shows which field was
               // being cut.
               System.out.println( "ATTENZIONE! Problemi nel formato del file ricevuto. [cursore=" + cursore +"]" );
               System.out.println( "Riga scartata: " + linea );
               System.out.println( e.getMessage() );
               throw e;
           }
       }
       else {
           // A line of the wrong length is not parsed. It is kept as a reject with its raw text,
           // so it still reaches the reject insert.
           log.write("0032", nomeFile+" ["+linea+"] "+"Lunghezza record errata" );
           System.out.println( "ATTENZIONE! Esiste una riga di lunghezza " + linea.length() );
           System.out.println( "Da tracciato la lunghezza deve essere " + lunghezzaLinea );
           System.out.println( "Riga scartata: " + linea );
           appoggio.setNome_file( nomeFile ); //setto il nome_file
           appoggio.setValido(false);
           appoggio.setCausale_scarto( "Lunghezza record errata" );
           appoggio.setRecord_scartato( linea );
           vettDiAppoggio.addElement(appoggio);
       }
       appoggio = null;
   }


   // Copies the vector into an array in input order, one entry per line of the file, whether valid
   // or rejected.
   MNP_bit_update_in[] bit_update = new MNP_bit_update_in[vettDiAppoggio.size()];
   for (int i=0; i< vettDiAppoggio.size(); i++) {
       bit_update[i] = (MNP_bit_update_in)vettDiAppoggio.elementAt(i);
   }
   return bit_update;
}



/**
* implementazione dell'interfaccia Loggable
* @return LogInfo
* @throws Exception
*/

public LogInfo getLogInfo() throws Exception {
   // All log settings come from Resources, under this class's name.
   LogInfo logInfo = new LogInfo();
   logInfo.setProcess(this.getClass().getName());
   //setto le proprietà del log 
   logInfo.setLogPath ( Resources.getLogPath()   );
   logInfo.setTypeInfo ( Resources.getTypeInfo() );
   logInfo.setTypeDebug( Resources.getTypeDebug());
   logInfo.setTypeError( Resources.getTypeError());
   return logInfo;
}


/**
* implementazione dell'interfaccia ProcessIF
* @param arg
* @throws Exception
*/

public void execute(String[] arg) throws Exception {
   // Logs 0001 with the version, processes the files, then logs 0002; any failure is logged as
   // 0003 and rethrown to the caller.
   try {
       log.write("0001", " versione "+versione );
       controllaFilesArrivati();
       log.write("0002", "" );
   }
   catch (Exception ex) {
       log.write("0003", "");
       throw ex;
   }
}


public boolean requiredTX() {
    return false;
}

}
