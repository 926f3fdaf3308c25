package mnp.utility;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Dates enter and leave as "yyyy-MM-dd". Input is read by fixed positions (0-4, 5-7, 8-10), so the
 * separators are not checked.
 */
public class ImpostaDate {

	public ImpostaDate() {
	}

	// metodo che controlla se la data è un giorno festivo
	// ritorna true se è festivo false se non lo è
	public boolean isFestivity(GregorianCalendar cal) {
		// A day is a holiday if it is Easter Monday or matches an entry from
		// Resources.getAllFestivita().
		boolean isFestivity = false;
		int giorno = cal.get(Calendar.DATE); // ritorna il giorno
		int mese =  cal.get(Calendar.MONTH) + 1; // ritorna il mese da 1 a 12
		int anno = cal.get(Calendar.YEAR); // ritorna l'anno YYYY

		// getFestivitaPasquale returns a day of the year, so it is compared with DAY_OF_YEAR
		// rather than with day and month.
		if (getFestivitaPasquale(anno) == cal.get(Calendar.DAY_OF_YEAR)) // se è il lunedì di Pasqua
																			// allora è giorno festivo
			isFestivity = true; //FESTIVITA_NAZIONALE

		// la lista delle festività viene recuperata dalle risorse
		// se la data passata non è giorno festivo ritorna false
		Hashtable festivita = Resources.getAllFestivita();
		Enumeration keys = festivita.keys();
		while (keys.hasMoreElements()) {
			// Entries are "SABATO", "DOMENICA" (any case) or "day/month" with months 1 to 12. Any
			// other text throws NumberFormatException. The loop has no early exit, so every entry
			// is read.
			String dataFestivita = (String) festivita.get((String) keys.nextElement());

			// controllo se è una data particolare di sabato o domenica
			if (dataFestivita.equalsIgnoreCase("SABATO")) { // Gregoriano 1 Domenica -> 7 Sabato
				// In Calendar, SUNDAY is 1 and SATURDAY is 7.
				if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
					isFestivity = true;//FESTIVITA_SABATO;
				}
			} else if (dataFestivita.equalsIgnoreCase("DOMENICA")) { // Gregoriano 1 Domenica
				if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
					isFestivity = true;//FESTIVITA_DOMENICA;
				}

			} else {

				// formato giorno/mese, mese da 1 a 12
				int giornoFestivita = Integer.parseInt(dataFestivita.substring(0,dataFestivita.indexOf("/")));
				int meseFestivita = Integer.parseInt(dataFestivita.substring(dataFestivita.indexOf("/") + 1));

				if ((giorno == giornoFestivita) && (mese == meseFestivita))
					isFestivity = true;
			}// else
		}// while

		return isFestivity;
	}

	// ritorna il numero del giorno della Pasquetta dell'anno passato come
	// parametro anno
	private int getFestivitaPasquale(int anno) {

		// VARIABILI
		// PASQUA
		double xpasqua;

		// ALTRI INTERVALLI

		double bisest = 0;

		// PASQUA
		Integer integer = new Integer(anno);
		double A = integer.doubleValue();
		double n, c, u, s, t, p, q, e;
		double b, d, l, h, m, j;

		// se bisestile bisest=1
		if (((A % 4) == 0 && (A % 100) != 0) || (A % 400) == 0)
			bisest = 1;

		// This is the Gregorian Easter computation: m is the month (3 or 4) and j is the day. For
		// 2024: n=10, e=4, l=5, h=0, m=3, j=31, so Easter falls on 31 March.
		n = (A % 19);
		c = Math.floor(A / 100);
		u = A % 100;
		s = Math.floor(c / 4);
		t = c % 4;
		p = Math.floor((c + 8) / 25);
		q = Math.floor((c - p + 1) / 3);
		e = (19 * n + c - s - q + 15) % 30;
		b = Math.floor(u / 4);
		d = u % 4;
		l = (32 + 2 * t + 2 * b - e - d) % 7;
		h = Math.floor((n + 11 * e + 22 * l) / 451);
		m = Math.floor((e + l - 7 * h + 114) / 31);
		j = (e + l - 7 * h + 114) % 31;
		j = j + 1;
		// PASQUA
		xpasqua = 59 + bisest;
		// The day of the year is 59 days (January and February), plus 1 in leap years, plus the
		// March day, or plus 31 and the April day. For 2024, Easter is 60+31=91 and Easter Monday
		// is 92 (1 April).
		if (m == 3)
			xpasqua = xpasqua + j;
		if (m == 4)
			xpasqua = xpasqua + 31 + j;

		// ALTRI INTERVALLI
		double xcarnevale, xmartedigrasso, xceneri, xlunedidipasqua;
		double xpalme, xascensione, xpentecoste, xtrinita, xcorpusdomini;

		double hgiorno = 0;
		Double dou;

		xcarnevale = xpasqua - 49;
		xmartedigrasso = xpasqua - 47;
		xceneri = xpasqua - 46;

		xlunedidipasqua = xpasqua + 1;
		xpalme = xpasqua - 7;
		xascensione = xpasqua + 39;
		xpentecoste = xpasqua + 49;
		xtrinita = xpasqua + 56;
		xcorpusdomini = xpasqua + 60;

		hgiorno = 0;

		// xlunedidipasqua is always a whole number, so intValue loses nothing.
		dou = new Double(xlunedidipasqua);
		return dou.intValue();

	}

	// aggiunta di un numero di giorni lavorativi a una data
	public String addWorkingDay(String Dins, int numberDay) {
		// A numberDay of zero or less returns the input date, only reformatted. Holidays are
		// skipped and do not count toward numberDay.
		int aa = 0, gg = 0, mm = 0;
		// data passata in input
		aa = Integer.parseInt(Dins.substring(0,4));
		mm = Integer.parseInt(Dins.substring(5,7))-1;
		gg = Integer.parseInt(Dins.substring(8,10));
		String Sa, Sm, Sg;
		GregorianCalendar cal = new GregorianCalendar(aa, mm, gg);
		//
		for (int i = 0; i < numberDay; i++) { //
			// Adding to DAY_OF_YEAR rolls over into the next year when needed.
			cal.add(Calendar.DAY_OF_YEAR, 1);
			if (isFestivity(cal))
				//se  festivo ripete il giro
				i--;
		}
		Sa = "" + cal.get(Calendar.YEAR);
		Sm = "" + (cal.get(Calendar.MONTH) + 1);
		Sg = "" + cal.get(Calendar.DATE);
		Sm = (Sm.length() == 1) ? ("0" + Sm) : Sm;
		Sg = (Sg.length() == 1) ? ("0" + Sg) : Sg;
		return "" + Sa + "-" + Sm + "-" + Sg;
	}

	// confronto tra date
	public static boolean confronto(String cut_over, String richiesta_op) {
		// True when cut_over is fewer than about 10 days after richiesta_op. Month lengths are
		// fixed (February is 28) and years are ignored. A gap of exactly 10 keeps the initial
		// true. Example: request 2024-04-25, cut_over 2024-05-03: 30-25+3=8, so true.
		boolean tempo = true;
		int aa = 0, gg = 0, mm = 0;
		aa = Integer.parseInt(cut_over.substring(0,4));
		mm = Integer.parseInt(cut_over.substring(5,7))-1;
		gg = Integer.parseInt(cut_over.substring(8,10));
		GregorianCalendar cal1 = new GregorianCalendar(aa, mm, gg);
		int aa1 = 0, gg1 = 0, mm1 = 0;
		aa1 = Integer.parseInt(richiesta_op.substring(0,4));
		mm1 = Integer.parseInt(richiesta_op.substring(5,7)) - 1;
		gg1 = Integer.parseInt(richiesta_op.substring(8,10));
		GregorianCalendar cal2 = new GregorianCalendar(aa1, mm1, gg1);
		if (mm == mm1) {
			if (gg - gg1 < 10)
				tempo = true;
			if (gg - gg1 > 10)
				tempo = false;
			// la data cut_Over è successiva a quella dell'operatore
		} else {
			// mm1 parte da 0: aprile, giugno, settembre, novembre
			if (mm1 == 3 || mm1 == 5 || mm1 == 10 || mm1 == 8) {
				int temp = 30 - gg1;
				if ((temp + gg) < 10)
					tempo = true;
				if ((temp + gg) > 10)
					tempo = false;
			} else {
				// febbraio
				if (mm1 == 1) {
					int temp = 28 - gg1;
					if ((temp + gg) < 10)
						tempo = true;
					if ((temp + gg) > 10)
						tempo = false;
				} else {
					int temp = 31 - gg1;
					if ((temp + gg) < 10)
						tempo = true;
					if ((temp + gg) > 10)
						tempo = false;
				}
			}
		}
		return tempo;
	}

	// METODO CHE RESTITUISCE IL PRIMO GIORNO NON FESTIVO SUCCESSIVO ALLA DATA
	public String verificaManutenzioneProgrammata(String cut_over) {

		// Returns the first non-holiday strictly after cut_over. The date itself is never
		// returned, even when it is a working day.
		int aa = 0, gg = 0, mm = 0;
		aa = Integer.parseInt(cut_over.substring(0,4));
		mm = Integer.parseInt(cut_over.substring(5,7))-1;
		gg = Integer.parseInt(cut_over.substring(8,10));
		GregorianCalendar cal = new GregorianCalendar(aa, mm, gg);

		boolean iffestivita = true;
		// The do-while always moves at least one day before testing.
		do {
			cal.add(Calendar.DATE, 1); // aggiunge 1 a una data
			iffestivita = isFestivity(cal);
		} while (iffestivita);

		String mese = "" + (cal.get(Calendar.MONTH) + 1);
		if (mese.length() == 1)
			mese = "0" + mese;
		String giorno = "" + cal.get(Calendar.DATE);
		if (giorno.length() == 1)
			giorno = "0" + giorno;
		return "" + cal.get(Calendar.YEAR) + "-" + mese + "-" + giorno;
	}

