/*
 * Donor-side request business object, built in one of three ways: loaded from the database by ID,
 * wrapped around an existing RichiestaDonor DTO, or assembled from an incoming AOM XML message.
 * The XML path computes the receipt and deadline dates, copies the message fields into a new DTO
 * and resolves the effective operator codes. It then lets a helper chosen by DonorNotifierFactory
 * mark the request before the DTO is set. The object also owns its TC request, which
 * createTcRequest creates on demand and getTcRequest loads lazily and caches.
 */
package mnp.bo.donor;

import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.controller.IccidController;
import mnp.database.AnagOperatori;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.hb.dto.MnpTipoClienti;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.donor.AbstractDonorHelper;
import mnp.manager.donor.DonorNotifierFactory;
import mnp.manager.donor.RichiestaDonorManager;
import mnp.objects.DateEvent;
import mnp.objects.FileName;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaDonor;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.date.DonorDateManager;

public class RichiestaDonorBO extends RichiestaDonorManager
{
	/**
	 * Cached TC request, null until createTcRequest or getTcRequest fills it.
	 */
	protected RichiestaDonorTcBO richiestaDonorTcBo;

	/**
	 * Carica la richiesta DONOR dal DB tramite il suo id
	 * 
	 * @throws Exception
	 */
	public RichiestaDonorBO(String id_richiesta) throws Exception
	{
		RichiestaDonorDAO richiestaDonorDAO = new RichiestaDonorDAO();
		RichiestaDonor richiestaDonor = richiestaDonorDAO.loadDonorRequest(id_richiesta);

		// A missing row throws NonExistantRequestException, so callers such as BoFactory never
		// receive an object without a DTO.
		if (richiestaDonor == null)
			throw new NonExistantRequestException("Id richiesta " + id_richiesta + " non esistente");

		setDTO(richiestaDonor);
	}

	/**
	 * Costruttore
	 * 
	 * @param richiestaDonor
	 * @throws Exception
	 */
	public RichiestaDonorBO(RichiestaDonor richiestaDonor) throws Exception
	{
		setDTO(richiestaDonor);
	}

