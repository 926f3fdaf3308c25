/*
 * Accepts posted XML files and hands them to the XMLController singleton inside a user
 * transaction. init builds a ProcessLogger around this servlet, which implements Loggable, and
 * writes startup codes. doPost checks the three parameters filename, filexml and tipofile,
 * acquires the file, and sends 406 or 500 on failure. The log field is set in init and used by
 * every later method.
 */
package mnp.servlets;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.exception.xml.XMLCriticalException;
import mnp.exception.xml.XMLMissingParameterException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;

public class receive extends BasicServlet implements Loggable 
{
	/**
	 * Set only in init, and read unguarded by doPost and destroy, which rely on init having
	 * succeeded.
	 */
	protected ProcessLogger log;	
	String codiceProcesso = "DA";
	String versione = "1.5.1.1";

    public void init(ServletConfig cfg) throws ServletException	
	{
        super.init(cfg);
		try
		{
			// The LogProcess carries this servlet itself, so the logger can reach getLogInfo for
			// path and message types.
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
			
			this.log.write("0001"," versione " + versione);			
		}
		catch (Exception ex1)
		{
			// The log may still be null if building ProcessLogger itself failed, so the error
			// codes are written only when it exists.
			if (this.log != null)
			{
				this.log.write("5500","");
				this.log.write("0003","");
			}
			System.out.println("Errore nella creazione del ProcessLogger");			
			throw new ServletException (ex1.getMessage());		
		}		
		System.out.println("Inizializzazione servlet receive completata");		
		this.log.write("5502","");
	}

	public void doPost ( HttpServletRequest request, HttpServletResponse response ) 
						 throws ServletException, IOException
	{
    	String filename = null;
		String filexml = null;
		String tipofile = null;		
		request.getContentLength();
		UserTransaction tx = null;
				
		// Recupera i parametri dalla request
		filename = request.getParameter("filename");
        filexml  = request.getParameter("filexml");
		tipofile = request.getParameter("tipofile");
	
		// Written before validation, so it records null values for missing parameters too.
		this.log.write("5503",filename + " " + tipofile);
	
		System.out.println("\n********\nRICEVO=\n" +
						   filename+"\t"+tipofile+"\n"+
						   "*********");
		try
		{
			//Controllo che i parametri ricevuti siano corretti
		    if ( ((filename == null) || (filename.equals(""))) ||
           	     ((filexml == null)  || (filexml.equals(""))) ||
			     ((tipofile == null) || (tipofile.equals(""))) )
			{ 
				this.log.write("5504","");
				throw new XMLMissingParameterException();
			}

			// Invoca il controller XML per acquisire il file
			tx=UserTransactionUtility.beginUserTransaction();
			// Begin, acquire and commit are one unit. If acquisition throws, the commit on the
			// next line is skipped and a catch below ends the transaction instead.
			XMLController.getInstance().acquisisciFileXML(filexml, tipofile, filename);		
			UserTransactionUtility.endUserTransaction(tx,true);
		}
		catch (XMLCriticalException ex)
		{
			// A critical XML error still ends the transaction with true, the same flag as the
			// success path, and is answered with 406 and the exception message.
			try{UserTransactionUtility.endUserTransaction(tx,true);}
			catch(Exception ex1){System.out.println("Impossibile concludere la transazione con successo; verificare file TLog");}
            response.sendError (response.SC_NOT_ACCEPTABLE,ex.getMessage()); 
			this.log.write("0034",filename);
		}		
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any other failure, including a missing parameter that reaches this catch, ends the
			// transaction with false and responds 500. If a failure happens before begin, tx may
			// still be null here.
			try{UserTransactionUtility.endUserTransaction(tx,false);}
			catch(Exception ex1){System.out.println("Impossibile concludere la transazione con successo; verificare file TLog");}
			response.sendError(response.SC_INTERNAL_SERVER_ERROR,ex.getMessage());
			this.log.write("0083",filename);
		}
	}

	public void destroy()
	{
	 	super.destroy();
		this.log.write("0002","");
		System.out.println("Chiamata a destroy su Servlet Receive");
	}

	/**
	 * Collects the logger's settings from Resources at call time, using the runtime class name as
	 * the process name.
	 */
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(	this.getClass().getName() );
		logInfo.setLogPath( Resources.getLogPath() );
		logInfo.setTypeInfo( Resources.getTypeInfo() );
		logInfo.setTypeDebug( Resources.getTypeDebug() );
		logInfo.setTypeError( Resources.getTypeError() );
		return logInfo;
	}

}
