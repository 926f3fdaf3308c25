/*
 * Posts an XML file as a form-encoded body with fields filexml, filename, tipofile and codOlo to
 * one endpoint, read once from Resources. A send counts as successful only when the HTTP response
 * message equals "OK". Static flags choose between two paths. One is an https connection through
 * the IBM handler, optionally with client keys and a trust store loaded via the IBMJSSE2 provider.
 * The other is a WebLogic HttpURLConnection with a timeout. Every attempt is recorded through
 * securityLogAction, and failures are printed and rethrown.
 */
package mnp.xml.senders;

import com.ibm.net.ssl.internal.www.protocol.https.Handler;
import com.ibm.net.ssl.internal.www.protocol.https.HttpsURLConnection;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import mnp.crontab.command.ActionLogMapping;
import mnp.utility.CustomSSLSocketFactory;
import mnp.utility.Resources;
import mnp.utility.functions;

import weblogic.net.http.HttpURLConnection;

public class XMLSender {

  /**
   * Shared by every call; assigned once in the static block and left null if that block fails
   * before reaching it.
   */
  static URL sendServ;
  private static String address;
  
  private static boolean httpsFlag;

  private static boolean sslFlag;
  
  private static boolean proxyFlag;
  
  /**
   * The WebLogic server name, or an empty string when the property is absent; it selects the
   * per-server key store, key alias and password.
   */
  private static String server = System.getProperty("weblogic.Name", "");
  
  /**
   * Runs once at class load. An exception only prints a message, so any field not yet assigned
   * keeps its default of null or false.
   */
  static
  {
    try
    {
      address = Resources.getInternalSenderURL();
      sendServ = new URL(address);
      httpsFlag = Resources.getInternalHttpsFlag();
      sslFlag = Resources.getInternalSslFlag();
      proxyFlag = Resources.getInternalProxyFlag();
    }
    catch(Exception ex)
    { System.out.println("Impossibile inizializzare XMLSender.....Controllare proprietà InternalSenderURL"); }
  }
	
