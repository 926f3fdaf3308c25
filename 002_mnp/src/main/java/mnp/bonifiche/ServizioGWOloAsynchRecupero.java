/*
 * Resends records from a text file to a remote asynchronous service found through WebLogic JNDI.
 * The constructor loads a properties file, looks up the service home and closes the context. main
 * then reads the record file line by line, prefixes each non-empty line, wraps its bytes in an
 * IBData and passes it to acquisisciDaBit on a newly created service bean.
 */
package mnp.bonifiche;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.FromWTC.ServizioGWOloAsynch;
import mnp.proxy.FromWTC.ServizioGWOloAsynchHome;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

public class ServizioGWOloAsynchRecupero{
  private ServizioGWOloAsynchHome servizioGWOloAsynchHome = null;
  private Properties propsDB = null;
  /**
   * Set from the properties nome_file, serverurl and tipo_spedizione, and a missing key leaves the
   * field null.
   */
  private String file_tracciato = "", serverurl = "", tipo_spedizione = "";

  public ServizioGWOloAsynchRecupero(String file_properties){
    Context ctx = null;
    try {
	propsDB = new Properties();
	FileInputStream fisProps = new FileInputStream(file_properties);
	try {
	    propsDB.load(fisProps);
	} finally {
	    fisProps.close();
	}
	file_tracciato = propsDB.getProperty("nome_file");
	serverurl = propsDB.getProperty("serverurl");
	tipo_spedizione = propsDB.getProperty("tipo_spedizione");
	// The context is built from serverurl, so the properties must be loaded before this call.
	ctx = getInitialContext();
	Object ref = ctx.lookup("ServizioGWOloAsynch");
	servizioGWOloAsynchHome =
              (ServizioGWOloAsynchHome)
              PortableRemoteObject.narrow(ref,
			   ServizioGWOloAsynchHome.class);
    }
    catch (Exception e) {
        e.printStackTrace();
	System.out.println("ERRORE DI INIZIALIZZAZIONE DEL CLIENT");
        // Any setup failure ends the process with status 1 instead of returning a partly built
        // client.
        System.exit(1);
    } finally {
       	try {
            if (ctx != null) ctx.close();
       	} catch (NamingException e) {
	    System.out.println("InitialContext già chiuso");
        }
    }
  }


    private Context getInitialContext() throws Exception {
	String url = serverurl;
	// user and password are fixed at null, so the branch below never runs and no credentials are
	// put in the properties.
	String user = null;
	String password = null;
	Properties properties = null;
    
	try {
	    properties = new Properties();
	    properties.put(Context.INITIAL_CONTEXT_FACTORY,
		"weblogic.jndi.WLInitialContextFactory");
	    properties.put(Context.PROVIDER_URL, url);
	    if (user != null) {
		properties.put(Context.SECURITY_PRINCIPAL, user);
		properties.put(Context.SECURITY_CREDENTIALS, (password != null) ? password : "");
	    }
	    return new InitialContext(properties);
        }
        catch (Exception e) {
	    System.out.println("Unable to connect to WebLogic server at "
			       + url);
	    System.out.println("Please make sure that the server is running.");
	    throw e;
	}
    }


  public ServizioGWOloAsynchHome getHome(){
    return this.servizioGWOloAsynchHome;
  }


  public static void main(String args[]){
    // args[0] is the properties file path, not the record file, which comes from that file's
    // nome_file entry.
    String nome_file = args[0];
    String line="";
    ServizioGWOloAsynchRecupero client = new ServizioGWOloAsynchRecupero(nome_file);
    BufferedReader in=null;

    try{ 
      in = new BufferedReader(new FileReader(client.file_tracciato));
    }
    catch (FileNotFoundException ex) {
      System.out.println("Impossibile aprire il file.");
      System.exit(1);
    }
    catch (IOException e) {
      System.err.println("Errore nella lettura del file");
      System.exit(1);
    }
    try {
      ServizioGWOloAsynch servizioAs = null;
      TID id = null;
      byte[] bDati = null;
      String app = null;
      // Blank lines are skipped. A read error ends the loop and is logged, and the reader is
      // closed in the finally block.
      while ((line=in.readLine())!=null){
        if(!(line.length()==0)){
          // Ho ricevuto il record da inviare
          try{ 
            id = new TID();
            // The tipo_spedizione value goes in front of the line, so prefix X and line ABC give
            // the payload XABC, encoded with the platform default charset.
            app = client.tipo_spedizione.concat(line);
            bDati = app.getBytes();
            IBData ibSend = new IBData("BIT","IDSRVC",id,1,bDati);
            // A new bean is created for each record, and an exception here or in the call only
            // skips that record.
            servizioAs = client.getHome().create();
            servizioAs.acquisisciDaBit(ibSend);
            System.out.println("Inviato record ["+line+"]");
          } 
          catch (Exception e) {
            System.out.println("Errore nella chiamata al metodo acquisisciDaBit");
            e.printStackTrace();
          }
        }
      }
    }catch (Exception e) {
      System.out.println("Errore nella lettura del file");
      e.printStackTrace();
    } finally {
      try {
        if (in != null) in.close();
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }
  }

}
