/*
 * Checks the format controllers that turn objects into flat-file records and back. The outbound
 * Pitagora controller joins fields with semicolons. The inbound Pitagora controller splits records
 * into accepted objects and discards that carry the failing field or cause. The Simba controller
 * pads fields to fixed widths. All of them read their layouts through the properties file named by
 * mnp_path_properties.
 */
package it.zentera.infotracciati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mnp.database.hb.dto.homezone.HzSimbaOut;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.objects.dao.pitagora.PitagoraScartiIn;
import mnp.systemcontroller.formatcontroller.PitagoraInFormatController;
import mnp.systemcontroller.formatcontroller.PitagoraOutFormatController;
import mnp.systemcontroller.simba.formatcontroller.SimbaFormatController;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The flat-file records of the internal systems through their format controllers and the layouts
 * shipped with MNP (002_mnp/conf/infotracciati): the Pitagora activation record MNP sends, the
 * Pitagora notifications MNP reads (accepted and rejected), the fixed-width Simba record.
 */
public class FlowMakerTest {

	@BeforeClass
	public static void settings() {
		// Only set when absent, so a value passed with -D on the command line takes precedence.
		if (System.getProperty("mnp_path_properties") == null)
			System.setProperty("mnp_path_properties", "002_mnp/conf/mnp.properties");
	}

	@Test
	public void pitagoraAcquisizioneRecord() throws Exception {
		SimpleDateFormat d = new SimpleDateFormat("yyyyMMdd");
		PitagoraOut out = new PitagoraOut();
		out.setIdRichiesta(new Long(4711));
		out.setDataOrdine(d.parse("20240315"));
		out.setTipoOrdine(1);
		out.setDettaglioTipoOrdine(0);
		out.setDirectoryNumber("0612345678");
		out.setRoutingNumber("382");
		out.setDataAttesaConsegnaServizio(d.parse("20240320"));
		out.setCognomeCliente("ROSSI");
		out.setCodiceFiscalePartitaIva("RSSMRA70A01H501U");
		out.setVia("VIA ROMA");
		out.setLocalita("ROMA");
		out.setNumeroCivico("1");
		out.setCodiceComune("H501");

		// createFlow returns one record string for each input object.
		String[] records = new PitagoraOutFormatController().createFlow(Arrays.asList(new Object[] { out }));

		assertEquals(1, records.length);
		// The expected string shows dettaglioTipoOrdine 0 coming out as an empty field, and the
		// unset trailing fields as empty fields after the last separator.
		assertEquals("4711;20240315;1;;0612345678;382;20240320;ROSSI;RSSMRA70A01H501U;VIA ROMA;ROMA;1;H501;;;", records[0]);
	}

	@Test
	public void pitagoraNotificaAcceptedAndRejected() throws Exception {
		String accepted = "TLC;TIM/1;4711;20240316;1;;0;2;20240315;20240316;20240316;;;;;;";
		// Same as the accepted record except for the date 20241332, which fails to parse as
		// yyyyMMdd.
		String badDate = "TLC;TIM/1;4711;20241332;1;;0;2;20240315;20240316;20240316;;;;;;";
		// Only four fields, too few for the layout, so the record cannot be split.
		String shortRecord = "TLC;TIM/1;4711;20240316";
		// Wrapped in an ArrayList because Arrays.asList returns a fixed-size list.
		List records = new ArrayList(Arrays.asList(new String[] { accepted, badDate, shortRecord }));
		PitagoraInFormatController controller = new PitagoraInFormatController();

		controller.formatRecords(records);

		// Of the three inputs, only the first is accepted.
		assertEquals(1, controller.getFormattedRecords().size());
		PitagoraIn in = (PitagoraIn) controller.getFormattedRecords().get(0);
		assertEquals(new Long(4711), in.getCodiceOrdineRichiedente());
		assertEquals("TIM/1", in.getCodiceOrdineFornitore());
		assertEquals(1, in.getTipoNotifica());
		assertEquals(2, in.getStatoOrdine());
		assertEquals("20240316", new SimpleDateFormat("yyyyMMdd").format(in.getDataValTecnicoGestionale()));
		// The empty idRisorsa field of the accepted record yields null, not an empty string.
		assertNull(in.getIdRisorsa());

		List rejected = controller.getRejectedRecords();
		assertEquals(2, rejected.size());
		// Discards keep input order: the bad date comes first and names the field that failed.
		assertEquals("dataNotifica", ((PitagoraScartiIn) rejected.get(0)).getCampoErrato());
		assertEquals(shortRecord, ((PitagoraScartiIn) rejected.get(1)).getRecordScartato());
		assertEquals("Errore nel parse del record", ((PitagoraScartiIn) rejected.get(1)).getCausaleScarto());
	}

	@Test
	public void simbaFixedWidthRecord() throws Exception {
		HzSimbaOut out = new HzSimbaOut();
		out.setPrefissoDn("06");
		out.setNumeroDn("1234567");
		out.setMsisdn("3351234567");

		// Widths of 5, 10 and 15 characters: "06" is padded with 3 spaces, "1234567" with 3, and
		// "3351234567" with 5, giving 30 characters in all.
		assertEquals("06   1234567   3351234567     ", new SimbaFormatController().formatRecord(out));
	}
}
