package mnp.utility.comparator;

import java.util.Comparator;
import java.util.Date;

import mnp.objects.InfoBonificheRichiesta;
import mnp.utility.DateUtils;

/**
 * Orders requests by operation date, newest first. Missing or unparsable dates count as the epoch,
 * so those requests sort last.
 */
public class BonificheRichiesteComparator implements Comparator{
	public int compare(Object a, Object b){
		InfoBonificheRichiesta o1 = (InfoBonificheRichiesta)a;
		InfoBonificheRichiesta o2 = (InfoBonificheRichiesta)b;

		Date d1 = null;
		Date d2 = null;
		
		// Each date is parsed on its own, so a parse failure on one does not hide the other.
		try{
			d1 = DateUtils.toDateHour(o1.getData_operazione());
		}
		catch(Exception ex){
			//skip errori di formattazione delle date
		}
		try{
			d2 = DateUtils.toDateHour(o2.getData_operazione());
		}
		catch(Exception ex){
			//skip errori di formattazione delle date
		}
		
		//Elementi entrambi senza data ==> assegno 0 per così mantenere l'ordinamento
		if(d1 == null && d2 == null)
			return(0);

		//Se uno dei due elementi hanno come data di esecuzione NULL allora gli assegno
		//una data convenzionalmente minima
		if(d1 == null){
			d1 = new Date(0);
		}

		if(d2 == null){
			d2 = new Date(0);
		}

		//ordine discendente
		if(d1.before(d2)) return 1;
		if(d1.after(d2)) return -1;
		
		return 0;
	}

}
