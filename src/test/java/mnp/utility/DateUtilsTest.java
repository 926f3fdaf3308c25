package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mnp.objects.DateEvent;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.date.DonorDateManager;
import mnp.utility.date.RecipientDateManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The date rules of the request lifecycle: the limits the date managers compute in working and
 * solar days (weekends, the FESTIVITA* settings and Easter Monday skipped), and the text layouts
 * the DAOs, the managers and the flat-file checks pass through DateUtils.
 */
public class DateUtilsTest {

	@BeforeClass
	public static void settings() {
		if (System.getProperty("mnp_path_properties") == null)
			System.setProperty("mnp_path_properties", "002_mnp/conf/mnp.properties");
	}

	private static Date day(String yyyyMMdd) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
	}

	private static DateEvent event(int id, String received, String input) throws Exception {
		DateEvent e = new DateEvent();
		e.setEventID(id);
		e.setDataRicezioneRichiesta(day(received));
		e.setInputDate(day(input));
		return e;
	}

	@Test
	public void donorLimitsCountWorkingDaysAndSkipHolidays() throws Exception {
		// Friday 19 April 2024 + 6 working days: 25 April (Liberazione) and the weekend are skipped
		assertEquals(day("2024-04-30"), DonorDateManager.getDataCutOverCalc(event(1, "2024-04-19", "2024-04-19")));
		// the old process (received before the start date, 01/01/2009) counts 10 working days,
		// here over 8 December (Immacolata)
		assertEquals(day("2008-12-15"), DonorDateManager.getDataCutOverCalc(event(1, "2008-11-28", "2008-11-28")));
		// event 2 counts 45 solar days
		assertEquals(day("2024-06-03"), DonorDateManager.getDataCutOverCalc(event(2, "2024-04-19", "2024-04-19")));
		// event 10 counts 3 working days backwards, over Easter Monday (1 April 2024)
		assertEquals(day("2024-03-28"), DonorDateManager.getDataValidazioneMax(event(10, "2024-04-03", "2024-04-03")));
		// recipient validation limit: 3 working days, from Friday 27 December 2024 over New Year
		assertEquals(day("2025-01-02"), RecipientDateManager.getDateValidazioneMax(event(51, "2024-12-27", "2024-12-27")));
	}

	@Test
	public void textLayoutsRoundTripAsTheCallersUseThem() throws Exception {
		Date d = new GregorianCalendar(2024, Calendar.MAY, 7, 13, 45, 10).getTime();
		// the DAOs store dates with toStringBis and the requests read them back with the AsDate getters
		RichiestaRecipient r = new RichiestaRecipient();
		r.setData_cut_over_calc(DateUtils.toStringBis(d));
		assertEquals("2024-05-07 13:45:10", r.getData_cut_over_calc());
		assertEquals(d, r.getData_cut_over_calcAsDate());
		assertNull(DateUtils.toStringBis(null));
		// toString gives the day that aggiungiGiorniLavorativi and the TO_DATE(?,'yyyy-mm-dd') binds read
		assertEquals("2024-05-07", DateUtils.toString(d));
		// the BIT received-file time is bound with TO_DATE(?,'dd/mm/yyyy hh24:mi:ss')
		assertEquals("07/05/2024 13:45:10", DateUtils.toStringHour(d));
		assertEquals(d, DateUtils.toDateHour("07/05/2024 13:45:10"));
		// toDco keeps the cut over day of a stored date-time
		assertEquals(day("2024-05-07"), DateUtils.toDco("2024-05-07 13:45:10"));
		assertEquals("2024-05-07", DateUtils.troncaOra("2024-05-07 13:45:10"));
		// the start date of the new process in the settings is dd/MM/yyyy
		assertEquals(day("2009-01-01"), Resources.getDataNuovoProcesso());
	}

	@Test
	public void flatFileDatesAreCheckedStrictly() throws Exception {
		// the BIT cut over date check (BitFormatController, BitUpdateDCO) rests on stringToDate
		assertEquals(day("2024-02-29"), DateUtils.stringToDate("2024-02-29"));
		String[] wrong = {"2023-02-29", "2024-13-01", "2024-1a-01"};
		for (int i = 0; i < wrong.length; i++) {
			try {
				DateUtils.stringToDate(wrong[i]);
				fail(wrong[i]);
			} catch (Exception expected) {
			}
		}
		// the 19-character validation time of BIT and CRM
		assertEquals(new GregorianCalendar(2024, Calendar.MAY, 7, 8, 0, 0).getTime(), DateUtils.toDateHourBis("2024-05-07 08:00:00"));
		try {
			DateUtils.toDateHourBis("2024-05-32 08:00:00");
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void schedulesAtTheConfiguredHour() {
		// the controllers schedule today at the hour of the settings, or tomorrow when it has passed
		Calendar today = new GregorianCalendar();
		Calendar at = new GregorianCalendar();
		at.setTime(DateUtils.getTodayWithHour("08:00"));
		assertEquals(today.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		at.setTime(DateUtils.getTomorrowWithHour("10:00:00"));
		today.add(Calendar.DATE, 1);
		assertEquals(today.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
	}
}
