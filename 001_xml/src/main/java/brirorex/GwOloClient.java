/*
 * Sends text records to remote EJB services, either a synchronous wrapper bean on an R3 or R4
 * target, or an asynchronous bean. At class load it reads the "ObdeniaIN" configuration section,
 * and the constructor's init lets that section override the default URL, JNDI names and
 * credentials. Each call first looks up a home object over JNDI using the "JNDI" section, narrows
 * it to the home type, creates a bean from it, and then invokes the chosen method with the record
 * wrapped in an IBData. Homes and connected flags are cached per instance, so later calls skip the
 * lookup. Failures are logged and printed rather than thrown to the caller.
 */
package brirorex;

import base.SimLogger;

import conf.SimConfFile;

import java.util.Date;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.proxy.FromWTC.ServizioGWOloAsynch;
import mnp.proxy.FromWTC.ServizioGWOloAsynchHome;
import mnp.proxy.FromWTC.ServizioGwOloWrapper;
import mnp.proxy.FromWTC.ServizioGwOloWrapperHome;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

public class GwOloClient extends SimLogger {
  /**
   * Shared by all instances and filled once by the static block below, so init only reads it.
   */
  protected static Properties prop;

  boolean logging = true;
  String url = "t3://gwolo-server.example:7200";
  String jndiname_synch_gwoloR3 = "ServizioGwOloR3";
  String jndiname_synch_gwoloR4 = "ServizioGwOloR4";
  String jndiname_asynch_gwolo = "ServizioGwOloAsynch";
  String user = "guest";
  String password = "guest";

  /**
   * Set after the first synch_call for that target, so later calls reuse the cached home instead
   * of looking it up again.
   */
  private boolean synch_gwoloR3_connected = false;
  private boolean synch_gwoloR4_connected = false;
  private boolean asynch_gwolo_connected=false;
  
  private ServizioGwOloWrapperHome synch_gwoloR3_home = null;
  private ServizioGwOloWrapperHome synch_gwoloR4_home = null;
  private ServizioGWOloAsynchHome asynch_gwolo_home = null;

  static {
	 // Runs before any instance exists, so init can rely on prop being loaded.
	 prop = SimConfFile.getInstance().ReadSection("ObdeniaIN");
  }

  public void init() {
	System.out.println("Init.. ");
    // Each key is optional; when it is absent, the value already in the field is kept.
    url = prop.getProperty("url", url);
    jndiname_synch_gwoloR3 = prop.getProperty("jndiname_synch_gwoloR3", jndiname_synch_gwoloR3);
    jndiname_synch_gwoloR4 = prop.getProperty("jndiname_synch_gwoloR4", jndiname_synch_gwoloR4);
    jndiname_asynch_gwolo = prop.getProperty("jndiname_asynch_gwolo", jndiname_asynch_gwolo);
    user = prop.getProperty("user", user);
    password = prop.getProperty("password", password);

	System.out.println("logging: " + logging);
	System.out.println("url: " + url);
	System.out.println("jndiname_synch_gwoloR3: " + jndiname_synch_gwoloR3);
	System.out.println("jndiname_synch_gwoloR4: " + jndiname_synch_gwoloR4);
	System.out.println("jndiname_asynch_gwolo: " + jndiname_asynch_gwolo);
	System.out.println("user: " + user);
	// Only a mask is printed, so the configured password never reaches the console.
	System.out.println("password: " + (password != null ? "****" : null));
  
  }

  public GwOloClient() throws Exception{
    init();
  }

  /**
   * Class objects are loaded lazily by name and kept for every later narrow call in any instance.
   */
  static Class wrapperHomeClass;
  static Class asynchHomeClass;
  

