/*
 * Maps each command name ending in ".do" to two things: the fully qualified command class name,
 * which is derived from the name string alone, and the JSP page that renders the command, which is
 * looked up in a static table filled once when the class is loaded. A command's class, its page
 * and its constant are tied together only by the constant's string value and its entry in the
 * static block. Changing a command therefore means keeping the constant, its table entry and the
 * class of the same name in mnp.command consistent. A command with no table entry still resolves
 * to a class, but its page is null.
 */
package mnp.command;

import java.util.HashMap;

public class CommandsDef
{
    /**
     * Definizione colleazione Comando-JSP (la uso per non chiamare mai
     * direttamente le jsp in tutto il progetto)
     */
    private static HashMap mapCmd2JSP = new HashMap();
    /**
     * commando di Login
     */
    public static final String LOGIN_DO = "Login.do";
    /**
     * Returned by commands on failure, as LanciaReport does after storing the exception as
     * "resultBean"; it maps to ErrorJSP.jsp.
     */
    public static final String ERROR_DO = "Error.do";
    /**
     * Lower-case, so getCommandClassByCommandName resolves it to the class name mnp.command.index.
     */
    public static final String INDEX_DO = "index.do";
    /**
     * Returned by LanciaReport once the report script has been handed to ReportManager.
     */
    public static final String LANCIA_REPORT_DO = "LanciaReport.do";
    public static final String SCEGLI_REPORT_DO = "ScegliReport.do";
    public static final String VISUALIZZA_LISTA_REPORT_DO = "VisualizzaListaReport.do";
    public static final String VISUALIZZA_LISTA_REPORT_CRONTAB_DO = "VisualizzaListaReportCrontab.do";
    public static final String SHOW_CONSOLE_DO = "ShowConsole.do";
    public static final String SHOW_LISTARICDONOR_DO = "ShowListaRichiesteDONOR.do";
    public static final String SHOW_LISTARICDONOR_BEOLO_DO = "ShowListaRichiesteDONORBeolo.do";
    public static final String SHOW_LISTARICRECIPIENT_DO = "ShowListaRichiesteRECIPIENT.do";
    public static final String SHOW_LISTARICRECIPIENT_BEOLO_DO = "ShowListaRichiesteRECIPIENTBeolo.do";
    /**
     * The string says TERZEPARTI while the constant and its page say PORTING, so the class
     * resolves to mnp.command.ShowListaRichiesteTERZEPARTI and the page to
     * ShowListaRichiestePORTING.jsp.
     */
    public static final String SHOW_LISTARICPORTING_DO = "ShowListaRichiesteTERZEPARTI.do";
    public static final String SHOW_LISTARICPORTING_BEOLO_DO = "ShowListaRichiestePORTINGBeolo.do";
    public static final String SHOW_LISTARICCESSAZIONE_DO = "ShowListaRichiesteCESSAZIONE.do";
    public static final String SHOW_LISTARICCESSAZIONE_BEOLO_DO = "ShowListaRichiesteCESSAZIONEBeolo.do";
    public static final String SHOW_LISTARICRECCESSAZIONEVOL_DO = "ShowListaRichiesteCESSPORTING.do";
    public static final String SHOW_DETTAGLIO_RIC_DO = "ShowDettaglioRichiesta.do";
    public static final String SHOW_ESITO_DET_DONOR_DO = "ShowEsitoDettaglioDONOR.do";
    public static final String MODIFICA_DET_DONOR_DO = "ModificaDettaglioDONOR.do";
    public static final String SHOW_ESITO_DET_RECIPIENT_DO = "ShowEsitoDettaglioRECIPIENT.do";
    public static final String MODIFICA_DET_RECIPIENT_DO = "ModificaDettaglioRECIPIENT.do";
    public static final String BLOCCA_SBLOCCA_DONOR_DO = "BloccaSbloccaRichiestaDONOR.do";
    public static final String BLOCCA_SBLOCCA_RECIPIENT_DO = "BloccaSbloccaRichiestaRECIPIENT.do";
    /**
     * Has no entry in the static table, so getJSPPageByCommandName returns null for it, while the
     * class name is still derived.
     */
    public static final String BLOCCO_SBLOCCO_REC_MASSIVO_DO = "BloccaSbloccaRichiesteRECIPIENT.do";
    public static final String SHOW_BLOCCA_SBLOCCA_DONOR_DO = "ShowEsitoBloccaSblocca.do";
    public static final String SHOW_BLOCCA_SBLOCCA_RECIPIENT_DO = "ShowEsitoBloccaSbloccaRec.do";
    /**
     * Also absent from the static table, so its page lookup yields null.
     */
    public static final String SHOW_LISTA_RICHIESTE_BLOCCATE_DO = "ShowListaRichiesteBloccate.do";
    public static final String SHOW_BONIFICA_RICHIESTA_DO = "ShowBonificaRichiesta.do";
    public static final String SHOW_FILEXML_WIN_DO = "ShowFileXMLWindow.do";
    /**
     * Visualizzazione dettaglio Stato Richieste-Finestra filtro indici XXXX_DO
     * Backend
     */
    public static final String SHOW_STATE_FILTER_DO = "ShowFiltroStatoRichieste.do";

