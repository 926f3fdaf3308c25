/*
 * Logs when a user's session starts and ends, and removes that user's zipped CA files when it
 * ends. An instance is meant to be stored as an HTTP session attribute, so the servlet container
 * calls valueBound when it is added and valueUnbound when it is removed or the session ends. It
 * acts as its own Loggable, so its ProcessLogger is configured from getLogInfo.
 */
package mnp.servlets.util;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.utility.Resources;

public class SessionManager
  implements HttpSessionBindingListener, Loggable {
  private String user;
  private ProcessLogger log;
  
  public SessionManager(String user) throws Exception {
        this.user = user;
        // Passing this makes the logger read its settings from getLogInfo; any exception there
        // aborts construction.
        log = new ProcessLogger((Loggable)this);
  }
  
  public void valueBound (HttpSessionBindingEvent event) {
    log.info("\n\n****************USER BOUNDS: " + user+" at "+new Date().toString()+ "**************\n\n");
  }
  /**
   * Any exception from logging or file cleanup is caught and printed to the console, so none
   * reaches the container.
   */
  public void valueUnbound (HttpSessionBindingEvent event) {
    try {
     log.info("\n\n****************UNBOUND USER: " + user+" at "+new Date().toString() + "**************\n\n");
      try {

        System.out.println ("*****\nUtente deregistrato: " + user + "\n*******");
      } catch (Exception ex) {
        System.out.println ("*****\nATTENZIONE:\n" +
                            "Impossibile deregistrare l'utente: " +
                            user + "\n*******");
      }
      // cancello i file dei CA zippati relativi all'utente
      eliminaFileZip(user);
    } catch (Exception ex) {
      System.out.println ("Problemi in deallocazione delle risorse per l'utente: " +
      user);
    }
  }
  
   /*
    * Metodo che cancella i file zip dei CA utilizzati nella eventuale
    * procedura di conversione
    * @param:user - String 
    */

   private void eliminaFileZip(String user){
     // The two configured paths are joined with no separator added.
     String sPathZip =  Resources.getPathFileCABase() + Resources.getPathFileCAZippati();
     // The trailing underscore limits matches: for user "ab", "ab_1.zip" is deleted but
     // "abc_1.zip" is not.
     String sUtente =  user+"_";
     File f = new File(sPathZip);
     // Starting with an empty array makes the loop do nothing when the directory is missing or is
     // not a directory.
     File[] aFile = new File[0];
     try {
       if (f.exists() && f.isDirectory()) {
         aFile = f.listFiles();
       }
       for (int i = 0; i<aFile.length; i++) {
         if (aFile[i].getName().startsWith(sUtente))
             aFile[i].delete();
       }

     } catch (Exception e){  e.printStackTrace(); }
   }

  // Implementa metodo getLogInfo di Loggable
  public LogInfo getLogInfo() throws Exception{

      LogInfo logInfo = new LogInfo();
      // The fully qualified class name identifies this process in the log settings.
      logInfo.setProcess(this.getClass().getName());
      logInfo.setLogPath(Resources.getLogPath());
      logInfo.setTypeInfo(Resources.getTypeInfo());
      logInfo.setTypeDebug(Resources.getTypeDebug());
      logInfo.setTypeError(Resources.getTypeError());
      return logInfo;
    }
  }
