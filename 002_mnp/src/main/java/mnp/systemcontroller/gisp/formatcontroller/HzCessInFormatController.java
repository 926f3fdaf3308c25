package mnp.systemcontroller.gisp.formatcontroller;

import mnp.database.dao.HZRgnDAO;
import mnp.database.hb.dto.homezone.HzGispIn;
import mnp.database.hb.dto.homezone.HzGispScartiIn;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.utility.DateUtils;
import mnp.xml.dao.GispCessNatInXAO;
import mnp.xml.dao.gisp.HZCessNaturale;

/**
 * Validates a home-zone cessation notice from GISP and keeps the outcome for the getters, so
 * checkTracciato must run before getFormattedFlowInput or getRejectedFlowInput.
 */
public class HzCessInFormatController extends FormatController implements InputOnLineFormatter 
{
	/**
	 * Starts as an empty record, so the getters never return null. Each checkTracciato call
	 * replaces only this field or hzGispScartiIn, and the other keeps the value from an earlier
	 * call, so read the getter that matches the returned value.
	 */
	private HzGispIn hzGispIn = new HzGispIn();
	
	private HzGispScartiIn hzGispScartiIn = new HzGispScartiIn();
	
	/** formato della data di attivazione */
	private static final String DAC_FORMAT = "dd/MM/yyyy";
	
	/** limite massimo della lunghezza del numero di linea */
	private static final int DN_MAX_LENGTH = 10;

	/**
	 * Effettua i controlli previsti sulla notifica ricevuta, in particolare controlla:<br>
	 * - la correttezza del tracciato (validità del formato XML)<br>
	 * - la validità della data di attivazione<br>
	 * - il tipo operazione (4 o 5)<br>
	 * - la presenza del cognome cliente o della denominazione sociale<br>
	 * - la lunghezza del numero di linea (prefisso DN + numero DN)<br>
	 * - la presenza del MSISDN e la validità del prefisso<br>
	 * @param tracciato il tracciato XML in arrivo da GISP
	 * @see mnp.systemcontroller.formatcontroller.InputOnLineFormatter#checkTracciato(java.lang.String)
	 * @throws Exception qualunque tipo di eccezione dovesse verificarsi
	 * @return 0 se il tracciato è stato scartato, 1 altrimenti
	 */
	public int checkTracciato(String tracciato) throws Exception
	{
		HZCessNaturale notificaFromGISP = null;
		try {
			// The checks run in a fixed order and the first failure decides the error code, so
			// reordering them changes which code a record with several faults gets.
			notificaFromGISP = GispCessNatInXAO.getNotificaFromGISP(tracciato);
			if (!notificaFromGISP.isValid()) {
				// A notice that fails validation here gets code 54, the same code as
				// NotValidXMLException.
				hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "54");
				return 0;
			}
			// A missing activation date passes this check, and only a present but unparsable one
			// is rejected with 55.
			if( (notificaFromGISP.getDAC()!=null) && !checkDataisOk(notificaFromGISP.getDAC(),DAC_FORMAT) ){
				hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "55");
				return 0;
			}
			