    /**
     * Per-role variants of the state filter window; their pages drop the "Show" prefix, as in
     * FiltroStatoRichiesteDonor.jsp.
     */
    public static final String SHOW_STATE_FILTER_DONOR_DO = "ShowFiltroStatoRichiesteDonor.do";
    public static final String SHOW_STATE_FILTER_RECIPIENT_DO = "ShowFiltroStatoRichiesteRecipient.do";
    public static final String SHOW_STATE_FILTER_TERZEPARTI_DO = "ShowFiltroStatoRichiesteTerzeParti.do";

    /**
     * Visualizzazione JSP Console Stato Richieste
     */
    public static final String SHOW_STATE_CONSOLE_DO = "ShowStateConsole.do";
    /**
     * Visualizzazione finestra di filtro di "Ricerca Richieste" Backofice
     *
     */
    public static final String SHOW_RIC_FILTER_DO = "ShowFiltroRicercaRichieste.do";
    /**
     * Search filter variants, each mapped to a JSP with the same base name as its command string.
     */
    public static final String SHOW_RIC_COMMON_FILTER_DO = "ShowFiltroRicercaRichiesteComune.do";
    public static final String SHOW_RIC_DONOR_FILTER_DO = "ShowFiltroRicercaRichiesteDonor.do";
    public static final String SHOW_RIC_RECIPIENT_FILTER_DO = "ShowFiltroRicercaRichiesteRecipient.do";
    public static final String SHOW_RIC_PORTING_FILTER_DO = "ShowFiltroRicercaRichiesteTerzeParti.do";
    public static final String SHOW_RIC_CESSAZIONE_FILTER_DO = "ShowFiltroRicercaRichiesteCessazione.do";
    public static final String SHOW_RIC_CESS_PORING_FILTER_DO = "ShowFiltroRicercaRichiesteCessPorting.do";

    /**
     * Visualizzazione JSP Console Richieste in Esecuzione
     */
    public static final String SHOW_RIC_PROCESS_CONSOLE_DO = "ShowProcessConsole.do";

    public static final String SHOW_RIC_LISTA_COMMON_FILTER_DO = "ShowListaFiltroRicercaRichiesteCOMUNE.do";

    /**
     * Cancellation flow of list, perform and outcome; the outcome string lacks the "Show" prefix,
     * so its class is mnp.command.EsitoAnnullamentoRichieste while its page is
     * ShowEsitoAnnullamentoRichieste.jsp.
     */
    public static final String SHOW_RIC_DA_ANNULLARE_DO = "ShowRichiesteDaAnnullare.do";
    public static final String ANNULLA_RICHIESTE_DO = "AnnullaRichieste.do";
    public static final String SHOW_ESITO_ANNULLAMENTO_RICHIESTE_DO = "EsitoAnnullamentoRichieste.do";

    /**
     * Same list, perform and outcome pattern for the simulation; the outcome string
     * "EsitoSimulazioneRichieste.do" gives the class mnp.command.EsitoSimulazioneRichieste.
     */
    public static final String SHOW_RIC_DA_SIMULARE_MSS_DO = "ShowRichiesteDaSimulareMSS.do";
    public static final String SIMULA_MSS_DO = "SimulaMSS.do";
    public static final String SHOW_ESITO_SIMULAZIONE_MSS_DO = "EsitoSimulazioneRichieste.do";

    /**
     * Its page is ShowCategorieDuplicate.jsp, not a JSP with the command's own name.
     */
    public static final String SHOW_RIC_DUPLICATE_DO = "ShowRichiesteDuplicate.do";
    /**
     * Returned by DettaglioDuplicate after it filters the duplicates by the selected type.
     */
    public static final String DETTAGLIO_DUPLICATE_DO = "DettaglioDuplicate.do";


