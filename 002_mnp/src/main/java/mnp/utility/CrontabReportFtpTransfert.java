/*
 * Runs as a scheduled process that handles report files in two steps. Execute first moves old
 * local report files from the donor, recipient, AOM and SLA folders into a backup folder. It then
 * downloads the same four report folders from the backend over FTP or SFTP. A ProcessLogger built
 * in the constructor under code ES records the start, end and failure codes. Backup errors are
 * logged and swallowed so the download still runs, while download errors propagate.
 */
package mnp.utility;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.utility.ftp.FTPSessionFactory;
import mnp.utility.ftp.FTPSessionIF;

/**
 * Sposta in backup i report locali vecchi e scarica via FTP i report dal backend
 *
 */
public class CrontabReportFtpTransfert implements Loggable, ProcessIF 
{
	protected ProcessLogger log;
	/**
	 * Logger code for this process, set on the LogProcess before the ProcessLogger is built;
	 * versione goes into the start, end and failure messages.
	 */
	protected String codiceProcesso =  "ES";
	protected String versione = "1.0"; 	
	
	/**
	 * A failure building the logger is printed and rethrown, so no instance exists without one; on
	 * success the start code 0001 is logged.
	 */
	public CrontabReportFtpTransfert() throws Exception
	{
		try
		{	
			LogProcess logProcess= new LogProcess();
			logProcess.setCodice( codiceProcesso );
			logProcess.setProcess( this );
			log = new ProcessLogger( logProcess );
		}
		catch( Exception ex )
		{
			System.out.println( "Errore nella creazione del ProcessLogger" );
			throw ex;
		}	
		
		log.write( "0001" ," versione "+ versione );
	}

	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		
		logInfo.setProcess( this.getClass().getName() );
		logInfo.setLogPath( Resources.getLogPath() );
		logInfo.setTypeInfo( Resources.getTypeInfo() );
		logInfo.setTypeDebug( Resources.getTypeDebug() );
		logInfo.setTypeError( Resources.getTypeError() );

