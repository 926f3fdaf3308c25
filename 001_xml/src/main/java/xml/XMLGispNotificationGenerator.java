/*
 * Builds GISP event notifications as XML strings, one per MSISDN. generateXml picks where the
 * numbers come from using the flow type and outcome code: either a single given request id, or
 * every request in a state fixed by that pair. generateNotifiche then wraps each number in a
 * Castor Event and serialises it through the inherited getXmlFromCastorObject. The constructor
 * creates the DAO that every lookup uses.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mnp.objects.StatoRichiestaDonorVirtuale;
import mnp.objects.StatoRichiestaRecipientVirtuale;
import mnp.utility.DateUtils;
import mnp.xml.dao.gisp.Event;
import mnp.xml.dao.gisp.Msisdn;
import mnp.xml.dao.gisp.Tipo_evento;

public class XMLGispNotificationGenerator extends AbstractXmlGenerator
{
	public XMLGispNotificationGenerator()
	{
		managerDAO = new ManagerDAO();
	}
	/** Parametri potenziali:
	 * 	Tipo Flusso: NOT_CESSAZIONE, NOT_ATTIVAZIONE
	 *  Esito: 082, 083, 081
	 *  IdRichiesta: ID MNP.  NULL (per tutte le richieste)
	 * */
	public String[] generateXml(String[] args) throws Exception
	{
		
		List msisdnList = new ArrayList();
		String tipoFlusso = args[0];
		String esito = args[1];
		String idRichiesta = args[2];
		
		// Only three pairings are accepted: NOT_CESSAZIONE with 082 (donor-virtual lookups) or 081
		// (recipient-virtual lookups), and NOT_ATTIVAZIONE with 083. Any other flow or outcome
		// throws before the DAO is called.
		if (tipoFlusso.equals("NOT_CESSAZIONE"))
		{
			if (esito.equals("082"))
			{
				// The literal "NULL" in any letter case switches to the state-based search. args
				// needs at least three elements.
				if (!idRichiesta.equalsIgnoreCase("NULL"))
					msisdnList = managerDAO.findMsisdnByIdRichiestaDV(idRichiesta);
				else
					msisdnList = managerDAO.findMsisdnByStatoDV(StatoRichiestaDonorVirtuale.ATTESAEVASIONE);
				
				return generateNotifiche(msisdnList, esito);
			}
			else if (esito.equals("081"))
			{
				if (!idRichiesta.equalsIgnoreCase("NULL"))
					msisdnList = managerDAO.findMsisdnByIdRichiestaRV(idRichiesta);
				else
					msisdnList = managerDAO.findMsisdnByStatoRV(StatoRichiestaRecipientVirtuale.IN_CESSAZIONE);
				
				return generateNotifiche(msisdnList, esito);
			}
			else
				throw new Exception("Esito errato: " + esito);
		}
		else if (tipoFlusso.equals("NOT_ATTIVAZIONE"))
		{
			if (esito.equals("083"))
			{
				if (!idRichiesta.equalsIgnoreCase("NULL"))
					msisdnList = managerDAO.findMsisdnByIdRichiestaDV(idRichiesta);
				else
					msisdnList = managerDAO.findMsisdnByStatoDV(StatoRichiestaDonorVirtuale.CESSATA);
				
				return generateNotifiche(msisdnList, esito);
			}
			else
				throw new Exception("Esito errato: " + esito);
		}
		else
			throw new Exception("Tipo Flusso errato: " + tipoFlusso);
		
	}

	private String[] generateNotifiche(List richiestaList, String esito) throws Exception
	{
		// An empty MSISDN list yields an empty array, not null.
		String records[] = new String[richiestaList.size()];
		Event notifica = null;
		String msisdn;
		// The timestamp is computed once, so every notification in a call carries the same time.
		// The month is an English abbreviation whatever the default locale.
		String dataNotifica = DateUtils.toStringLocale(new Date(), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
		Msisdn msisdnTag = null;
		Tipo_evento evento = null;
		
		for(int i=0; i<richiestaList.size(); i++)
		{
			msisdn = (String)richiestaList.get(i);
			
			notifica = new Event();
			msisdnTag = new Msisdn();
			msisdnTag.setValue(msisdn);
			evento = new Tipo_evento();
			evento.setValue(esito);
			msisdnTag.setTipo_evento(evento);
			notifica.setMsisdn(msisdnTag);
			notifica.setSysdate(dataNotifica);
			
			records[i] = getXmlFromCastorObject(notifica, false);
		}
		
		return records;
	}
										
}
