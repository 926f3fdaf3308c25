package mnp.objects.dao.sistemiConsumer.msp;

/**
 * Carries an order code and a subsystem on top of the inherited state. Both start as null.
 */
public class MspDTO extends AbstractMspDTO
{
	private static final long serialVersionUID = 2L;
	
	private String codiceOrdine = null;
	private String subSys = null;

	public MspDTO() 
	{		
	}

	/**
	 * @param codiceOrdine the codiceOrdine to set
	 */
	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	/**
	 * @return the codiceOrdine
	 */
	public String getCodiceOrdine() {
		return codiceOrdine;
	}

	/**
	 * @param subSys the subSys to set
	 */
	public void setSubSys(String subSys) {
		this.subSys = subSys;
	}

	/**
	 * @return the subSys
	 */
	public String getSubSys() {
		return subSys;
	}
}
