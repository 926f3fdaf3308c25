package mnp.systemcontroller.gisp.handler;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.database.AnagOperatori;
import mnp.exception.InternalOperatorException;
import mnp.exception.RetryException;
import mnp.log.ProcessLogger;
import mnp.objects.MNP_tipo_clienti;
import mnp.objects.dao.gisp.RetrieveGisp;

public class GispRetrieveBeforeTCEventHandler extends GispRetrieveEventHandler
{

	public GispRetrieveBeforeTCEventHandler(ProcessLogger log)
	{
		super(log);
	}

	protected void interpretaResponseDonor(RetrieveGisp retrieveGisp, RetrieveGisp retrieveGispResponse, RichiestaDonorBO richiestaDonor) throws Exception
	{
		String idRichiesta = retrieveGisp.getIdRichiesta();
		String uniqueId = retrieveGisp.getUniqueId();
		String tipoCliente = richiestaDonor.getDTO().getTipo_cliente();//tipoCliente e' inizializzato col valore attuale della richiesta
		String operatoreInterno = richiestaDonor.getDTO().getCodiceOperatoreDonEff();//operatoreInterno e' inizializzato col valore attuale della richiesta
		int ipotesiRifiuto = 0;
		String statoLinea = null;
		MNP_tipo_clienti mnpTipoClienti = null;
		boolean isVirtualEsp = false;
		// These four updates run before any branching, so the notification row records the
		// response even when the request check below throws RetryException.
		gispDAO.updateRespCodeByUniqueIdNotifica(retrieveGispResponse.getRespCode(), uniqueId);
		gispDAO.updateRespMsgByUniqueIdNotifica(retrieveGispResponse.getRespMSG(), uniqueId);
		gispDAO.updateDa_ScodareByUniqueIdNotifica(0, uniqueId);
		gispDAO.updateDataInvioInternoByUniqueIdNotifica(uniqueId);
		// Response codes other than 01, 00 and 02 change nothing here, so the request is updated
		// with its current tipo cliente and operatore, ipotesi 0 and a null stato linea.
		if (retrieveGispResponse.getRespCode().equals("01"))
		{
			ipotesiRifiuto = 7;
			log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE IPOTESI_RIFIUTO [" + ipotesiRifiuto + "]");
			//if il gestore è TIM devo modificare l'operatore interno con TIMG
			if (AnagOperatori.isGestoreTIMG(richiestaDonor.getDTO().getCodiceOperatoreDonEff()))
			{
				operatoreInterno = "TIMG";
				log.write("9999", "RICHIESTA [" + idRichiesta + "] OPERATORE_INTERNO [" + operatoreInterno + "]");
			}
		}
		else if (retrieveGispResponse.getRespCode().equals("00") || retrieveGispResponse.getRespCode().equals("02"))
		{
			// The stato is computed and persisted before the operator lookup, so the stored
			// response keeps it even if the GISP operator turns out to be unknown.
			statoLinea = this.getStatoLineaByAnagr(retrieveGispResponse);
			// update preventivo della gisp response con l'informazione sullo stato
			retrieveGispResponse.setStato(statoLinea);
			gispDAO.updateGispResponseByUniqueId(retrieveGispResponse, uniqueId);
			//CESSATO
			if (retrieveGispResponse.getStato().equals("CESSATO"))
			{
				// S marks a line ceased because of MNP (ipotesi 7); any other value is a ceasing
				// for other reasons (ipotesi 6).
				if (retrieveGispResponse.getRespCessazioneMnp().equals("S")) // CESSATO PER MNP
				{
					ipotesiRifiuto = 7; // CASO CESSATO
					log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 7 + "]");
					try
					{
						operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(retrieveGispResponse.getRespOperatoreInterno());
						isVirtualEsp = checkVirtualeEsp(operatoreInterno, retrieveGispResponse.getProfilo(), new Long(richiestaDonor.getDTO().getFlagESP()), richiestaDonor.getDTO().getCodiceOperatoreDonEff());

						log.write("9999", "RICHIESTA [" + idRichiesta + "] OPERATORE_INTERNO [" + operatoreInterno + "]");
						//if la richiesta è ad un tim virtuale devo modificare il tipo cliente == CO
						if (AnagOperatori.isVirtualTIMG(operatoreInterno))
						{
							tipoCliente = "CO";
							log.write("9999", "RICHIESTA [" + idRichiesta + "] TIPO_CLIENTE " + tipoCliente);
						}
					}
					catch (InternalOperatorException iex)
					{
						// An unknown GISP operator does not stop processing: operatoreInterno
						// keeps its previous value and the ipotesi already set still reaches the
						// update.
						log.write("9999", "ERRORE NEL CALCOLO DELL'OPERATORE INTERNO : " + iex.getMessage());
						log.write("9999", "SCARTATO OPERATORE GISP SCONOSCIUTO [" + retrieveGispResponse.getRespOperatoreInterno() + "]");
					}

				}
				else
				// CESSATO PER ALTRE CAUSE NON MNP DONOR
				{
					// ATTENZIONE CASO DI CESSATO
					ipotesiRifiuto = 6;
					log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 6 + "]");
					try
					{
						operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(retrieveGispResponse.getRespOperatoreInterno());
						log.write("9999", "RICHIESTA [" + idRichiesta + "] OPERATORE_INTERNO [" + operatoreInterno + "]");
						//if la richiesta è ad un tim virtuale devo modificare il tipo cliente == CO
						if (AnagOperatori.isVirtualTIMG(operatoreInterno))
						{
							tipoCliente = "CO";
							log.write("9999", "RICHIESTA [" + idRichiesta + "] TIPO_CLIENTE " + tipoCliente);
						}
					}
					catch (InternalOperatorException iex)
					{
						log.write("9999", "ERRORE NEL CALCOLO DELL'OPERATORE INTERNO : " + iex.getMessage());
						log.write("9999", "SCARTATO OPERATORE GISP SCONOSCIUTO [" + retrieveGispResponse.getRespOperatoreInterno() + "]");
					}

				}
			}
			else
			//PORTABILE
			{
				try
				{
					operatoreInterno = AnagOperatori.getInternalCodeOperatorByGispOperator(retrieveGispResponse.getRespOperatoreInterno());
					log.write("9999", "RICHIESTA [" + idRichiesta + "] OPERATORE_INTERNO [" + operatoreInterno + "]");
					//***************************CHECK VIRT E TIPO CLIENTE*****************************
					//se l'operatore e' un VIRT TIM
					//devo modificare il tipo cliente in CO
					//e nel caso hoc vado fino in fondo altrimenti controllo l'iccid
					//con l'iccd vecchio.
					isVirtualEsp = checkVirtualeEspDonorOld(operatoreInterno, retrieveGispResponse.getProfilo());
					// The virtual ESP check takes precedence: a virtual ESP line only gets tipo
					// cliente CO, with no ipotesi and no ICCID check.
					if (isVirtualEsp) //VIRTUALE ESP
					{
						tipoCliente = "CO";
						log.write("9999", "RICHIESTA [" + idRichiesta + "] TIPO_CLIENTE " + tipoCliente);
					}
					else //NON VIRTUALE ESP
					{
						//if la richiesta è ad un tim virtuale devo modificare il tipo cliente == CO
						if (AnagOperatori.isVirtualTIMG(operatoreInterno))
						{
							tipoCliente = "CO";
							log.write("9999", "RICHIESTA [" + idRichiesta + "] TIPO_CLIENTE " + tipoCliente);
							//if HOC: vado fino in fondo
							//else: check iccid VECCHIO
							if (richiestaDonor.isPrjHoc())
							{
								// HOC requests skip the old ICCID comparison and always get
								// ipotesi 5.
								ipotesiRifiuto = 5;
								log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 5 + "]");
							}
							else
							{
								//CONTROLLO ICCID VECCHIO
								ipotesiRifiuto = controllaICCID(richiestaDonor.getDTO().getIccd_serial_number(), retrieveGispResponse.getIccid());
								// controllaICCID returns 0 when the ICCIDs raise no rejection
								// hypothesis.
								if (ipotesiRifiuto != 0)
								{
									log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE IPOTESI_RIFIUTO [" + ipotesiRifiuto + "]");
								}
							}
						}
						else
						{
							// if il gestore -> TIM BU|CO
							if (AnagOperatori.isGestoreTIMG(operatoreInterno))
							{
								//calcolo il tipo cliente
								tipoCliente = calcolaTipoCliente(retrieveGispResponse.getRespTipologia(), retrieveGispResponse.getDescProfilo());
								// se il tipo cliente calcolato e' BU e differisce da quello della richiesta
								if (!(tipoCliente.equals(richiestaDonor.getDTO().getTipo_cliente()) ))
								{
									// mnpTipoClienti is built only when the computed type is BU
									// and differs from the request's type; otherwise null is
									// passed on.
									if (tipoCliente.equals("BU"))
									{
										mnpTipoClienti = new MNP_tipo_clienti(retrieveGispResponse, richiestaDonor.getDTO());
									}
								}
								// KO NAKED
								if (tipoCliente.equals("CO") && ("ATTIVO".equals(this.checkStatoServizioHZSlave(retrieveGispResponse)) || this.checkNaked(retrieveGispResponse)))
								{
									ipotesiRifiuto = 8;
									log.write("9999", "RICHIESTA [" + idRichiesta + "] UPDATE IPOTESI_RIFIUTO [" + 8 + "]");
								}
							}
						}
					}
				}
				catch (InternalOperatorException iex)
				{
					log.write("9999", "ERRORE NEL CALCOLO DELL'OPERATORE INTERNO : " + iex.getMessage());
					log.write("9999", "SCARTATO OPERATORE GISP SCONOSCIUTO [" + retrieveGispResponse.getRespOperatoreInterno() + "]");
				}
			}
		}
		//*************************CHECK STATE RICHIESTA******************************
		// se la richiesta non e' in uno stato valido per la retrieve
		// si va in rollback e si richiede una nuova esecuzione
		if (!checkRequestForRetrieve(richiestaDonor))
		{
			log.write("9999", "LA RICHIESTA NON E' IN UNO STATO PER LA RETRIEVE, ROLLBACK");
			throw new RetryException();
		}
		//*************************UPDATE RICHIESTA*****************************
		//in ogni caso aggiorno la richiesta
		richiestaDonor.gestisciGispResponseBeforeTC(tipoCliente, statoLinea, ipotesiRifiuto, operatoreInterno, retrieveGispResponse.getDescProfilo(), mnpTipoClienti, isVirtualEsp);
	}

	protected boolean checkVirtualeEspDonorOld(String operatoreInterno, String sProfilo)
	{
		if ("COOP".equals(operatoreInterno))
		{
			// A null or non-numeric profile throws NumberFormatException, which is not caught by
			// the InternalOperatorException handlers of the caller.
			int profilo = Integer.valueOf(sProfilo);
			//se profilo è tra 104 e 119 (compresi gli estremi) nn facciamo partire il flusso virtuale esp
			if (profilo >= 104 && profilo <= 119)
			{
				return false;
			}
			else
			{
				//in tutti gli altri casi facciamo partire il flusso
				return true;
			}
		}
		else return false;
	}
}
