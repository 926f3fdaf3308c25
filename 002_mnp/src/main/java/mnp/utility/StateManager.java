package mnp.utility;

import java.util.HashMap;
import java.util.Map;

import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;

/**
 * Validates the state changes of the MNP requests against fixed tables, in the way of
 * HZStateManager. For each process type, each key is the target state and its value lists the
 * current states it may be reached from; RICHIESTA_NON_PRESENTE stands for a request not yet in
 * the database. Process types: D donor, H donor ad hoc, R and O recipient, S recipient with TACS
 * slide, C cessation, K cessation porting, P porting between third parties, V virtual donor, W
 * virtual recipient.
 */
public class StateManager
{
	public static final int RICHIESTA_NON_PRESENTE = -1;

	/**
	 * process type -> (target state -> allowed current states)
	 */
	private static Map matrix = new HashMap();

	static
	{
		// DONOR (StatoRichiesta). A blocked request (99) goes back to ACCETTATA; a duplicate is
		// annulled (12) before it is acquired
		Map donor = new HashMap();
		put(donor, 1, new int[] {RICHIESTA_NON_PRESENTE});
		put(donor, 3, new int[] {1, 5});
		put(donor, 4, new int[] {1, 5});
		put(donor, 6, new int[] {3, 11});
		put(donor, 7, new int[] {6});
		put(donor, 8, new int[] {6});
		put(donor, 19, new int[] {6});
		put(donor, 9, new int[] {7, 99});
		put(donor, 20, new int[] {6, 19});
		put(donor, 10, new int[] {8});
		put(donor, 12, new int[] {RICHIESTA_NON_PRESENTE, 1, 3, 5, 6, 7, 8, 9, 11, 18, 19, 20});
		put(donor, 14, new int[] {9, 20});
		put(donor, 15, new int[] {14});
		put(donor, 16, new int[] {14, 15});
		put(donor, 22, new int[] {1, 3, 6, 7, 9, 14, 18, 19, 20, 99});
		put(donor, 99, new int[] {9});
		matrix.put("D", donor);

		// DONOR ad hoc: validated first in VALIDATING1 (18), and again in VALIDATING (6) once
		// SOSPESA ACCETTATA (20)
		Map donorHoc = new HashMap(donor);
		put(donorHoc, 18, new int[] {3, 6});
		put(donorHoc, 6, new int[] {3, 11, 20});
		put(donorHoc, 8, new int[] {6, 18});
		put(donorHoc, 19, new int[] {18});
		matrix.put("H", donorHoc);

		// RECIPIENT (StatoRichiestaRec). A blocked request (99) goes back to the state it was
		// blocked from, one of the active states; a duplicate is annulled (9) before it is acquired
		Map recipient = new HashMap();
		put(recipient, 2, new int[] {RICHIESTA_NON_PRESENTE, 99});
		put(recipient, 3, new int[] {RICHIESTA_NON_PRESENTE, 2, 99});
		put(recipient, 4, new int[] {2, 3, 99});
		put(recipient, 5, new int[] {4});
		put(recipient, 6, new int[] {4, 99});
		put(recipient, 15, new int[] {4, 6, 99});
		put(recipient, 7, new int[] {6, 15});
		put(recipient, 8, new int[] {6, 15, 99});
		put(recipient, 10, new int[] {8, 99});
		put(recipient, 11, new int[] {8, 10, 99});
		put(recipient, 12, new int[] {8, 10, 11});
		put(recipient, 9, new int[] {RICHIESTA_NON_PRESENTE, 2, 3, 4, 5, 6, 8, 10, 11, 13, 15});
		put(recipient, 17, new int[] {2, 3, 4, 6, 8, 10, 11, 15, 99});
		put(recipient, 99, new int[] {2, 3, 4, 6, 8, 10, 11, 15});
		matrix.put("R", recipient);
		matrix.put("O", recipient);

		// RECIPIENT with TACS slide: a request not yet sent (2, 3) waits for the slide and is then
		// validated
		Map scivolo = new HashMap(recipient);
		put(scivolo, 13, new int[] {2, 3, 8, 99});
		put(scivolo, 8, new int[] {6, 15, 13, 99});
		put(scivolo, 17, new int[] {2, 3, 4, 6, 8, 10, 11, 13, 15, 99});
		put(scivolo, 99, new int[] {2, 3, 4, 6, 8, 10, 11, 13, 15});
		matrix.put("S", scivolo);

		// CESSAZIONE (StatoRichiestaCess)
		Map cess = new HashMap();
		put(cess, 1, new int[] {RICHIESTA_NON_PRESENTE});
		put(cess, 2, new int[] {1});
		put(cess, 4, new int[] {1});
		put(cess, 3, new int[] {2});
		matrix.put("C", cess);

		// CESSAZIONE PORTING (StatoRichiestaCessPorting)
		Map cessPort = new HashMap();
		put(cessPort, 1, new int[] {RICHIESTA_NON_PRESENTE});
		put(cessPort, 2, new int[] {1, 4});
		put(cessPort, 3, new int[] {1, 4});
		put(cessPort, 4, new int[] {1});
		put(cessPort, 5, new int[] {1, 4});
		matrix.put("K", cessPort);

		// PORTING tra terze parti (StatoRichiestaPorting): sent to MSS (3) or refused by it (2); MSS
		// evades it (4) or is late (5); AOM's espletamento closes it (6, 7)
		Map porting = new HashMap();
		put(porting, 1, new int[] {RICHIESTA_NON_PRESENTE});
		put(porting, 2, new int[] {1});
		put(porting, 3, new int[] {1});
		put(porting, 4, new int[] {3, 5});
		put(porting, 5, new int[] {3});
		put(porting, 6, new int[] {3, 4, 5});
		put(porting, 7, new int[] {2, 3, 4, 5});
		matrix.put("P", porting);

		// DONOR VIRTUALE (StatoRichiestaDonorVirtuale)
		Map donorVirt = new HashMap();
		put(donorVirt, 1, new int[] {RICHIESTA_NON_PRESENTE});
		put(donorVirt, 2, new int[] {1, 3});
		put(donorVirt, 3, new int[] {1});
		put(donorVirt, 4, new int[] {2});
		put(donorVirt, 5, new int[] {4});
		put(donorVirt, 6, new int[] {5});
		put(donorVirt, 7, new int[] {5});
		put(donorVirt, 8, new int[] {6});
		put(donorVirt, 10, new int[] {8});
		put(donorVirt, 11, new int[] {10});
		put(donorVirt, 9, new int[] {1, 2, 3, 4, 5, 6, 8});
		matrix.put("V", donorVirt);

		// RECIPIENT VIRTUALE (StatoRichiestaRecipientVirtuale)
		Map recVirt = new HashMap();
		put(recVirt, 1, new int[] {RICHIESTA_NON_PRESENTE});
		put(recVirt, 2, new int[] {1, 3});
		put(recVirt, 3, new int[] {1});
		put(recVirt, 4, new int[] {2});
		put(recVirt, 5, new int[] {4});
		put(recVirt, 6, new int[] {5});
		put(recVirt, 7, new int[] {5});
		put(recVirt, 8, new int[] {6});
		put(recVirt, 10, new int[] {8});
		put(recVirt, 11, new int[] {10});
		put(recVirt, 12, new int[] {6, 11});
		put(recVirt, 9, new int[] {1, 2, 3, 4, 5, 6, 8});
		matrix.put("W", recVirt);
	}