    /**
     * Carico Collezione Comando-JSP
     */
    static
    {
        // Keys are the constants above; a second put with the same key would replace the earlier
        // page, and lookups match the exact, case-sensitive string.
        mapCmd2JSP.put(LOGIN_DO, "/jsp/GUI/Login.jsp");
        mapCmd2JSP.put(INDEX_DO, "/jsp/GUI/Presentazione.jsp");
        mapCmd2JSP.put(ERROR_DO, "/jsp/GUI/ErrorJSP.jsp");
        mapCmd2JSP.put(LANCIA_REPORT_DO, "/jsp/GUI/LanciaReport.jsp");
        mapCmd2JSP.put(SCEGLI_REPORT_DO, "/jsp/GUI/ScegliReport.jsp");
        mapCmd2JSP.put(VISUALIZZA_LISTA_REPORT_DO, "/jsp/GUI/VisualizzaListaReport.jsp");
        mapCmd2JSP.put(VISUALIZZA_LISTA_REPORT_CRONTAB_DO, "/jsp/GUI/VisualizzaListaReportCrontab.jsp");
        mapCmd2JSP.put(SHOW_CONSOLE_DO, "/jsp/GUI/ShowConsole.jsp");
        mapCmd2JSP.put(SHOW_LISTARICDONOR_DO, "/jsp/GUI/ShowListaRichiesteDONOR.jsp");
        mapCmd2JSP.put(SHOW_LISTARICDONOR_BEOLO_DO, "/jsp/GUI/ShowListaRichiesteDONORBeolo.jsp");
        mapCmd2JSP.put(SHOW_LISTARICRECIPIENT_DO, "/jsp/GUI/ShowListaRichiesteRECIPIENT.jsp");
        mapCmd2JSP.put(SHOW_LISTARICRECIPIENT_BEOLO_DO, "/jsp/GUI/ShowListaRichiesteRECIPIENTBeolo.jsp");
        mapCmd2JSP.put(SHOW_LISTARICPORTING_DO, "/jsp/GUI/ShowListaRichiestePORTING.jsp");
        mapCmd2JSP.put(SHOW_LISTARICPORTING_BEOLO_DO, "/jsp/GUI/ShowListaRichiestePORTINGBeolo.jsp");
        mapCmd2JSP.put(SHOW_LISTARICCESSAZIONE_DO, "/jsp/GUI/ShowListaRichiesteCESSAZIONE.jsp");
        mapCmd2JSP.put(SHOW_LISTARICCESSAZIONE_BEOLO_DO, "/jsp/GUI/ShowListaRichiesteCESSAZIONEBeolo.jsp");
        mapCmd2JSP.put(SHOW_LISTARICRECCESSAZIONEVOL_DO, "/jsp/GUI/ShowListaRichiesteCESSPORTING.jsp");
        mapCmd2JSP.put(SHOW_DETTAGLIO_RIC_DO, "/jsp/GUI/ShowDettaglioRichiesta.jsp");
        mapCmd2JSP.put(SHOW_ESITO_DET_DONOR_DO, "/jsp/GUI/ShowEsitoDettaglioDONOR.jsp");
        mapCmd2JSP.put(MODIFICA_DET_DONOR_DO, "/jsp/GUI/ModificaDettaglioDONOR.jsp");
        mapCmd2JSP.put(SHOW_FILEXML_WIN_DO, "/jsp/GUI/ShowFileXMLWindow.jsp");
        mapCmd2JSP.put(SHOW_ESITO_DET_RECIPIENT_DO, "/jsp/GUI/ShowEsitoDettaglioRECIPIENT.jsp");
        mapCmd2JSP.put(MODIFICA_DET_RECIPIENT_DO, "/jsp/GUI/ModificaDettaglioRECIPIENT.jsp");
        mapCmd2JSP.put(BLOCCA_SBLOCCA_DONOR_DO, "/jsp/GUI/BloccaSbloccaRichiestaDONOR.jsp");
        mapCmd2JSP.put(SHOW_BLOCCA_SBLOCCA_DONOR_DO, "/jsp/GUI/ShowEsitoBloccaSblocca.jsp");
        mapCmd2JSP.put(SHOW_BONIFICA_RICHIESTA_DO, "/jsp/GUI/ShowBonificaRichiesta.jsp");
        /**
		 * Stato Richieste
		 */
        mapCmd2JSP.put(SHOW_STATE_CONSOLE_DO, "/jsp/GUI/ShowStateConsole.jsp");
        mapCmd2JSP.put(SHOW_STATE_FILTER_DONOR_DO, "/jsp/GUI/FiltroStatoRichiesteDonor.jsp");
        mapCmd2JSP.put(SHOW_STATE_FILTER_RECIPIENT_DO, "/jsp/GUI/FiltroStatoRichiesteRecipient.jsp");
        mapCmd2JSP.put(SHOW_STATE_FILTER_TERZEPARTI_DO, "/jsp/GUI/FiltroStatoRichiesteTerzeParti.jsp");
        /**
		 * Finestra di filtro per ricerca richieste
		 */
        mapCmd2JSP.put(SHOW_RIC_COMMON_FILTER_DO, "/jsp/GUI/ShowFiltroRicercaRichiesteComune.jsp");
        mapCmd2JSP.put(SHOW_RIC_DONOR_FILTER_DO, "/jsp/GUI/ShowFiltroRicercaRichiesteDonor.jsp");
        mapCmd2JSP.put(SHOW_RIC_RECIPIENT_FILTER_DO, "/jsp/GUI/ShowFiltroRicercaRichiesteRecipient.jsp");
        mapCmd2JSP.put(SHOW_RIC_PORTING_FILTER_DO, "/jsp/GUI/ShowFiltroRicercaRichiesteTerzeParti.jsp");
        mapCmd2JSP.put(SHOW_RIC_CESSAZIONE_FILTER_DO, "/jsp/GUI/ShowFiltroRicercaRichiesteCessazione.jsp");
        mapCmd2JSP.put(SHOW_RIC_CESS_PORING_FILTER_DO, "/jsp/GUI/ShowFiltroRicercaRichiesteCessPorting.jsp");
        /**
		 * Console Richieste in esecuzione
		 */
        mapCmd2JSP.put(SHOW_RIC_PROCESS_CONSOLE_DO, "/jsp/GUI/ShowProcessConsole.jsp");
        mapCmd2JSP.put(SHOW_RIC_LISTA_COMMON_FILTER_DO, "");

        /**
		*Annulla Richieste
		*/
        mapCmd2JSP.put(SHOW_RIC_DA_ANNULLARE_DO, "/jsp/GUI/ShowRichiesteDaAnnullare.jsp");
        mapCmd2JSP.put(ANNULLA_RICHIESTE_DO, "/jsp/GUI/AnnullaRichieste.jsp");
        mapCmd2JSP.put(SHOW_ESITO_ANNULLAMENTO_RICHIESTE_DO, "/jsp/GUI/ShowEsitoAnnullamentoRichieste.jsp");

        /**
		 * Simula MSS
		 */
		mapCmd2JSP.put(SHOW_RIC_DA_SIMULARE_MSS_DO, "/jsp/GUI/ShowRichiesteDaSimulareMSS.jsp");
		mapCmd2JSP.put(SIMULA_MSS_DO, "/jsp/GUI/SimulaMSS.jsp");
		mapCmd2JSP.put(SHOW_ESITO_SIMULAZIONE_MSS_DO, "/jsp/GUI/ShowEsitoSimulazioneRichieste.jsp");


        // The duplicate list and its detail page are mapped here and reached through
        // SHOW_RIC_DUPLICATE_DO and DETTAGLIO_DUPLICATE_DO.
        mapCmd2JSP.put(SHOW_RIC_DUPLICATE_DO, "/jsp/GUI/ShowCategorieDuplicate.jsp");
        mapCmd2JSP.put(DETTAGLIO_DUPLICATE_DO, "/jsp/GUI/ShowDettaglioDuplicate.jsp");

		// comandi per i blocchi sblocchi RECIPIENT
        mapCmd2JSP.put(BLOCCA_SBLOCCA_RECIPIENT_DO, "/jsp/GUI/BloccaSbloccaRichiestaRECIPIENT.jsp");
        mapCmd2JSP.put(SHOW_BLOCCA_SBLOCCA_RECIPIENT_DO, "/jsp/GUI/ShowEsitoBloccaSbloccaRec.jsp");
    }


    /**
     * ritorna il nome della classe che incapsula il Comando corrispondente al
     * nome del comando passato
     * @param str_do
     * @return
     */
    public static String getCommandClassByCommandName(String str_do)
    {
        String commandClass = null;
        // A null name yields null, just as a name without ".do" does.
        if(str_do == null)
            return null;
        // Cuts at the first ".do": "ShowConsole.do" gives index 11, then "ShowConsole", then
        // "mnp.command.ShowConsole"; the match is case-sensitive, so "Login.DO" yields null.
        int index = str_do.indexOf(".do");
        if(index != -1) {
            commandClass = str_do.substring(0, index);
            return "mnp.command." + commandClass;
        }
        return null;
    }

    /**
     * ritorna la pagina JSP relativa al comando
     * @param str_do
     * @return
     */
    public static String getJSPPageByCommandName(String str_do)
    {
        // Exact lookup in the static table; names with no entry give null, and the cast holds
        // because every value put in the table is a String.
        return (String) mapCmd2JSP.get(str_do);
    }
}