  /**
   * Any tipoObdenia other than "R3" (case-insensitive) selects the R4 name, and the value must not
   * be null. A lookup or narrow failure is caught, and the method returns null.
   */
  public ServizioGwOloWrapperHome getSynchHome(String tipoObdenia) {
	ServizioGwOloWrapperHome home = null;
    long startTime = System.currentTimeMillis();
    if (logging) {
      log("Initializing bean access. " + new java.util.Date());
      System.out.println("Initializing bean access. " + new java.util.Date());
    }
    Context ctx = null;
    try {

      java.util.Properties properties = SimConfFile.getInstance().ReadSection("JNDI");
      // The context comes from the "JNDI" section, not from the url, user and password fields that
      // init sets.
      ctx = new javax.naming.InitialContext(properties);

      Object ref=null;
      if (tipoObdenia.equalsIgnoreCase("R3")) {
        //Lookup the bean home
      if (logging) System.out.println("look up of " + jndiname_synch_gwoloR3);
        ref = ctx.lookup(jndiname_synch_gwoloR3);
      } else {
        //Lookup the bean home
      if (logging) System.out.println("look up of " + jndiname_synch_gwoloR4);
        ref = ctx.lookup(jndiname_synch_gwoloR4);
      }

      Object o = ref;
      Class c = wrapperHomeClass;
      if (c == null) {
        try {
          c = Class.forName("mnp.proxy.FromWTC.ServizioGwOloWrapperHome");
        } catch (ClassNotFoundException e) {
          // This Error is not an Exception, so it escapes the catch below and reaches the caller.
          throw new NoClassDefFoundError(e.getMessage());
        }
        wrapperHomeClass = c;
      }
      // PortableRemoteObject.narrow casts the looked-up reference to the home interface, as
      // RMI-IIOP references require.
      home = (ServizioGwOloWrapperHome) PortableRemoteObject.narrow(o, c);

      if (logging) {
        long endTime = System.currentTimeMillis();
        // The elapsed time is in whole seconds by integer division, so 1999 ms prints as 1.
        if (logging) System.out.println("Succeeded initializing bean access. elapsed " + (endTime -
            startTime) / 1000);
      }
    }
    catch (Exception ex) {
      if (logging) System.out.println("Failed initializing bean access. " + ex);
    }
    finally {
      if (ctx != null) {
        try {
          // The context is closed even on failure. A close error is ignored so that it cannot hide
          // the home already obtained.
          ctx.close();
        } catch (Exception e) {
        }
      }
    }
    return home;
  }

