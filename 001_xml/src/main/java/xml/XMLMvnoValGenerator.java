/*
 * Builds MVNO donor validation responses as XML, one MVNOToDbcValidazioneDonor per request. With
 * id "NULL", the DAO supplies every request id and business id for the process type. Otherwise a
 * single request is built and its business id is looked up, or generated when none is found.
 * creaValidazione fills the common fields, and each result is serialised and added to the shared
 * TestProcessCache under TISCALI_IN.
 */
package xml;

import db.ManagerDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mnp.utility.UUIDHelper;
import mnp.xml.dao.mvno.MVNOToDbcValidazioneDonor;

import testUtil.TestProcessCache;

public class XMLMvnoValGenerator extends AbstractXmlGenerator
{
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	private static final String RIFIUTATA = "RIFIUTATA";

	
	private String data_eff_validazione_format_string = "yyyyMMddHHmmss";
	private SimpleDateFormat data_eff_validazione_format =  new SimpleDateFormat(data_eff_validazione_format_string);
	
	public XMLMvnoValGenerator()
	{
		managerDAO = new ManagerDAO();
	}
	
	
	/**
	 * Parametri: 
	 * ID|id richiesta MNP (1..N)|NULL
	 * ESITO|ACCETTATA|RIFIUTATA
	 * CAUSALE RIFIUTO
	 * PARAMETRI TIPO PROCESSO : DON | DON_VIRT |REC_VIRT
	 */
	public String[] generateXml(String[] args) throws Exception
	{
		
		// args[0] is not read; the fields come from positions 1 to 4, so at least five arguments
		// are needed.
		String records[] = null;
		String esito = args[1];
		String causaleRifiuto = args[2];
		String tipoProcesso = args[3];
		String id = args[4];
		
		MVNOToDbcValidazioneDonor validazione = new MVNOToDbcValidazioneDonor();
		if ("NULL".equalsIgnoreCase(id))
		{
			// Each row holds the request id at index 0 and the business id at index 1. An empty
			// list gives an empty array and caches nothing.
			List idRichiestaList = managerDAO.generateListValidazioneTiscali(tipoProcesso);
			records = new String[idRichiestaList.size()];
			
			for (int i=0; i<idRichiestaList.size(); i++)
			{
				String[] richiesta = (String[])idRichiestaList.get(i);
				validazione = creaValidazione(richiesta[0], esito, causaleRifiuto);
				validazione.setBUSINESS_ID(richiesta[1]); //BUSINESS ID RECUPERATO SUL DB
				records[i] = getXmlFromCastorObject(validazione, false);
				
				//save in cache
				testProcessCache.addItem(TestProcessCache.TISCALI_IN, validazione);
			}
				
		}
		else
		{
			records = new String[1];
			validazione = creaValidazione(id, esito, causaleRifiuto);
			
			// If several business ids are returned, only the first is used.
			List businessList = managerDAO.findBusinessIDByIdRichiestaDV(id);
			if (businessList.size() == 0)
			{
				validazione.setBUSINESS_ID(UUIDHelper.generateBusinessID());//GENERO IO IL BUSINESS ID
			}
			else
			{
				validazione.setBUSINESS_ID((String)businessList.get(0));
			}
			records[0] =  getXmlFromCastorObject(validazione, false);
			
			//save in cache
			testProcessCache.addItem(TestProcessCache.TISCALI_IN, validazione);
		}
						
		return records;
	}
	
	
	private MVNOToDbcValidazioneDonor creaValidazione(String idRichiesta, String esito, String causaleRifiuto) throws Exception
	{
		MVNOToDbcValidazioneDonor validazione = new MVNOToDbcValidazioneDonor();
		validazione.setID_RICHIESTA_DBC(idRichiesta);
		validazione.setESITO_VALIDAZIONE(esito);
		// The rejection cause is kept only for the exact, case-sensitive value RIFIUTATA. Any
		// other outcome, ACCETTATA included, clears it to null.
		if (esito.equals(RIFIUTATA))
			validazione.setCODICE_CAUSALE_RIFIUTO(causaleRifiuto);
		else
			validazione.setCODICE_CAUSALE_RIFIUTO(null);
		validazione.setDATA_EFFETTIVA_VALIDAZIONE(data_eff_validazione_format.format(new Date()));
		
		return validazione;
	}
}
