/*
 * Validates one incoming XML notification string and turns it into either an accepted HzBitIn
 * record or a rejected HzBitScartiIn record that carries an error code. checkAttivazione parses
 * the text through BitXAO and runs a fixed series of checks that stops at the first failure. It
 * stores the outcome in one of two fields and returns FORMAT_OK or FORMAT_KO, which tells the
 * caller whether to read getFormattedFlowInput or getRejectedFlowInput. The two create methods
 * copy the parsed fields into the target beans one by one, turning the DAC text into a date with
 * the dd/MM/yyyy pattern.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.database.dao.HZRgnDAO;
import mnp.database.hb.dto.homezone.HzBitIn;
import mnp.database.hb.dto.homezone.HzBitScartiIn;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.utility.DateUtils;
import mnp.xml.dao.BitXAO;
import mnp.xml.dao.bit.NotificaFromBIT;

public class HZBitInFormatController extends FormatController implements InputOnLineFormatter {
    
    /* variabili interne usate per conservare le informazioni utili */
    /* dopo la formattazione del record */
    private HzBitIn hzBitIn = new HzBitIn();
    /**
     * Both result fields start as empty beans, and each call replaces at most one of them. After
     * FORMAT_KO, hzBitIn still holds the record from an earlier success, or the empty bean, so
     * only read the getter that matches the return value.
     */
    private HzBitScartiIn hzBitScartiIn = new HzBitScartiIn();
    
    private final static String DAC_FORMAT = "dd/MM/yyyy";
    /**
     * Upper bound on prefix plus number length. For example, "0331" + "1234567" gives 11
     * characters and is rejected with code 58, while "02" + "12345678" gives 10 and passes.
     */
    private final static int DN_MAX_LENGTH = 10; 
        
    /**
     * 
     * @return 0 se la formattazione ha prodotto un record su HzBitScartiIn.
     *         1 se la formattazione ha prodotto un record su Hz_BITIn.
     */
    public int checkAttivazione(String tracciato) throws Exception {
            
        NotificaFromBIT notificaFromBIT = null;
 
        // Checks run in this order, and the first failure decides the code: validity 54, DAC 55,
        // TIPO_OPERAZIONE 60, customer name 40, DN length 58, MSISDN 59, zone prefix 57. A record
        // with TIPO_OPERAZIONE 5 and no name is therefore rejected with 60, not 40.
        try {
            /* Conversione da stringa XML a oggetto. Caso estremo 1 */
            notificaFromBIT = BitXAO.getNotificaFromHZBIT(tracciato);
            if(!notificaFromBIT.isValid()) { 
                hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "54");
                return FORMAT_KO;
            }
            
            /* Controllo DAC */
            if (notificaFromBIT.getDAC() != null) 
	        {
                // A missing DAC is accepted; only a DAC that is present but refused by
                // checkDataisOk is rejected.
                if(!checkDataisOk(notificaFromBIT.getDAC(), DAC_FORMAT)) {
                    hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "55");
                    return FORMAT_KO;
                }
	        }	       

            /* Controllo TIPO_OPERAZIONE */
            if(notificaFromBIT.getTIPO_OPERAZIONE() != 1 && 
               notificaFromBIT.getTIPO_OPERAZIONE() != 2 && 
               notificaFromBIT.getTIPO_OPERAZIONE() != 3 ) { 
                hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "60");
                System.out.println(" TIPO_OPERAZIONE NON VALIDO");
                return FORMAT_KO;
            }
                    
            /* Controllo COGNOME_CLIENTE o DENOMINAZIONE_SOCIALE */
            if(isNull(notificaFromBIT.getCOGNOME_CLIENTE())  &&
               isNull(notificaFromBIT.getDENOMINAZIONE_SOCIALE()) ) { 
                hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "40");
                System.out.println(" CLIENTE NON VALIDO");
                return FORMAT_KO;
            }
                    
            // StringBuffer.append writes a null part as the four characters "null", so a missing
            // prefix or number still adds to the length tested below.
            String dnNotificaFromCRMC = new StringBuffer().append(notificaFromBIT.getPREFISSO_DN()).
                append(notificaFromBIT.getNUMERO_DN()).toString();
                
            /* Controllo DN fuori map */
            if(dnNotificaFromCRMC.length() > DN_MAX_LENGTH) {
                hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "58"); 
                return FORMAT_KO;
            }
			/* Controllo MSISDN obbligatorio per TIPO_OPERAZIONE 1 */
		     if (notificaFromBIT.getTIPO_OPERAZIONE() == 1)
		     {
			     if (isNull(notificaFromBIT.getMSISDN()))
			     { 
				     hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "59");
				     return FORMAT_KO;
			     }
		     }

            // controllo prefisso di zona
            HZRgnDAO rgnDao = new HZRgnDAO();
            // The first character of PREFISSO_DN is dropped before the region lookup, so "02" is
            // looked up as "2". A null prefix is rejected with 57 before the DAO is called.
            if(notificaFromBIT.getPREFISSO_DN() == null ||
               !rgnDao.isValidPrefix(notificaFromBIT.getPREFISSO_DN().substring(1, notificaFromBIT.getPREFISSO_DN().length())))   {
               hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "57");
               rgnDao=null;
               return FORMAT_KO;
            }
                
            
            // Reached only when every check passed, so DAC is either null or already accepted by
            // checkDataisOk when createHZBitIn converts it.
            hzBitIn = createHZBitIn(notificaFromBIT); 
        }
        catch(MalformedXmlException mex) {
            /* Caso estremo 3, XML non ben formato */
            hzBitScartiIn = createHZBitScartiIn(tracciato, "56");
            // Parse failures keep the raw input text in the reject record, because no parsed
            // fields exist. Malformed XML gets 56, and invalid XML gets 54, the same code as a
            // parsed notification that fails isValid.
            return FORMAT_KO;
        }
        catch( NotValidXMLException  nvxe) {
            /* Caso estremo 2, XML non valido */
            hzBitScartiIn = createHZBitScartiIn(tracciato, "54");
            return FORMAT_KO;
        }
        catch(Exception ex) {
            // Any other exception reaches the caller unchanged, and neither result field is
            // updated for that call.
            throw ex;
        }
                

        return FORMAT_OK;
    }

    /**
     * Returns hzBitIn as left by the latest successful checkAttivazione, or the initial empty bean
     * if no call has succeeded.
     */
    public FlowInput getFormattedFlowInput() throws Exception {
        return hzBitIn;

    }

    public FlowInput getRejectedFlowInput() throws Exception {
        return hzBitScartiIn;
    }
    
    /**
     * Builds a reject from the raw text and the code only, for XML that could not be turned into a
     * notification.
     */
    private HzBitScartiIn createHZBitScartiIn(String tracciato, String esito) {
        
        HzBitScartiIn scartiIn = new HzBitScartiIn();
        
        scartiIn.setRecordScartato(tracciato);
        scartiIn.setCodiceErrore(esito); 
        
        return scartiIn;
    }

	
    /**
     * Copies every parsed field, including the request id, into the reject. The date is set only
     * when checkDataisOk accepts the DAC text, so a code 55 reject is still built, just without a
     * DAC.
     */
    private HzBitScartiIn createHZBitScartiIn( NotificaFromBIT notificaFromBIT, String esito) throws Exception{
        HzBitScartiIn hzBitScartiIn = new HzBitScartiIn();
        hzBitScartiIn.setSubsys(notificaFromBIT.getSUBSYS());
        hzBitScartiIn.setCodiceComune(notificaFromBIT.getCODICE_COMUNE());
        hzBitScartiIn.setCfPartitaIva(notificaFromBIT.getCF_PARTITA_IVA());
        hzBitScartiIn.setCognomeCliente(notificaFromBIT.getCOGNOME_CLIENTE());

        if (checkDataisOk(notificaFromBIT.getDAC(), DAC_FORMAT))
		{
            hzBitScartiIn.setDac(DateUtils.toDate(notificaFromBIT.getDAC(), DAC_FORMAT));
        }
        hzBitScartiIn.setDenominazioneSociale(notificaFromBIT.getDENOMINAZIONE_SOCIALE());
        hzBitScartiIn.setLocalita(notificaFromBIT.getLOCALITA());
        hzBitScartiIn.setMsisdn(notificaFromBIT.getMSISDN());
        hzBitScartiIn.setNomeCliente(notificaFromBIT.getNOME_CLIENTE());
        hzBitScartiIn.setNote(notificaFromBIT.getNOTE());
        hzBitScartiIn.setNumeroCivico(notificaFromBIT.getNUMERO_CIVICO());
        hzBitScartiIn.setNumeroDn(notificaFromBIT.getNUMERO_DN());
        hzBitScartiIn.setPrefissoDn(notificaFromBIT.getPREFISSO_DN());
        hzBitScartiIn.setTipoOperazione(new Long(notificaFromBIT.getTIPO_OPERAZIONE()));
        hzBitScartiIn.setVia(notificaFromBIT.getVIA());
        hzBitScartiIn.setCodiceErrore(esito);	
        hzBitScartiIn.setIdRichiestaBit(notificaFromBIT.getID_RICHIESTA_BIT());
	
        return hzBitScartiIn;
    }
    
	
    
    /**
     * Same mapping as the reject builder minus the error code, but DAC is converted without a
     * check, relying on checkAttivazione having validated it first.
     */
    private HzBitIn createHZBitIn(NotificaFromBIT notificaFromBIT) throws Exception{
        HzBitIn hzBitInBean = new HzBitIn();
	
        hzBitInBean.setSubsys(notificaFromBIT.getSUBSYS());
        hzBitInBean.setCodiceComune(notificaFromBIT.getCODICE_COMUNE());
        hzBitInBean.setCfPartitaIva(notificaFromBIT.getCF_PARTITA_IVA());
        hzBitInBean.setCognomeCliente(notificaFromBIT.getCOGNOME_CLIENTE());
        hzBitInBean.setDac(DateUtils.toDate(notificaFromBIT.getDAC(), DAC_FORMAT));

        hzBitInBean.setDenominazioneSociale(notificaFromBIT.getDENOMINAZIONE_SOCIALE());
        hzBitInBean.setLocalita(notificaFromBIT.getLOCALITA());
        hzBitInBean.setMsisdn(notificaFromBIT.getMSISDN());
        hzBitInBean.setNomeCliente(notificaFromBIT.getNOME_CLIENTE());
        hzBitInBean.setNote(notificaFromBIT.getNOTE());
        hzBitInBean.setNumeroCivico(notificaFromBIT.getNUMERO_CIVICO());
        hzBitInBean.setNumeroDn(notificaFromBIT.getNUMERO_DN());
        hzBitInBean.setPrefissoDn(notificaFromBIT.getPREFISSO_DN());
        hzBitInBean.setTipoOperazione(new Long(notificaFromBIT.getTIPO_OPERAZIONE()));
        hzBitInBean.setVia(notificaFromBIT.getVIA());
        hzBitInBean.setIdRichiestaBit(notificaFromBIT.getID_RICHIESTA_BIT());
			
        return hzBitInBean;
    }
}
