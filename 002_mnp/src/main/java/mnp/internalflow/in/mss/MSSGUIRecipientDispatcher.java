/*
 * Stores an MSS outcome that arrives from the GUI on the recipient side as a recipient outcome and
 * sends notificaCirceAttivazioneRecipient for it. Unlike the donor GUI dispatcher, a failed save
 * or notification is only logged with codes 2104 and 9999 and is not rethrown, and check always
 * returns null. The shared instance is built with the same double-checked locking on the cached
 * class object.
 */
package mnp.internalflow.in.mss;

import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.utility.Func;

public class MSSGUIRecipientDispatcher extends MSSDispatcher
{
   private static volatile MSSGUIRecipientDispatcher onlyInstance=null;

   static Class dispatcherClass = null;

   public static MSSGUIRecipientDispatcher getInstance() throws Exception
   {
      if( onlyInstance==null)
      {
         Class lockClass  = (dispatcherClass != (null)? dispatcherClass
                   : (dispatcherClass =
                      loadClass("mnp.internalflow.in.mss.MSSGUIRecipientDispatcher")));
         // Every caller locks on this one Class object, so at most one thread runs the
         // constructor.
         synchronized(lockClass)
         {
            if (onlyInstance==null)
            {
               onlyInstance = new MSSGUIRecipientDispatcher( );
            }
         }
      }
      return onlyInstance;
   }

   private MSSGUIRecipientDispatcher() throws Exception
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
           log.write("0001"," Dispatch GUI RECIPIENT  versione "+this.versione);
           
           log.write("2102",Func.getFieldDescription(esitoMss));
           
           // If the save throws, the activation notice is skipped and the method still returns
           // null.
           mssdao.salvaEsitoMSSRecipient(esitoMss);            
           notificaCirceAttivazioneRecipient(esitoMss);
           log.write("2103",Func.getFieldDescription(esitoMss));
         }
         catch( Exception ex)
         {
            //Errore database, e' riprovabile per cui si ignora
            log.write("2104",Func.getFieldDescription(esitoMss));
            log.write("9999",ex.getMessage());
            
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
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
