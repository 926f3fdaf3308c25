/*
 * Test harness that unmarshals sample XML messages into Castor-bound objects and builds a canned
 * reply. The constructor passes a hard-coded activation request to creaRispostaAttivazioneGisp,
 * which parses it into a local object. creaRispostaXmlGisp parses a retrieve request, copies its
 * sysdate, and fills the response's code, message and stato from static fields before serializing
 * it to bytes. Both parsers look up their target Class lazily through classForName and cache it in
 * static fields.
 */
package tim.test;

public class Test {

	public Test() {		
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><retrieve><info><system>DBC</system><sysdate>02/01/2007 12:03:23</sysdate></info><data><input><msisdn>3330000001</msisdn></input><output><attributi><stato></stato></attributi></output></data></retrieve>";		
		String xmlAtt = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DbcToGispRichiestaAttivazione><NOME_RICHIESTA>DBC_ATTIVGSM</NOME_RICHIESTA><CAS>DBC</CAS><NUM_TEL>3330000002</NUM_TEL><DATA_ESPL>20-Jan-2008 00:00:00</DATA_ESPL><IMSI>000000000000002</IMSI><PROFILO>TODO</PROFILO><TID>100000000001495373</TID></DbcToGispRichiestaAttivazione>";
		
		// Any parsing failure is printed here rather than rethrown, so main still ends normally.
		try{
            this.creaRispostaAttivazioneGisp(xmlAtt);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public static final String SUBSYSTEM = "ObdeNiaConnector";

	private javax.ejb.SessionContext sCtx;

	private String serverName;

	private static volatile String retCodeMSS = "00";

	/**
	 * These static values are shared by every instance; gispCode, gispMsg and gispStato are
	 * written into each response built by creaRispostaXmlGisp.
	 */
	private static volatile String gispCode = "00";

	private static volatile String gispMsg = "OK";

	private static volatile String gispStato = "ATTIVA";

	private static volatile String gispCessazioneMNP = "N";

	private static volatile String gispOperatore = "TIM";

	/**
	 * @effects se xml e' una richiesta di retrieve, restituisce il corrispondente
	 * xml risposta, altrimenti genera un'eccezione  
	 */
	private byte[] creaRispostaXmlGisp(String xml) throws Exception {
		byte[] result = null;

		String responseMsisdn = null;
		String xmlResponse = null;
		
		System.out.println("creaRispostaXmlGisp ricevuto xml:" + xml);

		// The Class is resolved on the first call and kept in retrieveClass, so later calls skip
		// the lookup.
		mnp.xml.dao.gisp.retreive.Retrieve retrieve = (mnp.xml.dao.gisp.retreive.Retrieve) mnp.utility.XmlUtility
				.getCastorXmlObjectFromXmlString(retrieveClass == null ? 
						(retrieveClass = classForName("mnp.xml.dao.gisp.retreive.Retrieve"))
						: retrieveClass, xml, true);
		responseMsisdn = retrieve.getData().getInput()
				.getMsisdn();

		mnp.xml.dao.gisp.response.Response response = new mnp.xml.dao.gisp.response.Response();		
		mnp.xml.dao.gisp.response.Info info = new mnp.xml.dao.gisp.response.Info();
		response.setInfo(info);
		info.setCode(gispCode);
		info.setMsg(gispMsg);
		info.setSysdate(retrieve.getInfo().getSysdate());
		
		mnp.xml.dao.gisp.response.Data data = new mnp.xml.dao.gisp.response.Data();
		response.setData(data);
		
		mnp.xml.dao.gisp.response.Msisdn msisdn = new mnp.xml.dao.gisp.response.Msisdn();
		// Each setter below reaches its parent through getData() and getMsisdn(), so the objects
		// must be attached top-down in this order, or a getter would return null.
		response.getData().setMsisdn(msisdn);
		
		mnp.xml.dao.gisp.response.MsisdnTypeSequence msisdnTypeSequence = new mnp.xml.dao.gisp.response.MsisdnTypeSequence();
		response.getData().getMsisdn().setMsisdnTypeSequence(msisdnTypeSequence);
							
		mnp.xml.dao.gisp.response.Attributi attributi = new mnp.xml.dao.gisp.response.Attributi();
		response.getData().getMsisdn().getMsisdnTypeSequence().setAttributi(attributi);
		
		attributi.setStato(gispStato);
		
		xmlResponse = mnp.utility.XmlUtility.getXmlStringFromCastorXmlObject(response, true);
		// getBytes() with no argument encodes with the platform default charset.
		result = xmlResponse.getBytes();

		return result;
	}

	public static void main(String[] args) {
        new Test();
    }
	
	/**
	 * Legge l'xml di una richiesta di attivazione
	 */
	public void creaRispostaAttivazioneGisp(String xml) throws org.exolab.castor.xml.ValidationException, org.exolab.castor.xml.MarshalException{		        

		// This uses the same lazy lookup, cached in richiestaAttivazioneClass.
		mnp.xml.dao.gisp.DbcToGispRichiestaAttivazione richiestaAttivazione = (mnp.xml.dao.gisp.DbcToGispRichiestaAttivazione) mnp.utility.XmlUtility
				.getCastorXmlObjectFromXmlString(richiestaAttivazioneClass == null ? 
						(richiestaAttivazioneClass = classForName("mnp.xml.dao.gisp.DbcToGispRichiestaAttivazione"))
						: richiestaAttivazioneClass, xml, true);

		
		}

	/** Classi caricate alla prima richiesta */
	static Class retrieveClass;

	static Class richiestaAttivazioneClass;

	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			// The checked ClassNotFoundException is wrapped as an Error with its cause, so callers
			// need not declare it and the original failure stays in the stack trace.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
