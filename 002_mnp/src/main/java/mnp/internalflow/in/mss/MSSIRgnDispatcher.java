/*
 * Routes an I-RGN MSS outcome by the active requests for its MSISDN. check looks up both a donor
 * and a porting request. Finding both or neither discards the outcome; otherwise processDonor or
 * processPorting handles the one found. Each of those first checks that the request's recipient
 * operator equals, ignoring case, the operator description looked up from the outcome's rgn. It
 * then asks scartaSePresente whether to discard. An accepted outcome is saved to the donor or
 * porting table, removed from the current outcomes and returned as a D or P event.
 */
package mnp.internalflow.in.mss;

import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.objects.MSSEvent;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

public class MSSIRgnDispatcher extends MSSDispatcher
{
   private static volatile MSSIRgnDispatcher onlyInstance=null;

   static Class dispatcherClass = null;

   public static MSSIRgnDispatcher getInstance() throws Exception
   {
      if( onlyInstance==null)
      {
         Class lockClass  = (dispatcherClass != (null)? dispatcherClass
                   : (dispatcherClass =
                      loadClass("mnp.internalflow.in.mss.MSSIRgnDispatcher")));
         synchronized(lockClass)
         {
            if (onlyInstance==null)
            {
               onlyInstance = new MSSIRgnDispatcher( );
            }
         }
      }
      return onlyInstance;
   }

   private MSSIRgnDispatcher() throws Exception
   {
      super();
      // The constructor runs only inside getInstance under the lock, so this line prints once,
      // when the singleton is first built.
      System.out.println("-----------create MSSIRgnDispatcher");
   }


      /**
       * @see mnp.internalflow.in.mss.MSSDispatcher#check(mnp.objects.dao.mss.EsitoMSS)
       */
      public MSSEvent check(EsitoMSS esitoMss) throws Exception
      {
         MSSEvent mssEvent=null;
         RichiestaDonorDAO ricDonorDao=null;
         RichiestaDonor ricDonor[]=null;
         RichiestaPortingDAO ricPortingDao=null;
         RichiestaPorting ricPorting[]=null;
         String id_richiesta=null;

         try
         {

          log.write("0001"," MSS I-RGN versione "+this.versione);

          log.write("2101",Func.getFieldDescription(esitoMss));

          ricDonorDao=new RichiestaDonorDAO();
          // Both lookups always run, because the choice of branch depends on whether the MSISDN is
          // active in both processes, one of them, or neither.
          ricDonor=ricDonorDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
          ricDonorDao=null;

          ricPortingDao=new RichiestaPortingDAO();
          ricPorting=ricPortingDao.getRichiestaAttivaByMsisdn(esitoMss.getMsisdn());
          ricPortingDao=null;

          // Sia il Donor sia il Porting sono stati trovati
          // Non ho modo di discriminare e scarto
          //

          if( ricDonor != null && ricPorting != null )
          {
             // With both requests present the outcome cannot be assigned to either one, so it is
             // discarded and no event is returned.
             this.scartaPerPresenzaInPiuProcessi(esitoMss,false);
             mssEvent=null;
          }

          // Nessuno trovato oppure trovato in stato non valido
          // Scarto per inesistenza
          //

          else if( ricDonor == null && ricPorting == null )
          {
              this.scartaPerNessunaRichiestaTrovata(esitoMss,false);
              mssEvent=null;
          }

          // Processamento/scarto del Donor
          //
          else if (ricDonor != null)
          {
              // With the both-present and both-absent cases excluded, exactly one of the two
              // lookups is non-null, so one of these two branches always runs.
              mssEvent = processDonor(esitoMss,ricDonor);
          }

          // Processamento/scarto del Porting
          //
          else if( ricPorting != null )
          {
              mssEvent = processPorting(esitoMss,ricPorting);
          }

          log.write("0002"," MSS I-RGN");
         }
         catch (Exception ex)
         {
            mssEvent = null;
            log.write("0003"," MSS I-RGN");
            throw ex;
         }
         return mssEvent;
     }


