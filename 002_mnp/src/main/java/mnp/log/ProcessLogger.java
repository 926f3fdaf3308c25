/*
 * Writes process log lines to a text file and, for coded messages, can also record them as
 * governance events in the database. Constructors read a LogInfo from the process to set the file
 * path, level flags and process name. The LogProcess constructor also loads the message catalogue
 * from ProcessLoggerDAO into messaggiProcesso. Coded write calls look each code up in that
 * catalogue, format it in makeLine and append it through writeLine. A write with a bit mask can
 * also insert an EventoGovernance, optionally in its own transaction. The info, debug, error and
 * warning methods append free-text lines, gated by the application log switch and the level flags.
 */
package mnp.log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;
import javax.transaction.xa.Xid;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.EventoGovernanceDAO;
import mnp.database.dao.ProcessLoggerDAO;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.AnagraficaLog;
import mnp.objects.dao.EventoGovernance;
import mnp.utility.Resources;

import weblogic.transaction.Transaction;
import weblogic.transaction.TransactionHelper;
import weblogic.transaction.TransactionManager;
import weblogic.transaction.TxHelper;

public class ProcessLogger {
  private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
  private LogInfo _logInfo;
  /**
   * Level flags: a value of 1 enables that level and any other value silences it. The LogProcess
   * constructor never sets them, so there they keep this default of 1.
   */
  private int info = 1;
  private int debug = 1;
  private int error = 1;
  private String pathName;
  private String processo;
  private boolean isLogOn = false;

  public static final String START = "INIZIO PROCESSO ";
  public static final String ENDS_OK = "PROCESSO TERMINATO CORRETTAMENTE ";
  public static final String ENDS_KO = "PROCESSO TERMINATO CON ECCEZIONI ";

  /**
   * Bit flags for the tipoWrite mask, combinable with OR; for example 3 writes both file and DB,
   * and 6 writes only to the DB in a separate transaction.
   */
  public static final int WRITE_FILE = 1;
  public static final int WRITE_DB = 2;
  public static final int WRITE_USING_TRANSACTION = 4;
  
  private  static String sdfNomeLog_format	= new String("yyyyMMdd");
  private  static String sdfMsg_format		= new String("dd/MM/yyyy HH:mm:ss");

  private String codiceProcesso;

  /**
   * Maps CODICE_LOG to its AnagraficaLog entry; if two entries share a code, the later one wins.
   */
  private Hashtable messaggiProcesso = new Hashtable();

 EventoGovernanceDAO eventDAO=new EventoGovernanceDAO();


  public ProcessLogger(Loggable process) throws Exception {
    _logInfo = process.getLogInfo();
    info = _logInfo.getTypeInfo();
    debug = _logInfo.getTypeDebug();
    error = _logInfo.getTypeError();
    processo = _logInfo.getProcess();
    pathName = _logInfo.getLogPath() + processo + ".log";
    isLogOn = Resources.isAPPLICATION_LOG_ON();
  }

  /**
   * Same as the single-argument constructor, but nameParam is appended to the process name, so
   * both the file name and the line prefixes carry it.
   */
  public ProcessLogger(Loggable process, String nameParam) throws Exception {
    _logInfo = process.getLogInfo();
    info = _logInfo.getTypeInfo();
    debug = _logInfo.getTypeDebug();
    error = _logInfo.getTypeError();
    processo = _logInfo.getProcess() + nameParam;
    pathName = _logInfo.getLogPath() + processo + ".log";
    isLogOn = Resources.isAPPLICATION_LOG_ON();
  }

