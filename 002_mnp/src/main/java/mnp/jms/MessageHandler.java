/*
 * Routes NotificationMessage objects onto JMS queues and drains those queues, through one lazily
 * created shared instance. insertQueue picks a JNDI queue name from the message's system provider
 * and numeric notification type. It gets the connection factory and the queue from two caches
 * guarded by the instance's monitor. Each call then opens a connection, session and sender, sends
 * an ObjectMessage with optional string properties, priority and delivery delay, and closes all
 * three. Naming failures and unexpected errors empty both caches, so the next call repeats the
 * JNDI lookups. svuotaCoda maps a provider to its list of queues and, for each one, receives
 * messages inside a user transaction until the queue stays empty for the receive timeout.
 */
package mnp.jms;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.exception.jms.UnknownQueueSystemException;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;

import weblogic.jms.extensions.WLMessageProducer;

/**
 * The constructor is private, so callers obtain the object through getInstance; all cached JMS
 * objects live in the instance rather than in static fields.
 */
public class MessageHandler{

    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked check also sees
     * the fully built instance and its two maps.
     */
    private static volatile MessageHandler onlyInstance = null;
    /**
     * Fixed key under which the single connection factory is kept in qcfCache, so that map holds
     * at most one entry.
     */
    private static final String QueueConnectionFactoryCacheName = "QueueConnectionFactory";
    /**
     * Maps a queue name string to the Queue found by looking that name up in JNDI; filled by
     * getQueueSender and emptied by clearCache. HashMap has no internal locking, so every read and
     * write here happens inside synchronized(this).
     */
    private HashMap queueCache       = null;
    /**
     * Holds the connection factory under QueueConnectionFactoryCacheName; read and written only
     * inside synchronized(this).
     */
    private HashMap qcfCache       = null;
    /**
     * Transaction of the most recent svuotaCoda(String, String) call; it is overwritten at the
     * start of each such call and passed to endUserTransaction on both exit paths.
     */
    UserTransaction uTX = null;

    /**
     * Only allocates the two empty caches; no JNDI or JMS work happens until the first send or
     * purge.
     */
    private MessageHandler() throws FileNotFoundException, IOException, Exception{
        queueCache = new HashMap();
        qcfCache = new HashMap();
    }

 /**
  * Double-checked lazy creation: the first null test avoids locking once the instance exists, and
  * the second test, inside the lock on the class object, stops two threads that both saw null from
  * each building an instance.
  */
 public static MessageHandler getInstance() throws Exception{
    //  inizializzo l'oggetto
    if(onlyInstance == null){
      //  per ogni oggetto java è possibile definire un campo associato
      //  al suo tipo di classe in modo da non dover scrivere sotto
      //  sempre il metodo getClass()) ma si può usare questo
      Class c;
     // messageHandlerClass is filled by lookupClass on first use; two threads racing here both
     // store the same Class object, so every thread still locks on one monitor.
     if (messageHandlerClass == null) 
         c = (messageHandlerClass = lookupClass("mnp.jms.MessageHandler") ); 
     else
         c = messageHandlerClass;
    
      //  monitor di sincronizzazione pe la classe
      synchronized (c){
        // Re-checked under the lock because another thread may have created the instance between
        // the outer test and acquiring the monitor.
        if(onlyInstance == null) {
            // If the constructor throws, the field stays null and the exception propagates, so a
            // later call tries again.
            onlyInstance = new MessageHandler();
        }
      }
    }
  return onlyInstance;
 }

  /**
   * Builds an InitialContext with no properties, so it takes its settings from the default JNDI
   * environment; any failure is rethrown unchanged. Each caller closes the returned context
   * itself.
   */
  private Context getInitialContext() throws Exception {
   Context ctx = null;
    try {
        ctx = new InitialContext();
    } catch(Exception ne) {
        throw ne;
    }
   return ctx;
  }

