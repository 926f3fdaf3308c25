/*
 * Builds credit-transfer notification XML strings from a five-entry argument array. It first
 * checks the process type, the event type and the residual credit, and only then queries the
 * database. When the request id argument is the literal "NULL", request ids are looked up through
 * the DAO and one XML string is produced per id. Otherwise the given id is verified and a single
 * string is returned. The notification object is then added to the shared test process cache under
 * MSP_IN.
 */
package xml;

import db.ManagerDAO;

import java.util.ArrayList;
import java.util.List;

import mnp.xml.dao.msp.NotifyCreditTransferDonorTIM;

import testUtil.TestProcessCache;

public class XMLNotificaMspTcGenerator extends AbstractXmlGenerator {
	
    protected TestProcessCache testProcessCache = TestProcessCache.getInstance();

	public XMLNotificaMspTcGenerator() {
		managerDAO = new ManagerDAO();
	}
	
	@SuppressWarnings("unchecked")
	public String[] generateXml(String[] args) throws Exception {

		// Exactly five entries are required, so indexes 1 to 4 below are always present; args[0]
		// is never read.
		if (args.length != 5) {
			throw new Exception("Numero parametri errato!");
		}

		String[] records = null;
		String idRichiesta = args[1];
		String processType = args[2];
		String tipoEvento = args[3];
		String creditoResiduo = args[4];

		checkFields(processType, tipoEvento, creditoResiduo);

		List request = new ArrayList();
		NotifyCreditTransferDonorTIM richiestaTc = new NotifyCreditTransferDonorTIM();

		// The text "NULL", not a null reference, selects the lookup branch.
		if ("NULL".equals(idRichiesta)) {
			if (tipoEvento.equals("01")) {
				request = managerDAO.getIdRichiestaMsp(processType);
			} 
			else if (tipoEvento.equals("03")) {
				request = managerDAO.getIdRichiestaMspByState(processType, tipoEvento);
			} 

			// checkFields has already limited tipoEvento to 01 or 03, so one of the two queries
			// has run; an empty or null result aborts the whole call.
			if ((request == null) || (request.size() <= 0)) {
				throw new Exception("NON SONO PRESENTI SUL DB DATI COMPATIBILI CON I PARAMETRI DI INPUT");
			}
			// CON OLO-DONATING MSP "NULL" GENERARE N TC DOVE N DEVE
			// COINCIDERE
			// CON IL NUMERO DI RICHIESTE TROVATE SUL DB PRECEDENTEMENTE
			records = new String[request.size()];
			for (int i = 0; i < request.size(); i++) {
				// One notification object is reused and overwritten for every id, so each XML
				// string is serialized before the next id replaces the values, and the cache
				// receives only the final state.
				richiestaTc.setID_RICHIESTA_DBC((String) request.get(i));
				richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
				richiestaTc.setTIPO_EVENTO(tipoEvento);
				records[i] = getXmlFromCastorObject(richiestaTc, false);
			}
		} 
		else {
			managerDAO.verificaEsistenzaIdRichiestaMsp(processType, idRichiesta);

			if (tipoEvento.equals("03")) {
				request = managerDAO.verificaEsistenzaRichiestaTcMsp(processType, idRichiesta, tipoEvento);

				if ((request == null) || (request.size() == 0)) {
					throw new Exception(new StringBuffer("SUL DB NON E' PRESENTE NESSUNA RICHIESTA DI TC AVENTE ID RICHIESTA = ")
							.append(idRichiesta).toString());
				}
			}
			richiestaTc.setID_RICHIESTA_DBC(idRichiesta);
			richiestaTc.setIMPORTO_CREDITO_RESIDUO(creditoResiduo);
			richiestaTc.setTIPO_EVENTO(tipoEvento);
			records = new String[1];
			records[0] = getXmlFromCastorObject(richiestaTc, false);
		}
		testProcessCache.addItem(TestProcessCache.MSP_IN, richiestaTc);
		return records;
	}

	private void checkFields(String processType, String tipoEvento, String creditoResiduo) throws Exception {
		
		if (!processType.equals("DON") && !processType.equals("REC_VIRT")) {
			throw new Exception("PROCESS TYPE ERRATO!");			
		}
		if (!tipoEvento.equals("01") && !tipoEvento.equals("03")) {						
			throw new Exception("TIPO EVENTO ERRATO!");
		}
		// One to five digits, a dot, then exactly two digits: "0.50" and "12345.00" pass, while
		// "12.5" and "123456.00" fail.
		String pattern = "[0-9]{1,5}[.][0-9]{2,2}";
		if (!creditoResiduo.matches(pattern)) {
			throw new Exception("VALORE CREDITO RESIDUO NON VALIDO!");
		}
	}
	
}
