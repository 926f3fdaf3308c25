package mnp.command;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.InfoAnnullamentoRichieste;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaCessPorting;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.AnnullamentoRichiesteResult;
import mnp.utility.StateManager;

/**
 * Prepara l'annullamento forzato delle richieste indicate (id_richiesta, anche piu' id separati
 * da spazi, virgole o punto e virgola) del processo scelto (tipoProcesso: "D" Donor, "R"
 * Recipient, "K" Cessazione Porting): carica ogni richiesta e segnala quelle che non si trovano
 * o che non possono essere annullate. Il bean di risultato resta in sessione per AnnullaRichieste.
 */
public class ShowRichiesteDaAnnullare extends AbstractCommand
{
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception
	{
		String tipoProcesso = req.getParameter("tipoProcesso");
		String[] id_richieste = getIdRichieste(req);
		if (tipoProcesso == null || tipoProcesso.equals(""))
			throw new Exception("tipo processo non selezionato");
		if (id_richieste.length == 0)
			throw new Exception("Nessuna richiesta selezionata");

		InfoAnnullamentoRichieste[] richieste = new InfoAnnullamentoRichieste[id_richieste.length];
		for (int i = 0; i < id_richieste.length; i++)
			richieste[i] = getInfoRichiesta(id_richieste[i], tipoProcesso);

		AnnullamentoRichiesteResult result = new AnnullamentoRichiesteResult();
		result.setRichieste(richieste);

		req.setAttribute("resultBean", result);
		req.getSession(false).setAttribute("resultBean", result);
		return "ShowRichiesteDaAnnullare.do";
	}

	private String[] getIdRichieste(HttpServletRequest req)
	{
		Vector ids = new Vector();
		String[] values = req.getParameterValues("id_richiesta");
		for (int i = 0; values != null && i < values.length; i++)
		{
			StringTokenizer st = new StringTokenizer(values[i], " \t\r\n,;");
			while (st.hasMoreTokens())
				ids.add(st.nextToken());
		}
		String[] ret = new String[ids.size()];
		ids.toArray(ret);
		return ret;
	}

	/**
	 * I dati della richiesta da annullare; warning vale "La richiesta non e' presente nel
	 * database" se la richiesta non c'e', "Richiesta non annullabile" se il suo stato non
	 * permette l'annullamento (StateManager), "" altrimenti.
	 */
	private InfoAnnullamentoRichieste getInfoRichiesta(String id_richiesta, String tipoProcesso) throws Exception
	{
		InfoAnnullamentoRichieste info = new InfoAnnullamentoRichieste();
		info.setId_richiesta(id_richiesta);
		info.setTipo_processo(tipoProcesso);
		info.setWarning("");
		int stato_a = 0;
		String processType = tipoProcesso;
		boolean trovata = false;

		if (tipoProcesso.equalsIgnoreCase("D"))
		{
			RichiestaDonor r = new RichiestaDonorDAO().loadDonorRequest(id_richiesta);
			if (r != null)
			{
				trovata = true;
				info.setStato_da(r.getStato());
				info.setStato_da_descr(StatoRichiesta.getStatoDescr(r.getStato()));
				info.setMsisdn(r.getMsisdn());
				info.setCodiceOperatoreDonor(r.getCodice_operatore_donating());
				info.setCodiceOperatoreRecipient(r.getCodice_operatore_recipient());
				info.setTipo_cliente(r.getTipo_cliente());
			}
			stato_a = StatoRichiesta.ANNULLATA_FORZATA;
		}
		else if (tipoProcesso.equalsIgnoreCase("R"))
		{
			RichiestaRecipient r = new RichiestaRecipientDAO().loadRecipientRequest(id_richiesta);
			if (r != null)
			{
				trovata = true;
				info.setStato_da(r.getStato());
				info.setStato_da_descr(StatoRichiestaRec.getStatoDescr(r.getStato()));
				info.setMsisdn(r.getMsisdn());
				info.setCodiceOperatoreDonor(r.getCodice_operatore_donating());
				info.setCodiceOperatoreRecipient(r.getCodice_operatore_recipient());
				info.setTipo_cliente(r.getTipo_cliente());
				// Come in AnnullaRichieste: da TIMT a TIMG la transizione e' quella dell'erogatore.
				if ("TIMT".equalsIgnoreCase(r.getCodice_operatore_donating()) && "TIMG".equalsIgnoreCase(r.getCodice_operatore_recipient()))
					processType = "S";
			}
			stato_a = StatoRichiestaRec.ANNULLATA_FORZATA;
		}
		else if (tipoProcesso.equalsIgnoreCase("K"))
		{
			RichiestaCessPorting r = new RichiestaCessPortingDAO().getRichiestaByID(id_richiesta);
			if (r != null)
			{
				trovata = true;
				info.setStato_da(r.getStato());
				info.setStato_da_descr(StatoRichiestaCessPorting.getStatoDescr(r.getStato()));
				info.setMsisdn(r.getMsisdn());
				info.setCodiceOperatoreDonor("");
				info.setCodiceOperatoreRecipient(r.getCodice_operatore_recipient());
			}
			stato_a = StatoRichiestaCessPorting.ANNULLATA_FORZATA;
		}
		else
		{
			info.setWarning("Richiesta non annullabile");
			return info;
		}

		// Same bytes as the text AnnullaRichieste compares with (that file is stored in UTF-8).
		if (!trovata)
			info.setWarning("La richiesta non è presente nel database");
		else if (StateManager.CheckTransition(id_richiesta, stato_a, processType) == 0)
			info.setWarning("Richiesta non annullabile");
		return info;
	}
}
