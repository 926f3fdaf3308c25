/*
 * Handles composite I-D1/I-D2 MSS outcomes by pairing each one with a principal outcome for the
 * same MSISDN. A waiting entry found by cercaInMSSWaitDWaiting matches when its file name has the
 * same eight characters at positions 9 to 16. A match sends both outcomes to manual activity and
 * removes each from its table. Failing that, a matching pending D outcome raises WaitException so
 * the outcome can be taken up again later. With no match at all, the outcome is discarded as
 * lacking its principal. A normal run returns null.
 */
package mnp.internalflow.in.mss;

import mnp.exception.WaitException;
import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;

public class MSSIDispatcher extends MSSDispatcher
{
   private static volatile MSSIDispatcher onlyInstance=null;

   static Class dispatcherClass = null;

   public static MSSIDispatcher getInstance() throws Exception
   {
      if( onlyInstance==null)
      {
         Class lockClass  = (dispatcherClass != (null)? dispatcherClass
                   : (dispatcherClass =
                      loadClass("mnp.internalflow.in.mss.MSSIDispatcher")));
         synchronized(lockClass)
         {
            if (onlyInstance==null)
            {
               onlyInstance = new MSSIDispatcher( );
            }
         }
      }
      return onlyInstance;
   }

   private MSSIDispatcher() throws Exception
   {
      super();
   }


      /**
       * @see mnp.internalflow.in.mss.MSSDispatcher#check(mnp.objects.dao.mss.EsitoMSS)
       */
      public MSSEvent check(EsitoMSS esitoMss) throws Exception
      {
         EsitoMSS[] mss_wait = null;            
         boolean da_scartare=false;
         boolean trovato=false;   
         try
         {           
           log.write("0001"," MSS I-D1-D2 versione "+this.versione);
           //verifico se esiste un esito D1 in wait table
           mss_wait=mssdao.cercaInMSSWaitDWaiting(esitoMss.getMsisdn());
           if(mss_wait!=null)
           {
             int k=0;
             for(k=0;k<mss_wait.length;k++)
             {
              // Both file names need at least 17 characters, or substring throws
              // StringIndexOutOfBoundsException, which reaches the generic catch, logs 0003 and is
              // rethrown. Names that differ only outside positions 9 to 16 still count as a match.
              String dataarrivo1=esitoMss.getNome_file().substring(9,17);
              String dataarrivo2=mss_wait[k].getNome_file().substring(9,17);
              if(dataarrivo1.equals(dataarrivo2))
              {
               // Each outcome is saved to manual activity before it is deleted from its own table
               // (current outcomes, then the wait table), so both are stored before either is
               // removed.
               mssdao.salvaEsitoMSSAttivitaManuale(esitoMss);
               mssdao.deleteEsitoMSS(esitoMss);
               mssdao.salvaEsitoMSSAttivitaManuale(mss_wait[k]);
               mssdao.deleteEsitoMSSWait(mss_wait[k]);
               log.write("9999","Esito "+esitoMss.toString()+" associato a esito "+mss_wait[k].toString()+" per Attivita' Manuale");
               trovato=true;
               break;
              }
             }
           }
           if(!trovato)
           {
            //verifico se esiste un esito D in wait table
            mss_wait=mssdao.cercaInMSSDWaiting(esitoMss.getMsisdn(),"D");
            if(mss_wait!=null)
            {
             int k=0;
             for(k=0;k<mss_wait.length;k++)
             {
              String dataarrivo1=esitoMss.getNome_file().substring(9,17);
              String dataarrivo2=mss_wait[k].getNome_file().substring(9,17);
              if(dataarrivo1.equals(dataarrivo2))
              {
               log.write("9999","Esito "+esitoMss.toString()+" associabile all'esito "+mss_wait[k].toString()+" per Attivita' Manuale, ma ancora non processabile");
               // Throwing here leaves trovato false, but the discard below is never reached,
               // because the exception leaves the method first.
               throw new WaitException("Esito "+esitoMss.toString()+" attualmente non processabile") ;                                   
              }
             }
            }              
           }
           if(!trovato)
            {
              //scarto esito (I-D1 o I-D2) senza D1
              esitoMss.setCausale_scarto("Esito composto senza esito principale");
              scartaEsito(esitoMss);
              log.write("2100","causale:"+"Esito composto senza esito principale"+" esito:"+esitoMss.toString());                               
            }            
           log.write("0002"," MSS I-D1-D2");
           return null;           
          }
          catch(WaitException ex)
          {
           // WaitException is passed on without the 0003 error log, which keeps a deferral apart
           // from a real failure.
           throw ex;
          }
          catch(Exception ex)
          {
            log.write("0003"," MSS I-D1-D2");           
            throw ex;          
          }       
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