  public static final void sendXML(String filexml,String tipofile,String filename,String codOlo) throws Exception{
		
		// The timeout is read on every call and passed to the custom socket factory or to the
		// WebLogic connection.
		int timeout = 
			Resources.getHttpTimeOut();
		String response = null;
		URL wlsUrl = null;
    
    // Only for codOlo "H3GI" are the attributes of the opening ACKNOWLEDGE or LISTA_MNP_RECORD tag
    // removed before encoding; see stripHeader.
    if(codOlo.equals("H3GI"))
    {
      filexml = stripHeader(filexml);
    }
		
		System.out.println("Sending : "+filename+" to AOM by GW....");
    
    filexml = functions.xmlString(filexml);
    
    String test="\n******* CODIFICA: (1° step:XML)"
             +"\n"+"filexml="+filexml+"&filename="+filename+"&tipofile="+tipofile+"&codOlo="+codOlo;
    
    // Only filexml is URL-encoded as UTF-8; filename, tipofile and codOlo go into the query
    // exactly as passed.
    filexml = URLEncoder.encode(filexml,"UTF-8");
    
    test="\n******* CODIFICA: (2° step:HTTP)"
         +"\n"+"filexml="+filexml+"&filename="+filename+"&tipofile="+tipofile+"&codOlo="+codOlo;
    
    String query = "filexml="+filexml+"&filename="+filename+"&tipofile="+tipofile+"&codOlo="+codOlo;
    
    if(httpsFlag)  {
      try{
        // The IBM https Handler makes openConnection return the IBM HttpsURLConnection that is
        // cast below.
        wlsUrl = new URL(sendServ,address,new Handler());
      }
      catch(MalformedURLException ex)
      {throw ex;}    
		  System.out.println("wlsUrl "+wlsUrl);
		    
      HttpsURLConnection sconnection = (HttpsURLConnection)wlsUrl.openConnection();                                    

      if(sslFlag) {
        FileInputStream fis = null;
        FileInputStream fist = null;      
        try
        {
          System.out.println("Inizio caricamento certificati per SSL");
          //Caricamento privatekeystore           
          String keystore = Resources.getKeyStore(server);
          //Carichiamo il truststore
          String truststore = Resources.getTrustKeyStore();
          // The key store path and key password depend on the server name, while the trust store
          // is the same for every server.
          String keypwd = Resources.getPrivateKeyAliasPwd(server);
          String IBMJSSEProvider = "IBMJSSE2";
          //Inizializziamo il keystore
          String alg = KeyManagerFactory.getDefaultAlgorithm();
          KeyManagerFactory kmFact = KeyManagerFactory.getInstance(alg,IBMJSSEProvider);
          fis = new FileInputStream(keystore);
          KeyStore ks = KeyStore.getInstance("jks");
          ks.load(fis,null);
          fis.close();
          kmFact.init(ks,keypwd.toCharArray());
          
          KeyManager[] kms = kmFact.getKeyManagers();
          
          //Inizializziamo il truststore
          String algt = TrustManagerFactory.getDefaultAlgorithm();
          TrustManagerFactory tmFact = TrustManagerFactory.getInstance(algt,IBMJSSEProvider);
          fist = new FileInputStream(truststore);
          KeyStore kst = KeyStore.getInstance("jks");
          kst.load(fist,null);
          fist.close();
          tmFact.init(kst);
    
          TrustManager[] tms = tmFact.getTrustManagers();
          // The context joins the client key managers with the trust managers, both created with
          // the IBMJSSE2 provider.
          SSLContext sslContext = SSLContext.getInstance("SSL_TLS",IBMJSSEProvider);
          sslContext.init(kms,tms,null);                
          // A fresh connection is opened after the context is ready, replacing the one opened
          // above, and the custom factory is set on it.
          sconnection = (HttpsURLConnection)wlsUrl.openConnection();            
          SSLSocketFactory factory = sslContext.getSocketFactory();
          // CustomSSLSocketFactory wraps the context's factory together with the timeout read at
          // the start of the call.
          CustomSSLSocketFactory csf = new CustomSSLSocketFactory(factory,timeout);
          
          sconnection.setSSLSocketFactory(csf);
          HttpsURLConnection connection = sconnection;
          
          // It is also installed as the default for the IBM HttpsURLConnection class, so
          // connections of that class opened later use the same keys and timeout.
          HttpsURLConnection.setDefaultSSLSocketFactory(csf);
          System.out.println("Caricamento certificati per SSL completato");  
             
        }
        catch(IOException ex)
        {
          // Only IOException is reported here; other key store or SSL setup errors leave the
          // method without this message.
          System.out.println("ERRORE caricamento certificati per SSL");
          throw ex;
        }
        finally
        {
          // On success both streams are already closed; closing them again here covers an
          // exception thrown between open and close.
          try
          {
            if(fis != null) fis.close();
            if(fist != null) fist.close();
          }
          catch(Exception e)
          {  e.printStackTrace(); } 
        }    
      } 
      sconnection.setRequestMethod("POST");
      sconnection.setDoOutput(true);
      sconnection.setDoInput(true);
      
      OutputStreamWriter wout = null;
      try {
        try {
          sconnection.connect();
          wout = new OutputStreamWriter(sconnection.getOutputStream());
          wout.write(query);
          wout.flush();
          // The response message is the reason phrase of the status line: "HTTP/1.1 200 OK" gives
          // "OK" and passes, while "HTTP/1.1 500 Internal Server Error" fails below.
          response = sconnection.getResponseMessage();
        } catch(IOException ex){
          // A 408 status becomes an InterruptedIOException naming the timeout between front-end
          // and AOM; any other status rethrows the original IOException.
          int responseCode = sconnection.getResponseCode();
          if (responseCode == 408)
            throw new InterruptedIOException("Timeout nella connessione fra Front-End e AOM");
          else
            throw ex;
        }
         
		    // A null message also counts as failure, so success requires a reason phrase equal to
		    // "OK" in any case, such as "ok".
		    if(response != null){
			    if(!response.equalsIgnoreCase("OK"))
              throw new Exception("Bad Response: "+ response);
		    }else{
				  throw new Exception("Bad Response: "+ response); 
		    }
		  }
		  catch(Exception ex){
        System.out.println("Invio di "+filename+" fallito: "+ex.getMessage());
        throw ex;
		  }finally{
        // Runs on every outcome; isOK is true only when response is "OK", so a timeout or null
        // response is logged as KO.
        securityLogAction(filename,address, "OK".equalsIgnoreCase(response));
        // Errors from disconnecting or closing, including when wout was never opened, are only
        // printed, so they do not replace the send's own exception.
        try
        {
          sconnection.disconnect();
          wout.close();
        }
        catch(Exception e)
        { e.printStackTrace(); }   
      }
		  System.out.println("Sending: "+filename+" to AOM by GW... DONE, with response: "+response);
	  }
    else{
      // No https address
      HttpURLConnection connection = null;
      URLConnection urlConnection;
       if(httpsFlag)
       {
        System.setProperty("java.protocol.handler.pkgs","weblogic.net");
        urlConnection = new weblogic.net.http.HttpsURLConnection(sendServ);
       }
       else
       {
         urlConnection = new HttpURLConnection(sendServ);
       }  
 			
       // Loads the private key and its certificate chain, both under the per-server alias, from
       // the server's key store and sets them as the client identity through WebLogic's
       // loadLocalIdentity.
       if( httpsFlag && sslFlag) {
         FileInputStream f = null;
         try {
           //Carica il privatekeystore via API standard Java
           //Crea un'istanza di KeyStore
           KeyStore ks = KeyStore.getInstance("jks");
           //Carica il file
           f = new FileInputStream(Resources.getKeyStore(server));
           ks.load(f,null);
           //Descrittore delle chiavi
           PrivateKey key = (PrivateKey)ks.getKey(Resources.getPrivateKeyAlias(server), Resources.getPrivateKeyAliasPwd(server).toCharArray());
           
           //Catena dei certificati che include CA
           Certificate[] certChain = ks.getCertificateChain(Resources.getPrivateKeyAlias(server));                
           //prendo l'oggetto http
           //questo è disponibile solo con le API di Weblogic sono in versione URLConnection
           ((weblogic.net.http.HttpsURLConnection)urlConnection).loadLocalIdentity(certChain, key);
           
           System.out.println("Caricamento certificati per SSL completato");               
         }catch(IOException ex)
         {
           System.out.println("ERRORE caricamento certificati per SSL");
           throw ex;
         }
         finally
         {
           try {
             if(f != null) f.close();
           }catch(Exception e)
           {  e.printStackTrace(); } 
         }
       }
       ((HttpURLConnection)urlConnection).setTimeout(timeout);
       ((HttpURLConnection)urlConnection).setRequestMethod("POST");
       ((HttpURLConnection)urlConnection).setDoOutput(true);
       ((HttpURLConnection)urlConnection).setDoInput(true);
       
		 OutputStreamWriter wout = null;
       try {
         // InterruptedIOException extends IOException, so it must be caught first to get the
         // front-end timeout message instead of the 408 status check.
         try {
           ((HttpURLConnection)urlConnection).connect();
           wout = new OutputStreamWriter(((HttpURLConnection)urlConnection).getOutputStream());
           wout.write(query);    
           wout.flush();
           // As in the https path, this is the status line's reason phrase, and it must equal "OK"
           // ignoring case.
           response = ((HttpURLConnection)urlConnection).getResponseMessage();
         } catch (InterruptedIOException tex){
           throw new InterruptedIOException("Timeout nella connessione con il Front-end");  
         } catch(IOException ex){
           int responseCode = ((HttpURLConnection)urlConnection).getResponseCode();
           if (responseCode == 408)
             throw new InterruptedIOException("Timeout nella connessione fra Front-End e AOM");
           else
             throw ex;
         }
         
		   if(response != null){
			   if(!response.equalsIgnoreCase("OK"))
            throw new Exception("Bad Response: "+ response);
		   }else{
				  throw new Exception("Bad Response: "+ response); 
		   }
		  }
      catch(Exception ex){
        System.out.println("Invio di "+filename+" fallito: "+ex.getMessage());           
        throw ex;
      }
      finally{
        securityLogAction(filename,address, "OK".equalsIgnoreCase(response));
        try
        {
          ((HttpURLConnection)urlConnection).disconnect();
          wout.close();
        }
        catch(Exception e)
        { e.printStackTrace(); }
      
      }
		  System.out.println("Sending: "+filename+" to AOM by GW... DONE, with response: "+response);              
	  }

  }