  /**
   * Level flags are not read from LogInfo here, and the file name carries today's date in yyyyMMdd
   * form. The catalogue is filled only when the DAO returns a non-null array; with an empty
   * catalogue every coded write falls back to the code 0000 line.
   */
  public ProcessLogger(LogProcess logProcess) throws Exception {
	SimpleDateFormat sdfNomeLog = new SimpleDateFormat(sdfNomeLog_format);
    _logInfo = logProcess.getProcess().getLogInfo();
    processo = _logInfo.getProcess();
    codiceProcesso = logProcess.getCodice();
    Date data = new Date();
    pathName = _logInfo.getLogPath() + processo + sdfNomeLog.format(data) + ".log";
    isLogOn = Resources.isAPPLICATION_LOG_ON();

    ProcessLoggerDAO processLoggerDAO = new ProcessLoggerDAO();
    // With no code on the LogProcess, the code is looked up by process name; the call's result is
    // dereferenced directly.
    if (codiceProcesso == null) {
      codiceProcesso = processLoggerDAO.getAnagraficaProcesso_nome(processo).
          getCODICE_PROCESSO();
    }
    AnagraficaLog[] anagLogSeq = processLoggerDAO.getAnagraficaLog_proc(
        codiceProcesso);
    if (anagLogSeq != null) {
      createMessaggiProcesso(anagLogSeq);
    }
    
  }

