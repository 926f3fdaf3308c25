/*
 * Builds MSP credit-transfer notifications toward the donor as XML. generateXml validates five
 * arguments with checkFields. It then either serialises one NotifyCreditTransferDonorESP per
 * request id the DAO finds for the process and event type, or checks a given request id and
 * serialises one record for it. A single object is overwritten and serialised for each record.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.xml.dao.msp.NotifyCreditTransferDonorESP;

import testUtil.TestProcessCache;

public class XMLNotificaMspCoopTcGenerator extends AbstractXmlGenerator
{
	
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	
	
	public XMLNotificaMspCoopTcGenerator()
	{
		managerDAO = new ManagerDAO();
	}
	
	/**
	 * Parametri: NUM RICHIESTE = 1, ID RICHIESTA, PROCESS TYPE (DON|DON_VIRT|REC_VIRT), TIPO EVENTO (01|03), IMPORTO CREDITO RESIDUO
	 *  IdRichiesta:
	 *  ID DBC,
	 *  NULL
	 */
	public String[] generateXml(String[] args) throws Exception
	{
		// args[0] is not read, and no sixth flag argument exists here.
		if (args.length != 5)
			throw new Exception("Numero parametri errato!");
		
		String records[] = null;
		String idRichiesta = args[1];
		String processType = args[2]; 
		String tipoEvento = args[3];
		String creditoResiduo = args[4];
		
		checkFields(processType, tipoEvento, creditoResiduo);
		
		List request = new ArrayList();
		NotifyCreditTransferDonorESP richiestaTc = new NotifyCreditTransferDonorESP();
	
		// This match is exact, so only uppercase "NULL" selects the DAO search.
		if ("NULL".equals(idRichiesta))
		{
			if (tipoEvento.equals("01"))
			{
				// checkFields has already limited the event to 01 or 03, so one branch always
				// runs. Each list entry is a plain request id string.
				request = managerDAO.getIdRichiestaMspCoop(processType);
			}
			else if (tipoEvento.equals("03"))
			{
				request = managerDAO.getIdRichiestaMspCoopByState(processType, tipoEvento);
			}
			
			if (request == null || request.size() <= 0)
				throw new Exception("NON SONO PRESENTI SUL DB DATI COMPATIBILI CON I PARAMETRI DI INPUT");
			
			records = new String[request.size()];
			
			for (int i=0; i<request.size(); i++)
			{	
				richiestaTc.setID_RICHIESTA_DBC((String)request.get(i));
				richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
				richiestaTc.setTIPO_EVENTO(tipoEvento);
				records[i] = getXmlFromCastorObject(richiestaTc, false);
			}
		}
		else  //ID RICHIESTA specificato
		{
			// The return value is ignored. For event 01 this is the only check on the given id,
			// while 03 also needs an existing transfer request.
			managerDAO.verificaEsistenzaIdRichiestaMspCoop(processType, idRichiesta);
			
			if (tipoEvento.equals("03"))
			{
				request = managerDAO.verificaEsistenzaRichiestaTcMspCoop(processType, idRichiesta, tipoEvento);
				if (request == null || request.size() == 0)
					throw new Exception("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = "+idRichiesta);
			}
						
			richiestaTc.setID_RICHIESTA_DBC(idRichiesta);
			richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
			richiestaTc.setTIPO_EVENTO(tipoEvento);
			
			records = new String[1];
			records[0] = getXmlFromCastorObject(richiestaTc, false);
		}
			
		return records;
	}
	
	
	private void checkFields(String processType, String tipoEvento, String creditoResiduo) throws Exception
	{
		if (!processType.equals("DON") && !processType.equals("DON_VIRT") && !processType.equals("REC_VIRT"))
			throw new Exception("PROCESS TYPE ERRATO!");
		
		// Event 02 is rejected here, so only activation (01) and the 03 event are handled.
		if (!tipoEvento.equals("01") && !tipoEvento.equals("03"))
			throw new Exception("TIPO EVENTO ERRATO!");
		
		// For example, "0.00" passes, but ".50" fails because at least one digit is needed before
		// the point.
		String pattern = "[0-9]{1,5}[.][0-9]{2,2}";
		if (!creditoResiduo.matches(pattern))
			throw new Exception("VALORE CREDITO RESIDUO NON VALIDO!");
		
			
	}
	
										
}