  /**
   * Sends with no extra properties and no delivery delay.
   */
  public void insertQueue (NotificationMessage message) throws UnknownQueueSystemException, Exception {
      insertQueue( message, null, 0 );
  }

  /**
   * Sends with the given string properties and no delay.
   */
  public void insertQueue (NotificationMessage message, Hashtable prop) throws UnknownQueueSystemException, Exception {
      insertQueue( message, prop, 0 );
  }

  /**
   * Sends with no extra properties and the given delay.
   */
  public void insertQueue (NotificationMessage message, long delay) throws UnknownQueueSystemException, Exception {
      insertQueue( message, null, delay );
  }


  /**
   * Does all the sending for the overloads above. Every key and value in prop must be a String;
   * each pair becomes a string property on the message, which a consumer can match with a message
   * selector such as the one svuotaCoda accepts. A delay of zero or less leaves the default
   * delivery time. A new connection, session and sender are created and closed on every call; only
   * the factory and the queue are reused.
   */
  public void insertQueue (NotificationMessage message, Hashtable prop, long delay) throws UnknownQueueSystemException, Exception {
    QueueConnection qcon=null;
    QueueSession qsession=null;
    QueueSender qsender=null;

      try{
            // Resolves the factory through qcfCache, doing the JNDI lookup only when that cache is
            // empty.
            qcon = getQueueConnection();
            // The session is not transacted, so the message goes out when send returns rather than
            // at a commit.
            qsession = getQueueSession( qcon );
            // Chooses the queue from the message's provider and type and applies its priority; an
            // unknown pair throws UnknownQueueSystemException here, before any message is built.
            qsender = getQueueSender( qsession, message );

            ObjectMessage objMsg;

            // The whole NotificationMessage becomes the serialised body of the ObjectMessage.
            objMsg = qsession.createObjectMessage( message );

            if( prop != null ){
                Enumeration keys = prop.keys();
                while (keys.hasMoreElements()) {
                    // A key or value that is not a String raises ClassCastException, which the
                    // Throwable handler below turns into a plain Exception after clearing the
                    // caches.
                    String key = (String) keys.nextElement();
                    objMsg.setStringProperty( key, (String)prop.get(key) );
                }
            }

            qcon.start();

            // imposta il time to deliver sul messaggio, in modo che non venga consumato
            // prima del tempo previsto
            if( delay > 0 ) {
                ((WLMessageProducer)qsender).setTimeToDeliver( delay );
            }

            qsender.send(objMsg);

        }catch(UnknownQueueSystemException uqse){
             // Routing errors pass through with their own type and leave both caches intact.
             throw uqse;
        }catch(NamingException ne){
             // A failed JNDI lookup empties both caches, so the next call repeats the factory and
             // queue lookups.
             clearCache();
             throw ne;
        }catch(Throwable e){
            // Any other failure, such as a JMSException from the connection or a
            // NumberFormatException from a non-numeric notification type, is printed and clears
            // both caches. It is then rethrown as a plain Exception carrying only the message
            // text, so callers cannot catch it by its original type.
            e.printStackTrace();
            clearCache();        
            throw new Exception(e.getMessage());
        }finally{
            // Runs on success and on failure; close tolerates the null values left when creation
            // stopped part-way.
            close(qcon, qsession, qsender);
        }
    }


/**
 * Synchronized on the same monitor as the cache reads in createQueueConnectionFactory and
 * getQueueSender, so a clear never interleaves with a lookup-and-put.
 */
private synchronized void clearCache()
{
    qcfCache.clear();
    queueCache.clear();
}

/**
 * Closes in reverse order of creation. Each close has its own try, so a failure, or a
 * NullPointerException on an argument that was never created, does not stop the remaining closes;
 * the errors are discarded.
 */
private void close(QueueConnection qcon, QueueSession qsession, QueueSender qsender)
{

        try{qsender.close();}catch(Exception jms){jms.getMessage();}
        try{qsession.close();}catch(Exception jms){jms.getMessage();}        
        try{qcon.close();}catch(Exception jms){jms.getMessage();}
        
}
/**
 * Closes a JNDI context when one is given; a failure to close is only printed and never
 * propagates.
 */
private void closeCTX(Context initialcontext)
{
          if (initialcontext != null) {
                try {
                    initialcontext.close();
                }catch(Exception e) {
                  System.out.println("Impossibile chiudere initialcontext");
                }
            }      
}

/**
 * Returns the runtime class name followed by one space, for example "mnp.jms.MessageHandler ".
 */
private String getClassName()
{
 return (getClass().getName() + " ");
}

