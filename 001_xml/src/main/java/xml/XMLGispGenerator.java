/*
 * Builds a batch of GISP natural-cessation XML strings, one HZCessNaturale per requested record,
 * filled from positional arguments and random customer data from the inherited helpers. Each
 * object is serialised to XML, returned in order and also added to the shared TestProcessCache
 * under HZ. A missing prefix comes from the DAO prefix list, and generated phone numbers are kept
 * distinct within one call through a local map.
 */
package xml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.xml.dao.gisp.HZCessNaturale;

import testUtil.TestProcessCache;

public class XMLGispGenerator extends AbstractXmlGenerator {

	HZGestioneRichiestaDAO dao = null;

	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLGispGenerator() {
		dao = new HZGestioneRichiestaDAO();
	}

    /*
     * Lista dei parametri: [0] - mittente [1] - codice operazione [2] - numero richieste [3] - codice fiscale [4] - prefisso [5] - telefono [6] - Msisdn in note
     */
	public String[] generateXml(String[] args) throws Exception {
		String[] records;                     
		// args[2] sizes the result. Zero gives an empty array, and a non-numeric value throws
		// NumberFormatException.
		int numRichieste = Integer.parseInt(args[2]);
		records = new String[numRichieste];

		if (args.length < 7)
			throw new IllegalArgumentException("Numero di parametri insufficienti");

		mnp.xml.dao.gisp.HZCessNaturale notifica = new HZCessNaturale();
		for (int i=0; i<args.length; i++) {
			System.out.println("parametro xml "+i+": "+args[i]);
		}

		Map numMap = new HashMap();
		List prefix = dao.getPrefix();

		for(int i=0; i<numRichieste; i++){
		    notifica = new HZCessNaturale();
		    notifica.setSUBSYS(args[0]);
		    notifica.setTIPO_OPERAZIONE(Integer.parseInt(args[1]));
		    notifica.setDAC(args[3]);
		    notifica.setCF_PARTITA_IVA(getCodiceFiscalePartitaIVA());
		    notifica.setCODICE_COMUNE(getCodiceComune());
		    notifica.setCOGNOME_CLIENTE(randomCognomeCliente());
		    notifica.setDENOMINAZIONE_SOCIALE(getDenominazioneSociale());
		    notifica.setLOCALITA(randomLocalita());

		    // args[6] has three cases, compared ignoring case: "SI" generates a TIM MSISDN, "NULL"
		    // clears it, and any other text is used as the MSISDN itself.
		    if ("SI".equalsIgnoreCase(args[6])){
				notifica.setMSISDN(getMSISDN("TIM", false));
		    }else if ("NULL".equalsIgnoreCase(args[6])){
		        notifica.setMSISDN(null);
		    }else{
		        notifica.setMSISDN(args[6]);
		    }

		    notifica.setNOME_CLIENTE(randomNomeCliente());
		    notifica.setNOTE(getNote());
		    notifica.setNUMERO_CIVICO(randomNumeroCivico());

		    if(args[4]==null)
				notifica.setPREFISSO_DN((String)randomElementByList(prefix));
			else
			    notifica.setPREFISSO_DN(args[4]);

			if(args[5]==null) {
				String num="";
				// The empty-bodied loop draws numbers, sized by the prefix length, until one not
				// yet in numMap appears. The prefix must therefore be set first.
				while(numMap.containsKey(num=randomTelefono(notifica.getPREFISSO_DN().length()))) {}

				numMap.put(num, num);
				notifica.setNUMERO_DN(num);
			}				
			else{
			    notifica.setNUMERO_DN(args[5]);
			}

		    
		    notifica.setVIA(getVia());
			records[i] = getXmlFromCastorObject(notifica, false);
			testProcessCache.addItem(TestProcessCache.HZ, notifica);
		}

		return records;	
	}


}
