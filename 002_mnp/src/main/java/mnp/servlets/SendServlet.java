package mnp.servlets;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.utility.Resources;

import weblogic.net.http.HttpURLConnection;
import weblogic.net.http.HttpsURLConnection;
import weblogic.security.PEMInputStream;

public class SendServlet extends HttpServlet
{
	private String key_file;
	private String cert_file;
	private String cacert_file;

		public void init() throws ServletException
        {
			key_file = Resources.getKeyFile();
			cert_file = Resources.getCertFile();
			cacert_file = Resources.getCaCertFile();
        }
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
    	String filename = null;
		String filexml = null;
		String tipofile = null;
		String codOlo = null;
		
		// Recupera i parametri dalla request
		filename = request.getParameter("filename");
        filexml = request.getParameter("filexml");
        tipofile = request.getParameter("tipofile");
		codOlo = request.getParameter("codOlo");

		try
		{
			sendXML(filexml,tipofile,filename,codOlo);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("Impossibile spedire il file " +
							   "\nDescrizione="+filexml+"\n"+filename+"\n"+   				                                      tipofile);
			ServletException se = new ServletException(ex.getMessage());
			throw se;
		}
  }

	public void sendXML(String filexml, String tipofile,String filename,String codOlo) throws Exception
	{
		String address = null;
    	OutputStreamWriter wout = null;
    	HttpURLConnection sconnection = null;
    	InputStream[] certs = null;

    	String response = "KO";

  	    // Header di un file xml acknowledge
        String ack_header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE>";
		// Header di un file xml comprendente tag inizio 
		String rich_header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD>";

		// Costruisco la query:
		// Legge i parametri ricevuti: filename (+estensione),data,tipofile

		System.out.println("\n[SendServlet]:\n" +
					   "********\nRICEVO="+filexml+"\n"+filename+"\n"+   				tipofile+"\n"+codOlo+"*********");

		if ((filename == null) || (filename.equals("")) ||
        	(filexml == null) || (filexml.equals("")) ||
		(tipofile == null) || (tipofile.equals("")) || (codOlo == null) || (codOlo.equals("")) )
		{
				// Non ho ricevuto i parametri corretti, segnala e torna
				log("[SendServlet]\nSkipping request: missing one of following parameters [filename, filexml, tipofile]");
				throw new Exception("Parametri non validi....");
		}

		try
		{
			// Decide il tipo di connessione: con o senza proxy
			boolean conProxy = Resources.withProxy();
			// Decide se spedire in SSL o in HTTP
			boolean conSSL = Resources.withSSL();	


			// conSSL == true <==> invia con ssl
			// conSSL == false <==> invia con http

			if (conSSL)
 		    // Se e' una connessione SSL
			{       
                // Imposto questa proprieta' per consentire il parsing
                // dell'https: se non fatto, non e' possibile il parsing
	 		    // a secondo della versione di weblogic.jar utilizzabile
                // LA RIGA PUO' ANCHE NON ESISTERE A SECONDA DELLA VERSIONE
                // DI WEBLOGIC (?)
				System.setProperty("java.protocol.handler.pkgs","com.sun.net.ssl.internal.www.protocol");
  	        }
    	    if (conProxy) // Host e porta del proxy
		    {
				String proxyHost = Resources.getHOSTPROXY();
    			String proxyPort = Resources.getPORTPROXY();

				// non so perche' sembra che ci sia la necessita' che ci
				// siano entrambi impostati
				if (conSSL)
				{
					System.setProperty("https.proxyHost",proxyHost);
					System.setProperty("https.proxyPort",proxyPort);
				}
				else
				{
					System.setProperty("proxyHost",proxyHost);
					System.setProperty("proxyPort",proxyPort);
				}
			}
			// End impostazione connessione, ora definisco lo stream di ingresso 			
		// Recupera l'indirizzo dell'OLO associato al dominio di MNProvisioning
		// appartenenete al messaggio in uscita
			address = Resources.getOLOurl(codOlo);
            

            String test = "\n******* (prima di encode()) \n"+
					"filexml="+filexml+
        		"&filename="+filename+
            	"&tipofile="+tipofile+
				"&codOlo="+codOlo;

			filexml = URLEncoder.encode(filexml,"UTF-8");

                test = "\n*******  (dopo encode())\n" +
					"filexml="+filexml+
        		"&filename="+filename+
            	"&tipofile="+tipofile+
				"&codOlo="+codOlo;

			String query = "filexml=" + filexml+"&filename="+URLEncoder.encode(filename,"UTF-8")+"&tipofile="+URLEncoder.encode(tipofile,"UTF-8");
			System.out.println("Sending: \n"+query+"\n to: "+address);

  			URL wlsUrl = new URL(address);

			System.out.println("Creo URL: "+wlsUrl);
            // Imposta la connessione HTTPSconnection 
			if (conSSL) // HTTPS
				sconnection = new HttpsURLConnection(wlsUrl);
			else 		// HTTP
				sconnection = new HttpURLConnection(wlsUrl);
            System.out.println("Creo HTTPSConnection: "+sconnection);
			if (conSSL)
			{
				// Instanzia certificati (OpenSSL => Java => Server Weblogic)
				certs = new InputStream[3];
				certs[0] = (InputStream)new BufferedInputStream(new FileInputStream(key_file));
				certs[1] = (InputStream)new PEMInputStream(new FileInputStream(cert_file));
				certs[2] = (InputStream)new PEMInputStream(new FileInputStream(cacert_file));
				((HttpsURLConnection)sconnection).setSSLClientCertificate(certs);
			}

			System.out.println("Setto Request method a POST");
			// Setup connessione
            sconnection.setRequestMethod("POST");
			// Indica di volere una connessione in uscita
			// Indica di volere una connessione in ingresso
			sconnection.setDoOutput(true);
            sconnection.setDoInput(true);
    	    System.out.println("Predisposti canali di ingresso/uscita");

			// Apro la connessione
    	    System.out.println("Apertura canali di ingresso/uscita......");
			wout = new OutputStreamWriter(sconnection.getOutputStream());
    	    System.out.println(".....canali di ingresso/uscita aperti!");

			// Spedisce la stringa
    		wout.write(query);
    	    System.out.println("Scritto flusso in uscita");

			// Svuota il canale di uscita
			wout.flush();
    	    System.out.println("Svuotato canale di uscita");

			// Recupera la risposta
			sconnection.connect();
    	    System.out.println("Sincronizzazione connessione");

			response = sconnection.getResponseMessage();
			System.out.println("Risposta da SSL: "+response);
			int code = sconnection.getResponseCode();
			if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE)
				throw new Exception("Invio fallito: " + code + " " + response);

	    	// Disconnette la connessione
            System.out.println("Disconnessione connessione HTTPS");
			sconnection.disconnect();

			// Svuota i buffer di uscita
    	    System.out.println("Chiusura canali uscita");
			wout.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		finally
		{
			if (wout != null) try { wout.close(); } catch (IOException e) {}
			if (sconnection != null) sconnection.disconnect();
			if (certs != null)
				for (int i = 0; i < certs.length; i++)
					if (certs[i] != null) try { certs[i].close(); } catch (IOException e) {}
		}
	}
}
