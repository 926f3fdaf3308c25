/*
 * Builds MVNO credit-transfer notifications for the donor as XML. generateXml validates its
 * arguments through checkFields. It then either asks the DAO for every request id and business id
 * matching the process and event type, or checks one given request id. A single
 * MVNOToDbcNotifyCreditTransferDonor is refilled and serialised for each record, and its final
 * state is added to the shared TestProcessCache under TISCALI_IN.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.utility.UUIDHelper;
import mnp.xml.dao.mvno.MVNOToDbcNotifyCreditTransferDonor;

import testUtil.TestProcessCache;

public class XMLMvnoNotificaTcGenerator extends AbstractXmlGenerator
{
	
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	
	
	public XMLMvnoNotificaTcGenerator()
	{
		managerDAO = new ManagerDAO();
	}
	
	/**
	 * Parametri: NUM RICHIESTE = 1, ID RICHIESTA, PROCESS TYPE (DON|DON_VIRT|REC_VIRT), TIPO EVENTO (01|02|03), IMPORTO CREDITO RESIDUO, [Y|N -> SE TIPO EVENTO == 01] 
	 *  IdRichiesta:
	 *  ID DBC,
	 *  NULL
	 */
	public String[] generateXml(String[] args) throws Exception
	{
		// args[0] is not read. The sixth argument, when present, is the Y/N anomalous-credit flag.
		if (args.length != 5 && args.length != 6)
			throw new Exception("Numero parametri errato!");
		
		String records[] = null;
		String idRichiesta = args[1];
		String processType = args[2]; 
		String tipoEvento = args[3];
		String creditoResiduo = args[4];
		String verificaCreditoAnomalo = null;
		// With event 01 and only five arguments the flag stays null, so checkFields rejects the
		// call. A sixth argument given with 02 or 03 is ignored.
		if (tipoEvento.equals("01") && args.length == 6)
			verificaCreditoAnomalo = args[5];
		
		checkFields(processType, tipoEvento, creditoResiduo, verificaCreditoAnomalo);
		
		List request = new ArrayList();
		MVNOToDbcNotifyCreditTransferDonor richiestaTC = new MVNOToDbcNotifyCreditTransferDonor();
	
		// This match is case-sensitive, so "null" is treated as a real request id.
		if ("NULL".equals(idRichiesta))
		{
			if (tipoEvento.equals("01"))
			{
				request = managerDAO.getIdRichiestaBusinessID(processType);
			}
			else if (tipoEvento.equals("02"))
			{
				request = managerDAO.getIdRichiestaBusinessIDByState(processType, tipoEvento);
			}
			else if (tipoEvento.equals("03"))
			{
				request = managerDAO.getIdRichiestaBusinessIDByState(processType, tipoEvento);
			}
			
			if (request == null || request.size() <= 0)
				throw new Exception("NON SONO PRESENTI SUL DB DATI COMPATIBILI CON I PARAMETRI DI INPUT");
			
			records = new String[request.size()];
			
			for (int i=0; i<request.size(); i++)
			{
				// Element 0 of each row is the DBC request id and element 1 the business id. A
				// null business id is replaced by a freshly generated one.
				String[] current = (String[])request.get(i);
				richiestaTC.setID_RICHIESTA_DBC(current[0]);
				
				if (current[1] == null)
					richiestaTC.setBUSINESS_ID(UUIDHelper.generateBusinessID());
				else
					richiestaTC.setBUSINESS_ID(current[1]);
				
				//imposta verifica credito anomalo solo se tipo evento e' 01
				if (tipoEvento.equals("01"))
					richiestaTC.setFLAG_VERIFICA_CREDITO_ANOMALO(verificaCreditoAnomalo);
				richiestaTC.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
				richiestaTC.setTIPO_EVENTO(tipoEvento);
				records[i] = getXmlFromCastorObject(richiestaTC, false);
			}
		}
		else  //ID RICHIESTA specificato
		{
			// The business id returned here is used as is when non-null. Events 02 and 03 also
			// require an existing transfer request, else the exception names the id.
			String businessId = managerDAO.verificaEsistenzaIdRichiestaMvno(processType, idRichiesta);
			
			if (tipoEvento.equals("02"))
			{
				request = managerDAO.verificaEsistenzaRichiestaTcMvno(processType, idRichiesta, tipoEvento);
				if (request == null || request.size() == 0)
					throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = "+idRichiesta);
			}
			else if (tipoEvento.equals("03"))
			{
				request = managerDAO.verificaEsistenzaRichiestaTcMvno(processType, idRichiesta, tipoEvento);
				if (request == null || request.size() == 0)
					throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = "+idRichiesta);
			}
			richiestaTC.setID_RICHIESTA_DBC(idRichiesta);
			
			if (businessId == null)
				richiestaTC.setBUSINESS_ID(UUIDHelper.generateBusinessID());
			else
				richiestaTC.setBUSINESS_ID(businessId);
			
			//imposta verifica credito anomalo solo se tipo evento e' 01
			if (tipoEvento.equals("01"))
				richiestaTC.setFLAG_VERIFICA_CREDITO_ANOMALO(verificaCreditoAnomalo);
			richiestaTC.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
			richiestaTC.setTIPO_EVENTO(tipoEvento);
			records = new String[1];
			records[0] = getXmlFromCastorObject(richiestaTC, false);
		}
		// Only the one reused object is cached, so with several rows the cache holds the last
		// row's values.
		testProcessCache.addItem(TestProcessCache.TISCALI_IN, richiestaTC);
		return records;
	}
	
	
	private void checkFields(String processType, String tipoEvento, String creditoResiduo, String verificaCreditoAnomalo) throws Exception
	{
		if (!processType.equals("DON") && !processType.equals("DON_VIRT") && !processType.equals("REC_VIRT"))
			throw new Exception("PROCESS TYPE ERRATO!");
		
		if (!tipoEvento.equals("01") && !tipoEvento.equals("02") && !tipoEvento.equals("03"))
			throw new Exception("TIPO EVENTO ERRATO!");
		
		// "12.50" and "99999.00" pass, while "12.5", "100000.00" and "12,50" fail, because matches
		// requires the whole string to fit.
		String pattern = "[0-9]{1,5}[.][0-9]{2,2}";
		if (!creditoResiduo.matches(pattern))
			throw new Exception("VALORE CREDITO RESIDUO NON VALIDO!");
		
		// The Y/N check is case-sensitive, so "y" is rejected.
		if (tipoEvento.equals("01") && !"Y".equals(verificaCreditoAnomalo) && !"N".equals(verificaCreditoAnomalo))
			throw new Exception("PER TIPO EVENTO = '01', IL FLAG DI VERIFICA CREDITO ANOMALO DEVE ESSERE 'Y' o 'N'!");
			
	}
	
										
}
