/*
 * Sends an XML payload as a JMS BytesMessage to a queue found through JNDI, tagging it with a
 * fresh TID and the target system and service names. It also maps flow-type codes to those queue,
 * system and service values. getParams returns them in a map keyed by QUEUE_NAME, ID_SYSTEM and
 * ID_SERVICE, which match the queueName, system and service arguments of sendMessage. Each send
 * builds its own JNDI context, connection, session and sender and closes them in a finally block,
 * so no JMS state is kept between calls.
 */
package proxy.jms;

import conf.SimConfFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import tim.infobus.data.TID;

public class MessageHandler {

  /**
   * Created eagerly at class load, and the private constructor prevents any other instance; the
   * class has no instance fields, so concurrent sends share no state here.
   */
  private static MessageHandler onlyInstance = new MessageHandler();

  private static final String JMS_FACTORY = "jms/ConnectionFactory";

  //parametri relativi agli identificativi di sistema
  private static final String GISP_SYSTEM = "GISP";
  /**
   * Activation and cessation replies use the same service name, so RISP_ATTIVAZIONE and
   * RISP_CESSAZIONE produce equal maps.
   */
  private static final String GISP_ATT_SERVICE = "esitoRichiesta";
  private static final String GISP_CESS_SERVICE = "esitoRichiesta";
  private static final String GISP_NOTIFICA_IN_SERVICE = "notificaEventoGISP";
  private static final String GISP_QUEUE_NAME = "jms/GispAcqServiceQueue";

  /**
   * Shared by the ATTIVAZIONE, VALIDAZIONE and MVNO_TC flow types, which differ only in their
   * service value.
   */
  private static final String TISCALI_QUEUE_NAME = "jms/MVNOAcqServiceQueue";
  private static final String TISCALI_SYSTEM = "MVNO";
  private static final String TISCALI_VAL_SERVICE = "notifyValidationDonor";
  private static final String TISCALI_ACQ_SERVICE = "requestPortingInRecipient";
  private static final String CREDIT_TRANSFER_DONOR_MVNO = "notifyCreditTransferDonor";

  private static final String MSP_IN_QUEUE_NAME = "jms/MSPAcqServiceQueue";
  private static final String MSP_SYSTEM = "MSP";
  private static final String CREDIT_TRANSFER_MSP = "notifyCreditTransferDonorTIM";

  private static final String MSP_COOP_IN_QUEUE_NAME = "jms/MSPCOOPAcqServiceQueue";
  private static final String MSP_COOP_SYSTEM = "MSPCOOP";
  private static final String CREDIT_TRANSFER_MSP_COOP = "notifyCreditTransferDonorESP";

  //chiavi della mappa restituita da getParams
  public static final String QUEUE_NAME = "QUEUE_NAME";
  public static final String ID_SYSTEM = "ID_SYSTEM";
  public static final String ID_SERVICE = "ID_SERVICE";

  private MessageHandler() {}

  public static MessageHandler getInstance() {
    return onlyInstance;
  }

  public void sendMessage(String xml,
                          String queueName,
                          String system,
                          String service) throws JMSException,
      Exception {
    // Declared outside the try so that the finally block can close whatever was opened before a
    // failure; closeAll skips anything still null.
    QueueConnection qcon = null;
    QueueSession qsession = null;
    QueueSender qsender = null;
    QueueConnectionFactory qconFactory = null;
    Queue q = null;
    BytesMessage message = null;
    Context initialcontext = null;
    TID tid = null;

    try {
      tid = new TID();

      initialcontext = getInitialContext();

      qconFactory = (QueueConnectionFactory) initialcontext.lookup(JMS_FACTORY);

      qcon = qconFactory.createQueueConnection();
      //sessione non transazionale
      qsession = qcon.createQueueSession(false, QueueSession.CLIENT_ACKNOWLEDGE);

      // The queue name is itself a JNDI name, such as jms/MVNOAcqServiceQueue from getParams,
      // resolved in the same context as the factory.
      q = (Queue) initialcontext.lookup(queueName);

      qsender = qsession.createSender(q);

      message = qsession.createBytesMessage();
      System.out.println("Creato il messaggio");

      // String.getBytes uses the platform default charset, so the bytes sent depend on the JVM's
      // encoding setting.
      message.writeBytes(xml.getBytes());

      // The same TID object supplies both the correlation ID and the TID property; SERVICE and
      // SYSTEM travel as string properties, not in the body.
      message.setJMSCorrelationID(tid.toString());

      message.setStringProperty("TID", tid.toString());
      message.setStringProperty("SERVICE", service);
      message.setStringProperty("SYSTEM", system);

      qsender.send(message);
      System.out.println("Inviato il messaggio");

    } catch (javax.jms.JMSException ex) {
      System.out.println("Problemi nell'invio del messaggio");
      throw ex;
    } catch (Exception ex) {
      System.out.println("Problemi nell'invio del messaggio");
      throw ex;
    } finally {
      closeAll(qcon, qsession, qsender, initialcontext);
    }
  }

