/*
 * Builds rows for the MNP_CRM_VALIDAZIONE_OUT table from two sources. One source is a DAO query
 * keyed on second-validation dates computed for the old and the new process. The other is
 * recipient-virtual requests, which are loaded by criteria and converted. Both are merged into one
 * array. Each element is then inserted in its own user transaction. Before the insert, the maximum
 * validation date is recomputed when the record is in second validation. A failure while loading
 * aborts the whole run, while a failure on one record rolls back only that record and the loop
 * goes on.
 */
package mnp.internalflow.out;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.BitDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.loader.RecipientVirtualeLoader;
import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.DateEvent;
import mnp.objects.Olo;
import mnp.objects.dao.bit.BitValidazioneOut;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.utility.date.DateManager;
import mnp.utility.date.DonorDateManager;

public class Loader {
	
	//Accesso al database
	protected BusinessOperation db;
	Olo[] allOlo = null;

	//Costruttore
	public Loader() {
		db = DBFrontEnd.getInstance();
	}

	/**
	 * Loading and inserting are separate phases: nothing is inserted unless both lists load, and
	 * the insert loop never stops the method once it starts.
	 */
	public void caricaCRBValidazioneOut() throws Exception {
		
		BitValidazioneOut[] bitValidazioneOut = null;
		Date now = null;
		String now_str = null;
		UserTransaction uTX = null;
		BitDAO bitDAO = new BitDAO();
		RichiestaDonorDAO richDao = new RichiestaDonorDAO();
		String dco = null;
		String dvm = null;
		String drr = null;
		
		//prelevo le liste di validazione donor e dei recipient virtuali
		try {
			now = new Date(); //data odierna
			now_str = DateUtils.toString(now);
			// The cut-off date of the new process is passed to the DAO together with the two
			// validation dates, so the query can tell which date applies to each request.
			String dataNuovoProcesso = DateUtils.toString(Resources.getDataNuovoProcesso());
			String dataRicezioneOld = DateManager.getDataRicezioneOld();
			String dataRicezioneNew = DateManager.getDataRicezioneNew();
			// The two DateEvents differ only in the receipt date (old versus new). Both use event
			// 4 and today as input date, so each yields the second-validation date for its own
			// process.
			DateEvent dateEventOld = new DateEvent();
			dateEventOld.setDataRicezioneRichiesta(dataRicezioneOld, "yyyy-MM-dd");
			dateEventOld.setEventID(4);
			dateEventOld.setInputDate(now_str, "yyyy-MM-dd");
			DateEvent dateEventNew = new DateEvent();
			dateEventNew.setDataRicezioneRichiesta(dataRicezioneNew, "yyyy-MM-dd");
			dateEventNew.setEventID(4);
			dateEventNew.setInputDate(now_str, "yyyy-MM-dd");
			// calcolo le date di seconda validazione per il vecchio e il nuovo processo
			String dataValidazOld = DateUtils.toString(DonorDateManager.getData2aValidazioneBit(dateEventOld));
			String dataValidazNew = DateUtils.toString(DonorDateManager.getData2aValidazioneBit(dateEventNew));
			
			//liste a validazione
			BitValidazioneOut[] bitValOutDon = bitDAO.loadListeValidazione(
																		dataValidazOld,
																		dataNuovoProcesso,
																		dataValidazNew);

			//recipient virtuali
			BitValidazioneOut[] bitValOutRecVirt = loadListeValidazioneVirt();
			// Either list may be null, and the virtual loader returns null when it finds nothing.
			// For example, 3 donor rows and 2 virtual rows give an array of 5, with the virtual
			// rows at indexes 3 and 4. If both lists are null, the result stays null.
			if (bitValOutDon == null) {
				bitValidazioneOut = bitValOutRecVirt;
			} else if (bitValOutRecVirt == null) {
				bitValidazioneOut = bitValOutDon;
			} else {
				bitValidazioneOut = new BitValidazioneOut[bitValOutDon.length + bitValOutRecVirt.length];
				System.arraycopy(bitValOutDon, 0, bitValidazioneOut, 0, bitValOutDon.length);
				System.arraycopy(bitValOutRecVirt, 0, bitValidazioneOut, bitValOutDon.length, bitValOutRecVirt.length);
			}
		} catch (Exception ex) {
			System.out.println("Impossibile accedere alla tabella MNP_GESTIONE_RICHIESTA per infasare la tabella MNP_CRM_VALIDAZIONE_OUT");
			ex.printStackTrace();
			// The exception is rethrown after logging, so the caller sees load failures and no
			// partial insert happens.
			throw ex;
		}
		
		//inserisco le richieste in MNP_CRM_VALIDAZIONE_OUT
		if (bitValidazioneOut == null || bitValidazioneOut.length == 0) {
			System.out.println("Non ci sono record da inserire in mnp_crm_validazione_out");
		} else {
			for (int i = 0; i < bitValidazioneOut.length; i++) {
				try {
					// One transaction per record keeps a failing record from undoing the ones
					// already committed.
					uTX = UserTransactionUtility.beginUserTransaction();
					//verifico se bisogna aggiornare la data max di validazione
					//per le richieste in seconda validazione
					if (bitValidazioneOut[i].getHoc_Update() == 0 && bitValidazioneOut[i].getStato().equals("SECONDA VALIDAZIONE")) {
						dco = bitValidazioneOut[i].getData_cut_over();
						drr = bitValidazioneOut[i].getDataRicezioneRichiesta();
						DateEvent dateEvent = new DateEvent();
						dateEvent.setDataRicezioneRichiesta(drr, "yyyy-MM-dd");
						// Event 10 takes the cut-over date as input and yields the maximum
						// validation date. The new date is saved on the request and also set on
						// the object, so the inserted row carries the same value.
						dateEvent.setEventID(10);
						dateEvent.setInputDate(dco, "yyyy-MM-dd");
						dvm = DateUtils.toString(DonorDateManager.getDataValidazioneMax(dateEvent));
						richDao.updateData_Validazione_Max(dvm, bitValidazioneOut[i].getId_richiesta());
						bitValidazioneOut[i].setData_validazione_max(dvm);
					}
					//inserisco la richiesta
					bitValidazioneOut[i].setDa_scodare(0);
					// Each insert gets a fresh unique id and a da_scodare flag of 0.
					bitValidazioneOut[i].setUnique_id(Func.createUniqueID());
					bitDAO.insertMNP_CRM_VALIDAZIONE_OUT(bitValidazioneOut[i]);
					UserTransactionUtility.endUserTransaction(uTX, true);
				} catch (Exception ex) {
					System.out.println("Errore nell'inserimento della richiesta [" + Func.getFieldDescription(bitValidazioneOut[i]) + "] in MNP_CRM_VALIDAZIONE_OUT");
					ex.printStackTrace();
					// The rollback only ends this record's transaction, and the for loop moves on
					// to the next element.
					this.rollback(uTX);
				}
			}
		}
	}
	
