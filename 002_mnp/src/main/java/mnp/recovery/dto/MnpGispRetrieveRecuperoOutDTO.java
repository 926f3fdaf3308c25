package mnp.recovery.dto;

import java.io.Serializable;

/**
 * A minimal recovery record with three string keys. The inherited BaseDTO tracking fields are
 * written with it when the object is serialized.
 */
public class MnpGispRetrieveRecuperoOutDTO extends BaseDTO implements Serializable{	
	
	private String idRichiesta;
	private String msisdn;	
    private String unique_ID;

	
	/**
	 * @return the idRichiesta
	 */
	public String getIdRichiesta() {
		return idRichiesta;
	}
	/**
	 * @param idRichiesta the idRichiesta to set
	 */
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}
	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getUnique_ID() {
		return unique_ID;
	}
	public void setUnique_ID(String uniqueID) {
		unique_ID = uniqueID;
	}

}
