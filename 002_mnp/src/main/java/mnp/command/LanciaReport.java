package mnp.command;

import it.zentera.logging.Azione;

import java.io.BufferedReader;
import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.objects.ui.LoginBean;
import mnp.servlets.util.FileUpload;
import mnp.servlets.util.RequestUploadUtil;
import mnp.utility.FTPFiles;
import mnp.utility.ReportManager;
import mnp.utility.Resources;

/**
 * Lancia lo script di report scelto dall'utente, passandogli le date (o il
 * file di input caricato), l'utente, la home di Oracle e il path dei sorgenti
 * dei report.
 */
public class LanciaReport extends AbstractCommand
{

    String retCommand = "";

    String utente = "";

    /**
     * prelevo dalla pagina Web i seguenti parametri
     */
    String data_inizio = "";

    String data_fine = "";

    String data = "";

    String file = "";

    String nome_report = "";

    String path_report = "";

    /**
     * @param request
     * @param res
     * @return
     * @throws Exception
     */
    @Override
    public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {
        String directory = "";
        FileUpload uploadfile = null;
        RequestUploadUtil requestUtil = new RequestUploadUtil(request);
        BufferedReader reader = null;
        /**
         * path dove risiede la home di Oracle
         */
        String path_oracle = "";
        /**
         * path.esql dei sorgenti dei report
         */
        String path_sql_report = "";
        /**
         * path dei file di input per la variante massiva dei report
         */
        String path_report_fileinput = "";
        /**
         * File da eseguire
         */
        String toExec = "";
        String valore = null;
        boolean isfile = false;
        Map paramLog = null;
        String objectLog = "";
        Azione azione = null;
        int actionCode = ActionLogMapping.EsecuzioneReport;
        try {

            // Any failure in this block, including a missing session or LoginBean, ends at
            // Error.do with the exception in "resultBean" and a KO action log.
            utente = ((LoginBean) request.getSession(false).getAttribute("LoginBean")).getUserID();
            /**
             * prelevo la directory dell'utente
             */
            path_report = ((LoginBean) request.getSession(false).getAttribute("LoginBean")).getDirectoryUtente();
            /**
             * prelevo dalla pagina Web i seguenti parametri
             */
            data_inizio = controlloArgomento((String) requestUtil.getParameter("txtdata_IN"));
            data_fine = controlloArgomento((String) requestUtil.getParameter("txtdata_FI"));
            data = controlloArgomento((String) requestUtil.getParameter("txt_YYYY"));
            uploadfile = requestUtil.getFileUpload("file");
            // Variant names are folded first, then checked for separators and whitespace. ".sh" is
            // appended only after the checks. A missing cmbNomiReport throws inside
            // verificoNomeReport.
            nome_report = controlloNomeScript(verificoNomeReport((String) requestUtil.getParameter("cmbNomiReport")));
            nome_report = nome_report + ".sh";
            /**
             * prelevo dalle risorse il path per Oracle
             */
            path_oracle = Resources.getmnp_gui_oracle_home_path();
            /**
             * prelevo dalle risorse il path .esql
             */
            path_sql_report = Resources.getmnp_gui_report_path();
            path_report_fileinput = Resources.getmnp_gui_reportfileinput_path();
            objectLog = "Report=" + nome_report;
            paramLog = new TreeMap();

            // The start date takes precedence over the year, and the upload is used only when both
            // are empty. Argument order: "<dir>report_Validazione.sh D1 D2 USER <oracle> <sql>".
            if(data_inizio != null && !data_inizio.equalsIgnoreCase("")) {
                toExec =
                        path_report + nome_report + " " + data_inizio + " " + data_fine + " " + utente.toUpperCase() + " " +
                                path_oracle + " " + path_sql_report;

                paramLog.put("Data Inizio", data_inizio);
                paramLog.put("Data Fine", data_fine);
            }
            else if(data != null && !data.equalsIgnoreCase("")) {
                toExec =
                        path_report + nome_report + " " + data + " " + utente.toUpperCase() + " " + path_oracle + " " +
                                path_sql_report;
                paramLog.put("Data", data);
            }
            else {
                // File mode puts the input directory last. A missing upload fails here and ends at
                // Error.do.
                toExec =
                        path_report + nome_report + " " + utente.toUpperCase() + " " + path_oracle + " " + path_sql_report + " " +
                                path_report_fileinput;
                isfile = true;

                File localFile = new File(uploadfile.getLocalFilePath());
                // Only the file name, not its local path, is passed to FTPFiles.
                String[] params = { "-g", localFile.getName()};
                FTPFiles ftpFiles = new FTPFiles();
                ftpFiles.execute(params);
                paramLog.put("File Input", localFile.getName());
            }

            System.out.println("............................................toExec: " + toExec);

            /**
             * Aggiungo una variabile d'ambiente che indica che la lanciaReport
             * è stata eseguita dalla GUI
             */
            String[] env = { "FROM_GUI_DBC=true"};
            ReportManager reportManager = new ReportManager();
            reportManager.execute(toExec, env);
            retCommand = CommandsDef.LANCIA_REPORT_DO;
            azione = new Azione(actionCode, paramLog, 0, objectLog, "OK");
            this.setActionLog(azione);
        }
        catch(Exception e) {
            retCommand = CommandsDef.ERROR_DO;
            request.setAttribute("resultBean", e);
            // paramLog is still null when the failure happens before it is created.
            azione = new Azione(actionCode, paramLog, -1, objectLog, "KO");
            this.setActionLog(azione);
        }
        return retCommand;
    }

