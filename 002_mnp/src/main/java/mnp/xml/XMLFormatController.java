/*
 * Checks a message object's validity by reflection and logs failures through a ProcessLogger that
 * is built on first use, and supplies that logger's settings through getLogInfo. isValid looks up
 * the public no-argument methods isValid and getTIPO_MESSAGGIO on the message and calls both while
 * holding one lock shared by every instance. It then writes code 5150 when the message reports
 * itself invalid, or code 5151 when any step throws. The logger field is static, so the first
 * instance that builds it shares it with all later ones.
 */
package mnp.xml;

import java.lang.reflect.Method;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.Resources;

public class XMLFormatController implements Loggable {

  private static ProcessLogger logger;
  /**
   * Outcome of the latest isValid call on this instance; each call resets it to false first, so
   * any failure returns false.
   */
  private boolean result;
  protected String codiceProcesso = "ER";
  /**
   * One lock shared by all instances, so only one thread at a time runs the two reflective calls
   * in isValid.
   */
  private static Boolean parseSemaphore = new Boolean(true);

  /**
   * Writes code 5150 with the request id and message type joined by " - ", e.g. "R1 - 3"; nothing
   * is written if no logger could be built.
   */
  public void log(String id_richiesta, String msgType) {
    logger = getProcessLoggerInstance();
    if (logger != null) logger.write("5150", id_richiesta + " - " + msgType);
  }

  public boolean isValid(Object aMessaggio, String id_richiesta) {
    int tipoMessaggio = 0;
    try {
      result = false;
      Object result1 = null;
      Object tipo_msg = null;
      // A missing method throws NoSuchMethodException, which the catch logs as 5151 before
      // returning false.
      Method method = aMessaggio.getClass().getMethod("isValid", null);
      Method method_tipo = aMessaggio.getClass().getMethod("getTIPO_MESSAGGIO", null);
      synchronized (parseSemaphore) {  // parse synchronized block

        tipo_msg = method_tipo.invoke(aMessaggio, null);
        result1 = method.invoke(aMessaggio, null);
      }
      // These casts assume an Integer and a Boolean come back; any other type throws
      // ClassCastException and is logged as 5151.
      tipoMessaggio = ((Integer) tipo_msg).intValue();
      result = ((Boolean) result1).booleanValue();

      if (!result) {
        logger = getProcessLoggerInstance();
        if (logger != null) logger.write("5150", id_richiesta + " - " + tipoMessaggio);
      }
    } catch (Exception e) {
      // tipoMessaggio is still 0 here if the failure came before its assignment, so the line reads
      // e.g. "R1 - 0".
      logger = getProcessLoggerInstance();
      if (logger != null) logger.write("5151", id_richiesta + " - " + tipoMessaggio);
      e.printStackTrace();

    }
    return result;
  }

  /**
   * Builds the logger once, with a LogProcess that has a null code and points back at this
   * instance; exceptions are swallowed, so the result can stay null and callers then skip logging.
   */
  private ProcessLogger getProcessLoggerInstance() {
    try {
      if (this.logger == null) {
        LogProcess logProcess = new LogProcess();
        logProcess.setCodice(null);
        logProcess.setProcess(this);

        this.logger = new ProcessLogger(logProcess);
      }

    } catch (Exception ex) {
    }
    return this.logger;
  } //  getProcessLoggerInstance()

  /**
   * Reads the log path and the debug, error and info types from Resources, and tags entries with
   * the runtime class name so subclasses log under their own name.
   */
  public LogInfo getLogInfo() throws Exception {
    LogInfo infoLog = new LogInfo();
    infoLog.setLogPath(Resources.getLogPath());
    infoLog.setProcess(this.getClass().getName());
    infoLog.setTypeDebug(Resources.getTypeDebug());
    infoLog.setTypeError(Resources.getTypeError());
    infoLog.setTypeInfo(Resources.getTypeInfo());

    return infoLog;
  }
} // XMLFormatController
