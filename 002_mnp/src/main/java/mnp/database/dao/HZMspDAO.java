/*
 * Supplies the MSP set of names through the getCrmc* methods, mirroring HZMscDAO with the HZ_MSP_
 * prefix: inbound, outbound and scarti-inbound tables, each paired with its sequence.
 */
package mnp.database.dao;

public class HZMspDAO extends HZCrmcDAO {
	
	public static final String TABLE_IN= "HZ_MSP_IN";
	public static final String SEQ_IN  = "SEQ_HZ_MSP_IN";
	public static final String TABLE_OUT = "HZ_MSP_OUT";
	public static final String SEQ_OUT   = "SEQ_HZ_MSP_OUT";
	public static final String TABLE_SCARTI_IN = "HZ_MSP_SCARTI_IN";
	public static final String SEQ_SCARTI_IN   = "SEQ_HZ_MSP_SCARTI_IN";
	
	public String getCrmcTableIn() {
		return TABLE_IN;
	}

	public String getCrmcTableOut() {
		return TABLE_OUT;
	}

	public String getCrmcTableScarti() {
		return TABLE_SCARTI_IN;
	}

	/**
	 * Sequence names carry no .nextval suffix, unlike those in MspCoopDAO, so they are plain
	 * names.
	 */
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
