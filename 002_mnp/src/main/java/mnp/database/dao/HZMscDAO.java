/*
 * Supplies the MSC set of names through the getCrmc* methods: the inbound, outbound and
 * scarti-inbound table names of HZCrmcDAO, each paired with its own sequence name, all fixed
 * constants.
 */
package mnp.database.dao;

public class HZMscDAO extends HZCrmcDAO {
	
	public static final String TABLE_IN= "HZ_MSC_IN";
	public static final String SEQ_IN  = "SEQ_HZ_MSC_IN";
	public static final String TABLE_OUT = "HZ_MSC_OUT";
	public static final String SEQ_OUT   = "SEQ_HZ_MSC_OUT";
	public static final String TABLE_SCARTI_IN = "HZ_MSC_SCARTI_IN";
	public static final String SEQ_SCARTI_IN   = "SEQ_HZ_MSC_SCARTI_IN";
	
	/**
	 * Table getters are public while the sequence getters below are protected, so outside the
	 * package and class hierarchy only table names are reachable.
	 */
	public String getCrmcTableIn() {
		return TABLE_IN;
	}

	public String getCrmcTableOut() {
		return TABLE_OUT;
	}

	public String getCrmcTableScarti() {
		return TABLE_SCARTI_IN;
	}

	protected String getCrmcSequenceIn() {
		return SEQ_IN;
	}

	protected String getCrmcSequenceOut() {
		return SEQ_OUT;
	}

	protected String getCrmcSequenceScartiIn() {
		return SEQ_SCARTI_IN;
	}

}
