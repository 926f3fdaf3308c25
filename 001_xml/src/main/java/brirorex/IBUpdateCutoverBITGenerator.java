/*
 * Builds records from rows returned by ManagerDAO. Each row gets a cutover date a set number of
 * days ahead and is turned into default Properties keyed by the IBTracciatoBIT_UPDCO field names.
 * Caller properties are laid over those defaults, and the result is loaded into a new record.
 */
package brirorex;

import base.SimGenerator;

import db.ManagerDAO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;

public class IBUpdateCutoverBITGenerator extends SimGenerator
{

    public IBUpdateCutoverBITGenerator ()
    {
	super();
	// This pattern yields 10 characters, the width of data_cutover.
	cutover_date_format = new SimpleDateFormat("yyyy-MM-dd");
    }

    public Properties initDefProperties(UpdateCutoverInfo info)
    {
	Properties p= new Properties();

	p.setProperty("tipo_spedizione","02");
	p.setProperty("identificativo_richiesta_bit", info.id_richiesta);
	p.setProperty("codice_gruppo",info.codice_gruppo);
	// The number comes from getMSISDN, not from info.msisdn.
	p.setProperty("msisdn",getMSISDN("NO")); 
	p.setProperty("data_cutover",cutover_date_format.format(info.new_cutover));

	return p;
    }


    public IBTracciato[] generate(int N, Properties prop, int days) throws Exception
    {
	UpdateCutoverInfo[] infos;
	Properties p;
	IBTracciato[] tracciati;

	int max = N;
	
	ManagerDAO dao = new ManagerDAO();
	infos = dao.getSuitableRecUPDCO();

	// Caps the count at the rows available: N = 10 with 4 rows gives 4 records. A negative N makes
	// the array allocation below throw NegativeArraySizeException.
	if (max>infos.length)
	    max = infos.length;

	log("retieved records: "+max);

	if (days<1)
	    {
		log("days < 1, setting to 1");
		days=1;
	    } 

	tracciati =  new IBTracciatoBIT_UPDCO[max];

	for (int i=0; i<max; i++)
	    {
		// A fresh calendar for each record gives it the current time plus days; days = 3 puts the
		// cutover three days ahead.
		GregorianCalendar cal = new GregorianCalendar();
		cal.add(Calendar.DAY_OF_YEAR,days);
		
		log("new cutover at: "+cal.getTime());
		infos[i].new_cutover  = cal.getTime();
		p = initDefProperties(infos[i]);
		// putAll runs after the defaults, so caller entries replace them.
		if (prop != null)
		    p.putAll(prop);
		tracciati[i] = new IBTracciatoBIT_UPDCO();
		tracciati[i].loadFromProperties (p);
		incrementaIndiceRichieste();
	    }
	return tracciati;

    }

    public static void main(String[] args) 
    {
	try {
	    log("Testing IBUpdateCutoverBITGenerator.. ");
	    IBUpdateCutoverBITGenerator generator = new IBUpdateCutoverBITGenerator();
	    IBTracciato[] tBIT = generator.generate(10,null,10);
	    
	    for (int i=0; i<tBIT.length; i++)
	    log("tracciato "+i+": "+tBIT[i].getTracciato());
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
    }
}
