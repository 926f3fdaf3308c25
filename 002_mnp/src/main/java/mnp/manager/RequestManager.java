/*
 * Handles notifications of files received from internal systems, and only the
 * TipoFlusso.BIT_UPDATE_IN type triggers any processing. For that type it loads the pending BIT
 * update rows and builds a RichiestaDonorBO for each row's request id. From the request's receipt
 * date and the row's cut-over date it computes a maximum validation date. Requests flagged
 * isPrjHoc then get the cut-over date, that validation date and the HOC update written, and their
 * BIT row set to 0. Only a request in VALIDATING also has its state advanced first.
 */
package mnp.manager;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.dao.BitDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.DateEvent;
import mnp.objects.StatoRichiesta;
import mnp.objects.TipoFlusso;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.bit.Bit_Update_In;
import mnp.utility.DateUtils;
import mnp.utility.date.DonorDateManager;

public class RequestManager
{
    public RequestManager()
    {}


   /**
    * Any other file type is only printed to standard output; the method returns normally without
    * throwing.
    */
   public static void notificaRicezioneSistemiInterni(String NomeFile, int tipo_file, ProcessLogger log) throws Exception
   {
      switch(tipo_file)
      {
         case TipoFlusso.BIT_UPDATE_IN:
            {
                gestioneBIT_UPDATE_IN(NomeFile, tipo_file, log);
                break;
            }
         default:
            {
                System.out.println("Tipo file non gestito: "+tipo_file+" - "+NomeFile);
                break;
            }
      }
   }

    private static void gestioneBIT_UPDATE_IN(String NomeFile, int tipo_file, ProcessLogger log) throws Exception
    {
        BitDAO bitDAO = new BitDAO();

        RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();

        // A null result means there are no rows, and the method ends without touching the
        // database.
        Bit_Update_In[] elencoRichieste = bitDAO.loadMnpBitUpdateDcoDonor();
        if(elencoRichieste!=null)
        {
            for(int i=0; i < elencoRichieste.length; i++)
            {
                // Only StateTransitionNotPossibleException is absorbed per row; any other
                // exception leaves the loop and skips all remaining rows.
                try
                {
                    RichiestaDonorBO donorBO  = new RichiestaDonorBO(elencoRichieste[i].getId_richiesta());
                    RichiestaDonor richiestaDonor = donorBO.getDTO();

                    DateEvent dateEvent = new DateEvent();
                    // The receipt date is parsed with seconds precision, while the cut-over date
                    // is read with the "yyyy-MM-dd" pattern.
                    dateEvent.setDataRicezioneRichiesta(DateUtils.toDate(richiestaDonor.getDataricezionerichiesta(),"yyyy-MM-dd HH:mm:ss"));
                    dateEvent.setEventID(10);
                    dateEvent.setInputDate(elencoRichieste[i].getData_ora_cut_over(), "yyyy-MM-dd");
                    // The maximum validation date is computed before the state checks, so it is
                    // also computed for requests that the branches below then skip.
                    String data_val_max = DateUtils.toString(DonorDateManager.getDataValidazioneMax(dateEvent));

                    // Requests that are not isPrjHoc, or are in any other state, get no updates
                    // here, and their BIT row is not set to 0.
                    if(donorBO.isPrjHoc())
                    {
                        if(richiestaDonor.getStato()==StatoRichiesta.VALIDATING)
                        {
                            // The state advance runs first, so if the transition is refused, none
                            // of the date, HOC or BIT updates below happen for this request.
                            donorBO.avanzaStatoInSospesaAccettataUpdate(NomeFile, tipo_file, log);

                            richiestaDonorDAO.updateData_Cut_Over_Calc(elencoRichieste[i].getId_richiesta(), elencoRichieste[i].getData_ora_cut_over());
                            richiestaDonorDAO.updateData_Validazione_Max(data_val_max, elencoRichieste[i].getId_richiesta());
                            richiestaDonorDAO.updateHocUpd(elencoRichieste[i].getId_richiesta());

                            bitDAO.updateDaProcessareMNP_UPDATE_DCO(elencoRichieste[i].getId_richiesta(), 0);
                        }
                        else if((richiestaDonor.getStato()==StatoRichiesta.SOSPESA)||(richiestaDonor.getStato()==StatoRichiesta.SOSPESA_ACCETTATA))
                        {
                            richiestaDonorDAO.updateData_Cut_Over_Calc(elencoRichieste[i].getId_richiesta(), elencoRichieste[i].getData_ora_cut_over());
                            richiestaDonorDAO.updateData_Validazione_Max(data_val_max, elencoRichieste[i].getId_richiesta());
                            richiestaDonorDAO.updateHocUpd(elencoRichieste[i].getId_richiesta());
                            bitDAO.updateDaProcessareMNP_UPDATE_DCO(elencoRichieste[i].getId_richiesta(), 0);
                        }
                    }

                }
                catch(StateTransitionNotPossibleException snpe)
                {
                    // transizione di stato non consentita: si prosegue con la richiesta successiva
                }
            }
        }
    }
}