 /**
  * Returns the cached connection factory, looking up "jms/ConnectionFactory" through JNDI only
  * when qcfCache has no entry. Both the first read and the re-check run under synchronized(this),
  * because the HashMap must not be read while another thread writes it.
  */
 private final QueueConnectionFactory createQueueConnectionFactory() throws Exception{
          QueueConnectionFactory qconFactory=null;
          Context initialcontext = null;
          synchronized(this){ qconFactory = (QueueConnectionFactory)qcfCache.get(QueueConnectionFactoryCacheName); }
          if(qconFactory == null) {
             synchronized(this){
                // Re-checked in the second locked block because another thread may have stored the
                // factory between the two blocks; without this, two threads could both do the
                // lookup.
                qconFactory = (QueueConnectionFactory)qcfCache.get(QueueConnectionFactoryCacheName);
                if(qconFactory == null) {
                    try {
                          System.out.println("MessageHandler:prendo la QueueConnectionFactory");
                          initialcontext = getInitialContext();
                          // An unbound name throws NamingException, and a bound object of another
                          // type throws ClassCastException; in either case nothing is put in the
                          // cache.
                          qconFactory = (QueueConnectionFactory)initialcontext.lookup("jms/ConnectionFactory");
                          qcfCache.put(QueueConnectionFactoryCacheName,qconFactory);
                       }catch(Exception ex){
                           throw ex;
                       }finally {
                          // The context is closed whether or not the lookup worked; a factory that
                          // was found stays in the cache after the close.
                          closeCTX(initialcontext);
                        
                       }
                }
             }
          }
         return qconFactory;      
}     
   /**
    * Each call opens a new connection from the cached factory, and the caller must close it; JMS
    * failures are rethrown unchanged.
    */
   private QueueConnection getQueueConnection() throws Exception {
        QueueConnection qcon=null;
        QueueConnectionFactory qconFactory=null;

        qconFactory =createQueueConnectionFactory();
        try{
            qcon=qconFactory.createQueueConnection();
         }catch(JMSException ex){
            throw ex;
          }
        return qcon;
     }

    /**
     * The acknowledge mode governs only message consumption; insertQueue uses this session for a
     * single sender.
     */
    private QueueSession getQueueSession(QueueConnection qcon) throws Exception {
        QueueSession qsession=null;
        qsession=qcon.createQueueSession(false,Session.CLIENT_ACKNOWLEDGE);
        return qsession;
    }

