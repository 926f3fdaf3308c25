package mnp.xml.dao;

import java.util.Date;
import java.util.Locale;

import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.dao.gisp.RetrieveGisp;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.response.Attributi;
import mnp.xml.dao.gisp.response.Attributo;
import mnp.xml.dao.gisp.response.DatiFisso;
import mnp.xml.dao.gisp.response.MsisdnTypeSequence;
import mnp.xml.dao.gisp.response.Response;
import mnp.xml.dao.gisp.response.Servizio;
import mnp.xml.dao.gisp.retreive.DataType;
import mnp.xml.dao.gisp.retreive.Input;
import mnp.xml.dao.gisp.retreive.Radiomobili;
import mnp.xml.dao.gisp.retreive.Retrieve;

/**
 * Retrieve informativa verso il GISP: richiesta (Retrieve) e lettura della risposta (Response),
 * per la linea mobile (RetrieveGisp) e per la linea fissa Home Zone (HzGispRetrieveOut).
 */
public class RetrieveGispXAO {

	private static final String SYSDATE_FORMAT = "dd-MMM-yyyy HH:mm:ss";

	// per bloccare l'instanziazione della classe
	private RetrieveGispXAO() {
	}

	public static String getXmlFromRetrieveGisp(RetrieveGisp retrieveGisp) throws Exception {
		return getXmlRetrieve(retrieveGisp.getMsisdn());
	}

	public static String getXmlFromRetrieveGisp(HzGispRetrieveOut hzGispRetrieveOut) throws Exception {
		return getXmlRetrieve(hzGispRetrieveOut.getDirectoryNumber());
	}

	/**
	 * The request carries the number and the send time; GISP returns that sysdate in its reply.
	 */
	private static String getXmlRetrieve(String numero) throws Exception {
		Retrieve retrieve = new Retrieve();
		mnp.xml.dao.gisp.response.Info info = new mnp.xml.dao.gisp.response.Info();
		info.setSysdate(DateUtils.toStringLocale(new Date(), SYSDATE_FORMAT, Locale.ENGLISH));
		retrieve.setInfo(info);
		DataType data = new DataType();
		Input input = new Input();
		input.setMsisdn(numero);
		data.setInput(input);
		retrieve.setData(data);

		return XmlUtility.getXmlStringFromCastorXmlObject(retrieve, true);
	}

	/**
	 * Reads the reply for a mobile line. Info gives code and message; the line's attributes, Home
	 * Zone, SIM and services are copied only when present (a "not found" reply has none).
	 */
	public static RetrieveGisp getRetrieveGispFromXmlResponse(String xml) throws Exception {
		Response response = getResponse(xml);
		RetrieveGisp retrieveGisp = new RetrieveGisp();

		if (response.getInfo() != null) {
			retrieveGisp.setRespCode(response.getInfo().getCode());
			retrieveGisp.setRespMSG(response.getInfo().getMsg());
		}
		MsisdnTypeSequence linea = null;
		if (response.getData() != null && response.getData().getMsisdn() != null)
			linea = response.getData().getMsisdn().getMsisdnTypeSequence();
		if (linea == null)
			return retrieveGisp;

		Attributi attributi = linea.getAttributi();
		if (attributi != null) {
			retrieveGisp.setStato(attributi.getStato());
			retrieveGisp.setRespOperatoreInterno(attributi.getEsp());
			retrieveGisp.setProfilo(attributi.getProfilo());
			retrieveGisp.setDescProfilo(attributi.getDescrizione_profilo());
			retrieveGisp.setRespTipologia(attributi.getTipologia());
			if (attributi.getUsage() != null) {
				retrieveGisp.setRespValueUsage(attributi.getUsage().getValueUsage());
				retrieveGisp.setRespMainMsisdn(attributi.getUsage().getMain_msisdn());
			}
			if (attributi.getDettaglio_stato() != null)
				retrieveGisp.setRespCessazioneMnp(attributi.getDettaglio_stato().getCessazione_mnp());
			if (attributi.getBlocco() != null)
				retrieveGisp.setAnagr(attributi.getBlocco().getAnagr());
			if (attributi.getDati_commerciali() != null) {
				retrieveGisp.setRespMarcaggio(attributi.getDati_commerciali().getMarcaggio_cliente());
				retrieveGisp.setRespCfPiva(attributi.getDati_commerciali().getCliente());
			}
		}
		if (linea.getHomeZone() != null) {
			retrieveGisp.setStateHZ(linea.getHomeZone().getState());
			retrieveGisp.setStatoSlaveHZ(linea.getHomeZone().getStatoSlave());
		}
		if (linea.getCarta() != null)
			retrieveGisp.setIccid(linea.getCarta().getIccId20());
		// The active service is the first one listed; its "additional" attribute is the other
		// number of a dual line.
		if (linea.getServizi() != null && linea.getServizi().getServizioCount() > 0) {
			Servizio servizio = linea.getServizi().getServizio(0);
			retrieveGisp.setRespServizioAttivo(servizio.getNome());
			for (int i = 0; i < servizio.getAttributi_serviziCount(); i++) {
				Attributo[] attributo = servizio.getAttributi_servizi(i).getAttributo();
				for (int j = 0; j < attributo.length; j++) {
					if ("additional".equals(attributo[j].getName()))
						retrieveGisp.setRespAdditional(attributo[j].getContent());
				}
			}
		}
		return retrieveGisp;
	}

	/**
	 * Reads the reply for a fixed line: its state, the TIM flag and the first mobile number tied to
	 * it, as GispFixedRetrieveFormatController checks them.
	 */
	public static HzGispRetrieveOut getHZRetrieveGispFromXmlResponse(String xml) throws Exception {
		Response response = getResponse(xml);
		HzGispRetrieveOut hzGispRetrieveOut = new HzGispRetrieveOut();

		if (response.getInfo() != null) {
			hzGispRetrieveOut.setRespCode(response.getInfo().getCode());
			hzGispRetrieveOut.setRespMsg(response.getInfo().getMsg());
		}
		DatiFisso datiFisso = null;
		if (response.getData() != null && response.getData().getNumFisso() != null)
			datiFisso = response.getData().getNumFisso().getDatiFisso();
		if (datiFisso == null)
			return hzGispRetrieveOut;

		hzGispRetrieveOut.setRespStatoFisso(datiFisso.getStatoFisso());
		if (datiFisso.getFlagTIM() != null && datiFisso.getFlagTIM().length() == 1)
			hzGispRetrieveOut.setRespFlagTim(new Character(datiFisso.getFlagTIM().charAt(0)));
		if (datiFisso.getRadiomobiliCount() > 0) {
			Radiomobili radiomobile = datiFisso.getRadiomobili(0);
			hzGispRetrieveOut.setRespMsisdn(radiomobile.getMsisdn());
			hzGispRetrieveOut.setRespTipoMsisdn(radiomobile.getTipoMsisdn());
			hzGispRetrieveOut.setRespTipoCliente(radiomobile.getTipoCliente());
		}
		return hzGispRetrieveOut;
	}

	/**
	 * A reply that parses but is not valid is rejected with NotValidXMLException.
	 */
	private static Response getResponse(String xml) throws Exception {
		Response response = (Response) XmlUtility.getCastorXmlObjectFromXmlString(Response.class, xml);
		if (!response.isValid())
			throw new NotValidXMLException("XML response is not valid");
		return response;
	}
}
