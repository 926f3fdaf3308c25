/*
 * Validates an incoming MVNO validation record given as XML text and keeps the outcome on the
 * instance for the caller. checkTracciato parses the text into an MnpMvnoValidazIn, runs the
 * format checks and then the business check, and returns OK_VALIDAZIONE, KO_VALIDAZIONE or
 * KO_VALIDAZIONE_XML. The parsed DTO, the rejection reason and, on failure, a reject DTO holding
 * the raw record are kept in instance fields. getDto and getDtoScarto therefore describe only the
 * most recent checkTracciato call and must be read after it.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.dao.CodiceDAO;
import mnp.database.hb.dto.MnpMvnoScartoValidazIn;
import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.mvno.MvnoValidazioneInXAO;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLException;

public class MvnoValidazioneInFormatController extends FormatController
{
    /**
     * Length passed to the inherited truncString when the raw record is copied into the reject
     * DTO, so the stored record is bounded by this value.
     */
    private static final int MAX_LENGTH_RECORD = 4000;
    
    /**
     * Result codes of checkTracciato: 2 means the text could not be parsed at all, 1 means it
     * parsed but a later check rejected it.
     */
    public static final int OK_VALIDAZIONE = 0;
    public static final int KO_VALIDAZIONE = 1;
    public static final int KO_VALIDAZIONE_XML = 2;
    
    public static final String ESITO_RIFIUTATA = "RIFIUTATA";
    public static final String ESITO_ACCETTATA = "ACCETTATA";
    public static final String DATA_EFF_VALIDAZIONE = "DATA_EFFETTIVA_VAIDAZIONE";
    
    private static final String ERRORE_PARSING_XML = "IL TRACCIATO IN INGRESSO NON E' FORMATTATO CORRETTAMENTE";
    private static final String ERRORE_CODICE_OBBLIGATORIO = "CODICE CAUSALE RIFIUTO NON VALORIZZATO";
    private static final String ERRORE_CODICE_RIFIUTO_SCONOSCIUTO = "CODICE CAUSALE RIFIUTO SCONOSCIUTO";
    private static final String ERRORE_RICHIESTA_INESISTENTE = "LA RICHIESTA NON E' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA :";
    private static final String ERRORE_FORMATO_DATA = " : FORMATA DATA ERRRATO";
    
    private MnpMvnoValidazIn validazioneDonor = null;
    private MnpMvnoScartoValidazIn scartoValidazioneDonor = null;

    private String causaleEsitoKO = null;
    
    public int checkTracciato(String tracciato) throws ValidationException, MarshalException, Exception
    {
        MnpMvnoValidazIn val = null;
        try
        {
            val = MvnoValidazioneInXAO.getDTOFromXml(tracciato);
        }
        catch (XMLException xex)
        {
            // The reason must be set before setDtoScarto, because the reject DTO copies
            // causaleEsitoKO when it is built.
            setCausaleEsitoKO(ERRORE_PARSING_XML);
            setDtoScarto(tracciato);
            // Returning here skips setDto, so after a KO_VALIDAZIONE_XML result getDto still
            // returns whatever the previous call stored, or null on a fresh instance.
            return KO_VALIDAZIONE_XML;
        }
        // Stored before the checks run, so a KO_VALIDAZIONE result still exposes the parsed data
        // through getDto.
        setDto(val);
        // Because of && the request lookup only runs when the format checks pass, so
        // causaleEsitoKO holds the reason from the first check that failed.
        if (isOkOtherXmlControl(val) && isOkBusinessControl(val))
        {
            return OK_VALIDAZIONE;
        }
        else
        {
            // No reason is set here; the failing check has already recorded it.
            setDtoScarto(tracciato);
            return KO_VALIDAZIONE;
        }
    }
    
    private void setDtoScarto(String tracciato)
    {
        scartoValidazioneDonor = new MnpMvnoScartoValidazIn();
        scartoValidazioneDonor.setRecordScartato(truncString(tracciato,MAX_LENGTH_RECORD));
        scartoValidazioneDonor.setCausaleScarto(causaleEsitoKO);
    }
    
    private void setDto(MnpMvnoValidazIn val)
    {
        validazioneDonor = val;
    }
    
    private void setCausaleEsitoKO(String causaleEsitoKO)
    {
        this.causaleEsitoKO = causaleEsitoKO;
    }
    
    /**
     * For a RIFIUTATA outcome, matched case-insensitively, the rejection code is mandatory and
     * must be one of the known codes; any other outcome is only checked for a date that the parser
     * replaced with the XAO's ERRORE_DATE_FORMAT marker. Each failing branch records its reason
     * before returning false.
     */
    private boolean isOkOtherXmlControl(MnpMvnoValidazIn val) throws Exception
    {
        boolean result = false;
        if (val.getEsitoValidazione().equalsIgnoreCase(ESITO_RIFIUTATA))
        {
            if (val.getCodiceCausaleRifiuto() == null)
            {
                setCausaleEsitoKO(ERRORE_CODICE_OBBLIGATORIO);
                result = false;
            }
            else if (!checkCodiceCausale(val.getCodiceCausaleRifiuto()))
            {
                setCausaleEsitoKO(ERRORE_CODICE_RIFIUTO_SCONOSCIUTO);
                result = false;
            }
            else
            {
                result = true;
            }
        }
        else 
        {
            if (val.getDataEffettivaValidazione().compareTo(MvnoValidazioneInXAO.ERRORE_DATE_FORMAT) == 0)
            {
                // The reason is the field label followed by the date-format message.
                setCausaleEsitoKO(DATA_EFF_VALIDAZIONE + ERRORE_FORMATO_DATA);
                result = false;
            }
            else
            {
                result = true;
            }
                
        }
        return result;
    }

    private boolean isOkBusinessControl(MnpMvnoValidazIn val) throws Exception
    {
        boolean result = false;
        if (!existRequest(val.getIdRichiestaDbc()))
        {
            // The reason ends with the request id, so for id 123 the message text is followed
            // directly by 123.
            setCausaleEsitoKO(new StringBuffer().append(ERRORE_RICHIESTA_INESISTENTE).append(val.getIdRichiestaDbc()).toString());
            result = false;
        }
        else
        {
            result = true;
        }
        return result;
    }
    
    public MnpMvnoValidazIn getDto()
    {
        return validazioneDonor;
    }
    
    public MnpMvnoScartoValidazIn getDtoScarto()
    {
        return scartoValidazioneDonor;
    }
    
    /**
     * Searches for the id within macro processes D, V and W through BoFactory. A
     * NonExistantRequestException is absorbed so a missing request yields false, while any other
     * exception still reaches the caller.
     */
    private boolean existRequest(String idRichiesta) throws Exception
    {
        boolean result = false;
        RequestIF request = null;
        try
        {
            // macro processi in cui cercare la richiesta
            List processList = new ArrayList();
            processList.add("D");
            processList.add("V");
            processList.add("W");
            request = BoFactory.getBusinessRequest(idRichiesta, processList);
        }
        catch(NonExistantRequestException e){}
        if (request != null)
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }  
    
    /**
     * Loads the whole set of rejection codes from CodiceDAO on every call and tests membership as
     * an Integer, so the string code is compared by numeric value: 07 and 7 both match a stored 7.
     * DAO failures are printed and rethrown.
     */
    private boolean checkCodiceCausale(String codiceCausale) throws Exception
    {
        CodiceDAO codiciDao = new CodiceDAO();
        HashSet codiciCausali = null;
        try
        {
            codiciCausali = codiciDao.getCodiceCausaleRifiuto();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
        if (codiciCausali.contains(new Integer(Integer.valueOf(codiceCausale).intValue())))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
