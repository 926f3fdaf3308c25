package mnp.utility;

/**
 * <b>Descrizione</b><br>
 * Questa classe contiene in forma di costanti i nomi di tutte risorse JNDI utilizzate da MNP<br>
 *
 * <br> <b>Gestione dei thread</b>
 * <br> Nessuna
 *
 */

public class JNDINames
{
    /**
     * Local Factory interna al contenitore solitamente corrisponde alla filosofia non-transactional.
     */
    public static final String JMS_FACTORY = "jms/ConnectionFactory";
    
    /**
     * Factory Ordinata
     */
    public static final String JMS_ORDERED_FACTORY = "jms/OrderedConnectionFactory";
    
    /**
     * Local QUEUE interna al contenitore.
     */
    public static final String QUEUE_NAME_BIT = "jms/MessageQueueBITIn";

	/**
	 * QUEUE di uscita verso BIT
	 */
	public static final String QUEUE_NAME_BIT_OUT = "jms/MessageQueueBITOut";

    /**
     * QUEUE di Ingresso BIT donor
     */
    public static final String QUEUE_NAME_BIT_VAL_DONOR_IN = "jms/MessageQueueBITValDonorIn";

    /**
     * QUEUE di Uscita BIT Donor
     */
    public static final String QUEUE_NAME_BIT_VAL_DONOR_OUT = "jms/MessageQueueBITValDonorOut";

	/**
	 * QUEUE di Uscita CCRM
	 */
	public static final String QUEUE_NAME_CCRM_OUT = "jms/MessageQueueCcrmOut";

	/**
	 * QUEUE di Ingresso CCRM
	 */
	public static final String QUEUE_NAME_CCRM_IN = "jms/MessageQueueCcrmIn";

	/**
	 * QUEUE di Ingresso SID
	 */
	public static final String QUEUE_NAME_SID_IN = "jms/MessageQueueSIDIn";

    /**
     * QUEUE di Uscita SID
     */
    public static final String QUEUE_NAME_SID_OUT = "jms/MessageQueueSIDOut";

	/**
	 * QUEUE di Uscita XML
	 */
	public static final String QUEUE_NAME_XML_OUT = "jms/MessageQueueXML";

	/**
	 * QUEUE di Ingresso XML
	 */
	public static final String QUEUE_NAME_XML_IN = "jms/MessageQueueXMLIn";

	/**
	 * QUEUE di Ingresso MSS
	 */
	public static final String QUEUE_NAME_MSS_IN = "jms/MessageQueueMssIn";

	/**
	 * QUEUE di Uscita MSS
	 */
	public static final String QUEUE_NAME_MSS_OUT = "jms/MessageQueueMSSOut";

	/**
	 * QUEUE di Uscita FTP
	 */
	public static final String QUEUE_NAME_FTP = "jms/MessageQueueFTP";

	/**
	 * QUEUE di Ingresso EventoMSS
	 */
	public static final String QUEUE_NAME_MSS_EVENT_IN = "jms/MessageQueueMssEventIn";
	/**
	 * QUEUE di Ingresso MSP
	 */
	public static final String QUEUE_NAME_MSP_IN = "jms/MessageQueueMSPIn";
    
	/**
	 * QUEUE di Uscita MSP
	 */
	public static final String QUEUE_NAME_MSP_OUT = "jms/MessageQueueMSPOut";

	/**
	 * QUEUE di Ingresso MSP Coop
	 */
	public static final String QUEUE_NAME_MSPCOOP_IN = "jms/MessageQueueMSPCoopIn";
    
	/**
	 * QUEUE di Uscita MSP Coop
	 */
	public static final String QUEUE_NAME_MSPCOOP_OUT = "jms/MessageQueueMSPCoopOut";

	/**
	 * QUEUE di Ingresso MSC
	 */
	public static final String QUEUE_NAME_MSC_IN = "jms/MessageQueueMSCIn";
    
	/**
	 * QUEUE di Uscita MSC
	 */
	public static final String QUEUE_NAME_MSC_OUT = "jms/MessageQueueMSCOut";    
    
	/**
	 * QUEUE di uscita DBCGO
	 */
	public static final String QUEUE_NAME_DBCGO_OUT = "jms/MessageQueueDBCGOOut";

	/**
	 * QUEUE di ingresso DBCGO
	 */
	public static final String QUEUE_NAME_DBCGO_IN = "jms/MessageQueueDBCGOIn";    
    
	/**
	 * QUEUE di uscita CessDonor
	 */
	public static final String QUEUE_NAME_CESS_DONOR_OUT = "jms/MessageQueueCessDonorOut";    
	
	/**
	 * QUEUE di uscita Gisp
	 */
	public static final String QUEUE_NAME_GISP_OUT = "jms/MessageQueueGispOut";    
	
    /**
     * QUEUE di uscita Gisp Cess
     */
    public static final String QUEUE_NAME_GISP_CESS_OUT = "jms/MessageQueueGispCessOut";
    
    /**
     * QUEUE di ingresso Gisp 
     */
    public static final String QUEUE_NAME_GISP_IN = "jms/MessageQueueGispIn";  
    
	/**
	 * QUEUE di uscita CCRM COOP 
	 */
	public static final String QUEUE_NAME_CCRM_COOP_OUT = "jms/MessageQueueCcrmWebCoopOut";    

	/**
	 * QUEUE di ingresso CCRM COOP
	 */
	public static final String QUEUE_NAME_CCRM_COOP_IN = "jms/MessageQueueCcrmWebCoopIn";

