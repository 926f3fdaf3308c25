/*
 * Manages cessation requests, from the arrival of their XML files to their state changes driven by
 * MSS outcomes. File-level methods save, discard or mark a file as repeated and report the result
 * as "OK" or an error string rather than throwing. A new request is stored in ACQUISITA together
 * with a history row. Later moves check StateManager.CheckTransition with type "C", then update
 * the state and append a StoricoCess row through RichiestaCessazioneDAO. Moves into INCESSAZIONE
 * also send a CIRCE notification.
 */
package mnp.manager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.ErrorCodesCA;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.StatoRichiestaCess;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaCessazioneDuplicata;
import mnp.objects.dao.StoricoCess;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

public class RequestManagerCess implements ErrorCodesCA
{

    /**
     * @param fileXML
     * @throws Exception
     */
    public static String acquisizioneRichiesteCA(FileXML fileXML) throws Exception {
        // "OK" is returned both on success and when the file is discarded as a duplicate key, so a
        // caller cannot tell these two cases apart from the result.
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();
        int cod = 0;
        try {
            String nomeFile= fileXML.getFileName().getNomeFile();
            int tipoFile  = fileXML.getTipo_file();

				try {
				    // The file is saved before the type-specific controller runs, so a failed save
				    // never starts acquisition of its content.
				    filexmldao.salvaFileXMLIn(fileXML, "C", 1);
                } 
                catch (SQLException sqlEx) {
                    cod = sqlEx.getErrorCode();
                    // chiave duplicata: il file viene scartato
                    if (cod == 1) {
                        filexmldao.scartaFile(nomeFile,1,
                                1,tipoFile);
                        return ret;
                    } else {
                        // Any SQL error code other than 1 returns the failure string without
                        // discarding the file.
                        sqlEx.printStackTrace();
                		return "Operazione nel Database non riuscita";
                    }
                }

                // The controller is chosen by file type; any exception it throws is caught below
                // and becomes the failure string.
                XMLFileControllerFactory.getXMLFileController(fileXML.getTipo_file()).manageAcqFile(fileXML);

        } catch (Exception ex) {
            ex.printStackTrace();
    		return "Operazione nel Database non riuscita";
        }
        return ret;
        
    }

	/**
	 * @param nomefile
	 * @param codice_scarto_xml
	 * @param tipo_file
	 * @return String
	 */
	public static String scartaRichiestaCA(String nomefile, int codice_scarto_xml, int tipo_file) {
		// The file is discarded with the caller's code; a database error is printed and returned
		// as the failure string instead of being thrown.
		String ret = "OK";
		FileXMLDAO filexmldao = new FileXMLDAO();

		try {
			filexmldao.scartaFile(nomefile,codice_scarto_xml, 1,tipo_file);

		} catch (Exception ex) {
				ex.printStackTrace();
				return "Operazione nel Database non riuscita";
			}
		return ret;
	}
    /**
     * @param nomeFile
     * @param data_eff
     * @param tipo_file
     * @return String
     */
    public static String insertRipetizioniCA(String nomeFile, Date data_eff, int tipo_file) {
        String ret = "OK";

        FileXMLDAO filexmldao = new FileXMLDAO();
        Date now = new Date();

        // 3600000 ms is one hour. For example, with data_eff at 10:00 and now at 11:30 the gap is
        // 5400000, so the file is recorded as repeated. At 10:30 the gap is 1800000, and at
        // exactly 11:00 it equals 3600000 without exceeding it, so in both cases the file is
        // discarded with code 1. A null data_eff fails here and returns the failure string.
        try {
	        // oltre un'ora dalla data effettiva il file viene registrato come ripetuto
	        if((now.getTime() - data_eff.getTime()) > 3600000L)
	        {
	            filexmldao.inserisciFileRipetuto(nomeFile);
	        } 
	        else 
	        {
	            filexmldao.scartaFile(nomeFile, 1, 1,tipo_file);
	        }
	    } catch (Exception ex) {
	            ex.printStackTrace();
	            return "Operazione nel Database non riuscita";
	    }
	    return ret;
    }


