package mnp.utility;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Conversions between dates and the text layouts used by MNP, and date arithmetic in solar and
 * working days. Working days skip the holidays of ImpostaDate (FESTIVITA* settings and Easter
 * Monday). Text layouts:
 * <ul>
 * <li>toString / toDate(String, "yyyy-MM-dd"): "yyyy-MM-dd" (the day, as the DAOs bind it)</li>
 * <li>toStringBis / toDateHourBis: "yyyy-MM-dd HH:mm:ss"</li>
 * <li>toStringHour / toDateHour: "dd/MM/yyyy HH:mm:ss"</li>
 * <li>toDate(String) / toItalianString: "dd/MM/yyyy"</li>
 * </ul>
 * A null date gives a null string; text that does not match its layout throws ParseException.
 */
public class DateUtils
{
	public static final String DATE_FORMAT = "yyyy-MM-dd";
	public static final String DATE_HOUR_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String ITALIAN_DATE_FORMAT = "dd/MM/yyyy";
	public static final String ITALIAN_DATE_HOUR_FORMAT = "dd/MM/yyyy HH:mm:ss";
	public static final String FILE_NAME_FORMAT = "yyyyMMddHHmmss";

	public DateUtils() {
	}

	/**
	 * Formats a date with the given pattern; null gives null.
	 */
	public static String toString(Date data, String formato) {
		if (data == null)
			return null;
		return new SimpleDateFormat(formato).format(data);
	}

	/**
	 * The day of the date as "yyyy-MM-dd".
	 */
	public static String toString(Date data) {
		return toString(data, DATE_FORMAT);
	}

	/**
	 * The date and time as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String toStringBis(Date data) {
		return toString(data, DATE_HOUR_FORMAT);
	}

	/**
	 * The date and time as "dd/MM/yyyy HH:mm:ss".
	 */
	public static String toStringHour(Date data) {
		return toString(data, ITALIAN_DATE_HOUR_FORMAT);
	}

	/**
	 * Timestamp for file names: "yyyyMMddHHmmss".
	 */
	public static String toStringFileName(Date data) {
		return toString(data, FILE_NAME_FORMAT);
	}

	public static String toStringLocale(Date data, String formato, Locale locale) {
		if (data == null)
			return null;
		return new SimpleDateFormat(formato, locale).format(data);
	}

	/**
	 * Parses text with the given pattern, strictly (no rolling of days or months). Null gives
	 * null.
	 */
	public static Date toDate(String data, String formato) throws ParseException {
		if (data == null)
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat(formato);
		sdf.setLenient(false);
		return sdf.parse(data);
	}

	/**
	 * Parses a "dd/MM/yyyy" date, the layout of the dates in the settings.
	 */
	public static Date toDate(String data) throws ParseException {
		return toDate(data, ITALIAN_DATE_FORMAT);
	}

	public static Date toDateLocale(String data, String formato, Locale locale) throws ParseException {
		if (data == null)
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat(formato, locale);
		sdf.setLenient(false);
		return sdf.parse(data);
	}

