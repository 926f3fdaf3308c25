/*
 * Sends state-change notifications for a recipient request to outside systems. Each notifica* hook
 * by default passes the request id to notificaVariazioneStatoDBCGO, which forwards it to
 * DbcGoController; notificaValidazione and notificaValidazioneScivoloTACS first send a CIRCE
 * notification. Subclasses override hooks to notify their own channel and then call super, and
 * must supply getHelper, notificaAttivazioneGisp and notificaEspletamentoKO. The hooks
 * notificaAttivazione, notificaEspletamentoDonating and notificaEspletamentoTerzeParti do nothing
 * here.
 */
package mnp.manager.recipient;

import java.util.Date;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.dao.RichiestaRecipient;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.utility.DateUtils;

/**
  * Generic class for dynamical notification for recepient process
  * depeding on module settings
  */
public abstract class AbstractRecipientNotifier 
{
    /**
     * Package-private so subclasses can reach it; MvnoRecipientNotifier hands this business
     * object, not the RichiestaRecipient argument, to its controllers.
     */
    RichiestaRecipientBO richiestaRecipientBO;

    /**
     * Reason codes passed as motivo to notificaAnnullamento; the base ignores them, but
     * MvnoRecipientNotifier switches on them and throws for any value it has no case for, so a new
     * code needs a case there too.
     */
    public final static int ANNULLA_DA_PRESA_IN_CARICO = 1;
    public final static int ANNULLA_DA_VALIDAZIONE = 2;
    public final static int ANNULLA_PER_DUPLICAZIONE = 3;
	public final static int ANNULLA_NON_ACQUISITA = 4;
    
    
    public AbstractRecipientNotifier(RichiestaRecipientBO richiestaRecipientBO)
    {
        this.richiestaRecipientBO = richiestaRecipientBO;
    }

    public void notificaAccettazione(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaAccodamento(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaAnnullamento(RichiestaRecipient richiestaRecipient, int motivo, int statoPrecedente) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);        
    }

    public void notificaAttesaEvasione(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaAttesaScivoloTACS(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaInvio(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaPresaInCarico(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaRifiuto(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    /**
     * The original request is notified first; if that call throws, the exception propagates and
     * the clone, when non-null, is never notified.
     */
    public void notificaScartoPresaInCarico(RichiestaRecipient richiestaRecipient, RichiestaRecipient richiestaRecipientClonata) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
        if (richiestaRecipientClonata != null) {
        	notificaVariazioneStatoDBCGO(richiestaRecipientClonata.getId_richiesta(), null);
        }
    }

    public void notificaSospesa(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaValidazione(RichiestaRecipient richiestaRecipient) throws Exception
    {
        // notifica verso CIRCE
        Date data_odierna = new Date();
        // The event date is the current time formatted by DateUtils.toStringBis, and the cut-over
        // date comes from the request's data_cut_over_aom field.
        String data_evento = DateUtils.toStringBis(data_odierna);
        String DCO = richiestaRecipient.getData_cut_over_aom();
        CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_RECIPIENT_VALIDAZIONE, data_evento, DCO);
        // CIRCE is notified before DBCGO, so a CIRCE failure propagates and leaves DBCGO
        // un-notified.
        CirceController.getInstance().notifica(richiestaRecipient.getId_richiesta(), infonotifica);

        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaBloccoSblocco(RichiestaRecipient richiestaRecipient) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    /**
     * tipoNotifica is not used here; the logger is passed on so a DBCGO failure is written to the
     * process log rather than standard output.
     */
    public void notificaAcquisizione(RichiestaRecipient richiestaRecipient, ProcessLogger log, int tipoNotifica) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), log);
    }
    
    public void notificaAttivazione(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception
    {
    }

    public void notificaEvasione(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception
    {
        notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
    }

    public void notificaEspletamentoDonating(RichiestaRecipient richiestaRecipient) throws Exception
    {
    }

    public void notificaEspletamentoTerzeParti(RichiestaRecipient richiestaRecipient, String espletamenti, String nomeFile, String mittente) throws Exception
    {
    }

	public void notificaValidazioneScivoloTACS(RichiestaRecipient richiestaRecipient, ProcessLogger log) throws Exception
	{
	    // notifica verso CIRCE
	    CirceController controller = CirceController.getInstance();
		try {
		    CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_SCIVOLO_VALIDAZIONE);
		    controller.notifica(richiestaRecipient.getId_richiesta(), infonotifica);
		}
		catch (Exception ex) {
			// log is dereferenced only on this failure path, so a caller passing null gets a
			// NullPointerException in place of the CIRCE error; the original exception is rethrown
			// and DBCGO is skipped.
			log.write("1414", richiestaRecipient.getId_richiesta());
			throw ex;
		}

	    notificaVariazioneStatoDBCGO(richiestaRecipient.getId_richiesta(), null);
	}

    
    public abstract void 
    notificaAttivazioneGisp(String esito) throws Exception;

    
    public abstract void 
    notificaEspletamentoKO(String mittente) throws Exception;
    
    
    /**
     * Every failure is reported under code 9999, to the logger when one is given and to standard
     * output otherwise, then rethrown wrapped with the original as cause, so callers always see
     * DBCGO failures.
     */
    private void notificaVariazioneStatoDBCGO(String idRichiesta, ProcessLogger log) throws Exception
    {
    	try {
			DbcGoController dbcgoCtr = DbcGoController.getInstance();
			dbcgoCtr.notificaVariazioneStatoRecipient(idRichiesta);
    	}
    	catch (Exception e) {
    		if (log != null) log.write("9999", "Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta);
    		else System.out.println("9999" + " - Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta);
    		
            throw new Exception("Errore nella notifica verso DBCGO di idRichiesta: " + idRichiesta, e);
    	}
    }
    
    
    /**
     * Each subclass decides which helper implementation applies to its requests.
     */
    public abstract AbstractRecipientHelper 
    getHelper();
}
