package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import mnp.utility.DateUtils;

/**
 * Ordered by DATA_INIZIO_REFRESH only, so sorting puts earlier refresh starts first.
 */
public class RefreshInfo implements Serializable, Comparable {
	private static final long serialVersionUID = 1L;
	private int ID_PROG;
	private String DESCR_REFRESH;
	private String DATA_INIZIO_REFRESH;
	private String DATA_FINE_REFRESH;
	private int LOCK_REFRESH;

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * @param iD_PROG
	 *           the iD_PROG to set
	 */
	public void setID_PROG(int iD_PROG) {
		this.ID_PROG = iD_PROG;
	}

	/**
	 * @return the iD_PROG
	 */
	public int getID_PROG() {
		return this.ID_PROG;
	}

	/**
	 * @param dESCR_REFRESH
	 *           the dESCR_REFRESH to set
	 */
	public void setDESCR_REFRESH(String dESCR_REFRESH) {
		this.DESCR_REFRESH = dESCR_REFRESH;
	}

	/**
	 * @return the dESCR_REFRESH
	 */
	public String getDESCR_REFRESH() {
		return this.DESCR_REFRESH;
	}

	/**
	 * @param dATA_INIZIO_REFRESH
	 *           the dATA_INIZIO_REFRESH to set
	 */
	public void setDATA_INIZIO_REFRESH(String dATA_INIZIO_REFRESH) {
		this.DATA_INIZIO_REFRESH = dATA_INIZIO_REFRESH;
	}

	/**
	 * @return the dATA_INIZIO_REFRESH
	 */
	public String getDATA_INIZIO_REFRESH() {
		return this.DATA_INIZIO_REFRESH;
	}

	/**
	 * @param dATA_FINE_REFRESH
	 *           the dATA_FINE_REFRESH to set
	 */
	public void setDATA_FINE_REFRESH(String dATA_FINE_REFRESH) {
		this.DATA_FINE_REFRESH = dATA_FINE_REFRESH;
	}

	/**
	 * @return the dATA_FINE_REFRESH
	 */
	public String getDATA_FINE_REFRESH() {
		return this.DATA_FINE_REFRESH;
	}

	/**
	 * @param lOCK_REFRESH
	 *           the lOCK_REFRESH to set
	 */
	public void setLOCK_REFRESH(int lOCK_REFRESH) {
		this.LOCK_REFRESH = lOCK_REFRESH;
	}

	/**
	 * @return the lOCK_REFRESH
	 */
	public int getLOCK_REFRESH() {
		return this.LOCK_REFRESH;
	}

	/**
	 * Returns 1 when this start is later than o's, 0 when they are equal and -1 when it is
	 * earlier; a start one hour after o's gives 1.
	 */
	public int compareTo(Object o) {
		int ret = 0;
		// The cast sits outside the try, so an object of another type throws ClassCastException
		// instead of yielding 0.
		RefreshInfo r = (RefreshInfo) o;
		// A start date that is null or cannot be parsed is printed and sorts before every
		// parseable one; two such dates count as equal.
		try {
			Date sDataInizioDB = parseInizio(this.DATA_INIZIO_REFRESH);
			Date sDataInizioContesto = parseInizio(r.DATA_INIZIO_REFRESH);
			if (sDataInizioDB == null || sDataInizioContesto == null) {
				ret = (sDataInizioDB == null ? 0 : 1) - (sDataInizioContesto == null ? 0 : 1);
			} else if (sDataInizioDB.after(sDataInizioContesto)) {
				ret = 1;
			} else if (sDataInizioDB.equals(sDataInizioContesto)) {
				ret = 0;
			} else {
				ret = -1;
			}
		} catch (Exception ex) {
			System.out.println("errore nella comparazione");
		}
		return ret;

	}

	private static Date parseInizio(String data) {
		try {
			return DateUtils.toDateHour(data);
		} catch (Exception ex) {
			System.out.println("errore nella comparazione");
			return null;
		}
	}
}
