/*
 * Contract for a process that supplies its logging configuration as a LogInfo.
 */
package mnp.log;

import mnp.objects.LogInfo;

public interface Loggable {
  static final String PREFIX="GUI_";
  public LogInfo getLogInfo() throws Exception;

}