    /**
     * ogni parametro deve restare un unico argomento della riga di comando
     */
    private String controlloArgomento(String valore) throws Exception
    {
        // (?s) lets . match line breaks, so a newline anywhere is rejected too. A space would turn
        // the value into more than one command-line argument.
        if(valore != null && valore.matches("(?s).*\\s.*"))
            throw new Exception("Parametro non valido per il lancio del report");
        return valore;
    }

    /**
     * il nome dello script deve riferirsi a un file della directory utente
     */
    private String controlloNomeScript(String nome) throws Exception
    {
        // Every path separator is rejected, so path_report plus the name stays inside the user's
        // directory.
        if(nome.indexOf('/') != -1 || nome.indexOf('\\') != -1 || nome.indexOf(File.separatorChar) != -1)
            throw new Exception("Nome report non valido");
        return controlloArgomento(nome);
    }

    /**
     * controllo l'esistenza della directory utente loggato
     */

    private void esistenzadirectory(String FilePath) throws Exception
    {

        File fDirect = new File(FilePath);
        if(!fDirect.exists())
            throw new Exception("Impossibile lanciare il report in quanto la directory utente loggatosi non esiste");
    }

    /**
     * riconduce le varianti del nome report (TIMT/TIMG, sintesi) al nome dello
     * script comune; negli altri casi ritorna il nome passato
     */

    private String verificoNomeReport(String nomereport) throws Exception
    {

        // comunicazioni del portin
        if(nomereport.equalsIgnoreCase("Report_PreseinCarico_TIMT") ||
                nomereport.equalsIgnoreCase("Report_PreseinCarico_TIMG") ||
                nomereport.equalsIgnoreCase("report_sintesi_preseincarico_TIMT") ||
                nomereport.equalsIgnoreCase("report_sintesi_preseincarico_TIMG")) {
            // Matching is case-insensitive. For example, "report_sintesi_preseincarico_TIMG"
            // becomes "report_PreseinCarico" and later "report_PreseinCarico.sh".
            nomereport = "report_PreseinCarico";
            return nomereport;
        }

        if(nomereport.equalsIgnoreCase("report_Validazione_TIMT") || nomereport.equalsIgnoreCase("report_Validazione_TIMG") ||
                nomereport.equalsIgnoreCase("report_sintesi_validazione_TIMT") ||
                nomereport.equalsIgnoreCase("report_sintesi_validazione_TIMG")) {
            nomereport = "report_Validazione";
            return nomereport;
        }

        if(nomereport.equalsIgnoreCase("report_Espletamenti_TIMT") || nomereport.equalsIgnoreCase("report_Espletamenti_TIMG") ||
                nomereport.equalsIgnoreCase("report_sintesi_Espletamenti_TIMT") ||
                nomereport.equalsIgnoreCase("report_sintesi_Espletamenti_TIMG")) {
            nomereport = "report_Espletamenti";
            return nomereport;
        }

        if(nomereport.equalsIgnoreCase("report_NotificheTerzeParti_TIMT") ||
                nomereport.equalsIgnoreCase("report_NotificheTerzeParti_TIMG") ||
                nomereport.equalsIgnoreCase("report_sintesi_notificheterzeparti_TIMT") ||
                nomereport.equalsIgnoreCase("report_sintesi_notificheterzeparti_TIMG")) {
            nomereport = "report_NotificheTerzeParti";
            return nomereport;
        }

        // Names outside the four groups come back unchanged, case included.
        return nomereport;
    }

}