	/**
     * Registra la ricezione di una richiesta di cessazione: la richiesta
     * viene inserita nello stato 1 (acquisita) insieme al relativo storico.
     * 	
     * @param richiesta
     * @param fileName
     * @throws StateTransitionNotPossibleException
     */
	public static void avanzaStatoInAcquisita(RichiestaXMLAOM richiesta, FileName fileName) throws Exception,
        StateTransitionNotPossibleException
    {
        // Only a CheckTransition result of -1 lets the request be created; any other value throws
        // StateTransitionNotPossibleException and nothing is written.
        if (StateManager.CheckTransition(richiesta.getId_richiesta(), StatoRichiestaCess.ACQUISITA,"C") == -1)
        {
            OloDAO oloDAO = new OloDAO();
            // Collects every prefix of every OLO row returned by getOloTIM into one list, used
            // below to set the tim_donor flag.
            Olo[] oloTIM = oloDAO.getOloTIM();
            Vector prefixTIM = new Vector();
            for(int i = 0; i < oloTIM.length; i++)
            {
                Object[] prefix = (oloTIM[i].getPrefix().toArray());
                for(int j = 0; j<prefix.length; j++)
                {
                    prefixTIM.add((String)prefix[j]);
                }
            }

            SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date now = new Date();
            
            // Takes the three characters at positions 2 to 4 of the MSISDN; for example "12345678"
            // gives "345", and a match sets tim_donor to 1. An MSISDN shorter than five characters
            // throws here, before any insert.
            int timDonor = prefixTIM.contains(richiesta.getMsisdn().substring(2,5)) ? 1 : 0;

            RichiestaCessazione richiestaCessazione = new RichiestaCessazione();
            richiestaCessazione.setId_richiesta(richiesta.getId_richiesta());
            richiestaCessazione.setStato(StatoRichiestaCess.ACQUISITA);
            // The receipt date is stored with day precision only, taken from the current clock.
            richiestaCessazione.setDataricezionerichiesta(timeFormatter.format(now));
            // A non-numeric message type throws NumberFormatException here, before any insert.
            richiestaCessazione.setTipo_messaggio(Integer.parseInt(richiesta.getTipo_messaggio()));
            richiestaCessazione.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
            richiestaCessazione.setCodice_richiesta_recipient(richiesta.getCodice_richiesta_recipient());
            richiestaCessazione.setMsisdn(richiesta.getMsisdn());
            richiestaCessazione.setTim_donor(timDonor);
            richiestaCessazione.setData_cut_over(richiesta.getData_cut_over());
            
            StoricoCess storicoCess = new StoricoCess();
            storicoCess.setId_richiesta(richiesta.getId_richiesta());
            // The source state -1 matches the -1 result that CheckTransition had to return above.
            storicoCess.setStato_da(-1);
            storicoCess.setStato_a(StatoRichiestaCess.ACQUISITA);
            storicoCess.setNome_file(fileName.getNomeFile());

            storicoCess.setTipo_file(richiesta.getTipo_messaggio());

            storicoCess.setI_o(1);            

            RichiestaCessazioneDAO richiestaCessazioneDAO = new RichiestaCessazioneDAO();
            // The request row is inserted before its history row.
            richiestaCessazioneDAO.insertGestioneRichiestaCess(richiestaCessazione);
            richiestaCessazioneDAO.insertInStorico(storicoCess);
            
            
        }
        else
        {
    		throw new StateTransitionNotPossibleException();
        }
    }
    
	
	/**
	 * Stores the duplicate in its own record with the request's identifying fields; any failure is
	 * printed and rethrown to the caller.
	 */
	public static void salvaRichiestaDuplicata(RichiestaXMLAOM richiesta, FileName fileName) throws Exception 
	{
	    try	{
	        RichiestaCessazioneDuplicata richiestaDuplicata = new RichiestaCessazioneDuplicata();

	        richiestaDuplicata.setID_RICHIESTA(richiesta.getId_richiesta());
	        richiestaDuplicata.setNOME_FILE(fileName.getNomeFile());
	        richiestaDuplicata.setMSISDN(richiesta.getMsisdn());
	        richiestaDuplicata.setCODICE_OPERATORE_RECIPIENT(richiesta.getCodice_operatore_recipient());
	        richiestaDuplicata.setCODICE_RICHIESTA_RECIPIENT(richiesta.getCodice_richiesta_recipient());
	        richiestaDuplicata.setDATA_CUT_OVER(richiesta.getData_cut_over());

	        RichiestaCessazioneDAO richiestaCessazioneDAO = new RichiestaCessazioneDAO();
	        richiestaCessazioneDAO.insertRichiestaCessazioneDuplicata(richiestaDuplicata);
        } 
		catch (Exception ex) 
		{
            ex.printStackTrace();
            throw ex;
	    }
	}
	

