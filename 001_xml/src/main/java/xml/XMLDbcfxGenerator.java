/*
 * Produces a batch of DBCFX HZ notification XML strings, each with an operation type, a DET value
 * and a random directory number. Every notification is also recorded in the shared
 * TestProcessCache under HZ. Arguments are positional, and exactly three are accepted.
 */
package xml;

import java.util.Date;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.utility.DateUtils;
import mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX;

import testUtil.TestProcessCache;

public class XMLDbcfxGenerator extends AbstractXmlGenerator {
	
	HZGestioneRichiestaDAO dao = null;

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	
	
	public XMLDbcfxGenerator() {
		dao = new HZGestioneRichiestaDAO();
	}
	
	/*
	 * Lista dei parametri:
	 * [0] - idTipoOperazione
	 * [1] - DET paramaertro
	 * [2] - numero Record
	 */
	public String[] generateXml(String[] args) throws Exception {
		String[] records;                     
		int numRichieste = Integer.parseInt(args[2]);
		records = new String[numRichieste];
		String data="";
		System.out.println("args.length "+args.length);
		if (args.length != 3)
			throw new IllegalArgumentException("Numero di parametri insufficienti");

		NotificaHZFromDBCFX notifica = new NotificaHZFromDBCFX();
		for (int i=0; i<args.length; i++) {
			System.out.println("parametro xml "+i+": "+args[i]);
		}

		
		for(int i=0; i<numRichieste; i++){
			notifica = new NotificaHZFromDBCFX();
			// "S", in any case, replaces the DET argument with the current time in dd-MM-yyyy
			// HH:mm:ss form, whose 19 characters the substring keeps. Any other value is copied
			// into DET as it is.
			if("S".equalsIgnoreCase(args[1])){
				data=DateUtils.toString(new java.util.Date(),"dd-MM-yyyy HH:mm:ss");
				data=data.substring(0,19);
			    notifica.setDET(data);
			}else{
			    notifica.setDET(args[1]);
			}
			
			notifica.setTIPO_OPERAZIONE(Integer.parseInt(args[0]));
			notifica.setDIRECTORY_NUMBER(getIdRisorsa());
			records[i] = getXmlFromCastorObject(notifica, false);
			testProcessCache.addItem(TestProcessCache.HZ, notifica);
		}
		
		return records;	
	}
	
	/**
	 * Generate id risorsa
	 * @return id risorsa
	 */
	private String getIdRisorsa(){
		// Picks one of seven fixed area prefixes and appends eight random digits. For example,
		// "0763" plus eight digits gives a twelve-character number, and "06" gives ten.
		String[] cifre={"1","2","3","4","5","6","7","8","9","0"};
		String[] prefix={"06","02","0763","0131","0764","0776","0773"};
		String[] appNumero = new String[8];
		String[] appPrefisso = new String[1];
		String msisdn="";
		String prefisso="";
		
		// Math.random()*7 truncates to an index from 0 to 6, so every prefix can be chosen.
		appPrefisso[0] = prefix[(int)(Math.random()*7d)];
		prefisso+= appPrefisso[0];

		for(int i=0;i<8;i++){		
			appNumero[i] = cifre[(int)(Math.random()*10d)];
			msisdn+=appNumero[i];
		}

		return prefisso+msisdn;
	}
}