	/**
	 * Carica le richieste dei recipient virtuali da inviare in validazione.
	 * @return le richieste convertite, oppure null se non ce ne sono
	 */
	private BitValidazioneOut[] loadListeValidazioneVirt() {

		// Cut-over and receipt dates are written as date only, while the maximum validation date
		// keeps its time part.
		SimpleDateFormat dfData = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dfDataOra = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		List richRecBOList = RecipientVirtualeLoader.getRequestByCriteria(new Long(4L),
																		  "BU");

		BitValidazioneOut[] bitValOutRecVirtArray = null;
		// The array is created only for a non-empty list, so an empty result returns null, which
		// the caller treats as no virtual records.
		if (richRecBOList.size() > 0) {
			bitValOutRecVirtArray = new BitValidazioneOut[richRecBOList.size()];
		}
			
		Iterator iterRich = richRecBOList.iterator();
		int i = 0;
		while (iterRich.hasNext()) {
			RichiestaRecipientVirtualeBO richRecVirtBO = (RichiestaRecipientVirtualeBO)iterRich.next();
			MnpGestRichRecVirt richRecVirtDTO = richRecVirtBO.getDTO();
			BitValidazioneOut bitValOutRecVirt = new BitValidazioneOut();

			bitValOutRecVirt.setId_richiesta(richRecVirtDTO.getIdRichiesta());
			bitValOutRecVirt.setProgetto_ad_hoc("");
			bitValOutRecVirt.setAddizionale1("");
			bitValOutRecVirt.setAddizionale2("");
			bitValOutRecVirt.setCategoria(Resources.getcategoria());
			bitValOutRecVirt.setSottocategoria(Resources.getsottocategoria());
			bitValOutRecVirt.setCodice_fiscale_partita_iva(richRecVirtDTO.getCodiceFiscalePartitaIva());
			bitValOutRecVirt.setCognome(richRecVirtDTO.getCognomeCliente());
			bitValOutRecVirt.setNome(richRecVirtDTO.getNomeCliente());
			bitValOutRecVirt.setDa_inviare(1);
			bitValOutRecVirt.setData_cut_over(dfData.format(richRecVirtDTO.getDataCutOverCalc()));
			bitValOutRecVirt.setDataRicezioneRichiesta(dfData.format(richRecVirtDTO.getDataricezionerichiesta()));
			bitValOutRecVirt.setData_validazione_max(dfDataOra.format(richRecVirtDTO.getDataValidazioneMax()));
			bitValOutRecVirt.setIccid_serial_number(richRecVirtDTO.getIccidSerialNumberCcrm());
			bitValOutRecVirt.setMsisdn(richRecVirtDTO.getMsisdn());
			bitValOutRecVirt.setNome_ot(richRecVirtDTO.getNomeOt());
			bitValOutRecVirt.setRagione_sociale(richRecVirtDTO.getRagioneSociale());
			bitValOutRecVirt.setTecnologia(richRecVirtDTO.getCodiceAnalogicoDigitale());
			bitValOutRecVirt.setCodice_operatore_donating(richRecVirtDTO.getCodiceOperatoreDonating());

			// Only the code POP maps to ABBONATO, and every other value becomes PREPAGATO.
			if (richRecVirtDTO.getCodicePrePostPagato().equals("POP")) {
				bitValOutRecVirt.setTipo_utenza("ABBONATO");
			} else {
				bitValOutRecVirt.setTipo_utenza("PREPAGATO");
			}

			bitValOutRecVirt.setSist_comp(richRecVirtDTO.getSistComp());
			bitValOutRecVirt.setCodice_gruppo("");
			// The fixed state and the hoc update value of 0 keep these rows out of the caller's
			// second-validation date recompute.
			bitValOutRecVirt.setStato("IN VALIDAZIONE");
			bitValOutRecVirt.setMarcaggio(richRecVirtDTO.getMarcaggio());
			bitValOutRecVirt.setHoc_Update(0);
			// The numeric rejection hypothesis is turned into its description before the row is
			// stored.
			bitValOutRecVirt.setIpotesi_rifiuto(CausaliRifiutoValidazione.getDescrizioneCausale(richRecVirtDTO.getIpotesiRifiuto().intValue()));
			bitValOutRecVirt.setCodiceOperatoreRecipient(richRecVirtDTO.getCodiceOperatoreRecipient());
			bitValOutRecVirt.setFlagRiaccredito(richRecVirtDTO.getFlagTc());

			// The counter i fills the array in list order, and the array was sized to the list, so
			// every slot is filled.
			bitValOutRecVirtArray[i] = bitValOutRecVirt;
			i++;
		}
		return bitValOutRecVirtArray;
	}

	//Rollback
	private void rollback(UserTransaction uTX) {
		try {
			// uTX is null when the transaction could not be started, and then there is nothing to
			// end. Errors during rollback are only printed, so the caller's loop continues.
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