	/**
	 * @param id_richiesta
	 * @param log
	 */
	public static void notificaInvioOKMSS(String id_richiesta, ProcessLogger log) throws Exception
	{
	    try{

	    	RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
	    	log.write("9999","RequestManagerCess.notificaInvioOKMSS per id_richiesta: " + id_richiesta);
	        // The transition runs only when CheckTransition returns ACQUISITA; any other result
	        // just logs and returns normally, so the message still counts as consumed.
	        if(StateManager.CheckTransition(id_richiesta, StatoRichiestaCess.INCESSAZIONE, "C") == StatoRichiestaCess.ACQUISITA)	        
	        {
				// The state is updated first, then the history row and the log entry, and the
				// CIRCE notification comes last. A failed notification therefore throws after the
				// state is already INCESSAZIONE, and catch logs 1351 and rethrows.
				dao.updateStato(id_richiesta, StatoRichiestaCess.INCESSAZIONE);
				
		        StoricoCess storico = new StoricoCess();
		        storico.setId_richiesta(id_richiesta);
		        storico.setStato_a(StatoRichiestaCess.INCESSAZIONE);
		        storico.setStato_da(StatoRichiestaCess.ACQUISITA);		        
		        storico.setTipo_file("");
		        storico.setI_o(-1);
				storico.setNome_file("");
				dao.insertInStorico(storico);
				log.write("0063","2 " + id_richiesta);				
				
	            CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_CESSAZIONE_INCESSAZIONE);
	            CirceController controller = CirceController.getInstance();
	            controller.notifica(id_richiesta,infonotifica);
	        }
	        else 
	        {
	        	log.write("9999","Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");	        	
				log.write("0053","2 " + id_richiesta);
    			log.write("1350",id_richiesta);
	        }
	    }
	    catch(Exception ex){
	    	log.write("1351",id_richiesta);
	        throw ex;
	    }
	}

	
	/**
	 * Performs the same move to INCESSAZIONE as notificaInvioOKMSS, but it also calls
	 * updateDaProcessare and writes no log. It throws instead of returning when the transition is
	 * refused.
	 */
	public static void avanzaStatoInINCESSAZIONE(String id_richiesta) throws Exception,
        StateTransitionNotPossibleException
    {
		RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
        if (StateManager.CheckTransition(id_richiesta, StatoRichiestaCess.INCESSAZIONE, "C") == StatoRichiestaCess.ACQUISITA)
        {
			dao.updateStato(id_richiesta, StatoRichiestaCess.INCESSAZIONE);
			dao.updateDaProcessare(id_richiesta);
			
	        StoricoCess storico = new StoricoCess();
	        storico.setId_richiesta(id_richiesta);
	        storico.setStato_a(StatoRichiestaCess.INCESSAZIONE);
	        storico.setStato_da(StatoRichiestaCess.ACQUISITA);		        
	        storico.setTipo_file("");
	        storico.setI_o(-1);
			storico.setNome_file("");
			dao.insertInStorico(storico);
			
			
            CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(CIRCEMapper.NOT_CESSAZIONE_INCESSAZIONE);

            CirceController controller = CirceController.getInstance();
            controller.notifica(id_richiesta,infonotifica);
        }
        else
        {
    		throw new StateTransitionNotPossibleException();
        }
    }

    
    /**
     * @param id_richiesta
     * @param log
     */
    public static void notificaInvioNotOKMSS(String id_richiesta, ProcessLogger log) throws Exception
    {
        try{
	    	log.write("9999","RequestManagerCess.notificaInvioNotOKMSS per id_richiesta: " + id_richiesta);

	    	
	    	RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
	    	// Performs the same check as the OK path but moves to SCARTATA, sends no CIRCE
	    	// notification and uses the "4 " log prefix.
	    	if(StateManager.CheckTransition(id_richiesta, StatoRichiestaCess.SCARTATA, "C") == StatoRichiestaCess.ACQUISITA)	{
				dao.updateStato(id_richiesta, StatoRichiestaCess.SCARTATA);
				
		        StoricoCess storico = new StoricoCess();
		        storico.setId_richiesta(id_richiesta);
		        storico.setStato_a(StatoRichiestaCess.SCARTATA);
		        storico.setStato_da(StatoRichiestaCess.ACQUISITA);		        
		        storico.setTipo_file("");
		        storico.setI_o(-1);
				storico.setNome_file("");
				dao.insertInStorico(storico);
				log.write("0063","4 " + id_richiesta);				
	        }
	        else {
	        	log.write("9999","Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");
				log.write("0053","4 " + id_richiesta);
    			log.write("1350",id_richiesta);
	        }
        } 
	    catch(Exception ex) {
        	log.write("1351",id_richiesta);
            throw ex;
        }
    }	


    /**
     * @param esitoMss
     * @param log
     * @throws Exception
     */
    public static void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception {
    	RichiestaCessazioneDAO richDao = null;
    	RichiestaCessazione rich = null;
        MSSDAO mssDao = null;
    	int stato_mss = 0;
    	int stato_da = -1;

    	log.write("9999","Processo evento mss cessazione:" + esitoMss.getId_richiesta());

		richDao = new RichiestaCessazioneDAO();
        rich = richDao.getRichiestaByID(esitoMss.getId_richiesta());
        mssDao = new MSSDAO();
        // An unknown request id only logs 1310; the MSS event's to-process value is left
        // unchanged.
        if (rich != null) {
		        // Any nonzero CheckTransition result allows the move to CESSATA, and the history
		        // row always records INCESSAZIONE as the source state.
		        if (StateManager.CheckTransition(esitoMss.getId_richiesta(), StatoRichiestaCess.CESSATA, "C")!=0) {
					String nomefile = null;
					// A non-null note takes the place of the file name in the history row.
					if (esitoMss.getNota()!=null)   nomefile = esitoMss.getNota();
					else nomefile = esitoMss.getNome_file();
	                avanzaStato(rich.getId_richiesta(),String.valueOf(14),StatoRichiestaCess.INCESSAZIONE,StatoRichiestaCess.CESSATA,nomefile,1);
	                mssDao.setDaProcessareMssCessazione(esitoMss.getId_richiesta(),0);
	                log.write("0063", " IDRICHIESTA:"+rich.getId_richiesta());
		        }
		        else {
		            // A getStatoMSS result of 3 discards the event with a reason and sets its
		            // to-process value to 0. Any other result sets the value to 3, which the log
		            // describes as putting the event to sleep.
		            stato_mss = StateManager.getStatoMSS(4, rich.getStato());
	                if (stato_mss == 3) {
	                    esitoMss.setValido(false);
	                    esitoMss.setCausale_scarto("Richiesta transita in stato finale");
	                    mssDao.scartaEsito(esitoMss);
	                    mssDao.setDaProcessareMssCessazione(esitoMss.getId_richiesta(),0);
	                    log.write("1309", " IDRICHIESTA:"+rich.getId_richiesta());
	                }
	                else {
	                    mssDao.setDaProcessareMssCessazione(esitoMss.getId_richiesta(),3);
	                    log.write("9999", "Richiesta " + esitoMss.getId_richiesta() + " in stato MSS Attivo, evento messo in sleep");
	                }            
		        }
        }
        else {
            log.write("1310", " IDRICHIESTA:"+esitoMss.getId_richiesta());
        }
    }		


    /**
     * @param id_richiesta
     * @param stato_da
     * @param stato_a
     * @param nomeFile
     * @param i_o
     * @param tipo_flusso
     * @throws Exception
     */
    public static final void avanzaStato(String id_richiesta,
            String tipo_flusso, int stato_da, int stato_a, String nomeFile, int i_o) throws Exception {
        // Performs no transition check, so callers must check first; the state is updated before
        // the history row is inserted.
        RichiestaCessazioneDAO richDao = null;
        StoricoCess storico = new StoricoCess();

        storico.setId_richiesta(id_richiesta);
        storico.setNome_file(nomeFile);
        storico.setTipo_file(tipo_flusso);
        storico.setStato_da(stato_da);
        storico.setStato_a(stato_a);
        storico.setI_o(i_o);

        richDao = new RichiestaCessazioneDAO();
        richDao.updateStato(id_richiesta, stato_a);
        richDao.insertInStorico(storico);
    }	
}
