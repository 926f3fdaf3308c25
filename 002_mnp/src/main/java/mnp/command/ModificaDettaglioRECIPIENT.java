/*
 * Validates a new maximum validation date for a RECIPIENT request and, when it is acceptable,
 * derives the new cut-over date from it. The date must be present, must not be a holiday according
 * to ImpostaDate, must be strictly earlier than the current maximum and no earlier than today. If
 * it is today, the request must also come before 16:00, as verifica_16 checks. The outcome message
 * and the dates go into a ModificaRichiesteResult stored as "resultBean", and the forward target
 * is always "ModificaDettaglioRECIPIENT.do".
 */
package mnp.command;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.DateEvent;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.utility.DateUtils;
import mnp.utility.ImpostaDate;
import mnp.utility.date.RecipientDateManager;

public class ModificaDettaglioRECIPIENT extends AbstractCommand{
	public ModificaDettaglioRECIPIENT()
  {
  }

  public String execute(HttpServletRequest  req,
                          HttpServletResponse res) throws Exception
  {

    String retCommand = "ModificaDettaglioRECIPIENT.do";

    ModificaRichiesteResult modRichResult = new ModificaRichiesteResult();

    String idRichiesta = null;

    String sDataCutOverCalc_old = null;
    String sDataValMax= null;
    String sDataValMax_old = null;
    String sDataCutOver_old = null;

    String sDataRicezRich = null;

    String esito = "OK";

    String sOggi = null;

    Date dDataValMax = null;
    Date dDataValMax_old = null;
    Date dDataCutOver_old = null;
    Date dDataCutOverCalc_old = null;
    Date oggi = null;

    ImpostaDate impostaDate = new ImpostaDate();
    GregorianCalendar cal_oggi= new GregorianCalendar();

    String sDataCutOverCalc = null;
    String sDataCutOver = null;



    idRichiesta = req.getParameter("id_richiesta");


    sDataValMax = req.getParameter("data_val_max");
    sDataValMax_old = req.getParameter("data_val_max_old");
    sDataCutOverCalc_old = req.getParameter("data_cut_over_calc_old");
    sDataCutOver_old = req.getParameter("data_cut_over_old");

    sDataRicezRich = req.getParameter("data_ricezione_richiesta");

    try
    {
      // A missing "data_val_max" parameter throws here, and the request ends in the catch block
      // with the generic message.
      if (!sDataValMax.equals(""))
      {
        dDataValMax = DateUtils.toDate(sDataValMax,"dd/MM/yyyy");
        dDataValMax_old = DateUtils.toDate(sDataValMax_old ,"dd/MM/yyyy");

        // Formatting today and parsing it back drops the time of day. A new date equal to today at
        // midnight is therefore not counted as before now.
        oggi = new Date();
        sOggi = DateUtils.toString(oggi,"dd/MM/yyyy");
        oggi = DateUtils.toDate(sOggi,"dd/MM/yyyy");

        cal_oggi.setTime(dDataValMax);

        if (impostaDate.isFestivity(cal_oggi))
        {
          esito = "La nuova data validazione massima cade in un giorno di festivita'";
        }
        else
        {
          // Only a strictly earlier date passes, so a date equal to the current maximum falls to
          // the rejection message below.
          if (dDataValMax.before(dDataValMax_old))
          {
            if  (dDataValMax.before(oggi))
            	esito = "La nuova data validazione massima deve essere >= sysdate";
            else //dDataValMax >= oggi
            {
            	if (verifica_16(dDataValMax))
            		esito = "OK";
            	else
            		esito = "La nuova data validazione massima puo' essere = sysdate soltanto se non si sono superate le ore 16:00";
            }
          }
          else
          {
            esito = "La nuova data validazione massima deve essere minore di quella attuale";
          }
        }
      }
      else
      {
        esito = "La nuova data validazione massima non puo' essere nulla";
      }


      // On any rejection the cut-over fields and the old maximum are blanked, and only the
      // submitted new date is sent back.
      if (!esito.equalsIgnoreCase("OK"))
      {
        modRichResult.setData_cut_over_calc("");
        modRichResult.setData_cut_over_calc_old("");
        modRichResult.setData_cut_over("");
        modRichResult.setData_cut_over_old("");
        modRichResult.setData_val_max(sDataValMax);
        modRichResult.setData_val_max_old("");
      }//close if
      else
      {
        DateEvent dateEvent = new DateEvent();
        // RecipientDateManager computes the cut-over from event 61, the request's reception date
        // and the new maximum date, all in dd/MM/yyyy. The cut-over itself is then set to the same
        // computed value.
        dateEvent.setEventID(61);

        dateEvent.setDataRicezioneRichiesta(sDataRicezRich, "dd/MM/yyyy");

        dateEvent.setInputDate(sDataValMax, "dd/MM/yyyy");

        sDataCutOverCalc =  DateUtils.toString(RecipientDateManager.getDateCutOverCalc(dateEvent),"dd/MM/yyyy");
        sDataCutOver = sDataCutOverCalc;

        modRichResult.setData_cut_over_calc(sDataCutOverCalc);
        modRichResult.setData_cut_over_calc_old(sDataCutOverCalc_old);
        modRichResult.setData_cut_over(sDataCutOver);
        modRichResult.setData_cut_over_old(sDataCutOver_old);
        modRichResult.setData_val_max(sDataValMax);
        modRichResult.setData_val_max_old(sDataValMax_old);
      }//close else

    }
    catch(Exception e)
    {
      // Parse errors, missing parameters and a failing date computation all end here, with the
      // same blanked fields as a rejection.
      esito = "Problemi generici nel calcolo delle nuove date";
      modRichResult.setData_cut_over_calc("");
      modRichResult.setData_cut_over_calc_old("");
      modRichResult.setData_cut_over("");
      modRichResult.setData_cut_over_old("");
      modRichResult.setData_val_max(sDataValMax);
      modRichResult.setData_val_max_old("");

    }




    modRichResult.setId_richiesta(idRichiesta);
    modRichResult.setEsito(esito);
    req.setAttribute("resultBean", modRichResult);

    return retCommand;

  }
  