  //Solo nel caso di h3g tolgo l'header del file.
  private static final String stripHeader(String fileXMLString) {
    // Keeps everything before the chosen opening tag and writes that tag back without attributes:
    // '<?xml version="1.0"?><ACKNOWLEDGE a="1"><X/>' becomes '<?xml
    // version="1.0"?><ACKNOWLEDGE><X/>'.
    String pre = null;
    String post = null;
    // The test looks for "ACKNOWLEDGE" anywhere in the text. If the tag then searched for is
    // missing, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
    if (fileXMLString.indexOf("ACKNOWLEDGE") != -1) {
        pre = fileXMLString.substring(0, fileXMLString.indexOf("<ACKNOWLEDGE"));
        pre += "<ACKNOWLEDGE>";
        fileXMLString = fileXMLString.substring(fileXMLString.indexOf("<ACKNOWLEDGE"), fileXMLString.length());
    } else {
        pre = fileXMLString.substring(0, fileXMLString.indexOf("<LISTA_MNP_RECORD"));
        pre += "<LISTA_MNP_RECORD>";
        fileXMLString = fileXMLString.substring(fileXMLString.indexOf("<LISTA_MNP_RECORD"), fileXMLString.length());
    }
    // post starts after the first ">" of the remainder, which closes the original opening tag
    // along with its attributes.
    post = fileXMLString.substring(fileXMLString.indexOf(">")+1, fileXMLString.length());

    return (pre+post);
  }  

  /**
   * Writes one security audit entry through Tracer for the InvioFileXml action, with the local
   * host's address and name, the file name as object and the address as parameter. Success is
   * logged with code 0 and "OK", anything else with -1 and "KO".
   */
  public static void securityLogAction(String oggetto, String parametro, boolean isOK) {
   /* log di sicurezza */
  
    try{
      SessionInfo sI = new SessionInfo(InetAddress.getLocalHost().getHostAddress(),InetAddress.getLocalHost().getHostName(),null,null,null,null,
                                   null,"BEA",null);
      Map params = new HashMap();
      params.put("Address",parametro);
      Azione action = new Azione(ActionLogMapping.InvioFileXml,params,
                                 isOK ? 0 : -1,"Nome File = "+oggetto,isOK ? "OK" : "KO");
      Tracer.log(sI,action);
    }catch(Exception e){
      System.err.println("Errore nel log di sicurezza per l'azione  : "+ActionLogMapping.InvioFileXml);
      e.printStackTrace();
    } 
  } 
}
