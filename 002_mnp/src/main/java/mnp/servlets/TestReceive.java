package mnp.servlets;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.exception.xml.XMLCriticalException;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public class TestReceive extends HttpServlet
{
	private int  maxrichieste;

    public void init(ServletConfig cfg) throws ServletException
	{
		super.init(cfg);
    	String n = cfg.getInitParameter("maxrichieste");
		try
		{
        	maxrichieste = Integer.parseInt(n);
		}
		catch (Exception ex)
		{
        	maxrichieste = 30;
		}

    	System.out.println("Salve, sono receive e sono appena nata!!");
	}

	public void doPost ( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{

		String filename = null;
		String filexml = null;
		String tipofile = null;

		filename = request.getParameter("filename");
		filexml = request.getParameter("filexml");
		tipofile = request.getParameter("tipofile");

        if ((filename == null) || (filename.equals("")) ||
        	(filexml == null) || (filexml.equals("")) ||
        	(tipofile == null) || (tipofile.equals(""))       )
		{
			// Non ho ricevuto i parametri corretti, segnala e torna 
			log("Skipping request");
			return; 
		}

		System.out.println("\n********\nTEST RECEIVE FE RICEVO="+filexml+"\n"+filename+"\n"+   				tipofile+"\n*********");

		//Elimino il finto header 
		filexml = filexml.substring(filexml.indexOf("<",filexml.indexOf("<FILENAME>")),filexml.length());
		try
		{
			String messagesrc = filexml;

			if (messagesrc.indexOf("ACKNOWLEDGE")>0)
			{
				// Se Ack
				messagesrc = Resources.getXMLAckHeader()+messagesrc;
			}
			else
			{
				// Se richiesta
				messagesrc = Resources.getXMLRequestHeader()+messagesrc;
			}

			System.out.println("Messaggio: "+filename+", di tipo: "+
						   tipofile);
			System.out.println("Dopo header: "+messagesrc);

			XMLParser parser = new XMLParser();
			// Crea l'oggeto filexml del quale esegue il parsing. Il 
			// parsing a questo costruttore consiste semplicemente di una
			// fase di costruzione dello xml corrispondente al file 
			FileXML xml = parser.getFileXML(messagesrc,filename,false);
			// Il parsing entra (questo processo è a regime) nel merito
			// di controllare la validità dell'xml rispetto all'xsd
		    System.out.println("Il messaggio \u00e8: "+
						   (xml.getValidityMsg().equalsIgnoreCase("OK")?
						   "Valido":"Invalido"));
		
			// Se la validita' del messaggio ricevuto non va bene
			// lancia un'eccezione xml critica.
			if (!xml.getValidityMsg().equalsIgnoreCase("OK"))
			{
				System.out.println("message:"+xml.getValidityMsg());
				throw new XMLCriticalException();
			}
		}
       	catch (XMLCriticalException ex)
       	{
			ex.printStackTrace();
			response.sendError(response.SC_NOT_ACCEPTABLE);
        }
   		catch (Exception ex2)
       	{
			ex2.printStackTrace();
			response.sendError(response.SC_INTERNAL_SERVER_ERROR);
       	}
	}

      /**
       * Clean up resources
       */
      public void destroy()
      {
        super.destroy();
        System.out.println("Salve, sono receive e sono miseramente morta!!");
      }
}
