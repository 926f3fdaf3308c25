/*
 * Routes an I-IMSI MSS outcome. check looks up the active recipient request for the outcome's
 * MSISDN. If there is one, processRecipient links the outcome to it and may return an event of
 * type R. If there is none, the outcome is parked in the wait table, or it is discarded with a
 * notificaCirceScarto notice when a wait entry for that MSISDN already exists. nightCheck looks
 * for a cessation-of-porting request in ACQUISITA state or an earlier cessation outcome. If either
 * exists, processCessPorting stores the outcome and returns an event of type K keyed by a new
 * unique ID. The shared instance uses the same double-checked locking.
 */
package mnp.internalflow.in.mss;

import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.MSSEvent;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

public class MSSIImsiDispatcher extends MSSDispatcher
{
   private static volatile MSSIImsiDispatcher onlyInstance=null;

   static Class dispatcherClass = null;

   public static MSSIImsiDispatcher getInstance() throws Exception
   {
      if( onlyInstance==null)
      {
         Class lockClass  = (dispatcherClass != (null)? dispatcherClass
                   : (dispatcherClass =
                      loadClass("mnp.internalflow.in.mss.MSSIImsiDispatcher")));
         synchronized(lockClass)
         {
            if (onlyInstance==null)
            {
               onlyInstance = new MSSIImsiDispatcher( );
            }
         }
      }
      return onlyInstance;
   }

   private MSSIImsiDispatcher() throws Exception
   {
      super();
   }