  /**
   * Writes a coded line to the file only, regardless of isLogOn and the level flags. Nothing is
   * written when the catalogue entry has LOG_ON other than 1, because makeLine then returns null.
   * Any error is only printed.
   */
  public void write(String codiceLog, String msgVariabile) {
    AnagraficaLog anagLog = (AnagraficaLog) messaggiProcesso.get(codiceLog);
    String lineaLog = null;
    try {
      lineaLog = makeLine(anagLog, codiceLog, msgVariabile);
      if (lineaLog != null) {
        writeLine(lineaLog);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void write(String codiceLog,
                    String msgVariabile,
                    int tipoWrite,
                    String msgVariabileAlt) {
    // The file and DB branches are independent, so a mask with both bits set does both. The file
    // line uses msgVariabile, while the DB event uses msgVariabileAlt.
    if ( (tipoWrite & WRITE_FILE) == WRITE_FILE) {
      write(codiceLog, msgVariabile);
    }

    if ( (tipoWrite & WRITE_DB) == WRITE_DB) {
      AnagraficaLog anagLog = (AnagraficaLog) messaggiProcesso.get(codiceLog);
      // Unlike the file path, an unknown code produces no DB event; no placeholder entry is used
      // here.
      if (anagLog != null) {
        if (anagLog.getLOG_ON() == 1) {
          if ( (tipoWrite & WRITE_USING_TRANSACTION) ==
              WRITE_USING_TRANSACTION) {
            // suspend the caller's transaction and write the event in a separate one
            TransactionManager tranManager = TxHelper.
                getTransactionManager();
            Transaction saveTx = null;
            UserTransaction utx = null;
            try {
              // If suspend throws, saveTx stays null and no resume is tried. If
              // beginUserTransaction throws, utx stays null but is still handed to
              // endUserTransaction in finally.
              saveTx = (Transaction) tranManager.suspend();
              utx = UserTransactionUtility.beginUserTransaction();
              writeDB(anagLog, msgVariabileAlt);
            }
            catch (SystemException e) {
              e.printStackTrace();
            }
            catch (NamingException e) {
              e.printStackTrace();
            }
            catch (SQLException e) {
              e.printStackTrace();
            }
            catch (Exception e) {
              e.printStackTrace();
            }
            finally {
              try {
                // The event transaction is ended before the caller's transaction is resumed. This
                // order keeps the insert from joining the suspended transaction.
                UserTransactionUtility.endUserTransaction(utx, true);
              }
              catch (Exception e) {
                e.printStackTrace();
              }
              try {
                if (saveTx != null) {
                  tranManager.resume(saveTx);
                }
              }
              catch (SystemException e) {
                e.printStackTrace();
              }
              catch (InvalidTransactionException e) {
                e.printStackTrace();
              }
            }
          }
          else {
            try {
              writeDB(anagLog, msgVariabileAlt);
            }
            catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
  }

  /**
   * Records one event tying the catalogue code to this logger's codiceProcesso, with msgVariabile
   * as its description. Exceptions go to the caller.
   */
  public void writeDB(AnagraficaLog anagLog, String msgVariabile) throws
  SQLException, Exception {
    EventoGovernance event = new EventoGovernance();
    event.setCODICE_LOG(anagLog.getCODICE_LOG());
    event.setCODICE_PROCESSO(this.codiceProcesso);
    event.setDESCRIZIONE(msgVariabile);
    eventDAO.insertMNP_EVENTO_GOVERNANCE(event);
  }

	/**
	 * Builds the suffix added to every line. It reads "NO" when the thread has no transaction, or
	 * when the transaction has no XID. Otherwise it reads YES followed by the XID text.
	 */
	private String getCurrentTX() {
		Transaction tx = null;
		String txMsg = "; Transaction associated: NO";
		tx = TransactionHelper.getTransactionHelper().getTransaction();
		if(tx == null)
			return txMsg;
		Xid transactionXID = tx.getXID();
		if(transactionXID != null) {
			txMsg = "; Transaction associated: YES == "+ transactionXID.toString();
		}
		return txMsg;
	}

	
  private String makeLine(AnagraficaLog anagLog,
                          String codiceLog, String msgVariabile) {
   
   SimpleDateFormat sdfMsg = new SimpleDateFormat(sdfMsg_format);
   
   String lineaLog = null;
    try {
      // An unknown code gets an in-memory placeholder entry: code 0000, severity C, logging on.
      // The requested code is appended to the variable text so it still appears in the line.
      if (anagLog == null) {
        anagLog = new AnagraficaLog();
        anagLog.setCODICE_LOG("0000");
        anagLog.setDESCRIZIONE(
            "DATI SUL DB NON SUFFICIENTI PER LA SCRITTURA DEL LOG");
        anagLog.setSEVERITA("C");
        anagLog.setLOG_ON(1);
        msgVariabile = msgVariabile + " (codice inserito:" + codiceLog + ")";
      }
      if (anagLog.getLOG_ON() == 1) {
        Date data = new Date();
        // For codiceProcesso 12 and log code 0005, the line starts with ANP120005. Severity,
        // process name, timestamp and description follow, each separated by a space.
        String codice = "ANP" + codiceProcesso + anagLog.getCODICE_LOG()+" ";
        
        String severita = anagLog.getSEVERITA()+" ";
        String nomeProcesso = processo+" ";
        String timestamp = sdfMsg.format(data)+" ";
        String descrizione = anagLog.getDESCRIZIONE() + "";
        lineaLog = codice + severita +nomeProcesso + timestamp	+ descrizione;
        
        if (msgVariabile == null) {
          msgVariabile = "";
        }
        String txMsg = this.getCurrentTX();

        // Non-empty variable text is joined with a double underscore. In both branches the
        // transaction suffix and CRLF close the line.
        if (!msgVariabile.equalsIgnoreCase("")) {
          lineaLog = lineaLog + "__" + msgVariabile + txMsg + "\r\n";
        }
        else {
          lineaLog = lineaLog +  txMsg + "\r\n";
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return lineaLog;
  }

  /**
   * Recomputes pathName with today's date on every call, so coded lines roll over to a new file
   * each day. Level methods called afterwards also write to that dated path.
   */
  private final void writeLine(String line) {
    RandomAccessFile rLog = null;
    SimpleDateFormat sdfNomeLog = new SimpleDateFormat(sdfNomeLog_format);
    try {
    	Date data = new Date();
    	pathName = _logInfo.getLogPath() + processo + sdfNomeLog.format(data) + ".log";
    	
      // Mode "rw" creates the file if it is missing, and seeking to its length makes the write an
      // append. The file is opened and closed on each call.
      rLog = new RandomAccessFile(pathName, "rw");
      rLog.seek(rLog.length());
      // getBytes uses the platform default charset, and the level methods encode the same way.
      byte[] buffer = line.getBytes();
      rLog.write(buffer, 0, buffer.length);
    }
    catch (IOException ex) {
      ex.printStackTrace();
    }
    finally {
      try {
        if (rLog != null) {
          rLog.close();
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  public void info(String messaggio) {
    RandomAccessFile log = null;
    // Writes only when the application log switch is on and the info flag equals 1. Failures are
    // printed and never reach the caller.
    if (isLogOn) {
      if (info == 1) {
        try {

          Date data = new Date();
          // Unlike writeLine, this uses pathName as last set: by the constructor, or by an earlier
          // writeLine.
          log = new RandomAccessFile(pathName, "rw");
          log.seek(log.length());

          String txMsg = this.getCurrentTX();
          messaggio = "[" + processo + "] (INFO): " + sdf.format(data) +
              " - " + messaggio + txMsg + "\r\n";
          byte[] buffer = messaggio.getBytes();
          log.write(buffer, 0, buffer.length);

        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        finally {
          try {
            if (log != null) {
              log.close();
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }
  }

  public void debug(String messaggio) {
    RandomAccessFile log = null;
    if (isLogOn) {
      if (debug == 1) {
        try {
          Date data = new Date();
          log = new RandomAccessFile(pathName, "rw");
          log.seek(log.length());
          String txMsg = this.getCurrentTX(); 
          messaggio = "[" + processo + "] (DEBUG): " + sdf.format(data) +
              " - " + messaggio + txMsg + "\r\n";
          byte[] buffer = messaggio.getBytes();
          log.write(buffer, 0, buffer.length);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        finally {
          try {
            if (log != null) {
              log.close();
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }
  }

  public void error(Exception ex, String messaggio) {
    PrintWriter log = null;
    FileOutputStream fos = null;
    if (isLogOn) {
      if (error == 1) {
        try {
          Date data = new Date();
          // The stream is opened in append mode. println adds a line separator after the CRLF
          // already in the message, and the stack trace follows the message.
          fos = new FileOutputStream(pathName, true);
          log = new PrintWriter(fos, true);
          String txMsg = this.getCurrentTX();
          messaggio = "[" + processo + "] (ERROR): " + sdf.format(data) +
              " - " + messaggio + txMsg + "\r\n";
          log.println(messaggio);
          ex.printStackTrace(log);
        }
        catch (Exception ex1) {
          ex1.printStackTrace();
        }
        finally {
          try {
            if (log != null) {
              log.close();
            }
          }
          catch (Exception ex1) {
            ex1.printStackTrace();
          }
          try {
            if (fos != null) {
              fos.close();
            }
          }
          catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  public void error(String messaggio) {
    RandomAccessFile log = null;
    if (isLogOn) {
      if (error == 1) {
        try {
          Date data = new Date();
          log = new RandomAccessFile(pathName, "rw");
          log.seek(log.length());
          String txMsg = this.getCurrentTX();
          messaggio = "[" + processo + "] (ERROR): " + sdf.format(data) +
              " - " + messaggio + txMsg + "\r\n";
          byte[] buffer = messaggio.getBytes();
          log.write(buffer, 0, buffer.length);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        finally {
          try {
            if (log != null) {
              log.close();
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Warnings are gated by the error flag, not a separate warning flag.
   */
  public void warning(String messaggio) {
    RandomAccessFile log = null;
    if (isLogOn) {
      if (error == 1) {
        try {
          Date data = new Date();
          log = new RandomAccessFile(pathName, "rw");
          log.seek(log.length());
          String txMsg = this.getCurrentTX();
          messaggio = "[" + processo + "] (WARNING): " + sdf.format(data) +
              " - " + messaggio + txMsg + "\r\n";
          byte[] buffer = messaggio.getBytes();
          log.write(buffer, 0, buffer.length);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        finally {
          try {
            if (log != null) {
              log.close();
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Fills the catalogue in array order, keyed by CODICE_LOG.
   */
  private void createMessaggiProcesso(AnagraficaLog[] anagLogSeq) {
    for (int i = 0; i < anagLogSeq.length; i++) {
      messaggiProcesso.put(anagLogSeq[i].getCODICE_LOG(), anagLogSeq[i]);
    }
  }

}
