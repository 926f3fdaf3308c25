package mnp.database.hb.dao;

import java.util.Calendar;
import java.util.Date;

/**
 * The maintenance days (MNP_DATA_MANUTENZIONE), on which no request is cut over.
 */
public class MnpDataManutenzioneDAO extends BaseHibernateDAO
{

	/**
	 * True when the day of data is a maintenance day.
	 */
	public boolean isManutenzione(Date data)
	{
		Calendar day = Calendar.getInstance();
		day.setTime(data);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		Date inizio = day.getTime();
		day.add(Calendar.DATE, 1);
		Number count = (Number) getSession().createNativeQuery("SELECT COUNT(*) FROM MNP_DATA_MANUTENZIONE WHERE DATA_MANUTENZIONE >= ? AND DATA_MANUTENZIONE < ?")
			.setParameter(1, inizio)
			.setParameter(2, day.getTime())
			.uniqueResult();
		return count.intValue() > 0;
	}
}
