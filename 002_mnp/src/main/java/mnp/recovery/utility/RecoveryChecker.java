/*
 * Scheduled process that finds the messages due to be resent and replays each one through the
 * RecoveryManager EJB. execute looks up the home, calls checkDaReinviare once, then hands the
 * returned Vector and the home to recupera. recupera picks a retry method from each request's
 * message type and send type, and creates a fresh RecoveryManager for every request it retries.
 * Progress and failures go through the ProcessLogger built in the constructor, under the process
 * code held in codiceProcesso.
 */
package mnp.recovery.utility;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.Vector;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.recovery.manager.RecoveryManager;
import mnp.recovery.manager.RecoveryManagerHome;
import mnp.utility.EJBUtility;
import mnp.utility.Resources;

/**
 * The constructor passes this object to LogProcess as the process, which is why it implements
 * Loggable and supplies getLogInfo.
 */
public class RecoveryChecker implements Loggable, ProcessIF {

	/**
	 * Built once in the constructor and used by every method; if building fails the constructor
	 * rethrows, so any constructed instance has a logger.
	 */
	protected ProcessLogger	log;

	/**
	 * Field initializers run before the constructor body, so this code is already set when it is
	 * copied into the LogProcess.
	 */
	protected String			codiceProcesso	= "IC";
	/**
	 * Written under log code 0001 at the start of each execute run.
	 */
	protected String			versione			= "1.5.0.2";

	public RecoveryChecker()
	throws Exception{

		try{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice( codiceProcesso );
			logProcess.setProcess( this );
			log = new ProcessLogger( logProcess );
		}catch( Exception ex ){
			// Printed to standard output because the logger itself is what failed; the exception
			// is rethrown so construction fails as a whole.
			System.out.println( "Errore nella creazione del ProcessLogger" );
			throw ex;
		}
	}