    /**
     * Resolves the target queue and creates a sender on it. The notification type is a numeric
     * string parsed with Integer.parseInt, so "12" works, but a null or non-numeric value throws
     * NumberFormatException. The Queue comes from queueCache, with a JNDI lookup only on a miss,
     * using the same two-step locking as the factory cache.
     */
    private QueueSender getQueueSender(QueueSession qsession, NotificationMessage message)  throws UnknownQueueSystemException, Exception  {
        QueueSender qsender=null;
        Queue queue=null;
          Context initialcontext = null; 
        String queueName = null;
        // JMS priorities run from 0 to 9; a value below zero is not applied further down.
        int prio = message.getPriority();
        
        // Example: provider SystemProvider_CCRM with type NotificationType_CCRM_FTP gives
        // "jms/MessageQueueFTP", which is also the key used in queueCache below.
        queueName = getQueueName(message.getSystemProvider(), Integer.parseInt( message.getNotificationType() ));

          // Fast path: a cached queue skips JNDI; the read is still locked because the HashMap is
          // shared with writers.
          synchronized(this){ queue = (Queue)queueCache.get(queueName); }
          if(queue == null) {
             synchronized(this){
                // Re-checked under the lock so that concurrent misses for the same name do only
                // one lookup.
                queue = (Queue)queueCache.get(queueName);
                if(queue==null) {
                  try{
                       System.out.println("MessageHandler:prendo la Queue:"+queueName);
                       initialcontext = getInitialContext();
                       // The queue name is also the JNDI name; a missing binding throws
                       // NamingException, which insertQueue answers by clearing both caches.
                       queue = (Queue)initialcontext.lookup(queueName);
                       queueCache.put(queueName,queue);
                  }catch(Exception ex){
                       throw ex;
                  }finally {
                  closeCTX(initialcontext);
                  }
               }
             }
          }
        // A new sender is made on each call because each call has its own session.
        qsender=qsession.createSender(queue);
        // con priorità negativa resta quella di default del sender
        if (prio >= 0) qsender.setPriority(prio);
         return qsender;
     }