	/**
	 * Costruisce una richiesta DONOR a partire dal tracciato XML AOM.
	 * 
	 * @param richiesta
	 * @param fileName
	 * @throws Exception
	 */
	public RichiestaDonorBO(RichiestaXMLAOM richiesta, FileName fileName, boolean progettoAdHoc) throws Exception
	{
		String data_cut_over_calc = null;
		String data_val_max = null;
		String data_lavorazione_AOM = null;
		String dataRicezione = null;

		// The receipt date is today's date in yyyy-MM-dd, while the processing date comes from the
		// AOM file name.
		SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		dataRicezione = timeFormatter.format(now);
		data_lavorazione_AOM = fileName.getData();

		// Both date events start from the receipt date and differ only in event ID.
		DateEvent dateEventStandard = new DateEvent();
		dateEventStandard.setDataRicezioneRichiesta(dataRicezione, "yyyy-MM-dd");
		dateEventStandard.setEventID(1);
		dateEventStandard.setInputDate(dataRicezione, "yyyy-MM-dd");

		// Only the cut-over date depends on the ad hoc flag. The maximum validation date below
		// always uses the standard event.
		if (progettoAdHoc)
		{
			DateEvent dateEventHoc = new DateEvent();
			dateEventHoc.setDataRicezioneRichiesta(dataRicezione, "yyyy-MM-dd");
			dateEventHoc.setEventID(2);
			dateEventHoc.setInputDate(dataRicezione, "yyyy-MM-dd");

			data_cut_over_calc = DateUtils.toString(DonorDateManager.getDataCutOverCalc(dateEventHoc));

		}
		else
		{
			data_cut_over_calc = DateUtils.toString(DonorDateManager.getDataCutOverCalc(dateEventStandard));
		}

		data_val_max = DateUtils.toString(DonorDateManager.getDataValidazioneMax(dateEventStandard));

		richiestaDonor = new RichiestaDonor();

		/******************************************************************************************************
		 * AOM-DONATING *
		 ******************************************************************************************************/
		richiestaDonor.setId_richiesta(richiesta.getId_richiesta());
		richiestaDonor.setData_cut_over_calc(data_cut_over_calc);
		richiestaDonor.setData_validazione_max(data_val_max);
		richiestaDonor.setDatalavorazioneaom(data_lavorazione_AOM);
		richiestaDonor.setDataricezionerichiesta(dataRicezione);

		// Integer.parseInt throws NumberFormatException when the message type is not a decimal
		// integer, which aborts construction.
		richiestaDonor.setTipo_messaggio(Integer.parseInt(richiesta.getTipo_messaggio()));
		richiestaDonor.setCodice_operatore_recipient(richiesta.getCodice_operatore_recipient());
		richiestaDonor.setCodice_operatore_donating(richiesta.getCodice_operatore_donating());
		richiestaDonor.setCodice_richiesta_recipient(richiesta.getCodice_richiesta_recipient());
		richiestaDonor.setCodice_gruppo(richiesta.getCodice_gruppo());
		richiestaDonor.setMsisdn(richiesta.getMsisdn());
		richiestaDonor.setAddizionale_1(richiesta.getAddizionale_1());
		richiestaDonor.setAddizionale_2(richiesta.getAddizionale_2());
		richiestaDonor.setCodice_fiscale_partita_iva(richiesta.getCodice_fiscale_partita_iva());
		richiestaDonor.setCodice_pre_post_pagato(richiesta.getCodice_pre_post_pagato());
		richiestaDonor.setCodice_analogico_digitale(richiesta.getCodice_analogico_digitale());
		richiestaDonor.setData_cut_over(richiesta.getData_cut_over());
		richiestaDonor.setNome_cliente(richiesta.getNome_cliente());
		richiestaDonor.setCognome_cliente(richiesta.getCognome_cliente());
		richiestaDonor.setRagione_sociale(richiesta.getRagione_sociale());
		richiestaDonor.setTipo_documento(richiesta.getTipo_documento());
		richiestaDonor.setNumero_documento(richiesta.getNumero_documento());

		richiestaDonor.setImsi(richiesta.getImsi());
		richiestaDonor.setIccd_serial_number(richiesta.getIccd_serialnumber());

		richiestaDonor.setCod_controllo_presaincarico(-1);

		// Stored as text: true gives 1 and false gives 0.
		richiestaDonor.setRichiestaadhocaom(progettoAdHoc ? "1" : "0");

		// checkRequestIccid
		richiestaDonor.setIccd_serial_number_ccrm(IccidController.checkRequestIccid(richiesta.getIccd_serialnumber(), richiesta.getCodice_pre_post_pagato()));

		// flagESP is 1 only for the donating operator code COOP. Because equals is called on the
		// message value, a null donating code throws NullPointerException.
		if (richiesta.getCodice_operatore_donating().equals("COOP"))
		{

			richiestaDonor.setFlagESP(1);

		}
		else
		{
			richiestaDonor.setFlagESP(0);
		}
		richiestaDonor.setBusiness_consumer(0);

		// When Func.isTimeForTC is true, each effective operator code is the virtual operator ID
		// from AnagOperatori if a virtual administrative code is present and resolves, and the
		// real operator code otherwise. Outside that case the real codes are used and flagTC is
		// forced to N.
		if (Func.isTimeForTC())
		{
			if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeRecipient()))
			{
				String codiceVirtualeRec = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeRecipient());
				if (Func.isNull(codiceVirtualeRec))
				{
					richiestaDonor.setCodiceOperatoreRecEff(richiesta.getCodice_operatore_recipient());
				}
				else
				{
					richiestaDonor.setCodiceOperatoreRecEff(codiceVirtualeRec);
				}

			}
			else
			{
				richiestaDonor.setCodiceOperatoreRecEff(richiesta.getCodice_operatore_recipient());

			}

			if (!Func.isNull(richiesta.getCodiceOperatoreVirtualeDonating()))
			{
				String codiceVirtualeDon = AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo(richiesta.getCodiceOperatoreVirtualeDonating());
				if (Func.isNull(codiceVirtualeDon))
				{
					richiestaDonor.setCodiceOperatoreDonEff(richiesta.getCodice_operatore_donating());
				}
				else
				{
					richiestaDonor.setCodiceOperatoreDonEff(codiceVirtualeDon);
				}
			}
			else
			{
				richiestaDonor.setCodiceOperatoreDonEff(richiesta.getCodice_operatore_donating());

			}

			richiestaDonor.setFlagTC(richiesta.getFlagTc());

		}
		else
		{
			richiestaDonor.setCodiceOperatoreRecEff(richiesta.getCodice_operatore_recipient());
			richiestaDonor.setCodiceOperatoreDonEff(richiesta.getCodice_operatore_donating());
			richiestaDonor.setFlagTC("N");
		}

		MNP_tipo_clienti mnpTipoCliente = null;

		// The customer type is looked up by MSISDN. When none is found, mnpTipoCliente stays null
		// and is still passed to the notifier factory and the helper.
		MnpTipoClienti tipoClienti = Func.loadTipoUtenza(richiesta.getMsisdn());

		if (tipoClienti != null)
		{
			mnpTipoCliente = new MNP_tipo_clienti(tipoClienti, richiestaDonor);
		}

		// The helper is chosen from this object and the customer type, and it marks the new DTO
		// before setDTO, so the stored DTO already carries the marking.
		AbstractDonorHelper helper = DonorNotifierFactory.getInstance(this, mnpTipoCliente).getHelper();

		helper.marcaRichiesta(richiestaDonor, mnpTipoCliente);

		setDTO(richiestaDonor);
	}

	public RichiestaDonorBO()
	{
	}

	public void createTcRequest(float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, ProcessLogger log)
			throws UnsupportedOperationException, Exception
	{
		// Only the exact value Y creates the TC request, and any other value, including null, just
		// logs. Calling equals on the literal keeps a null flag from throwing.
		if ("Y".equals(this.richiestaDonor.getFlagTC()))
		{
			// The new TC object is cached, so a later getTcRequest returns it without a database
			// read.
			richiestaDonorTcBo = new RichiestaDonorTcBO(this, credito, dataNotificaRecipient, verificaCreditoAnomalo, log);
		}
		else
		{
			log.write("9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
		}
	}

	public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception
	{
		// Returns the cached object if there is one. Otherwise it loads the object from the
		// database once, and a missing row throws NonExistantRequestException from
		// RichiestaDonorTcBO.
		if (richiestaDonorTcBo != null)
		{
			return richiestaDonorTcBo;
		}
		richiestaDonorTcBo = new RichiestaDonorTcBO(this);
		return this.richiestaDonorTcBo;

	}

}