	// msgType: tipo di richiesta; sendType 2 = reinvio IB, 3 = reinvio su coda
	private void recupera( Vector<RequestToSend> richieste,
			RecoveryManagerHome ejb_home )
	throws Exception{

		// Logged under 9999 before the emptiness check, so it appears even when there is nothing
		// to resend.
		log.write( "9999", "In RecoveryChecker.recupera" );

		RequestToSend richiesta;
		// An empty Vector does nothing; a null one would throw NullPointerException here.
		if( !richieste.isEmpty() ){
			// Reassigned for each retried request, since every branch calls ejb_home.create()
			// again instead of reusing the manager created in execute.
			RecoveryManager bean = null;
			// A refused resend is reported by the manager, which keeps the request for the next
			// run; any exception from a create or retry call leaves this loop, and the remaining
			// requests are not processed in this run.
			for( int i = 0; i < richieste.size(); i++ ){
				richiesta = richieste.get( i );
				// A request whose msgType matches no branch, or whose send type is neither
				// IBretry_value nor queueRetry_value inside its branch, is skipped with no log
				// line.
				if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_MSS_PortingOut ){
					// For example sendType 2 logs 8101 with the id and calls retryPortingIBsend,
					// sendType 3 logs 8102 and calls retryPortingQueue, and 0, 1 or 4 match no
					// case and are ignored.
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							// The per-type branches log and pass getId, while the grouped branch
							// at the end uses getUniqueId together with the message type.
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryPortingIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8102", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryPortingQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_MSS_CessazioneOut ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							// Code 8101 is shared by every IB retry branch except the CCRMWEB one,
							// so the log code alone does not tell which message type was retried.
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryCessIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8103", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryCessQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_BIT_Notifica_VariazioneStato ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryBitRecIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8104", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryBitRecipientQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_SID_Notifica_VariazioneStato ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retrySidRecIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8105", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retrySidRecipientQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_CCRM_Notifica ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryCcrmIBSend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8106", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryCcrmQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_MSP_Notifica ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMspRecIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8107", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMspRecipientQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_MSC_Notifica ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMscRecIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							// From here on every queue retry logs 8107, the same code as the MSP
							// branch above, so these types are told apart only by the id in the
							// log text.
							log.write( "8107", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMscRecipientQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_GISP_RETRIEVE_OUT ){
					// Only the queue retry case exists for this type, so a request with sendType 2
					// is skipped.
					switch( richiesta.getSendType() ){

						case MessageStatusMap.queueRetry_value:
							log.write( "8107", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryGispRetrieveQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_CCRMWEB_COOP_Notifica ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							// This IB branch logs 8106, the code the CCRM queue branch uses,
							// instead of 8101.
							log.write( "8106", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryCcrmCoopIBSend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8107", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryCcrmCoopQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_MSP_COOP_Notifica ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMspCoopRecIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8107", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMspCoopRecipientQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_MSC_HZ_Notifica ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMscHZIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8107", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMscHZQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_MSP_HZ_Notifica ){
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							log.write( "8101", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMspHZIBsend( richiesta.getId() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8107", "" + richiesta.getId() );
							bean = ejb_home.create();
							bean.retryMspHZQueue( richiesta.getId() );
							break;
					}
				}else if( richiesta.getMsgType() == RecoveryMapper.RecoveryType_CCRM_HZ_Notifica
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_GISP_ATT_REC_OUT
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_GISP_CESS_DONOR_OUT
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_MVNO_Notifica_Donor
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_MVNO_Notifica_Recipient
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_BIT_HZ_NOTIFICA
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_NOTIFICA_END_TC_OUT_MSP
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_BIT_NOTIFICA_TC_DONOR_OUT
						|| richiesta.getMsgType() == RecoveryMapper.RecoveryType_BIT_NOTIFICA_PP_BU_OUT
				){

					// These types share the generic retryIB and retryQueue calls, which receive
					// the unique id plus the message type instead of a per-type method taking
					// getId.
					switch( richiesta.getSendType() ){
						case MessageStatusMap.IBretry_value:
							// The text is prefixed with "uniqueId " to set it apart from the bare
							// getId values logged by the branches above.
							log.write( "8101", "uniqueId " + richiesta.getUniqueId() );
							bean = ejb_home.create();
							bean.retryIB( richiesta.getUniqueId(), richiesta.getMsgType() );
							break;
						case MessageStatusMap.queueRetry_value:
							log.write( "8107", "uniqueId " + richiesta.getUniqueId() );
							bean = ejb_home.create();
							bean.retryQueue( richiesta.getUniqueId(), richiesta.getMsgType() );
							break;
					}
				}

			}
		}

	}


	/*
	 * (non-Javadoc)
	 *
	 * @see mnp.log.Loggable#getLogInfo()
	 */
	public LogInfo getLogInfo()
	throws Exception{

		// Builds a new LogInfo on each call; the process name is the runtime class name, so a
		// subclass would log under its own name.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess( getClass().getName() );

		// Log path and the info, debug and error types are all read from Resources, not from this
		// class.
		logInfo.setLogPath( Resources.getLogPath() );

		logInfo.setTypeInfo( Resources.getTypeInfo() );
		logInfo.setTypeDebug( Resources.getTypeDebug() );
		logInfo.setTypeError( Resources.getTypeError() );

		return logInfo;
	}


	public void execute( String[] args )
	throws Exception{

		try{
			log.write( "0001", " versione " + versione );
			// The home is looked up under ejb/RecoveryManager and the result is cast to
			// RecoveryManagerHome.
			RecoveryManagerHome ejb_home =
				( RecoveryManagerHome ) EJBUtility.getEJB( "ejb/RecoveryManager",
						RecoveryManagerHome.class );
			// This manager is used only to fetch the list; recupera creates its own managers from
			// the same home.
			RecoveryManager ejb_remote = ejb_home.create();
			Vector<RequestToSend> richieste = ejb_remote.checkDaReinviare();
			// The count is logged under 8100 before any retry, so a run that fails midway still
			// records how many requests were due.
			log.write( "8100", "" + richieste.size() );
			recupera( richieste, ejb_home );
			// Reached only if every retry call returned normally.
			log.write( "0002", "" );
		}catch( Exception ex ){
			// Any failure, including one from a single retry, logs 0003 with no detail and
			// rethrows, so the remaining requests wait for a later run.
			log.write( "0003", "" );
			throw ex;
		}

	}


	/**
	 * Constant false; nothing in this class opens a transaction, and the work happens inside the
	 * RecoveryManager calls.
	 */
	public boolean requiredTX(){

		return false;

	}
}