/**
 * A positive giorni moves forward and a negative one moves backward, counting only non-holidays.
 * Zero returns the same date reformatted. For any non-zero value, the result is a non-holiday.
 */
public String aggiungiGiorni(String data,int giorni) {

    int aa = 0, gg = 0, mm = 0;
    aa = Integer.parseInt(data.substring(0,4));
    mm = Integer.parseInt(data.substring(5,7))-1;
    gg = Integer.parseInt(data.substring(8,10));
    GregorianCalendar cal = new GregorianCalendar(aa, mm, gg);
    int conta=0;
    if (giorni>0){
    while (conta<giorni){
     cal.add(Calendar.DATE, 1); // aggiunge 1 a una data
     if (isFestivity(cal) == false) 
     conta=conta+1;   	
    } 
	}else{
	    // Negative input is turned into a positive countdown for the backward walk.
	    conta=-giorni;
	    while (conta>0){
	     cal.add(Calendar.DATE, -1); // toglie 1 a una data
	     if (isFestivity(cal) == false) 
	     conta=conta-1;   	
	    } 	    
	}

  String mese = "" + (cal.get(Calendar.MONTH) + 1);
  if (mese.length() == 1)
    mese = "0" + mese;
  String giorno = "" + cal.get(Calendar.DATE);
  if (giorno.length() == 1)
    giorno = "0" + giorno;
  return "" + cal.get(Calendar.YEAR) + "-" + mese + "-" + giorno;
}
}
