/*
 * Command-line batch process that queues pending porting requests for MSS and handles requests
 * whose MSS reply is overdue. The constructor gets the database front end and builds a
 * ProcessLogger keyed by the process code. execute then checks the arguments, logs the start, and
 * runs sendMSS for -i and manageRitardiMSS for -v. Each request gets its own user transaction, so
 * a failing request is rolled back and logged while the loop goes on. manageRitardiMSS sets the
 * MSSController porting-task state to true before its loop and resets it to false in a finally
 * block.
 */
package mnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerPorting;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.RichiestaPorting;
import mnp.systemcontroller.mss.MSSController;
import mnp.utility.Resources;

/**
 * Processo di controllo delle richieste di portabilita'.
 * 
 * Si occupa di inviare le richieste verso MSS
 * e di gestire i ritardi dei riscontri 
 * da MSS.
 */
public class PortingController implements Loggable, ProcessIF  {

	private BusinessOperation db = null;
	protected ProcessLogger log;
	/**
	 * Process code given to LogProcess in the constructor, so it identifies this process in every
	 * log entry.
	 */
	protected String codiceProcesso = "AA";
	protected String versione = "1.5.0.1";

	public PortingController()
		throws Exception
	{
		db = DBFrontEnd.getInstance();

		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice( codiceProcesso );
			logProcess.setProcess( this );

			// If the logger cannot be built, the message is printed and the exception rethrown, so
			// no instance exists without a logger.
			log = new ProcessLogger( logProcess );
		}
		catch( Exception ex )
		{
			System.out.println( "Errore nella creazione del ProcessLogger" );
			throw ex;
		}
	}

	/**
	 * Fornisce le richieste di portabilita' da inviare a MSS.
	 */
	private RichiestaPorting[] getDaInviareMSS() throws Exception {

		RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
		return portingdao.getRichiesteDaInviareMSS();
		
	}
	
	/**
	 * Fornisce le richieste che devono essere gestite
	 * in seguito al ritardo di risposta da parte di MSS.
	 */
	private RichiestaPorting[] getInRitardoDaMSS() throws Exception {

		RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
		return portingdao.getRichiesteInRitardoMSS();
		
	}

	/*
	 * Effettua l'invio in coda delle richieste da notificare a MSS.
	 */
	private void sendMSS()
			throws Exception {

		UserTransaction utx = null;
		UserTransactionUtility trans = null;
		RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
		
		MSSController controller = null;
		RichiestaPorting[] richieste = null;
		
		// A null result means nothing to send and is logged as 1002. An empty array just skips the
		// loop.
		richieste = getDaInviareMSS();

		if( richieste != null )
		{
			// invio a MSS
			controller = MSSController.getInstance();
			
			log.write( "9999", "Ci sono " + richieste.length +" richieste da notificare a MSS");

			for(int i = 0; i < richieste.length; i++)
			{
				try {
					// Queuing the request and the updateDaProcessare call share this transaction,
					// so either both are committed or both are rolled back.
					utx = UserTransactionUtility.beginUserTransaction();
					
					// invio in coda delle richieste per l'invio ad MSS
					controller.notificaMSSOut( richieste[i] );
					log.write( "9999", "Inserita in coda la richiesta: " +  richieste[i].getId_richiesta() );
					portingdao.updateDaProcessare( richieste[i].getId_richiesta() );
					
					UserTransactionUtility.endUserTransaction( utx, true );
					
				} catch(Exception ex)
				{
					// utx stays null when beginning the transaction itself failed, so there is
					// nothing to roll back. The loop then moves on to the next request.
					if( utx != null )
						UserTransactionUtility.endUserTransaction( utx, false );
						
					log.write( "1003", richieste[i].getId_richiesta() );
					log.write( "9999", ex.getMessage() );
					ex.printStackTrace();
				}
			}
		}
		else
		{
			log.write( "1002", "" );
		}
	}

	private void manageRitardiMSS()
			throws Exception {

		UserTransaction utx = null;
		UserTransactionUtility trans = null;
		RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
		
		MSSController controller = null;
		RichiestaPorting[] richieste = null;
		
		richieste = getInRitardoDaMSS();

		if( richieste != null )
		{
			log.write( "9999", "Ci sono " + richieste.length +" richieste in ritardo da MSS");

			// Any Throwable from the body is rethrown as a plain Exception that carries only the
			// original message.
			try{
				controller = MSSController.getInstance();
				
				// blocco i riscontri da parte di MSS
				try {
					// The flag is set and committed in its own transaction before any request is
					// handled. If this step fails, the requests are skipped, but the finally block
					// still resets the flag.
					utx = UserTransactionUtility.beginUserTransaction();
	
					controller.setExecuteTaskPortingState( true );
					
					UserTransactionUtility.endUserTransaction( utx, true );
					
				} catch(Exception ex) {
					if( utx != null )
						UserTransactionUtility.endUserTransaction( utx, false );
							
					throw ex;
				}
	
				// gestisco i ritardi di MSS
				for(int i = 0; i < richieste.length; i++)
				{
					try {
						utx = UserTransactionUtility.beginUserTransaction();
						
						// Gestione del ritardo da parte di MSS
						RequestManagerPorting.gestioneRitardoDaMSS( richieste[i].getId_richiesta(), log );
						
						UserTransactionUtility.endUserTransaction( utx, true );
						
					} catch(Exception ex) {
						if( utx != null )
							UserTransactionUtility.endUserTransaction( utx, false );
							
						log.write( "1003", richieste[i].getId_richiesta() );
						log.write( "9999", ex.getMessage() );
						ex.printStackTrace();
					}
				}
			}
			catch(Throwable error) {
				throw new Exception(error.getMessage());
			}
			finally {

				// Runs on every exit from the try, including a failed flag set. An exception
				// raised here replaces any exception already propagating.
				controller = MSSController.getInstance();
				
				// sblocco i riscontri da parte di MSS
				try {
					utx = UserTransactionUtility.beginUserTransaction();
	
					controller.setExecuteTaskPortingState( false );
					
					UserTransactionUtility.endUserTransaction( utx, true );
					
				} catch(Exception ex) {
					if( utx != null )
						UserTransactionUtility.endUserTransaction( utx, false );
							
					throw ex;
				}
			}
		}
	}

	/**
	 * Returns false. The class opens its own UserTransactions for each step.
	 */
	public boolean requiredTX() {
		return false;
	}
	
	public void execute( String[] args )
		throws Exception  {

		boolean chkInvioMSS	= false;
		boolean chkEsitiMSS	= false;
		
		int invioMSS  = 0;
		int esitiMSS = 0;
		String param = "";

		/* =========================
				 controllo parametri
		========================= */

		if( args.length == 0 )
		{
			// With no arguments, the usage text is printed and execution stops.
			System.out.println( "Sintassi: PortingController [-i] [-v]" );
			System.out.println( "          -i Check invio a MSS" );
			System.out.println( "          -v Check esito da MSS" );
			System.out.println( "Specificare almeno un parametro" );
			throw new IllegalArgumentException( "Parametri non validi!" );
		}

		try {
			log.write(
				"0001",
				args[ 0 ] + " versione " + versione );
		}
		catch( Exception ex )
		{
			log.write("0003", args[ 0 ] ) ;
			throw ex;
		}

		/* =========================
				 controllo parametri
		========================= */
		for( int i = 0; i < args.length; i++ ) {

			// Arguments are matched case-insensitively. Any other value aborts the run after the
			// start entry has been written. Repeats such as "-i -I" still run sendMSS only once.
			param = args[i];

			if( param.equalsIgnoreCase("-i") )
			{
				chkInvioMSS = true;
				invioMSS++;
			}
			else if( param.equalsIgnoreCase("-v") )
			{
				chkEsitiMSS = true;
				esitiMSS++;
			}
			else 
			{
				throw new IllegalArgumentException( "Parametri non validi!" );
			}
		}

		// Sending always runs before delay handling, whatever the argument order, so "-v -i" sends
		// first.
		if( chkInvioMSS )
		{
			/* =========================
					invio a MSS
			========================= */
				try {
					sendMSS();

					log.write(	"0002", args[ 0 ] );
				}
				catch( Exception ex )
				{
					// A failure here ends execute, so manageRitardiMSS does not run even when -v
					// was given.
					log.write( "1004","" );
					log.write(	"0003", args[ 0 ] );
					throw ex;
				}
		}
		
		if( chkEsitiMSS )
		{
			/* =========================
					gestione risposte in ritardo da MSS
			========================= */
				try {
					manageRitardiMSS();

					// With both flags, completion code 0002 is logged twice, once for each phase.
					log.write(	"0002", args[ 0 ] );
				}
				catch( Exception ex )
				{
					log.write( "1001","" );
					log.write(	"0003", args[ 0 ] );
					throw ex;
				}
		}
		
	}

	/**
	 * @return mnp.objects.LogInfo
	 * @throws java.lang.Exception
	 */
	public LogInfo getLogInfo() throws Exception  {

		// Fills the logging settings from Resources, using this class's name as the process.
		LogInfo logInfo = new LogInfo();

		logInfo.setProcess( this.getClass().getName() );
		logInfo.setLogPath( Resources.getLogPath() );
		logInfo.setTypeInfo( Resources.getTypeInfo() );
		logInfo.setTypeDebug( Resources.getTypeDebug() );
		logInfo.setTypeError( Resources.getTypeError() );

		return logInfo;
	}
}
