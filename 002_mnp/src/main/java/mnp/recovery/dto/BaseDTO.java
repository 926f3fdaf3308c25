package mnp.recovery.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Message-tracking fields shared by the recovery DTOs. Every field is a wrapper or reference with
 * no default, so an unset value reads null; check for null before unboxing redeliveryCount,
 * statoMessaggio or idProg. This class is Serializable, so a serialized subclass writes these
 * fields too and gets them back on deserialization.
 */
public abstract class BaseDTO implements Serializable {
	
	private String messageId;
	private Integer redeliveryCount;
	private Integer statoMessaggio;
	private Date dataInserimento;	       
	private Date lastUpdate;
	private String errorDescription;
	private Integer idProg;

	/**
	 * @return the messageId
	 */
	public String getMessageId() {
		return messageId;
	}
	/**
	 * @param messageId the messageId to set
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	/**
	 * @return the redeliveryCount
	 */
	public Integer getRedeliveryCount() {
		return redeliveryCount;
	}
	/**
	 * @param redeliveryCount the redeliveryCount to set
	 */
	public void setRedeliveryCount(Integer redeliveryCount) {
		this.redeliveryCount = redeliveryCount;
	}
	/**
	 * @return the statoMessaggio
	 */
	public Integer getStatoMessaggio() {
		return statoMessaggio;
	}
	/**
	 * @param statoMessaggio the statoMessaggio to set
	 */
	public void setStatoMessaggio(Integer statoMessaggio) {
		this.statoMessaggio = statoMessaggio;
	}
	/**
	 * @return the dataInserimento
	 */
	public Date getDataInserimento() {
		return dataInserimento;
	}
	/**
	 * @param dataInserimento the dataInserimento to set
	 */
	public void setDataInserimento(Date dataInserimento) {
		this.dataInserimento = dataInserimento;
	}
	/**
	 * @return the lastUpdate
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}
	/**
	 * @param lastUpdate the lastUpdate to set
	 */
	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	/**
	 * @return the errorDescription
	 */
	public String getErrorDescription() {
		return errorDescription;
	}
	/**
	 * @param errorDescription the errorDescription to set
	 */
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	/**
	 * @return the idProg
	 */
	public Integer getIdProg() {
		return idProg;
	}
	/**
	 * @param idProg the idProg to set
	 */
	public void setIdProg(Integer idProg) {
		this.idProg = idProg;
	}       
	   
}