  /**
   * Returns true when dvm falls on a different calendar day from now. If it is the same day, it
   * returns true only when the current time is before 16:00:00; for example, dvm today gives true
   * at 15:59 and false at 16:00. execute calls it only for dates already checked to be no earlier
   * than today, so a different day means a later one.
   */
  public  boolean verifica_16(Date dvm)
  {
	  Calendar oggi = null;
	  Calendar oggi_16 = null;
	  boolean valore = false;
	  Date dOggi = new Date();
	   SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy");
	  // The day comparison formats both dates in the ECT time zone, while the 16:00 test below
	  // uses calendars in the JVM's default zone.
	  sdf.setTimeZone (TimeZone.getTimeZone ("ECT"));
   
   	String sDvm= sdf.format(dvm);
   	String sOggi = sdf.format(dOggi);
   	
   if (!sDvm.equalsIgnoreCase(sOggi))
   {	//Le 2 date sono diverse
	   	valore = true;
   }
   else
   {	//Sono nella situazione in cui le 2 date sono uguali
   		
   		
   		
   		oggi = new GregorianCalendar();
   		oggi_16 = new GregorianCalendar();
   		
   		//Setta il sysdate
   		oggi.setTime(dOggi);
   		// Both calendars start from the same instant, so after the fields below are set they
   		// differ only in hour, minute and second.
   		oggi_16.setTime(dOggi);
   		
   		//Crea la data = oggi con ore 16
   		oggi_16.set(Calendar.HOUR_OF_DAY,16);
   		oggi_16.set(Calendar.MINUTE,0);
   		oggi_16.set(Calendar.SECOND,0);
   		
   		if (oggi.before(oggi_16))
   			valore = true;
   		else
   			valore = false;
   	}
   	
   	return valore;
  }
}