	/**
	 * QUEUE di ingresso MNP Pitagora 
	 */
	public static final String QUEUE_NAME_PITAGORA_IN = "jms/MessageQueuePitagoraIn";	
	
	/**
	 * QUEUE di ingresso MVNO
	 */
	public static final String QUEUE_NAME_MVNO_IN = "jms/MessageQueueMvnoIn";

	/**
	 * QUEUE di uscita MVNO
	 */
	public static final String QUEUE_NAME_MVNO_OUT = "jms/MessageQueueMvnoOut";	
    
	/**
	 * QUEUE di uscita SIMBA
	 */
	public static final String QUEUE_NAME_SIMBA_OUT = "jms/MessageQueueSimbaOut";    
	
	/**
	 * QUEUE di Ingresso DBCFX
	 */
	public static final String QUEUE_NAME_DBCFX_IN = "jms/MessageQueueDBCFXIn";	    

	/**
	 * SessionBean di tipo Stateless che esporta i servizi di controller esterno di MSS
	 */
	public static final String EJB_MSSGUI = "ejb/MSSGUIEJB";

	/**
	 * SessionBean di tipo Stateless Stub del Controller del MSS esterno
	 */
	public static final String EJB_MSSSTUB = "ejb/MSSControllerStubEJB";


	/**
	 * JNDI name of the EJB that sends toward ObdeNia. It must match the name the bean is bound
	 * under, or the lookup fails with a NamingException.
	 */
	public static final String EJB_TO_INFOBUSEJBWTC = "ejb/ToObdeNia";

	/**
	 * JNDI name of the EJB that receives from ObdeNia. The same binding rule applies.
	 */
	public static final String EJB_FROM_INFOBUSEJBWTC ="ejb/FromObdeNia";

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso MSS di tipo cessazioni
	 */
	public static final String EJB_MSS_ENTITY_CESS = "ejb/MnpMssCessRecuperoOut";

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso MSS di tipo portability
	 */
	public static final String EJB_MSS_ENTITY_PORTING = "ejb/MnpMssPortingRecuperoOut";

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso BIT di tipo recipient
	 */
	public static final String EJB_BIT_ENTITY_RECIPIENT = "ejb/MnpBitRecipientRecuperoOut";
	
	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso SID di tipo recipient
	 */
	public static final String EJB_SID_ENTITY_RECIPIENT = "ejb/MnpSidRecipientRecuperoOut";

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso CCRMECARE
	 */
	public static final String EJB_CCRM_ENTITY = "ejb/MnpCcrmRecuperoOut";
	
	/**
	 * SessionBean di tipo Stateless in grado di gestire le operazioni di recupero
	 */
	public static final String EJB_RECOVERY = "ejb/RecoveryManager";
	
	/**
	 * SessionBean di tipo Stateless in grado di gestire le operazioni di recupero (interfaccia locale)
	 */
	public static final String EJB_LOCAL_RECOVERY = "ejb/RecoveryManagerLocal";

	/**
	 * JNDI name of the MNP controller stub EJB.
	 */
	public static final String EJB_MNPSTUB = "ejb/MNPControllerStubEJB";

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso MSP di tipo recipient
	 */	
	public static final String EJB_MSP_ENTITY_RECIPIENT = "ejb/MnpMspRecipientRecuperoOut";

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso MSC di tipo recipient
	 */	
	public static final String EJB_MSC_ENTITY_RECIPIENT = "ejb/MnpMscRecipientRecuperoOut";     
 
	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso GISP
	 */	
	public static final String EJB_GISP_ENTITY_RETRIEVE_OUT = "ejb/MnpGispRetrieveRecuperoOut";	  

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso CCRM WEB COOP
	 */	
	public static final String EJB_CCRMWEB_COOP_ENTITY = "ejb/MnpCcrmWebCoopRecuperoOut";	   

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso MSP COOPERANTE
	 */	
	public static final String EJB_MSP_COOP_ENTITY_RECIPIENT = "ejb/MnpMspCoopRecipientRecuperoOut";	 	
	
	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso MSP HZ
	 */	
	public static final String EJB_MSP_HZ_ENTITY = "ejb/HZMspRecuperoOut";	

	/**
	 * Entity EJB in cui vengono salvati i messaggi di recupero verso MSC HZ
	 */	
	public static final String EJB_MSC_HZ_ENTITY = "ejb/HZMscRecuperoOut";	
	
	
	/**
	 * Entity in grado di memorizzare e gestire il file aom
	 */
	public static final String EJB_ENTITY_GESTIONE_FILE_AOM = "ejb/MnpGestioneFileAomEJB";

	/**
	 * Remote Entity in grado di memorizzare e gestire il file aom
	 */
	public static final String EJB_REMOTE_ENTITY_GESTIONE_FILE_AOM = "ejb/MnpGestioneFileAomEJBRemote";	

	/**
	 * Stub interno Cessazioni MNP
	 */
	public static final String EJB_REQUESTCONTROLLERCESSPORTEJBSTUB = "ejb/RequestControllerCessPortEJBStub";
    
	/**
	 * Facade per la lettura dello stato interno (Consultazione)
	 */    
	public static final String EJB_ENTITY_INTERNAL_STATE_RO = "ejb/MnpInternalStateROEJB";

	/**
	 * Facade per la lettura dello stato interno (Aggiornamento)
	 */    
	public static final String EJB_ENTITY_INTERNAL_STATE_RW = "ejb/MnpInternalStateRWEJB";    
		
	/**
	 * Timer Executor
	 */
	public static final String EJB_TIMER_EXECUTOR = "ejb/TimerExecutorEJB";
}
