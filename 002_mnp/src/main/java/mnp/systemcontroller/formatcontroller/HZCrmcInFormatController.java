/*
 * Validates one incoming XML notification string and turns it into either an accepted HZCrmcIn
 * record or a rejected HZCrmcScartiIn record that carries an error code. checkAttivazione parses
 * the text through CrmcXAO, stops at the first failing check, and stores the result in one of two
 * fields. Its FORMAT_OK or FORMAT_KO return tells the caller whether to read getFormattedFlowInput
 * or getRejectedFlowInput. The create methods copy parsed fields into the beans, turning DAC text
 * into a date with dd/MM/yyyy.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.database.dao.HZRgnDAO;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.objects.dao.sistemiConsumer.HZCrmcIn;
import mnp.objects.dao.sistemiConsumer.HZCrmcScartiIn;
import mnp.utility.DateUtils;
import mnp.xml.dao.CrmcXAO;
import mnp.xml.dao.crmc.NotificaFromCRMC;

public class HZCrmcInFormatController extends FormatController implements InputOnLineFormatter {
    
    /* variabili interne usate per conservare le informazioni utili */
    /* dopo la formattazione del record */
    private HZCrmcIn hzCrmcIn = new HZCrmcIn();
    /**
     * Each call replaces at most one of these beans. After FORMAT_KO, hzCrmcIn keeps its earlier
     * value or the initial empty bean, so pick the getter by the return value.
     */
    private HZCrmcScartiIn hzCrmcScartiIn = new HZCrmcScartiIn();
    
    private final static String DAC_FORMAT = "dd/MM/yyyy";
    /**
     * Prefix plus number may be at most 10 characters. For example, "02" + "12345678" passes,
     * while "0331" + "1234567" (11) is rejected with code 58.
     */
    private final static int DN_MAX_LENGTH = 10; 
        
    /**
     * 
     * @return 0 se la formattazione ha prodotto un record su HzCrmcScartiIn.
     *         1 se la formattazione ha prodotto un record su Hz_CRMCIn.
     */
    public int checkAttivazione(String tracciato) throws Exception {
            
        NotificaFromCRMC notificaFromCRMC = null;
 
        // The order is validity 54, DAC 55, customer name 40, TIPO_OPERAZIONE 60, DN length 58,
        // MSISDN 59, prefix 57. A record with TIPO_OPERAZIONE 5 and no name gets 40 here, because
        // the name check runs first.
        try {
            /* Conversione da stringa XML a oggetto. Caso estremo 1 */
            notificaFromCRMC = CrmcXAO.getNotificaFromCRMC(tracciato);
            if(!notificaFromCRMC.isValid()) { 
                hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC, "54");
                return FORMAT_KO;
            }
            
            /* Controllo DAC */
            if (notificaFromCRMC.getDAC() != null) 
	        {
                // A null DAC passes; only DAC text refused by checkDataisOk is rejected.
                if(!checkDataisOk(notificaFromCRMC.getDAC(), DAC_FORMAT)) {
                    hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC, "55");
                    return FORMAT_KO;
                }
					        }

            /* Controllo COGNOME_CLIENTE o DENOMINAZIONE_SOCIALE */
            if(isNull(notificaFromCRMC.getCOGNOME_CLIENTE())  &&
               isNull(notificaFromCRMC.getDENOMINAZIONE_SOCIALE()) ) { 
                hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC, "40");
                return FORMAT_KO;
            }
            
            /* Controllo TIPO_OPERAZIONE */
            if(notificaFromCRMC.getTIPO_OPERAZIONE() != 1 && 
               notificaFromCRMC.getTIPO_OPERAZIONE() != 2 && 
               notificaFromCRMC.getTIPO_OPERAZIONE() != 3 ) { 
                hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC, "60");
                return FORMAT_KO;
            }
       
            // A null prefix or number is appended as "null" and still counts toward the
            // 10-character limit.
            String dnNotificaFromCRMC = new StringBuffer().append(notificaFromCRMC.getPREFISSO_DN()).
                append(notificaFromCRMC.getNUMERO_DN()).toString();
                
            /* Controllo DN fuori map */
            if(dnNotificaFromCRMC.length() > DN_MAX_LENGTH) {
                hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC, "58"); 
                return FORMAT_KO;
            }
			
			// Controllo MSISDN obbligatorio per TIPO_OPERAZIONE 1
			if (notificaFromCRMC.getTIPO_OPERAZIONE() == 1)
			{
				if (isNull(notificaFromCRMC.getMSISDN())) 
				{
					hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC, "59");
					return FORMAT_KO;
					
				}
			}

            // controllo prefisso di zona
            HZRgnDAO rgnDao = new HZRgnDAO();
            // The null test must come first, since substring is called on the prefix. Dropping the
            // first character means "02" is checked as "2".
            if(notificaFromCRMC.getPREFISSO_DN() == null ||
               !rgnDao.isValidPrefix(notificaFromCRMC.getPREFISSO_DN().substring(1, notificaFromCRMC.getPREFISSO_DN().length())))   {
               hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC, "57");
               rgnDao=null;
               return FORMAT_KO;
            }
                
            // Only reached after all checks, so the DAC converted inside createHZCrmcIn is null or
            // already accepted.
            hzCrmcIn = createHZCrmcIn(notificaFromCRMC); 
        }
        catch(MalformedXmlException mex) {
            /* Caso estremo 3, XML non ben formato */
            hzCrmcScartiIn = createHZCrmcScartiIn(tracciato, "56");
            // With no parsed notification, the reject keeps the raw text: 56 for malformed XML, 54
            // for invalid XML.
            return FORMAT_KO;
        }
        catch( NotValidXMLException  nvxe) {
            /* Caso estremo 2, XML non valido */
            hzCrmcScartiIn = createHZCrmcScartiIn(tracciato, "54");
            return FORMAT_KO;
        }
        catch(Exception ex) {
            // Other exceptions reach the caller unchanged, with neither result field updated.
            throw ex;
        }
                
        return FORMAT_OK;
    }

    /**
     * Returns hzCrmcIn from the latest successful checkAttivazione, or the initial empty bean.
     */
    public FlowInput getFormattedFlowInput() throws Exception {
        return hzCrmcIn;

    }

    public FlowInput getRejectedFlowInput() throws Exception {
        return hzCrmcScartiIn;
    }
    
    /**
     * Reject built from raw text and code only, for input that never became a NotificaFromCRMC.
     */
    private HZCrmcScartiIn createHZCrmcScartiIn(String tracciato, String esito) {
        
        HZCrmcScartiIn scartiIn = new HZCrmcScartiIn();
        
        scartiIn.setRecordScartato(tracciato);
        scartiIn.setCodiceErrore(esito); 
        
        return scartiIn;
    }

    /**
     * Copies the parsed fields into the reject and sets DAC only when checkDataisOk accepts it, so
     * a code 55 reject has no date. Unlike the accepted bean, it also carries the error code.
     */
    private HZCrmcScartiIn createHZCrmcScartiIn(NotificaFromCRMC notificaFromCRMC, String esito) throws Exception{
        HZCrmcScartiIn hzCrmcScartiIn = new HZCrmcScartiIn();
        
        hzCrmcScartiIn.setSubsys(notificaFromCRMC.getSUBSYS());
        hzCrmcScartiIn.setCodiceComune(notificaFromCRMC.getCODICE_COMUNE());
        hzCrmcScartiIn.setCodiceFiscalePartitaIva(notificaFromCRMC.getCF_PARTITA_IVA()); 
        hzCrmcScartiIn.setCognomeCliente(notificaFromCRMC.getCOGNOME_CLIENTE());
        
        if (checkDataisOk(notificaFromCRMC.getDAC(), DAC_FORMAT))
		{
            hzCrmcScartiIn.setDac(DateUtils.toDate(notificaFromCRMC.getDAC(), DAC_FORMAT));
        }
        hzCrmcScartiIn.setDenominazioneSociale(notificaFromCRMC.getDENOMINAZIONE_SOCIALE());
        hzCrmcScartiIn.setLocalita(notificaFromCRMC.getLOCALITA());
        hzCrmcScartiIn.setMsisdn(notificaFromCRMC.getMSISDN());
        hzCrmcScartiIn.setNomeCliente(notificaFromCRMC.getNOME_CLIENTE());
        hzCrmcScartiIn.setNote(notificaFromCRMC.getNOTE());
        hzCrmcScartiIn.setNumeroCivico(notificaFromCRMC.getNUMERO_CIVICO());
        hzCrmcScartiIn.setNumeroDN(notificaFromCRMC.getNUMERO_DN());
        hzCrmcScartiIn.setPrefissoDN(notificaFromCRMC.getPREFISSO_DN());
        hzCrmcScartiIn.setTipoOperazione(notificaFromCRMC.getTIPO_OPERAZIONE());
        hzCrmcScartiIn.setVia(notificaFromCRMC.getVIA());
        hzCrmcScartiIn.setCodiceErrore(esito);	
	
        return hzCrmcScartiIn;
    }
    /**
     * Same field mapping as the reject without the code; DAC is converted without a check because
     * checkAttivazione has already validated it.
     */
    private HZCrmcIn createHZCrmcIn(NotificaFromCRMC notificaFromCRMC) throws Exception{
        HZCrmcIn hzCrmcInBean = new HZCrmcIn();
			
        hzCrmcInBean.setSubsys(notificaFromCRMC.getSUBSYS());
        hzCrmcInBean.setCodiceComune(notificaFromCRMC.getCODICE_COMUNE());
        hzCrmcInBean.setCodiceFiscalePartitaIva(notificaFromCRMC.getCF_PARTITA_IVA()); 
        hzCrmcInBean.setCognomeCliente(notificaFromCRMC.getCOGNOME_CLIENTE());
        hzCrmcInBean.setDac(DateUtils.toDate(notificaFromCRMC.getDAC(), DAC_FORMAT));
        hzCrmcInBean.setDenominazioneSociale(notificaFromCRMC.getDENOMINAZIONE_SOCIALE());
        hzCrmcInBean.setLocalita(notificaFromCRMC.getLOCALITA());
        hzCrmcInBean.setMsisdn(notificaFromCRMC.getMSISDN());
        hzCrmcInBean.setNomeCliente(notificaFromCRMC.getNOME_CLIENTE());
        hzCrmcInBean.setNote(notificaFromCRMC.getNOTE());
        hzCrmcInBean.setNumeroCivico(notificaFromCRMC.getNUMERO_CIVICO());
        hzCrmcInBean.setNumeroDN(notificaFromCRMC.getNUMERO_DN());
        hzCrmcInBean.setPrefissoDN(notificaFromCRMC.getPREFISSO_DN());
        hzCrmcInBean.setTipoOperazione(notificaFromCRMC.getTIPO_OPERAZIONE());
        hzCrmcInBean.setVia(notificaFromCRMC.getVIA());
			
        return hzCrmcInBean;
    }
}