      /**
       * @see mnp.internalflow.in.mss.MSSDispatcher#check(mnp.objects.dao.mss.EsitoMSS)
       */
      public MSSEvent check(EsitoMSS esitoMss) throws Exception
      {
         MSSEvent mssEvent=null;
         RichiestaRecipientDAO ricRecipientDao=null;
         RichiestaRecipient ricRecipient[]=null;
         String id_richiesta=null;
         int stato=0;

         try
         {

          log.write("0001"," MSS I-IMSI versione "+this.versione);

          log.write("2101",Func.getFieldDescription(esitoMss));

          ricRecipientDao=new RichiestaRecipientDAO();
          // Only whether the array is null is tested here. processRecipient reads element 0, so
          // when several active requests come back, the first one is used.
          ricRecipient=ricRecipientDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());


          ricRecipientDao=null;

          // Nessun Recipient trovato o trovato in stato non valido
          //
          if( ricRecipient == null )
          {
            mssEvent = null;
            //controllo se esiste in wait
            EsitoMSS[] mssWait=mssdao.cercaInMSSWait_COD_IMSIWaiting(esitoMss.getMsisdn());
            //entra se non lo trovo
            if(mssWait==null)
            {
              //metto in wait
              mssdao.salvaEsitoMSSWait(esitoMss);
              //cancella dalla tabella esiti-correnti appena inserito
              mssdao.deleteEsitoMSS(esitoMss);
              log.write("9999","Messo in wait esito:"+esitoMss.toString());
            }
            //mentre entra se lo trova
            else
            {
             esitoMss.setCausale_scarto("Esito duplicato in transazioni diverse");
             scartaEsito(esitoMss);
             log.write("2100","causale:"+"Esito duplicato in transazioni diverse"+" esito:"+esitoMss.toString());
             notificaCirceScarto(esitoMss);
            }
          }

          // Processamento/scarto del Recipient
          //
          else
            mssEvent = processRecipient(esitoMss, ricRecipient );

          log.write("0002"," MSS I-IMSI");
         }
         catch (Exception ex)
         {
            mssEvent = null;
            log.write("0003"," MSS I-IMSI");
            throw ex;
         }
         return mssEvent;
     }


     private final MSSEvent processRecipient(EsitoMSS esitoMss,
                                    RichiestaRecipient ricRecipient[])
                             throws Exception
     {
         MSSEvent mssEvent=null;

         // The request id is set on the outcome before the discard check and the save, so the
         // stored record and the returned event both carry it.
         esitoMss.setId_richiesta( ricRecipient[0].getId_richiesta() );

         // L'EsitoMSS ha alimentato un processo di Recipient?
         // Altrimenti, bisogna scartarlo
         //
         if( this.scartaSePresente(
                         ricRecipient[0].getId_richiesta(), esitoMss,
                         2, false) )
          {
              // Reached when scartaSePresente, called with code 2, returns true: the outcome gets
              // a discard notice and no event is produced.
              this.notificaCirceScarto( esitoMss );

              mssEvent=null;
          }

         else
         {
            // The outcome is saved as a recipient outcome before it is removed from the current
            // table. A failure in either step propagates to check, which logs 0003 and rethrows.
            mssdao.salvaEsitoMSSRecipient(esitoMss);
            mssdao.deleteEsitoMSS(esitoMss);

            notificaCirceAttivazioneRecipient(esitoMss);

            mssEvent=new MSSEvent();
            mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
            mssEvent.setTipoProcesso("R");

            log.write("9999","Esito associato a processo Recipient, id_richiesta:"+esitoMss.getId_richiesta());
         }
         return mssEvent;
     }

  

  /*
   * Ricerca di una richiesta di cessazione di porting
   */

    public MSSEvent nightCheck(EsitoMSS esitoMss) throws UnsupportedOperationException, Exception
    {
        MSSEvent mssEvent=null;                  
        RichiestaCessPortingDAO richiestaCessPortingDAO=null;

        try {
                log.write("0001"," MSS I-IMSI versione "+this.versione);
                log.write("2101",Func.getFieldDescription(esitoMss));
                // The outcome is discarded only when there is neither a cessation request in
                // ACQUISITA state nor an earlier cessation outcome found with argument 1. Either
                // one is enough to go on to processCessPorting, which yields the event; the
                // discard path returns null.
                richiestaCessPortingDAO=new RichiestaCessPortingDAO();
                //cerco richiesta di cessazione di porting
                //prima in stato ACQUISITA
                RichiestaCessPorting richCessPort = richiestaCessPortingDAO.getRichiestaACQUISITAByMSISDN(esitoMss.getMsisdn());
                //se nn trovo una richiesta in ACQUISITA controllo che non mi sia stato prima un esito di cessazione di porting
                if(richCessPort==null && mssdao.cercaInMSSCessazionePorting(esitoMss.getMsisdn(),1)==null)
                {
                 //scarto l'esito
                 scartaPerNessunaRichiestaTrovata(esitoMss,true);
                }
                else
                  mssEvent=processCessPorting(esitoMss);
                log.write("0002"," MSS I-IMSI");
        }
        catch (Exception ex)
        {
                log.write("0003"," MSS I-IMSI");
                throw ex;
        }
        return mssEvent;
     }


     private final MSSEvent processCessPorting(EsitoMSS esitoMss)  throws Exception
     {
            MSSEvent mssEvent=null;
            try {
                    // Creare un UniqueID con corrispondenza 1-1
                    // con l'esito MSS

                    esitoMss.setUniqueID( Func.createUniqueID() );
                    // A new unique ID is set before the save, so the stored cessation outcome and
                    // the returned event share it. No request id is set on this path, so the event
                    // carries the unique ID instead.
                    mssdao.salvaEsitoMSSCessazionePorting(esitoMss);
                    // This path deletes from the wait table, not from the current outcomes table
                    // as processRecipient does.
                    mssdao.deleteEsitoMSSWait(esitoMss);
                    mssEvent=new MSSEvent();
                    mssEvent.setIdRichiesta(esitoMss.getUniqueID());
                    mssEvent.setTipoProcesso("K");

                    log.write("9999","Esito associato a processo di Cessazione di Porting");
            }
            catch (Exception ex)
            {
              // Any failure is rethrown, so nightCheck logs 0003 and passes it on to the caller.
              ex.printStackTrace();
              throw ex;
            }
            return mssEvent;
     }

  static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }  
}