			if (notificaFromGISP.getTIPO_OPERAZIONE() != 4 && notificaFromGISP.getTIPO_OPERAZIONE() != 5) {
				hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "60");
				return 0;
			}
			
			if (isNull(notificaFromGISP.getCOGNOME_CLIENTE()) && isNull(notificaFromGISP.getDENOMINAZIONE_SOCIALE())) { 
				hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "40");
				return 0;
			}
			
			// StringBuffer.append writes a null field as "null", so a null prefix or number adds
			// four characters. For example, prefix "02" plus number "12345678" is 10 characters
			// and passes, and one more digit gives 11 and code 58.
			String msisdn = new StringBuffer().append(notificaFromGISP.getPREFISSO_DN()).append(notificaFromGISP.getNUMERO_DN()).toString();
			if (msisdn.length() > DN_MAX_LENGTH) {
				hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "58");
				return 0;
			}
			
			// cessazione
			if (notificaFromGISP.getTIPO_OPERAZIONE() == 5 || notificaFromGISP.getTIPO_OPERAZIONE() == 4) {
				// il campo MSISDN deve essere obbligatoriamente valorizzato
				if (isNull(notificaFromGISP.getMSISDN())) {
					hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "59");
					return 0;
				}
				
				HZRgnDAO rgnDao = new HZRgnDAO();
				// The first character of the prefix is dropped before the lookup, so "02" is
				// checked as "2". An empty prefix makes substring throw, and that exception leaves
				// through the generic catch.
				if (notificaFromGISP.getPREFISSO_DN() == null ||
				   !rgnDao.isValidPrefix(notificaFromGISP.getPREFISSO_DN().substring(1, notificaFromGISP.getPREFISSO_DN().length()))) {
					hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "57");
					rgnDao = null;
					return 0;
				}
			}
			
			hzGispIn = createHZGispIn(notificaFromGISP);
			return 1;
		}
		catch (MalformedXmlException mex) {
			// No parsed object exists here, so the reject record holds only the raw text and the
			// code.
			hzGispScartiIn = createHZGispScartiIn(tracciato, "56");
			return 0;
		} 
		catch (NotValidXMLException nvxe) {
			hzGispScartiIn = createHZGispScartiIn(tracciato, "54");
			return 0;
		}
		catch (Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * @see mnp.systemcontroller.formatcontroller.InputOnLineFormatter#getFormattedFlowInput()
	 * @throws Exception qualunque tipo di eccezione dovesse verificarsi
	 * @return un oggetto FlowInput che rappresenta la notifica in arrivo da GISP
	 * formattato, ed il quale è in grado di popolare il database
	 */	
	public FlowInput getFormattedFlowInput() throws Exception
	{
		return hzGispIn;
	}
	
	/**
	 * @see mnp.systemcontroller.formatcontroller.InputOnLineFormatter#getRejectedFlowInput()
	 * @throws Exception qualunque tipo di eccezione dovesse verificarsi
	 * @return un oggetto FlowInput che rappresenta la notifica in arrivo da GISP
	 * formattato, ed il quale è in grado di popolare la tabella di scarto
	 */
	public FlowInput getRejectedFlowInput() throws Exception
	{
		return hzGispScartiIn;
	}
	

	private HzGispScartiIn createHZGispScartiIn(String tracciato, String esito) {
		HzGispScartiIn scartiIn = new HzGispScartiIn();
		scartiIn.setRecordScartato(tracciato);
		scartiIn.setCodiceErrore(esito);
		return scartiIn;
	}
	
	private HzGispScartiIn createHZGispScartiIn(HZCessNaturale notificaFromGISP, String esito) throws Exception { 
		HzGispScartiIn hzGispScartiIn = new HzGispScartiIn();
    	hzGispScartiIn.setSubsys(notificaFromGISP.getSUBSYS());
    	hzGispScartiIn.setCodiceComune(notificaFromGISP.getCODICE_COMUNE());
    	hzGispScartiIn.setCfPartitaIva(notificaFromGISP.getCF_PARTITA_IVA());
    	hzGispScartiIn.setCognomeCliente(notificaFromGISP.getCOGNOME_CLIENTE());
    	// The date is copied only if it parses, so a reject record can still be built for code 55.
    	if (checkDataisOk(notificaFromGISP.getDAC(),DAC_FORMAT) ) {
    		hzGispScartiIn.setDac(DateUtils.toDate(notificaFromGISP.getDAC(),DAC_FORMAT));
    	}
    	hzGispScartiIn.setDenominazioneSociale(notificaFromGISP.getDENOMINAZIONE_SOCIALE());
    	hzGispScartiIn.setLocalita(notificaFromGISP.getLOCALITA());
    	hzGispScartiIn.setMsisdn(notificaFromGISP.getMSISDN());
    	hzGispScartiIn.setNomeCliente(notificaFromGISP.getNOME_CLIENTE());
    	hzGispScartiIn.setNote(notificaFromGISP.getNOTE());
    	hzGispScartiIn.setNumeroCivico(notificaFromGISP.getNUMERO_CIVICO());
    	hzGispScartiIn.setNumeroDn(notificaFromGISP.getNUMERO_DN());
    	hzGispScartiIn.setPrefissoDn(notificaFromGISP.getPREFISSO_DN());
    	hzGispScartiIn.setTipoOperazione(new Long(notificaFromGISP.getTIPO_OPERAZIONE()));
    	hzGispScartiIn.setVia(notificaFromGISP.getVIA());
    	hzGispScartiIn.setCodiceErrore(esito);
		return hzGispScartiIn;
	}
	
	private HzGispIn createHZGispIn(HZCessNaturale notificaFromGISP) throws Exception { 
		HzGispIn hzGispIn = new HzGispIn();
		hzGispIn.setSubsys(notificaFromGISP.getSUBSYS());
		hzGispIn.setCodiceComune(notificaFromGISP.getCODICE_COMUNE());
		hzGispIn.setCfPartitaIva(notificaFromGISP.getCF_PARTITA_IVA());
		hzGispIn.setCognomeCliente(notificaFromGISP.getCOGNOME_CLIENTE());
		hzGispIn.setDac(DateUtils.toDate(notificaFromGISP.getDAC(),DAC_FORMAT));
		hzGispIn.setDenominazioneSociale(notificaFromGISP.getDENOMINAZIONE_SOCIALE());
		hzGispIn.setLocalita(notificaFromGISP.getLOCALITA());
		hzGispIn.setMsisdn(notificaFromGISP.getMSISDN());
		hzGispIn.setNomeCliente(notificaFromGISP.getNOME_CLIENTE());
		hzGispIn.setNote(notificaFromGISP.getNOTE());
		hzGispIn.setNumeroCivico(notificaFromGISP.getNUMERO_CIVICO());
		hzGispIn.setNumeroDn(notificaFromGISP.getNUMERO_DN());
		hzGispIn.setPrefissoDn(notificaFromGISP.getPREFISSO_DN());
		hzGispIn.setTipoOperazione(new Long(notificaFromGISP.getTIPO_OPERAZIONE()));
		hzGispIn.setVia(notificaFromGISP.getVIA());
    	return hzGispIn;
	}

	/**
	 * This flow always returns 0.
	 */
	public int checkAttivazione(String tracciato) throws Exception {
		// non necessario per HZOlo
		return 0;
	}

}
