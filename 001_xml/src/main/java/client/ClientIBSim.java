/*
 * Turns command-line arguments into a map of simulated reply values and sends it to a remote
 * ObdeNia connector bean through setSim. main rejects an empty argument list and builds the
 * object. The constructor picks a handler by the first argument and checks the argument count, and
 * each handler maps positional arguments to named keys. Each handler gets its own bean from getIB,
 * which reads connection settings from the ObdeniaOUT section of SimConfFile and performs a JNDI
 * lookup.
 */
package client;

import base.ProtectionManager;

import conf.SimConfFile;

import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import tim.infobus.connector.ejb.ObdeNiaConnector;
import tim.infobus.connector.ejb.ObdeNiaConnectorHome;

/**
 * Command-line driver that pushes simulated replies to the ObdeNia connector bean. The first
 * argument selects the simulated system, and each system takes a fixed number of parameters.
 */
public class ClientIBSim {

    /**
     * Codes for the DBCMVNO case, compared case-sensitively with args[1]. That argument is also
     * appended to the setSim key, so "1" selects setSimGISPCess and sends "DBCMVNO1".
     */
    private static final String CESSAZIONE = "1";
    private static final String ATTIVAZIONE = "2";
    private static final String VALIDAZIONE = "3";

    /**
     * costruttore
     */
    public ClientIBSim(String[] args) {
        try {
            // Names are matched ignoring case, and the counts include the name itself: GWOLO takes
            // 1 value, DBCGISP 16, DBCMVNO 3 and DBCGISPHZ 8. An unknown name, or a DBCMVNO code
            // other than 1, 2 or 3, ends in the same IllegalArgumentException.
            if (args[0].equalsIgnoreCase("GWOLO")) {
                if (args.length != 2) {
                    throw new IllegalArgumentException("Numero parametri errati!");
                }
                setSimMSS(args);
            }
            else if (args[0].equalsIgnoreCase("DBCGISP")) {
                if (args.length != 17) {
                    throw new IllegalArgumentException("Numero parametri errati!");
                }
                setSimGISP(args);
            }
            else if (args[0].equalsIgnoreCase("DBCMVNO")) {
                if (args.length != 4) {
                    throw new IllegalArgumentException("Numero parametri errati!");
                }
                if (args[1].equals(this.CESSAZIONE)) {
                    setSimGISPCess(args);
                } else if (args[1].equals(this.ATTIVAZIONE)) {
                    setSimGISPAtt(args);
                } else if (args[1].equals(this.VALIDAZIONE)) {
                    setSimVal(args);
                } else {
                    throw new IllegalArgumentException("Numero parametri errati!");
                }
            }
            else if (args[0].equalsIgnoreCase("DBCGISPHZ")) {
                if (args.length != 9) {
                    throw new IllegalArgumentException("Numero parametri errati!");
                }
                setSimGISPHZ(args);
            }
            else {
                throw new IllegalArgumentException("Numero parametri errati!");
            }
        }
        catch (Exception ex) {
            System.out.println("Problem: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * entry point
     */
    public static void main(String[] args) {
        ProtectionManager.check();
        // Needed because the constructor reads args[0] before it checks any length.
        if (args.length == 0) {
            throw new IllegalArgumentException("Numero parametri insufficienti!");
        }
        try {
            new ClientIBSim(args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
       
    }

    /**
     * For "DBCMVNO 3 OK N" this sends key "DBCMVNO3" with esitovalidazioneTiscali=OK and
     * invioAutomatico=N. setSimGISPAtt and setSimGISPCess differ only in the map key that holds
     * args[2]. None of the three replaces the word NULL.
     */
    private void setSimVal(String[] args) throws Exception {
        ObdeNiaConnector obdenia1 = null;
        String esitovalidazioneTiscali = args[2];

		obdenia1 = getIB();
        
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		
        System.out.println("Setting RC on bean1 to " + esitovalidazioneTiscali);

		HashMap map = new HashMap();
		map.put("esitovalidazioneTiscali", esitovalidazioneTiscali);
		map.put("invioAutomatico", args[3]);
		obdenia1.setSim("DBCMVNO"+args[1], map);
    }

    private void setSimGISPAtt(String[] args) throws Exception {
        ObdeNiaConnector obdenia1 = null;
        String esitoAttivazioneGisp = args[2];

		obdenia1 = getIB();
        
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		
        System.out.println("Setting RC on bean1 to " + esitoAttivazioneGisp);

		HashMap map = new HashMap();
		map.put("esitoAttivazioneGisp", esitoAttivazioneGisp);
		map.put("invioAutomatico", args[3]);
		obdenia1.setSim("DBCMVNO"+args[1], map);
	}

    private void setSimGISPCess(String[] args) throws Exception {
        ObdeNiaConnector obdenia1 = null;
        String esitoCessazioneGisp = args[2];

		obdenia1 = getIB();
        
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		
        System.out.println("Setting RC on bean1 to " + esitoCessazioneGisp);

		HashMap map = new HashMap();
		map.put("esitoCessazioneGisp", esitoCessazioneGisp);
		map.put("invioAutomatico", args[3]);
		obdenia1.setSim("DBCMVNO"+args[1], map);
	}

    /**
     * The key is the literal "GWOLO", not args[0], so "gwolo" or any other casing on the command
     * line sends the same key.
     */
    private void setSimMSS(String[] args) throws Exception {
        ObdeNiaConnector obdenia1 = null;
        String retCode = args[1];
        
        obdenia1 = getIB();
        
        System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
        
        System.out.println("Setting RC on bean1 to " + retCode);
        
        HashMap map = new HashMap();
        map.put("retCodeMSS", retCode);
        obdenia1.setSim("GWOLO", map);
    }

    /**
     * Of the 16 values, only stateHZ, statoSlaveHZ, descrizioneProfilo, nome and marcaggioCliente
     * turn the word NULL (in any case) into an empty string. statoSlaveHZ also has ATTIVO-FITTIZIO
     * rewritten with an underscore. All other values except iccid and cliente are sent verbatim.
     */
    private void setSimGISP(String[] args) throws Exception {
        ObdeNiaConnector obdenia1 = null;
        String gispCode = args[1];
        String gispMsg = args[2];
        String gispStato = args[3];
        String gispCessazioneMNP = args[4];
        String gispOperatore = args[5];
        String stateHZ = args[6];
        String statoSlaveHZ = args[7];
        String iccid = args[8];
        String descrizioneProfilo = args[9];
        String usageValue = args[10];
        String tipologia = args[11];
        String nome = args[12];
        String marcaggioCliente = args[13];
        String cliente = args[14];
        String tipoRetrieve = args[15];
        String profilo = args[16];

        Boolean isValidICCID = new Boolean(false);
        
        if ("ATTIVO-FITTIZIO".equalsIgnoreCase(statoSlaveHZ)) {
        	statoSlaveHZ = "ATTIVO_FITTIZIO";
        }
        if ("NULL".equalsIgnoreCase(stateHZ)) 
        	stateHZ="";
        if ("NULL".equalsIgnoreCase(statoSlaveHZ)) 
        	statoSlaveHZ="";
        // Only the exact, case-sensitive word VALIDO makes validICCID true. The iccid text itself
        // is never put in the map.
        if  ("VALIDO".equals(iccid)) 
        	isValidICCID = new Boolean(true);
        if ("NULL".equalsIgnoreCase(descrizioneProfilo)) 
        	descrizioneProfilo="";
        if ("NULL".equalsIgnoreCase(nome)) 
        	nome="";
        if ("NULL".equalsIgnoreCase(marcaggioCliente)) 
        	marcaggioCliente="";
        // Y sends a fixed literal and N sends an empty string. Any other value goes through
        // unchanged.
        if ("Y".equalsIgnoreCase(cliente)) 
        	cliente="XYZABC00A01H000Z";
        else if ("N".equalsIgnoreCase(cliente)) 
        	cliente="";

		obdenia1 = getIB();
        
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		
        System.out.println("Setting RC on bean1 to " + gispCode);

		HashMap map = new HashMap();
        map.put("gispCode", gispCode);
        map.put("gispMsg", gispMsg);
        map.put("gispStato", gispStato);
        map.put("gispCessazioneMNP", gispCessazioneMNP);
        map.put("gispOperatore", gispOperatore);
		map.put("stateHZ", stateHZ);
		map.put("statoSlaveHZ", statoSlaveHZ);
		map.put("validICCID", isValidICCID);
		map.put("descrizioneProfilo", descrizioneProfilo);
		map.put("usageValue", usageValue);
		map.put("tipologia", tipologia);
		map.put("nome", nome);
		map.put("marcaggioCliente", marcaggioCliente);
		map.put("cliente", cliente);
		map.put("tipoRetrieve",tipoRetrieve);
		map.put("profilo",profilo);
		
        obdenia1.setSim("DBCGISP", map);
        
	}
    
    /**
     * Builds a fresh JNDI context from the ObdeniaOUT section on every call and returns a newly
     * created bean.
     */
    private ObdeNiaConnector getIB()throws Exception{
        ObdeNiaConnector obdenia1 = null;
		Properties properties = SimConfFile.getInstance().ReadSection("ObdeniaOUT");
		String url = properties.getProperty("url");
		String bindingName = properties.getProperty("jndiname");
		String user = properties.getProperty("user");
		String password = properties.getProperty("password");     
        InitialContext ic = null;
        try{
            Properties p = new Properties();
            p.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
            p.put(Context.PROVIDER_URL, url);
            // Credentials are added only when the section defines user.
            if (user != null) {
            	p.put(Context.SECURITY_PRINCIPAL, user);
            	p.put(Context.SECURITY_CREDENTIALS, password);
            }
            ic = new InitialContext(p);
            System.out.println("lookup: " + bindingName + " at " + url);
            Object home1 = ic.lookup(bindingName);
            // The home class is resolved once and kept in the static field, so later calls in the
            // same JVM skip Class.forName.
            Class c = obdeNiaConnectorHomeClass;
            if (c == null){
                try
                {
                    c = Class.forName("tim.infobus.connector.ejb.ObdeNiaConnectorHome");
                }
                catch (java.lang.ClassNotFoundException e)
                {
                    // The catch below does not intercept an Error, but the finally block still
                    // closes the context.
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
                obdeNiaConnectorHomeClass = c;
            }
            ObdeNiaConnectorHome ibHome1 = (ObdeNiaConnectorHome)PortableRemoteObject.narrow(
            		home1, c);
            obdenia1 = ibHome1.create();
        }
        catch (Exception ex) {
            System.out.println("Problem: " + ex);
            ex.printStackTrace();
            throw ex;
        }
        finally {
            // Closed only after create has returned the bean. ic is still null if the
            // InitialContext constructor itself failed.
            if (ic != null) {
				ic.close();
			}
        }
        return obdenia1;
    }

    
    private static Class obdeNiaConnectorHomeClass;

    
    /**
     * The word NULL (in any case) becomes an empty string for flagTim, statoFisso, nrMsisdn,
     * tipoMsisdn and tipoCliente. gispCode, gispMsg and tipoRetrieve go through verbatim. The key
     * is "DBCGISP", the same as setSimGISP, but the map keys differ.
     */
    private void setSimGISPHZ(String[] args) throws Exception {
        ObdeNiaConnector obdenia1 = null;
        String gispCode = args[1];
        String gispMsg = args[2];
        String flagTim = args[3];  
        String statoFisso = args[4];  
        String nrMsisdn = args[5];  
        String tipoMsisdn = args[6];
        String tipoCliente = args[7];
        String tipoRetrieve = args[8];
                

        if ("NULL".equalsIgnoreCase(flagTim)) 
        	flagTim="";
        if ("NULL".equalsIgnoreCase(statoFisso)) 
        	statoFisso="";
        if ("NULL".equalsIgnoreCase(nrMsisdn)) 
        	nrMsisdn="";
        if ("NULL".equalsIgnoreCase(tipoMsisdn)) 
        	tipoMsisdn="";
        if ("NULL".equalsIgnoreCase(tipoCliente)) 
        	tipoCliente="";
        
        
		obdenia1 = getIB();
        
		System.out.println("InfoBUSin bean1 acquired. HC:" + obdenia1.hashCode());
		System.out.println("TIPO RETRIEVE:"+tipoRetrieve);
        System.out.println("Setting RC on bean1 to " + gispCode);

		HashMap map = new HashMap();
        map.put("gispCode", gispCode);
        map.put("gispMsg", gispMsg);
        map.put("flagTim", flagTim);
        map.put("statoFisso", statoFisso);
        map.put("nrMsisdn", nrMsisdn);
        // Generated anew on each run, independent of the nrMsisdn argument sent beside it.
        map.put("msisdn", getMsisdn());
        map.put("tipoMsisdn", tipoMsisdn);
        map.put("tipoCliente", tipoCliente);
		map.put("tipoRetrieve",tipoRetrieve);
        obdenia1.setSim("DBCGISP", map);
	}
    
    private String getMsisdn() {
              
        String[] cifre = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
        String[] prefix = new String[]{"333","334","320","347","348","349","335"};
        String[] appNumero = new String[7];
        String[] appPrefisso = new String[1];
        String msisdn="";
        String prefisso="";
           	                               

        // Math.random is in [0, 1), so the product truncates to an index from 0 to 6. For example,
        // 0.5 * 7 = 3.5 gives index 3, which is prefix "347".
        appPrefisso[0] = prefix[(int)(java.lang.Math.random()*7)];            
        prefisso = prefisso + appPrefisso[0]; 

        for (int i=0; i<7; i++) {        
        	// The same scheme applies over 10 digits. For example, 0.93 gives index 9, which is
        	// the digit "0" because cifre starts at "1". A full result looks like "347" +
        	// "0528163" = "3470528163", always 10 characters long.
        	appNumero[i]=cifre[(int)(java.lang.Math.random()*10)];
        	msisdn = msisdn + appNumero[i];
        }
  
        return prefisso + msisdn;
    }


}
