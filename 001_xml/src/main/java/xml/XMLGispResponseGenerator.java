/*
 * Builds GISP responses to activation and cessation requests as XML strings. generateXml maps the
 * flow type and process code to a DAO query that returns ready-made
 * GispToDBCRispostaRichiestaAttCess objects. generateRispAttCess then stamps the requested outcome
 * on each object before serialising it.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.StatoRichiestaRecipientVirtuale;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

public class XMLGispResponseGenerator extends AbstractXmlGenerator
{
	
	public XMLGispResponseGenerator()
	{
		managerDAO = new ManagerDAO();
	}
	
	public String[] generateXml(String[] args) throws Exception
	{
		
		List richiestaList = new ArrayList();
		String tipoFlusso = args[0];
		String esito = args[1];
		// Activation accepts R or W and cessation accepts D or W. Any other value throws before a
		// query runs.
		String processo = args[2]; //R = REALE; D = DONOR
						
		if (tipoFlusso.equals("RISP_ATTIVAZIONE"))
		{
			if ("R".equals(processo))
			{	
				// R lists requests in either of these two states, while D below uses three donor
				// states.
				int[] stato_rdm = {StatoRichiestaRec.ATTESAEVASIONE, StatoRichiestaRec.EVASA};
				richiestaList = managerDAO.generateListRispostaGisp(stato_rdm);
			}
			else if ("W".equals(processo))
			{
				richiestaList = managerDAO.generateListRispostaGispVirtuale(StatoRichiestaRecipientVirtuale.IN_ATTIVAZIONE);
			}
			else
				throw new Exception("Processo errato: " + processo);
			return generateRispAttCess(richiestaList, esito);
		}
		else if (tipoFlusso.equals("RISP_CESSAZIONE"))
		{
			if ("D".equals(processo))
			{
				int[] stati_donor = {StatoRichiesta.INCESSAZIONE, StatoRichiesta.CESSATA, StatoRichiesta.ESPLETATA};
				richiestaList = managerDAO.generateListRispostaGispDonor(stati_donor);
			}
			else if ("W".equals(processo))
			{
				richiestaList = managerDAO.generateListRispostaGispRV();
			}
			else
				throw new Exception("Processo errato: " + processo);
			return generateRispAttCess(richiestaList, esito);
		}
		else
			throw new Exception("Tipo Flusso errato: " + tipoFlusso);
				
	}

	private String[] generateRispAttCess(List richiestaList, String esito) throws Exception
	{
		String records[] = new String[richiestaList.size()];
		
		for(int i=0; i<richiestaList.size(); i++)
		{
			GispToDBCRispostaRichiestaAttCess risposta = (GispToDBCRispostaRichiestaAttCess)richiestaList.get(i);
			// Each DAO object is changed in place: the description becomes "esito: " plus the
			// code, the detail is fixed to WR, and ESITO_CAS receives the raw code.
			risposta.setDESCRIZIONE_ESITO("esito: " + esito);
			risposta.setDETTAGLIO_ESITO("WR");
			risposta.setESITO_CAS(esito);
			records[i] = getXmlFromCastorObject(risposta, false);
		}
		
		return records;
	}
}