		return logInfo;
	}
	
	/**
	 * A failure here is logged under 2700 and not rethrown, so execute still goes on to the
	 * transfer.
	 */
	private void backupFile()
	{
		try
		{
			log.write( "9999" ,"Inizio backup report locale" );
			backupFile( Resources.getPathReportCrontabDonor() );
			backupFile( Resources.getPathReportCrontabRecipient() );
			backupFile( Resources.getPathReportCrontabAom() );
			backupFile( Resources.getPathReportCrontabSla() );
			log.write( "9999" ,"Fine backup report locale" );
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			log.write( "2700", "" );
		}
	}
	
	private void transferFile() throws Exception
	{
		log.write( "9999" ,"Inizio trasferimento report" );
		FTPSessionParams params = null;
		FTPSessionIF session = null;
		String localPath = null;
		String remotePath = null;
		List[] l = null;
		
		//Apro la sessione al backend, in caso di errore uso quella alternativa
		params = new FTPSessionParams( "BE_REPORT", null );
		try 
		{
			session = apriSessione( params );
		}
		catch( Exception e )
		{
			// There is only one fallback: if the alternative also fails, the exception leaves
			// before the try below, so no disconnect runs and 2701 is not logged.
			params = new FTPSessionParams( "BE_ALT_REPORT", null );
			session = apriSessione( params );
		}
			
		try
		{
			//Trasferisco il report donor
			localPath = Resources.getPathReportCrontabDonor();
			remotePath = Resources.getPathReportCrontabBEDonor();
			log.write( "9999" ,"Download report Donor" );
			// The second list returned by copyRemoteDir holds the names logged as not transferred;
			// the same arguments 2 and null are used for all four report kinds.
			l = session.copyRemoteDir( localPath, remotePath, 2, null ); 
			logNotTransfertFileName( l[1] );
			
			//Trasferisco il report recipient
			localPath = Resources.getPathReportCrontabRecipient();
			remotePath = Resources.getPathReportCrontabBERecipient();
			log.write( "9999" ,"Download report Recipient" );
			l = session.copyRemoteDir( localPath, remotePath, 2, null ); 
			logNotTransfertFileName( l[1] );
			
			//Trasferisco il report aom
			localPath = Resources.getPathReportCrontabAom();
			remotePath = Resources.getPathReportCrontabBEAom();
			log.write( "9999" ,"Download report AOM" );
			l = session.copyRemoteDir( localPath, remotePath, 2, null ); 
			logNotTransfertFileName( l[1] );
			
			//Trasferisco il report sla
			localPath = Resources.getPathReportCrontabSla();
			remotePath = Resources.getPathReportCrontabBESla();
			log.write( "9999" ,"Download report SLA" );
			l = session.copyRemoteDir( localPath, remotePath, 2, null ); 
			logNotTransfertFileName( l[1] );
			
			log.write( "9999" ,"Fine trasferimento report" );
		}
		catch( Exception ex )
		{
			// A failure on any report skips the remaining downloads and is rethrown after logging;
			// the finally still closes the session.
			log.write( "2701", "" );
			throw ex;
		}
		finally
		{
			//Chiudo la sessione
			disconnectSession( session );
		}
	}
	
	//Loggo i file non trasferiti
	private void logNotTransfertFileName( List list )
	{
		String fileName = null;
		
		// Each entry is cast to String and logged under 2702.
		Iterator iter = list.iterator();
		while( iter.hasNext() ) 
		{
			fileName = (String) iter.next();
			log.write( "2702", fileName );
		}
	}
	
	//Chiudo la sessione
	private void disconnectSession( FTPSessionIF session ) throws Exception
	{
		if( session != null ) 
		{
			session.disconnect();
			session = null;
		}
	}
	
	//Procedura di apertura della sessione.
	private FTPSessionIF apriSessione( FTPSessionParams params ) throws Exception 
	{
		// The factory chooses FTP or SFTP from params.isSFTP; a failed connect throws to the
		// caller, which for the primary session triggers the fallback.
		FTPSessionIF session = null;
		
		//Connessione su ftp o su sftp
		session = FTPSessionFactory.getFTPSession( params.host, params.user, 
													params.pwd, params.isSFTP ); 
			session.connect();
		return session;
	}
	
	/**
	 * The cutoff is now minus getNunGiorniCrontabReportOnline solar days: with 7, a file last
	 * modified 10 days ago moves to the backup folder under the same name, while one modified 3
	 * days ago stays.
	 */
	private void backupFile( String path ) throws Exception
	{
		Date data = new Date();
		data = DateUtils.aggiungiGiorniSolari( data, -Resources.getNunGiorniCrontabReportOnline() ); 
		long dateModFile = 0;
		File f1 =null;
		String newFilePath = null; 
		
		try
		{
			File cartellaRep = new File( path );
			// listFiles gives null when the path is not a readable directory, and then nothing is
			// moved.
			File[] listaRep = cartellaRep.listFiles();
			if( listaRep != null )
			{
				for ( int i = 0; i < listaRep.length; i++ )
				{
					if ( !listaRep[ i ].isDirectory() && fileIsReady( listaRep[ i ] ) )
					{
						dateModFile = listaRep[ i ].lastModified();
						if ( dateModFile < data.getTime() )
						{
							newFilePath = Resources.getPathReportCrontabBackup() + "/" + listaRep[ i ].getName(); 
							f1 = new File( newFilePath );
							// A failed move is only printed and the loop continues; exceptions in
							// this method are printed and never rethrown.
							if ( !listaRep[ i ].renameTo( f1 ) )
								System.out.println( "impossibile spostare:" + listaRep[ i ].getAbsoluteFile() );	
						}
					}
				}
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Renames the file onto its own path; a false result makes the backup skip the file.
	 */
	private boolean fileIsReady( File f ) throws Exception
	{
		//tentativo di rininominare il file per vedere se e' libero
		File f1 = new File( f.getAbsolutePath() );
		return f.renameTo( f1 ); 
	}
	
	/**
	 * The end code 0002 is logged only if both steps finish; otherwise 0003 is logged and the
	 * exception rethrown.
	 */
	public void execute( String[] args ) throws Exception
	{
		try
		{
			backupFile();
			transferFile();
			
			log.write( "0002",
						" versione " + versione );
		}
		catch ( Exception e )
		{
			log.write( "0003",
					" versione " + versione );	
			throw e;	
		}
	}

	public boolean requiredTX() 
	{
		return false;
	}
	
}