  /**
   * Works like getSynchHome, but logs only through log and uses one fixed JNDI name. It returns
   * null when the lookup fails.
   */
  public ServizioGWOloAsynchHome getAsynchHome() {
	ServizioGWOloAsynchHome home = null;
    long startTime = System.currentTimeMillis();
    if (logging) log("Initializing bean access. " + new java.util.Date());
    Context ctx = null;
    try {

      java.util.Properties properties = SimConfFile.getInstance().ReadSection("JNDI");
      ctx = new javax.naming.InitialContext(properties);
      
      if (logging) log("look up of " + jndiname_asynch_gwolo);
      Object ref = ctx.lookup(jndiname_asynch_gwolo);

      Object o = ref;
      Class c = asynchHomeClass;
      if (c == null) {
        try {
          c = Class.forName("mnp.proxy.FromWTC.ServizioGWOloAsynchHome");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        asynchHomeClass = c;
      }
      home = (ServizioGWOloAsynchHome) PortableRemoteObject.narrow(o, c);

      if (logging) {
        long endTime = System.currentTimeMillis();
        if (logging) log("Succeeded initializing bean access. elapsed " + (endTime -
            startTime) / 1000);
      }
    }
    catch (Exception ex) {
      if (logging) log("Failed initializing bean access. " + ex);
    }
    finally {
      if (ctx != null) {
        try {
          ctx.close();
        } catch (Exception e) {
        }
      }
    }
    return home;
  }

  /**
   * Builds a WebLogic context from url and the credentials. If construction fails, it logs the
   * failure and falls back to a default InitialContext, so it does not return null.
   */
  private Context getInitialContext() throws Exception {
    InitialContext ic = null;
    try {
      Properties p = new Properties();
      p.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
      p.put(Context.PROVIDER_URL, url);
      if (user != null) {
        p.put(Context.SECURITY_PRINCIPAL, user);
        p.put(Context.SECURITY_CREDENTIALS, password);
      }
      ic = new InitialContext(p);
    }
    catch (Exception e) {
      log(
          "Unable to connect to WebLogic server at " + url +
          " Please make sure that the server is running.");
    }
    finally {
      if (ic == null) {
        ic = new InitialContext();
      }
    }
    return ic;
  }

  /**
   * Asks the given home for a new bean on every call. A null home fails here with an exception.
   */
  public ServizioGwOloWrapper getSynchBean(ServizioGwOloWrapperHome home) throws Exception{
	ServizioGwOloWrapper bean = null;
    long startTime = System.currentTimeMillis();
    if (logging) log("Calling create()");
    try {
      bean = home.create();
      long endTime = System.currentTimeMillis();
      if (logging) log("Create SUCCEEDED elapsed: " + ( (endTime - startTime) / 1000) +
                       " sec. ret. val: " + bean);
    }
    catch (Exception ex) {
      if (logging) {
        log("Create FAILED " + ex);
        throw ex;
      }
    }
    return bean;
  }

  public ServizioGWOloAsynch getAsynchBean(ServizioGWOloAsynchHome home) throws Exception {
	ServizioGWOloAsynch bean = null;
    long startTime = System.currentTimeMillis();
    if (logging) log("Calling create()");
    try {
      bean = home.create();
      long endTime = System.currentTimeMillis();
      if (logging) log("Create SUCCEEDED elapsed: " + ( (endTime - startTime) / 1000) +
                       " sec. ret. val: " + bean);
    }
    catch (Exception ex) {
      if (logging) {
        log("Create FAILED " + ex);
        throw ex;
      }
    }
    return bean;
  }

  
  /**
   * Wraps the record's bytes in the platform default charset, together with a new TID, and sends
   * them to one of six methods chosen by a case-insensitive name. A name that matches none of them
   * sends nothing but is still logged as SUCCEEDED. Exceptions are logged and not rethrown.
   */
  public  void synch_call(String metodo,String tracciato, String tipoObdenia) {
	ServizioGwOloWrapper synch_gwolo = null;
    try {
      IBData ibData = new IBData();
      TID tid = new TID();
      byte[] bDati = tracciato.getBytes();
      ibData.setTID(tid);
      ibData.setData(bDati);

      if(tipoObdenia.equalsIgnoreCase("R3"))  {
        if (!synch_gwoloR3_connected) {
          log("Connecting GwOloSynchR3..");
          synch_gwoloR3_home = getSynchHome(tipoObdenia);
        }
        synch_gwolo = getSynchBean(synch_gwoloR3_home);
        // The flag is set after the first bean creation whatever the lookup returned, so the home
        // is not looked up again for this target.
        synch_gwoloR3_connected=true;
      } else {
        if (!synch_gwoloR4_connected) {
          log("Connecting GwOloSynchR4..");
          synch_gwoloR4_home = getSynchHome(tipoObdenia);
        }
        synch_gwolo = getSynchBean(synch_gwoloR4_home);
        synch_gwoloR4_connected=true;
      }

      if ("richiestaDNAbb".equalsIgnoreCase(metodo)) {
      synch_gwolo.richiestaDNAbb(ibData);
      } else
        if ("richiestaDNPre".equalsIgnoreCase(metodo)) {
      synch_gwolo.richiestaDNPre(ibData);
      } else
        if ("richiestaRTAbb".equalsIgnoreCase(metodo)) {
      synch_gwolo.richiestaRTAbb(ibData);
      } else
        if ("richiestaRTPre".equalsIgnoreCase(metodo)) {
      synch_gwolo.richiestaRTPre(ibData);
      } else
        if ("richiestaFMNPAbb".equalsIgnoreCase(metodo)) {
      synch_gwolo.richiestaFMNPAbb(ibData);
      } else
        if ("richiestaFMNPPre".equalsIgnoreCase(metodo)) {
      synch_gwolo.richiestaFMNPPre(ibData);
      }

      if(tipoObdenia.equalsIgnoreCase("R3")) {
        log("GwOloClient sync_gwoloR3 method " + metodo + " SUCCEEDED tracciato <" + tracciato + ">");
      } else {
        log("GwOloClient sync_gwoloR4 method " + metodo + " SUCCEEDED tracciato <" + tracciato + ">");
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      if(tipoObdenia.equalsIgnoreCase("R3")) {
        log("GwOloClient sync_gwoloR3 method " + metodo + " FAILED " + ex);
      } else {
        log("GwOloClient sync_gwoloR4 method " + metodo + " FAILED " + ex);
      }
    }
  }

  /**
   * No TID is set on this IBData, unlike the synchronous path.
   */
  public void  async_call(String tracciato) {
	ServizioGWOloAsynch asynch_gwolo = null;
    try {
      IBData ibData = new IBData();
      byte []bDati=tracciato.getBytes();
      ibData.setData(bDati);

      if (!asynch_gwolo_connected) {
        log("Connecting GwOloASynch..");
        asynch_gwolo_home = getAsynchHome();
        // The flag is set only when the lookup returned a home, so a failed lookup is retried on
        // the next call.
        asynch_gwolo_connected = (asynch_gwolo_home != null);
      }
        asynch_gwolo = getAsynchBean(asynch_gwolo_home);

      asynch_gwolo.acquisisciDaBit(ibData);
      log("GwOloClient async_gwolo acquisisciDaBit SUCCEEDED tracciato <" + tracciato + ">");
    }
    catch (Exception ex) {
      log("GwOloAsyncClient acquisisciDaBit FAILED " + ex);
      ex.printStackTrace();
    }
  }
}