	/**
	 * Parses "dd/MM/yyyy HH:mm:ss".
	 */
	public static Date toDateHour(String data) throws ParseException {
		return toDate(data, ITALIAN_DATE_HOUR_FORMAT);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss".
	 */
	public static Date toDateHourBis(String data) throws ParseException {
		return toDate(data, DATE_HOUR_FORMAT);
	}

	/**
	 * Checks and parses a "yyyy-MM-dd" date by position: year at 0-4, month at 5-7, day at 8-10.
	 * The separators are not checked; a day or month out of range throws.
	 */
	public static Date stringToDate(String data) throws Exception {
		int anno = Integer.parseInt(data.substring(0, 4));
		int mese = Integer.parseInt(data.substring(5, 7));
		int giorno = Integer.parseInt(data.substring(8, 10));
		GregorianCalendar cal = new GregorianCalendar();
		cal.setLenient(false);
		cal.clear();
		cal.set(anno, mese - 1, giorno);
		return cal.getTime();
	}

	/**
	 * The cut over day of a "yyyy-MM-dd[ HH:mm:ss]" text, at midnight.
	 */
	public static Date toDco(String data) throws ParseException {
		if (data == null)
			return null;
		return toDate(troncaOra(data), DATE_FORMAT);
	}

	/**
	 * Drops the time from a "yyyy-MM-dd HH:mm:ss" text, leaving "yyyy-MM-dd".
	 */
	public static String troncaOra(String data) {
		if (data == null || data.length() <= 10)
			return data;
		return data.substring(0, 10);
	}

	/**
	 * Turns a "yyyy-MM-dd" date into "dd/MM/yyyy".
	 */
	public static String toItalianString(String data) throws ParseException {
		return toString(toDate(data, DATE_FORMAT), ITALIAN_DATE_FORMAT);
	}

	/**
	 * Now as "'yyyy-MM-dd HH:mm:ss'", quoted for a SQL text.
	 */
	public static String getCurrentStringDate() {
		return "'" + toStringBis(new Date()) + "'";
	}

	/**
	 * Now as "yyyyMMddHHmmss", for file names.
	 */
	public static String getCurrentNomeFileStringDate() {
		return toStringFileName(new Date());
	}

	/**
	 * The hour of the date as "HH:mm".
	 */
	public static String getHour(Date data) {
		return toString(data, "HH:mm");
	}

	/**
	 * Today at the given hour ("HH:mm" or "HH:mm:ss").
	 */
	public static Date getTodayWithHour(String ora) {
		return withHour(new GregorianCalendar(), ora);
	}

	/**
	 * Tomorrow at the given hour ("HH:mm" or "HH:mm:ss").
	 */
	public static Date getTomorrowWithHour(String ora) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.add(Calendar.DATE, 1);
		return withHour(cal, ora);
	}

	private static Date withHour(GregorianCalendar cal, String ora) {
		String[] campi = ora.trim().split(":");
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(campi[0]));
		cal.set(Calendar.MINUTE, campi.length > 1 ? Integer.parseInt(campi[1]) : 0);
		cal.set(Calendar.SECOND, campi.length > 2 ? Integer.parseInt(campi[2]) : 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * Adds (or, when negative, takes away) solar days to a "yyyy-MM-dd" date.
	 */
	public static String aggiungiGiorniSolari(String data, int giorni) throws Exception {
		return toString(aggiungiGiorniSolari(stringToDate(data), giorni));
	}

	/**
	 * Adds (or, when negative, takes away) solar days, keeping the time of day.
	 */
	public static Date aggiungiGiorniSolari(Date data, int giorni) {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(data);
		cal.add(Calendar.DATE, giorni);
		return cal.getTime();
	}

	/**
	 * Adds (or, when negative, takes away) working days to a "yyyy-MM-dd" date (only its first
	 * ten characters are read); the result is "yyyy-MM-dd".
	 */
	public static String aggiungiGiorniLavorativi(String data, int giorni) {
		return new ImpostaDate().aggiungiGiorni(data, giorni);
	}

	/**
	 * Adds (or, when negative, takes away) working days, keeping the time of day.
	 */
	public static Date aggiungiGiorniLavorativi(Date data, int giorni) {
		ImpostaDate impostaDate = new ImpostaDate();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(data);
		int passo = giorni >= 0 ? 1 : -1;
		int conta = Math.abs(giorni);
		while (conta > 0) {
			cal.add(Calendar.DATE, passo);
			if (!impostaDate.isFestivity(cal))
				conta--;
		}
		return cal.getTime();
	}

	/**
	 * True when the "yyyy-MM-dd" date is a holiday (weekend, FESTIVITA* setting or Easter
	 * Monday).
	 */
	public static boolean isFestivity(String data) throws Exception {
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(stringToDate(data));
		return new ImpostaDate().isFestivity(cal);
	}

	public static java.sql.Date date2sqlDate(Date data) {
		if (data == null)
			return null;
		return new java.sql.Date(data.getTime());
	}

	public static Date sqlDate2date(java.sql.Date data) {
		if (data == null)
			return null;
		return new Date(data.getTime());
	}

	public static Timestamp date2Timestamp(Date data) {
		if (data == null)
			return null;
		return new Timestamp(data.getTime());
	}

	public static Date timestamp2date(Timestamp data) {
		if (data == null)
			return null;
		return new Date(data.getTime());
	}
}