  /**
   * Maps a provider and a notification type to a JNDI queue name. Cases with no statement of their
   * own fall through, so several types share one queue. Every inner case assigns out and breaks,
   * and every default throws, so a returned value is never null. An unknown type throws
   * UnknownQueueSystemException naming the type; an unknown provider throws one whose message is
   * just the provider number.
   */
  private final String getQueueName(int system_provider, int notification_type) throws UnknownQueueSystemException
   {
      String out = null;
      switch(system_provider){
             case NotificationMessageIF.SystemProvider_CCRM:
                                  // Example: NotificationType_CCRM_Notifica falls through to the
                                  // next label, so it and NotificationType_CCRM_HZ_Notifica both
                                  // yield "jms/MessageQueueCcrmOut".
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_CCRM_Notifica :
                                          case NotificationMessageIF.NotificationType_CCRM_HZ_Notifica : out = "jms/MessageQueueCcrmOut";
                                                   break;
                                          case NotificationMessageIF.NotificationType_CCRM_Processa_Validazione : out = "jms/MessageQueueCcrmIn";
                                                   break;
                                          // jms/MessageQueueFTP is shared: the FTP types of CCRM,
                                          // CCRMWEBCOOP, Pitagora, BIT and MSS all route there.
                                          case NotificationMessageIF.NotificationType_CCRM_FTP :
                                          case NotificationMessageIF.NotificationType_CCRM_CU_FTP : out = "jms/MessageQueueFTP";
                                                   break;

                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                                  
                                  }
                                  // This break leaves the outer switch; without it, control would
                                  // fall into the next provider's case.
                                  break; 
            case NotificationMessageIF.SystemProvider_CCRMWEBCOOP:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_CCRMWEB_COOP_Notifica : out = "jms/MessageQueueCcrmWebCoopOut";
                                                   break;
                                          case NotificationMessageIF.NotificationType_CCRMWEB_COOP_Processa_Validazione : out = "jms/MessageQueueCcrmWebCoopIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_CCRMWEB_COOP_FTP : out = "jms/MessageQueueFTP";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                                  
                                  }
                                  break;                                  
              case NotificationMessageIF.SystemProvider_Pitagora:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_Pitagora_FTP : out = "jms/MessageQueueFTP";
                                                   break;
                                          case NotificationMessageIF.NotificationType_Processa_PitagoraIn : out = "jms/MessageQueuePitagoraIn";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;
                case NotificationMessageIF.SystemProvider_Mvno:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_Mvno_ValidazioneIn :
                                          case NotificationMessageIF.NotificationType_Mvno_PortingIn :
                                          case NotificationMessageIF.NotificationType_Mvno_CreditTransferIn : out = "jms/MessageQueueMvnoIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_Mvno_DonorOut :
                                          case NotificationMessageIF.NotificationType_Mvno_RecipientOut : out = "jms/MessageQueueMvnoOut";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                                  
                                  }
                                  break;
                case NotificationMessageIF.SystemProvider_SIMBA:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_Simba_HZCessazzioneOLO : out = "jms/MessageQueueSimbaOut";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;
                  case NotificationMessageIF.SystemProvider_DBCFX:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_DBCFX_CESS_TIW : out = "jms/MessageQueueDBCFXIn";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;

                case NotificationMessageIF.SystemProvider_BIT:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_BIT_Attivazione_FullDual  :
                                          case NotificationMessageIF.NotificationType_BIT_Update_DCO  :
                                          case NotificationMessageIF.NotificationType_BIT_Attivazione_Tacs  :
                                          case NotificationMessageIF.NotificationType_BIT_Annulamento_Gruppo  :
                                          case NotificationMessageIF.NotificationType_BIT_AttivazioneHZ : out = "jms/MessageQueueBITIn";
                                                    break;
                                          case NotificationMessageIF.NotificationType_BIT_Notifica_VariazioneStato  :
                                          case NotificationMessageIF.NotificationType_BIT_NotificaHZ  :
                                          case NotificationMessageIF.NotificationType_BIT_Tc_Donor_Notifica :
                                          case NotificationMessageIF.NotificationType_BIT_PPBU_Notifica : out = "jms/MessageQueueBITOut";
                                                    break;
                                          case NotificationMessageIF.NotificationType_BIT_FTP  : out = "jms/MessageQueueFTP";
                                                    break;
                                          case NotificationMessageIF.NotificationType_BIT_Processa_Validazione  : out = "jms/MessageQueueBITValDonorIn";
                                                    break;
                                          case NotificationMessageIF.NotificationType_BIT_Processa_Validazione_Donor_Out  : out = "jms/MessageQueueBITValDonorOut";
                                                    break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                   }
                                  break;

              case NotificationMessageIF.SystemProvider_Cess:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_Cess_Donor_Out : out = "jms/MessageQueueCessDonorOut";
                                                   break;
                                          default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;

               case NotificationMessageIF.SystemProvider_MSC:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_MSC_Attivazione :
                                          case NotificationMessageIF.NotificationType_MSC_AttivazioneHZ : out = "jms/MessageQueueMSCIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_MSC_Notifica :
                                          case NotificationMessageIF.NotificationType_MSC_NotificaHZ : out = "jms/MessageQueueMSCOut";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;

              case NotificationMessageIF.SystemProvider_SID:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_SID_Attivazione : out = "jms/MessageQueueSIDIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_SID_Notifica_VariazioneStato : out = "jms/MessageQueueSIDOut";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;
                
                 case NotificationMessageIF.SystemProvider_MSP:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_MSP_Attivazione :
                                          case NotificationMessageIF.NotificationType_MSP_AttivazioneHZ :
                                          case NotificationMessageIF.NotificationType_MSP_TcIn : out = "jms/MessageQueueMSPIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_MSP_Notifica :
                                          case NotificationMessageIF.NotificationType_MSP_NotificaHZ :
                                          case NotificationMessageIF.NotificationType_MSP_EndTc_Notifica : out = "jms/MessageQueueMSPOut";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;
              case NotificationMessageIF.SystemProvider_MSPCOOP:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_MSPCOOP_Attivazione :
                                          case NotificationMessageIF.NotificationType_MSPCOOP_TcIn : out = "jms/MessageQueueMSPCoopIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_MSPCOOP_Notifica :
                                          case NotificationMessageIF.NotificationType_MSPCOOP_EndTc_Notifica : out = "jms/MessageQueueMSPCoopOut";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;

              case NotificationMessageIF.SystemProvider_XML:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_XML_OUT : out = "jms/MessageQueueXML";
                                                   break;
                                          case NotificationMessageIF.NotificationType_XML_IN : out = "jms/MessageQueueXMLIn";
                                                   break;

                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;

              case NotificationMessageIF.SystemProvider_MSS:
                                  switch(notification_type){
                                          case NotificationMessageIF.NotificationType_MSS_Acquisizione_Esito : out = "jms/MessageQueueMssIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_MSS_PortingOut :
                                          case NotificationMessageIF.NotificationType_MSS_CessazioneOut : out = "jms/MessageQueueMSSOut";
                                                   break;
                                          case NotificationMessageIF.NotificationType_MSS_Event : out = "jms/MessageQueueMssEventIn";
                                                   break;
                                          case NotificationMessageIF.NotificationType_MSS_FTP : out = "jms/MessageQueueFTP";
                                                   break;
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;

              case NotificationMessageIF.SystemProvider_GISP:
                                  switch(notification_type){
                                         case NotificationMessageIF.NotificationType_GISP_Retrive_Out :
                                         case NotificationMessageIF.NotificationType_Gisp_Cess_Donor_Out :
                                         case NotificationMessageIF.NotificationType_Gisp_Att_Rec_Out :
                                         case NotificationMessageIF.NotificationType_HZ_GISP_Retrive_Out :
                                         case NotificationMessageIF.NotificationType_HZ_GISP_Cess_OLO_Out : out = "jms/MessageQueueGispOut";
                                                  break;
                                         case NotificationMessageIF.NotificationType_GISP_Cess_Out : out = "jms/MessageQueueGispCessOut";
                                                  break;
                                         case NotificationMessageIF.NotificationType_Gisp_Att_Cess_In :
                                         case NotificationMessageIF.NotificationType_Gisp_Notifica_In :
                                         case NotificationMessageIF.NotificationType_HZ_GISP_CessNat : out = "jms/MessageQueueGispIn";
                                                  break;
                                                                            
                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                  }
                                  break;              

                   case NotificationMessageIF.SystemProvider_DBCGO:
                                  switch(notification_type){
                                           case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Donor :
                                           case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Recipient :
                                           case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_Porting :
                                           case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_DonorTC :
                                           case NotificationMessageIF.NotificationType_DBCGO_Notifica_Out_RecipientTC : out = "jms/MessageQueueDBCGOOut";
                                                    break;
                                           case NotificationMessageIF.NotificationType_DBCGO_Priority_Donor :
                                           case NotificationMessageIF.NotificationType_DBCGO_Priority_Recipient : out = "jms/MessageQueueDBCGOIn";
                                                    break;

                                           default : throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
                                   }
                                  break;

    default:
                 // For an unrecognised provider the exception message holds only the number, with
                 // no text.
                 throw new UnknownQueueSystemException((""+system_provider));
             
      }
      return out;
   }
     
    /**
     * Runs at most once, when the collector reclaims the instance: it prints a line, empties both
     * caches and drops the map references. The instance stays reachable through the static
     * onlyInstance field.
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
        System.out.println("finalize MessageHandler");
        clearCache();
        qcfCache = null;
        queueCache = null;
        
    }
/**
 * Lists every queue that svuotaCoda drains for a provider. This set differs from getQueueName:
 * SystemProvider_SIMBA and SystemProvider_DBCFX are accepted there but reach the default here and
 * throw, so they cannot be drained by provider.
 */