	private static void put(Map m, int target, int[] from) {
		m.put(new Integer(target), from);
	}

	private StateManager() {
	}

	/**
	 * Checks the move of a request to stato_a. Returns the current state when the move is
	 * allowed (RICHIESTA_NON_PRESENTE, -1, for a request not yet in the database), 0 when it is
	 * not. A failure to read the state is thrown unchecked: the recipient helpers call it where
	 * only RequestIncompatibleException is declared.
	 */
	public static int CheckTransition(String idRichiesta, int stato_a, String processType) {
		try {
			int stato_da = getStato(idRichiesta, processType);
			if (isValidTransition(stato_da, stato_a, processType))
				return stato_da;
			return 0;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e.toString(), e);
		}
	}

	/**
	 * True when the table of processType allows the move from startState to endState.
	 */
	public static boolean isValidTransition(int startState, int endState, String processType) throws Exception {
		Map rules = (Map) matrix.get(processType);
		if (rules == null)
			throw new Exception("Processo non gestito: " + processType);
		int[] possibleStates = (int[]) rules.get(new Integer(endState));
		if (possibleStates == null)
			return false;
		for (int i = 0; i < possibleStates.length; i++) {
			if (possibleStates[i] == startState)
				return true;
		}
		return false;
	}

	/**
	 * The current state of the request read from the database, or RICHIESTA_NON_PRESENTE.
	 */
	private static int getStato(String idRichiesta, String processType) throws Exception {
		if ("D".equals(processType) || "H".equals(processType)) {
			RichiestaDonor r = new RichiestaDonorDAO().loadDonorRequest(idRichiesta);
			return r == null ? RICHIESTA_NON_PRESENTE : r.getStato();
		}
		if ("R".equals(processType) || "O".equals(processType) || "S".equals(processType)) {
			RichiestaRecipient r = new RichiestaRecipientDAO().loadRecipientRequest(idRichiesta);
			return r == null ? RICHIESTA_NON_PRESENTE : r.getStato();
		}
		if ("C".equals(processType)) {
			RichiestaCessazione r = new RichiestaCessazioneDAO().getRichiestaByID(idRichiesta);
			return r == null ? RICHIESTA_NON_PRESENTE : r.getStato();
		}
		if ("K".equals(processType)) {
			RichiestaCessPorting r = new RichiestaCessPortingDAO().getRichiestaByID(idRichiesta);
			return r == null ? RICHIESTA_NON_PRESENTE : r.getStato();
		}
		if ("P".equals(processType)) {
			RichiestaPorting r = new RichiestaPortingDAO().getRichiestaByID(idRichiesta);
			return r == null ? RICHIESTA_NON_PRESENTE : r.getStato();
		}
		if ("V".equals(processType)) {
			MnpGestRichDonorVirt r = new MnpGestRichDonorVirtDAO().findById(idRichiesta);
			return r == null || r.getStato() == null ? RICHIESTA_NON_PRESENTE : r.getStato().intValue();
		}
		if ("W".equals(processType)) {
			MnpGestRichRecVirt r = new MnpGestRichRecVirtDAO().findById(idRichiesta);
			return r == null || r.getStato() == null ? RICHIESTA_NON_PRESENTE : r.getStato().intValue();
		}
		throw new Exception("Processo non gestito: " + processType);
	}

	/**
	 * Where a request stands with respect to an MSS esito: 1 it waits for it, 3 it is in a final
	 * state, 2 not yet. processo: 1 donor, 2 recipient, 3 porting, 4 cessation.
	 */
	public static int getStatoMSS(int processo, int stato) throws Exception {
		int[] attesa;
		int[] finali;
		switch (processo) {
			case 1:
				attesa = new int[] {14};
				finali = new int[] {2, 4, 10, 12, 13, 15, 16, 22};
				break;
			case 2:
				attesa = new int[] {8, 10, 11};
				finali = new int[] {1, 5, 7, 9, 12, 14, 16, 17};
				break;
			case 3:
				attesa = new int[] {3, 5};
				finali = new int[] {2, 4, 6, 7};
				break;
			case 4:
				attesa = new int[] {2};
				finali = new int[] {3, 4};
				break;
			default:
				throw new Exception("Processo MSS non gestito: " + processo);
		}
		if (contains(attesa, stato))
			return 1;
		if (contains(finali, stato))
			return 3;
		return 2;
	}

	/**
	 * True when the request is active for its process (D donor, R recipient): the states of the
	 * DAOs' queries of the active requests by msisdn.
	 */
	public static boolean checkStatoAttivo(String processType, int stato) throws Exception {
		if ("D".equals(processType) || "H".equals(processType))
			return contains(new int[] {1, 3, 6, 7, 9, 14, 18, 19, 20, 99}, stato);
		if ("R".equals(processType) || "O".equals(processType) || "S".equals(processType))
			return contains(new int[] {2, 3, 4, 6, 8, 10, 11, 13, 15, 99}, stato);
		throw new Exception("Processo non gestito: " + processType);
	}

	/**
	 * True when the recipient request may take the espletamento of the donating or third
	 * parties: the states that wait for the espletamenti (validated, accepted, waiting for
	 * evasion).
	 */
	public static boolean checkAcquisizioneEsplRec(String idRichiesta) throws Exception {
		RichiestaRecipient r = new RichiestaRecipientDAO().loadRecipientRequest(idRichiesta);
		return r != null && contains(new int[] {8, 10, 11}, r.getStato());
	}

	private static boolean contains(int[] states, int stato) {
		for (int i = 0; i < states.length; i++) {
			if (states[i] == stato)
				return true;
		}
		return false;
	}
}