     private final MSSEvent processDonor(EsitoMSS esitoMss,
                                    RichiestaDonor ricDonor[])
                             throws Exception
     {
         MSSEvent mssEvent=null;
         // Element 0 is used when several active donor requests come back. The id is set before
         // the operator check, so a routing-number discard also carries it.
         esitoMss.setId_richiesta( ricDonor[0].getId_richiesta() );

         
         // load rgn operator's name
         OloDAO oloDAO = new OloDAO();
         String rgnOlo = oloDAO.getFullOloByRgn(esitoMss.getRgn()).getDesc_olo();
         oloDAO = null;
         
         // For example, a recipient operator code "ABC" matched against an rgn description "abc"
         // passes, while "ABD" leads to a discard with cause "Routing number non corrispondente",
         // log code 2105, no notice and a null event.
         if(!ricDonor[0].getCodice_operatore_recipient().equalsIgnoreCase(rgnOlo)) {
           esitoMss.setCausale_scarto("Routing number non corrispondente");
           scartaEsito(esitoMss);
           log.write("2105","causale:"+"Routing number non corrispondente"+" esito:"+esitoMss.toString());
           mssEvent = null;
         } else {
           // L'EsitoMSS ha alimentato un processo di Donor?
           // Altrimenti, bisogna scartarlo
           //
           if( scartaSePresente( ricDonor[0].getId_richiesta(), esitoMss,
                                                         1, false) )
           {
              // Reached when scartaSePresente, called with code 1, returns true: the outcome gets
              // a discard notice and no event is produced.
              notificaCirceScarto( esitoMss );
  
              mssEvent = null;
           }
  
           else
           {
              // The save and the delete from the current table come before the completion notice,
              // so the notice is sent only after both succeed.
              mssdao.salvaEsitoMSSDonor(esitoMss);
              mssdao.deleteEsitoMSS(esitoMss);
              //
              // !!! Rivedere la previsione del notificaCirce...() per il Donor
              //     non di pertinenza della gestione errori...
              //
              notificaCirceEspletamentoDonor( esitoMss );
              mssEvent=new MSSEvent();
              mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
              mssEvent.setTipoProcesso("D");
  
              log.write("9999","Esito associato a processo Donor, id_richiesta:"+esitoMss.getId_richiesta());
           }
         }

         return mssEvent;
     }

     private final MSSEvent processPorting(EsitoMSS esitoMss,
                                    RichiestaPorting ricPorting[])
                             throws Exception
     {
         MSSEvent mssEvent=null;
         esitoMss.setId_richiesta( ricPorting[0].getId_richiesta() );
         // load rgn operator's name
         OloDAO oloDAO = new OloDAO();
         String rgnOlo = oloDAO.getFullOloByRgn(esitoMss.getRgn()).getDesc_olo();
         oloDAO = null;

         // This is the same case-insensitive operator check as in processDonor, with the same
         // discard cause and log code 2105 on a mismatch.
         if(!ricPorting[0].getCodice_operatore_recipient().equalsIgnoreCase(rgnOlo))       {
           esitoMss.setCausale_scarto("Routing number non corrispondente");
           scartaEsito(esitoMss);
           log.write("2105","causale:"+"Routing number non corrispondente"+" esito:"+esitoMss.toString());
           mssEvent = null;
         }
         else
         {
           // L'EsitoMSS ha alimentato un processo di Porting?
           // Altrimenti, bisogna scartarlo
           //
           if( scartaSePresente( ricPorting[0].getId_richiesta(), esitoMss,
                                                       3, false) )
           {
              // Here scartaSePresente is called with code 3. As on the donor path, a true result
              // gives a discard notice and a null event.
              notificaCirceScarto( esitoMss );
              mssEvent = null;
           }
           else 
           {
              // Unlike the donor path, no notification follows a successful porting save, and the
              // returned event has type P.
              mssdao.salvaEsitoMSSPorting(esitoMss);
              mssdao.deleteEsitoMSS(esitoMss);
              mssEvent=new MSSEvent();
              mssEvent.setIdRichiesta(esitoMss.getId_richiesta());
              mssEvent.setTipoProcesso("P");
              log.write("9999","Esito associato a processo Porting Terze Parti, id_richiesta:"+esitoMss.getId_richiesta());
           }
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