  /**
   * Builds the JNDI environment from the JNDI section of the simulator configuration. The factory
   * class and provider URL are always copied, and if either entry is missing, getProperty returns
   * null and Properties.put throws NullPointerException. Credentials are added only when a
   * non-empty principal is set, and a missing password is then sent as an empty string.
   */
  private Context getInitialContext() throws Exception {
    InitialContext context = null;
    String user = "";
    String password = "";

    try {
      Properties env = SimConfFile.getInstance().ReadSection("JNDI");

      Properties properties = new Properties();
      properties.put(
          "java.naming.factory.initial",
          env.getProperty("java.naming.factory.initial"));
      properties.put(
          "java.naming.provider.url",
          env.getProperty("java.naming.provider.url"));

      user = env.getProperty("java.naming.security.principal");
      password = env.getProperty("java.naming.security.credentials");

      if (user != null && !user.equals("")) {
        properties.put("java.naming.security.principal", user);
        properties.put(
            "java.naming.security.credentials",
            (password == null) ? "" : password);
      }

      context = new InitialContext(properties);
      return context;
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Closes the context, then the sender, the session and the connection. Any exception is printed
   * and not rethrown, so it never replaces the exception sendMessage may already be propagating.
   */
  private static void closeAll(QueueConnection qcon,
                               QueueSession qsession,
                               QueueSender qsender,
                               Context initialcontext) {
    try {
      if (initialcontext != null) initialcontext.close();

      if (qsender != null) qsender.close();
      if (qsession != null) qsession.close();
      if (qcon != null) qcon.close();

    } catch (Exception ex) {
      System.out.println("Problemi nella chiusura dei servizi JMS");
      System.out.println(ex.getMessage());
    }
  }

  /**
   * Returns a new HashMap on each call, so callers may change it. Matching is exact and
   * case-sensitive: "attivazione" reaches the final branch and throws IllegalArgumentException,
   * and a null flowType throws NullPointerException at the first equals.
   */
  public static Map getParams(String flowType) throws Exception {

    if (flowType.equals("ATTIVAZIONE")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, TISCALI_QUEUE_NAME);
      params.put(ID_SYSTEM, TISCALI_SYSTEM);
      params.put(ID_SERVICE, TISCALI_ACQ_SERVICE);
      return params;
    } else if (flowType.equals("VALIDAZIONE")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, TISCALI_QUEUE_NAME);
      params.put(ID_SYSTEM, TISCALI_SYSTEM);
      params.put(ID_SERVICE, TISCALI_VAL_SERVICE);
      return params;
    } else if (flowType.equals("RISP_ATTIVAZIONE")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, GISP_QUEUE_NAME);
      params.put(ID_SYSTEM, GISP_SYSTEM);
      params.put(ID_SERVICE, GISP_ATT_SERVICE);
      return params;
    } else if (flowType.equals("RISP_CESSAZIONE")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, GISP_QUEUE_NAME);
      params.put(ID_SYSTEM, GISP_SYSTEM);
      params.put(ID_SERVICE, GISP_CESS_SERVICE);
      return params;
    } else if (flowType.equals("NOT_ATTIVAZIONE")) {
      // The activation and cessation notification flows both use the GISP queue and the same
      // notification service.
      Map params = new HashMap();
      params.put(QUEUE_NAME, GISP_QUEUE_NAME);
      params.put(ID_SYSTEM, GISP_SYSTEM);
      params.put(ID_SERVICE, GISP_NOTIFICA_IN_SERVICE);
      return params;
    } else if (flowType.equals("NOT_CESSAZIONE")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, GISP_QUEUE_NAME);
      params.put(ID_SYSTEM, GISP_SYSTEM);
      params.put(ID_SERVICE, GISP_NOTIFICA_IN_SERVICE);
      return params;
    } else if (flowType.equals("NOT_CESSAZIONE")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, GISP_QUEUE_NAME);
      params.put(ID_SYSTEM, GISP_SYSTEM);
      params.put(ID_SERVICE, GISP_NOTIFICA_IN_SERVICE);
      return params;
    } else if (flowType.equals("MVNO_TC")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, TISCALI_QUEUE_NAME);
      params.put(ID_SYSTEM, TISCALI_SYSTEM);
      params.put(ID_SERVICE, CREDIT_TRANSFER_DONOR_MVNO);
      return params;
    } else if (flowType.equals("MSP_TC")) {
      // The MSP and MSPCOOP credit-transfer flows each have their own queue, system and service,
      // whereas MVNO_TC reuses the MVNO queue.
      Map params = new HashMap();
      params.put(QUEUE_NAME, MSP_IN_QUEUE_NAME);
      params.put(ID_SYSTEM, MSP_SYSTEM);
      params.put(ID_SERVICE, CREDIT_TRANSFER_MSP);
      return params;
    } else if (flowType.equals("MSPCOOP_TC")) {
      Map params = new HashMap();
      params.put(QUEUE_NAME, MSP_COOP_IN_QUEUE_NAME);
      params.put(ID_SYSTEM, MSP_COOP_SYSTEM);

      params.put(ID_SERVICE, CREDIT_TRANSFER_MSP_COOP);
      return params;
    } else {
      throw new IllegalArgumentException("Tipo flusso errato!");
    }
  }

}
