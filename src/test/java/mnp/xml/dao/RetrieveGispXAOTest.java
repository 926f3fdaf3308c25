package mnp.xml.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.Scanner;

import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.exception.RetryException;
import mnp.objects.dao.gisp.RetrieveGisp;
import mnp.systemcontroller.gisp.formatcontroller.GispFixedRetrieveFormatController;
import mnp.systemcontroller.gisp.formatcontroller.GispRetrieveDonorFormatController;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.retreive.Retrieve;

import org.junit.Test;

/**
 * The GISP retrieve through the format controllers: the request they send, read back as the GISP
 * reads it, and the GISP replies (files in the form the simulated GISP writes) read into the DTOs;
 * then a GISP event notification as MNP reads it.
 */
public class RetrieveGispXAOTest {

	private static String resource(String name) {
		InputStream in = RetrieveGispXAOTest.class.getResourceAsStream(name);
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void retrieveMobileRequestAndReply() throws Exception {
		GispRetrieveDonorFormatController formatter = new GispRetrieveDonorFormatController();
		RetrieveGisp richiesta = new RetrieveGisp();
		richiesta.setMsisdn("3351234567");

		String xml = formatter.getTracciato(richiesta);
		Retrieve retrieve = (Retrieve) XmlUtility.getCastorXmlObjectFromXmlString(Retrieve.class, xml, true);
		assertEquals("3351234567", retrieve.getData().getInput().getMsisdn());

		RetrieveGisp risposta = formatter.formatDTO(resource("gisp-response-mobile.xml"));
		assertEquals("00", risposta.getRespCode());
		assertEquals("OK", risposta.getRespMSG());
		assertEquals("PREATTIVATO", risposta.getStato());
		assertEquals("S", risposta.getAnagr());
		assertEquals("N", risposta.getRespCessazioneMnp());
		assertEquals("TIM", risposta.getRespOperatoreInterno());
		assertEquals("P01", risposta.getProfilo());
		assertEquals("TIM CARD", risposta.getDescProfilo());
		assertEquals("CO", risposta.getRespTipologia());
		assertEquals("DUAL", risposta.getRespValueUsage());
		assertEquals("3359876543", risposta.getRespMainMsisdn());
		assertEquals("RSSMRA80A01H501U", risposta.getRespCfPiva());
		assertEquals("M1", risposta.getRespMarcaggio());
		assertEquals("ATTIVO", risposta.getStateHZ());
		assertEquals("ATTIVO_FITTIZIO", risposta.getStatoSlaveHZ());
		assertEquals("89390100000000000011", risposta.getIccid());
		assertEquals("NAKED", risposta.getRespServizioAttivo());
		assertEquals("3351234567", risposta.getRespAdditional());
	}

	@Test
	public void retrieveFixedReplyAndBadFlag() throws Exception {
		GispFixedRetrieveFormatController formatter = new GispFixedRetrieveFormatController();
		String xml = resource("gisp-response-fisso.xml");

		HzGispRetrieveOut dto = new HzGispRetrieveOut();
		formatter.updateDTO(xml, dto);
		assertEquals("00", dto.getRespCode());
		assertEquals("AT", dto.getRespStatoFisso());
		assertEquals(new Character('S'), dto.getRespFlagTim());
		assertEquals("3351234567", dto.getRespMsisdn());
		assertEquals("P", dto.getRespTipoMsisdn());
		assertEquals("CO", dto.getRespTipoCliente());

		try {
			formatter.updateDTO(xml.replace("<flagTIM>S</flagTIM>", "<flagTIM>X</flagTIM>"), new HzGispRetrieveOut());
			fail("a TIM flag other than S or N must ask for a retry");
		} catch (RetryException expected) {
		}
	}

	@Test
	public void gispNotificationEvent() throws Exception {
		MnpGispNotificaIn notifica = GispNotificaInXAO.getMnpGispNotificaInByXml(
				"<Event><msisdn>3351234567<tipo_evento>083</tipo_evento></msisdn><sysdate>17-Dec-2026 09:30:00</sysdate></Event>");
		assertEquals("3351234567", notifica.getMsisdn());
		assertEquals("083", notifica.getTipoEvento());
		assertEquals(DateUtils.toDate("2026-12-17 09:30:00", DateUtils.DATE_HOUR_FORMAT), notifica.getDataInvioNotifica());
	}
}
