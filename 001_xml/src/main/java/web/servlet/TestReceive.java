/*
 * Servlet that accepts POSTed files and holds each request for a configurable delay that depends
 * on the file type. init parses numeric init parameters into an AOMDelay and puts it in the
 * servlet context. doPost reads filename, filexml and tipofile and drops the request if any of
 * them is missing. It then rewrites the XML prologue and root element to a fixed form, picks the
 * delay for the numeric file type, and blocks the request thread for that many seconds. The
 * context attribute is the only state the two methods share, so init must run before any POST can
 * find delays.
 */
package web.servlet;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.TipoFile;

import web.object.AOMDelay;

public class TestReceive extends HttpServlet
{

	/**
	 * 
	 * Variabile: maxrichieste
	 * 
	 */
	private int maxrichieste;
	
	/**
	 * 
	 * Variabile: XMLAckHeader
	 * 
	 */
	private static final String XMLAckHeader = "XMLAckHeader=<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">";
	
	/**
	 * 
	 * Variabile: XMLRequestHeader
	 * 
	 */
	private static final String XMLRequestHeader =  "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">";	
	
    public void init(ServletConfig cfg) throws ServletException
    {
     AOMDelay aomDelay = new AOMDelay();
     
     // Runs before parameters are read so the config is registered with the base servlet.
     super.init(cfg);

     String maxrichiesteParam   = cfg.getInitParameter("maxrichieste");
     String attivazioneDelay    = cfg.getInitParameter("attivazioneDelay");
     String validazioneDelay    = cfg.getInitParameter("validazioneDelay");
     String portingDelay        = cfg.getInitParameter("portingDelay");
     String presaincaricoDelay  = cfg.getInitParameter("presaincaricoDelay");
     String espletamentoDelay   = cfg.getInitParameter("espletamentoDelay");
     String cessazioneDelay     = cfg.getInitParameter("cessazioneDelay");
     String ackDelay            = cfg.getInitParameter("ackDelay");
     String prjhocDelay         = cfg.getInitParameter("prjhocDelay");
     
        
     try
     {
      // A missing parameter gives parseInt(null), which throws just like a non-numeric value, so
      // either case falls back to 30.
      this.maxrichieste = Integer.parseInt(maxrichiesteParam);
     }
     catch (Exception ex)
     {
      this.maxrichieste = 30;
     }

     try
     {
      aomDelay.setAttivazioneDelay(Integer.parseInt(attivazioneDelay));
      aomDelay.setValidazioneDelay(Integer.parseInt(validazioneDelay));
      aomDelay.setPortingDelay(Integer.parseInt(portingDelay));
      aomDelay.setPresaincaricoDelay(Integer.parseInt(presaincaricoDelay));
      aomDelay.setEspletamentoDelay(Integer.parseInt(espletamentoDelay));
      aomDelay.setCessazioneDelay(Integer.parseInt(cessazioneDelay));
      aomDelay.setAckDelay(Integer.parseInt(ackDelay));
      aomDelay.setPrjhocDelay(Integer.parseInt(prjhocDelay));
     }
     catch (Exception ex)
     {
      // The first missing or non-numeric delay stops parsing. Delays parsed before it keep
      // their values and later ones stay 0.
      this.maxrichieste = 30;
     }
     
     // Published even after a parse failure, so doPost finds an instance once init has run,
     // possibly with some delays left at 0.
     cfg.getServletContext().setAttribute(AOMDelay.KEY, aomDelay);
     System.out.println("Salve, sono testReceive e sono appena nata!!");
    }


	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {

     String filename = null;
     String filexml = null;
     String tipofile= null;

     filename = request.getParameter("filename");
     filexml  = request.getParameter("filexml");
     tipofile = request.getParameter("tipofile");
     
	 // All three parameters must be present and non-empty; otherwise the method returns without
	 // writing any response body.
	 if(filename!=null && !filename.equals("") && filexml!=null && !filexml.equals("") && tipofile!=null && !tipofile.equals(""))
	 {
	  System.out.println("\n********\nRICEVO="+filexml+"\n"+filename+"\n"+tipofile+"\n*********");
	 
	 }
	 else
	 {
	  System.out.println("Skipping request");
	  return;

	 }

     try
     {
      

       if(filexml.indexOf("ACKNOWLEDGE")>0){
    	   // Keeps only the text after the '>' that closes the first literal '<ACKNOWLEDGE>' and
    	   // prepends a fixed declaration and a root tag with schema attributes. If that exact tag
    	   // is absent, for example because it carries attributes, indexOf gives -1. The search
    	   // for '>' then starts at 0, and everything after the first '>' in the text is kept.
    	   filexml = filexml.substring(filexml.indexOf(">",filexml.indexOf("<ACKNOWLEDGE>"))+1,filexml.length());
           filexml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ACKNOWLEDGE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">"+filexml;

    	   System.out.println("Messaggio: "+filename+", di tipo: "+tipofile);
       }else{
    	   // Same rewrite for the LISTA_MNP_RECORD root, applied to every text where ACKNOWLEDGE
    	   // is not found after its first character.
    	   filexml = filexml.substring(filexml.indexOf(">",filexml.indexOf("<LISTA_MNP_RECORD>"))+1,filexml.length());
           filexml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LISTA_MNP_RECORD xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MNP.xsd\">"+filexml;

    	   System.out.println("Messaggio: "+filename+", di tipo: "+tipofile);
       }
      
      
  	  // getSession creates a session when the request has none; only the context attribute is used
  	  // from it.
  	  AOMDelay aomDelay = (AOMDelay) request.getSession().getServletContext().getAttribute(AOMDelay.KEY);
  	  
  	  if(aomDelay == null)
  	  {
  	   System.out.println("aomDelay non trovato");
  	  }
  	  else
  	  {
  	   int sleepTime = 0;
  	   // ritardo (in secondi) in base al tipo di file ricevuto
  	   switch(Integer.parseInt(tipofile))
  	   {
  	    case TipoFile.ATTIVAZIONE:
  	     sleepTime = aomDelay.getAttivazioneDelay();
  	    break;
  	    case TipoFile.VALIDAZIONE:
  	     sleepTime = aomDelay.getValidazioneDelay();
  	    break;
  	    case TipoFile.PORTING:
  	     sleepTime = aomDelay.getPortingDelay();
  	    break;
  	    case TipoFile.ANNULLAMENTO:
  		 throw new UnsupportedOperationException();
  	    case TipoFile.PRESAINCARICO:
  	     sleepTime = aomDelay.getPresaincaricoDelay();
  	    break;
  	    case TipoFile.ESPLETAMENTO:
  	     sleepTime = aomDelay.getEspletamentoDelay();
  	    break;
  	    case TipoFile.CESSAZIONE:
  	     sleepTime = aomDelay.getCessazioneDelay();
  	    break;
  	    case TipoFile.ACK:
  	     sleepTime = aomDelay.getAckDelay();
  	    break;
        case TipoFile.ATTIVAZIONE_HOC:
         sleepTime = aomDelay.getPrjhocDelay();
        break;
  	    default:
  	     throw new UnsupportedOperationException();
  	   }
  	   
  	   // A zero delay skips the sleep. A delay of 5 becomes 5000 ms and holds this request thread,
  	   // and so the client's reply, for five seconds.
  	   if(sleepTime!=0)
  	   {
        long sleepMillis = sleepTime*1000;
     	System.out.println("\n********\nATTENDO="+filename+"\nsecondi:"+sleepTime+"\n*********");
     	Thread.currentThread().sleep(sleepMillis);
     	System.out.println("\n********\nFINE="+filename+"\nsecondi:"+sleepTime+"\n*********");
  	   }
  	   
  	  }
       
      
   
     }
     catch (Exception ex) 
     {
      // Every failure is only printed, and the method returns normally without writing a response
      // body.
      ex.printStackTrace();
     }
    }

    public void destroy()
    {
     super.destroy();
     System.out.println("Salve, sono testReceive e sono miseramente morta!!");
    }

}
