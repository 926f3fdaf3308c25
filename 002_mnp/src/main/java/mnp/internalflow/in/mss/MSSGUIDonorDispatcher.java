/*
 * Stores an MSS outcome that arrives from the GUI on the donor side as a donor outcome, sends
 * notificaCirceEspletamentoDonor for it and returns a null event. One lazily built instance is
 * shared. It is created under a lock on the class object, which loadClass resolves once and caches
 * in dispatcherClass. Any failure is logged with codes 2104 and 9999 and then rethrown to the
 * caller.
 */
package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

public class MSSGUIDonorDispatcher extends MSSDispatcher
{
   private static volatile MSSGUIDonorDispatcher onlyInstance=null;

   static Class dispatcherClass = null;

   public static MSSGUIDonorDispatcher getInstance() throws Exception
   {
      // The first test is unsynchronized, so callers skip the lock once the instance exists. The
      // second test, inside the lock, stops two threads that both saw null from building two
      // instances.
      if( onlyInstance==null)
      {
         Class lockClass  = (dispatcherClass != (null)? dispatcherClass
                   : (dispatcherClass =
                      loadClass("mnp.internalflow.in.mss.MSSGUIDonorDispatcher")));
         synchronized(lockClass)
         {
            if (onlyInstance==null)
            {
               onlyInstance = new MSSGUIDonorDispatcher( );
            }
         }
      }
      return onlyInstance;
   }

   private MSSGUIDonorDispatcher() throws Exception
   {
      super();
   }


      /**
       * @see mnp.internalflow.in.mss.MSSDispatcher#check(mnp.objects.dao.mss.EsitoMSS)
       */
      public MSSEvent check(EsitoMSS esitoMss) throws Exception
      {
         MSSEvent event=null;
         
         try
         {
           log.write("0001"," Dispatch GUI DONOR  versione "+this.versione);
           
           log.write("2102",Func.getFieldDescription(esitoMss));
           
           event=null;
           
           // The save runs before the notification, so if the save throws, no notification is
           // sent.
           mssdao.salvaEsitoMSSDonor(esitoMss);            
           notificaCirceEspletamentoDonor(esitoMss);
           log.write("2103",Func.getFieldDescription(esitoMss));
         }
         catch( Exception ex)
         {
            log.write("2104",Func.getFieldDescription(esitoMss));
            log.write("9999",ex.getMessage());
            
            throw ex;
         }
         return event;
     }

 static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // A missing class becomes an Error, so getInstance needs no catch for
         // ClassNotFoundException.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
