/*
 * Holds no state; each execute call builds a new EsecuzioneReport from the command and environment
 * and starts it.
 */
package mnp.utility;

import mnp.command.EsecuzioneReport;

public class ReportManager {
  public ReportManager() throws Exception {
  }

  public void execute(String toExec, String[] env){
    EsecuzioneReport esecreport = null;
     esecreport = new EsecuzioneReport(toExec, env);
     esecreport.start();
  }
  

}
