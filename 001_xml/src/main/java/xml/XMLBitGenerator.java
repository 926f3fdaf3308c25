package xml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mnp.database.dao.HZGestioneRichiestaDAO;
import mnp.xml.dao.bit.NotificaFromBIT;

import testUtil.TestProcessCache;

/**
 *Generatore di record xml per il flusso BIT.
 *
 */
public class XMLBitGenerator extends AbstractXmlGenerator {

    HZGestioneRichiestaDAO dao =null;
    protected TestProcessCache testProcessCache = TestProcessCache.getInstance();


    /**
     * Costruttore di default
     */
	public  XMLBitGenerator() {
        dao = new HZGestioneRichiestaDAO();
    }

    /**
     * Metodo che ritorna i record che rappresentano le notifiche BIT generate.
     * L'xml è costruito a partire da un XML Castor definito nel package mnp.xml.dao.bit
     */
    public String[] generateXml(String[] args) throws Exception {
	
		// Read before the length check, so fewer than three args fail with
		// ArrayIndexOutOfBoundsException instead of the message below.
		int numRichieste=Integer.parseInt(args[2]);
		String[] records = new String[numRichieste];
		
		if(args.length<7)
			throw  new IllegalArgumentException("Numero di parametri insufficienti");
		
        // A fresh instance is created for each record, so every object added to the
        // cache keeps its own values.
        NotificaFromBIT notifica = new NotificaFromBIT();
		
for(int i = 0; i <args.length; i++)
	System.out.println("parametro xml "+i+": "+args[i]);
        Map numMap= new HashMap();
        List prefix = dao.getPrefix();
		for (int i=0;i<numRichieste;i++)
		

		{
			// args order: SUBSYS, operation type, count, DAC, prefix (null = random from DB),
			// number (null = random), "SI" to include an MSISDN.
			notifica = new NotificaFromBIT();
			notifica.setSUBSYS(args[0]);
			notifica.setTIPO_OPERAZIONE(Integer.parseInt(args[1]));
			
			notifica.setDAC(args[3]);
			
			notifica.setCF_PARTITA_IVA(this.getCodiceFiscalePartitaIVA());
			notifica.setCODICE_COMUNE(this.getCodiceComune());
			notifica.setCOGNOME_CLIENTE(this.randomCognomeCliente());
			notifica.setDENOMINAZIONE_SOCIALE(this.getDenominazioneSociale());
			notifica.setLOCALITA(this.randomLocalita());
			notifica.setID_RICHIESTA_BIT("123456789012");
			
			if("SI".equalsIgnoreCase(args[6]))
				notifica.setMSISDN(this.getMSISDN("TIM", false));
			else
				notifica.setMSISDN(null);
			
			notifica.setNOME_CLIENTE(this.randomNomeCliente());
			notifica.setNOTE(this.getNote());
			notifica.setNUMERO_CIVICO( this.randomNumeroCivico());//randomico
			
			if(args[4]==null)
				notifica.setPREFISSO_DN((String)randomElementByList(prefix));
			else 
				notifica.setPREFISSO_DN(args[4]);
			
			if(args[5]==null)
			{
				String num="";
				// genera numeri finché non ne trova uno non ancora usato
				while(numMap.containsKey(num=this.randomTelefono(notifica.getPREFISSO_DN().length())));
				numMap.put(num,num);
				notifica.setNUMERO_DN(num);
			}
			else	
				notifica.setNUMERO_DN(args[5]);

			notifica.setVIA(this.getVia());
			records[i] = this.getXmlFromCastorObject(notifica, false);
			testProcessCache.addItem(TestProcessCache.HZ, notifica);

		}
     return records;
    }
}