private final ArrayList getQueuesName(int system_provider) throws UnknownQueueSystemException
   {
      // The order of this list is the order in which svuotaCoda drains the queues.
      ArrayList out = new ArrayList();
      switch(system_provider){
             case NotificationMessageIF.SystemProvider_CCRM: 
                                  out.add("jms/MessageQueueCcrmIn");
                                  out.add("jms/MessageQueueCcrmOut");                         
                                  // This queue is shared, so draining CCRM also removes FTP
                                  // messages queued for CCRMWEBCOOP, Pitagora, BIT and MSS, within
                                  // the limits of the selector.
                                  out.add("jms/MessageQueueFTP");
                                  break;
            case NotificationMessageIF.SystemProvider_CCRMWEBCOOP: 
                                  out.add("jms/MessageQueueCcrmWebCoopIn");
                                  out.add("jms/MessageQueueCcrmWebCoopOut");
                                  out.add("jms/MessageQueueFTP");
                                  break;
              case NotificationMessageIF.SystemProvider_Pitagora: 
                                  out.add("jms/MessageQueueFTP");
                                  out.add("jms/MessageQueuePitagoraIn");
                                  break;
                
                case NotificationMessageIF.SystemProvider_Mvno: 
                                  out.add("jms/MessageQueueMvnoIn");
                                  out.add("jms/MessageQueueMvnoOut");                       
                                  break;
               
                case NotificationMessageIF.SystemProvider_BIT: 
                                  out.add("jms/MessageQueueBITIn");
                                  out.add("jms/MessageQueueBITValDonorIn");
                                  out.add("jms/MessageQueueBITOut");                         
                                  out.add("jms/MessageQueueFTP");
                                  out.add("jms/MessageQueueBITValDonorOut");                         
                                  break;
                case NotificationMessageIF.SystemProvider_Cess: 
                                  out.add("jms/MessageQueueCessDonorOut");                      
                                  break;                
               case NotificationMessageIF.SystemProvider_MSC: 
                                  out.add("jms/MessageQueueMSCOut");
                                  out.add("jms/MessageQueueMSCIn");
                                  break;
              case NotificationMessageIF.SystemProvider_SID: 
                                  out.add("jms/MessageQueueSIDIn");
                                  out.add("jms/MessageQueueSIDOut");                         
                                  break;     
               case NotificationMessageIF.SystemProvider_MSP: 
                                  out.add("jms/MessageQueueMSPIn");
                                  out.add("jms/MessageQueueMSPOut");                         
                                  break;
               case NotificationMessageIF.SystemProvider_MSPCOOP: 
                                  out.add("jms/MessageQueueMSPCoopIn");
                                  out.add("jms/MessageQueueMSPCoopOut");                         
                                  break;
             case NotificationMessageIF.SystemProvider_XML: 
                                  out.add("jms/MessageQueueXMLIn");
                                  out.add("jms/MessageQueueXML");                         
                                  break; 
              case NotificationMessageIF.SystemProvider_MSS: 
                                  out.add("jms/MessageQueueMssEventIn");
                                  out.add("jms/MessageQueueMssIn");
                                  out.add("jms/MessageQueueMSSOut");                         
                                  out.add("jms/MessageQueueFTP");
                                  break;            
             case NotificationMessageIF.SystemProvider_GISP: 
                                  out.add("jms/MessageQueueGispOut");                         
                                  out.add("jms/MessageQueueGispCessOut");                         
                                  out.add("jms/MessageQueueGispIn");
                                  break;             
                 case NotificationMessageIF.SystemProvider_DBCGO: 
                                  out.add("jms/MessageQueueDBCGOOut");
                                  out.add("jms/MessageQueueDBCGOIn");
                                  break;
                  
    // Unknown provider: nothing has been drained yet, because the list is built before any
    // receive.
    default:
                 throw new UnknownQueueSystemException(""+system_provider);
             
      }
      return out;
   }

   /**
    * Drains one queue. Each call does its own JNDI context, factory lookup, connection and session
    * instead of using the caches, so it neither depends on them nor changes them. A null selector
    * lets the receiver take every message; otherwise only messages whose properties match are
    * taken, such as the string properties insertQueue sets from prop.
    */
   private void svuotaCoda(String queueName, String messageSelector) throws Exception
    {
        
        QueueConnectionFactory factory=null;
        QueueConnection connection=null;
        QueueSession session=null;
        Queue queue=null;
        QueueReceiver receiver = null;

        Context initialcontext = null;
        try{
             // The user transaction starts before any JMS object is created and is ended on both
             // the success path and the failure path below.
             uTX = UserTransactionUtility.beginUserTransaction();


             initialcontext = getInitialContext();
             factory=(QueueConnectionFactory)initialcontext.lookup("jms/ConnectionFactory");
            connection=factory.createQueueConnection();
            // Same session settings that insertQueue uses: not transacted, client acknowledge.
            session=connection.createQueueSession(false,Session.CLIENT_ACKNOWLEDGE);
            
            queue=(Queue)initialcontext.lookup(queueName);

            System.out.println("MESSAGE SELECTOR " + messageSelector);
           
            receiver = session.createReceiver(queue,messageSelector); 
            // A receiver gets no messages until its connection is started, so start comes after
            // the receiver is created and before the loop.
            connection.start();
        
             // consuma tutti i messaggi finché la receive non va in timeout
            int i=0;
            ObjectMessage m = null;
            NotificationMessage messaggio = null;
        do{
        
            // Waits up to 5000 milliseconds. A null result ends the loop, so each call takes at
            // least five seconds even on an empty queue, and a producer that keeps sending within
            // that window keeps the loop running.
            m = (ObjectMessage) receiver.receive(5000);
            System.out.println("ObjectMessage: " + m);
            if (m!=null) {
                i++;
                  //Ricevo il messaggio
                  messaggio = (NotificationMessage)m.getObject();
              }
               
          }while(m!= null);

        // i counts the messages received; the queue is printed through its toString.
        System.out.println("Eliminati " + i + " messaggi dalla coda di:"+queue);

       // The transaction is ended with true only when the whole drain finished without an
       // exception.
       UserTransactionUtility.endUserTransaction(uTX  , true);
      }catch(Exception ex){
            ex.printStackTrace();
             // A failure anywhere, including the lookups, ends the transaction with false; the
             // finally block then closes the resources, and the original exception propagates.
             UserTransactionUtility.endUserTransaction(uTX  , false);
            throw ex;
       }finally{
            // Closed in reverse order of creation, each guarded by a null test because any step
            // may have failed before the object existed; close errors are discarded.
            if (receiver != null) try{receiver.close();}catch(JMSException jms){jms.getMessage();}
            if (session != null) try{session.close();}catch(JMSException jms){jms.getMessage();}        
            if (connection != null) try{connection.close();}catch(JMSException jms){jms.getMessage();}
            if (  initialcontext != null ) {
                try {
                    initialcontext.close();
                }catch(Exception e) {
                  System.out.println("Impossibile chiudere initialcontext");
                }
            }                    

       }

    }

    /**
     * Drains every queue of the provider with no selector, so every message is taken.
     */
    public void svuotaCoda(int systemProvider) throws Exception{
        svuotaCoda( systemProvider, null);
            
    }

    /**
     * Builds the queue list first, so an unknown provider throws before any queue is touched, then
     * drains each queue in turn. An exception on one queue stops the loop: earlier queues stay
     * drained and later ones are left as they are.
     */
    public void svuotaCoda(int systemProvider, String messageSelector) throws Exception{
         System.out.println("SYSTEM PROVIDER: " + systemProvider);
         ArrayList queueList = getQueuesName(systemProvider);
         for(int j=0; j<queueList.size(); j++) {
          System.out.println("QUEUE NAME: " + (String)queueList.get(j));
               svuotaCoda((String)queueList.get(j), messageSelector);
         }

    }
       /**
        * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
        * Error, so getInstance neither declares nor catches it.
        */
       static Class lookupClass(String className) {
            try {
                return Class.forName(className);
            } catch ( ClassNotFoundException notFound )
            {
                throw new NoClassDefFoundError(notFound.getMessage());
            }
        }

        /**
         * Cached Class object for MessageHandler, used as the lock in getInstance; it is written
         * without locking, but concurrent first calls all store the same value.
         */
        static Class messageHandlerClass;

}
