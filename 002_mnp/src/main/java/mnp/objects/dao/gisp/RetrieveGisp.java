/*
 * Holds one row of RETRIEVE_GISP as a serializable bean of String and int fields. Each field sits
 * behind a getter and setter that store and return the value unchanged. toString renders a subset
 * of the fields as one line of label:value pairs. writeObject and readObject only delegate to
 * default serialization.
 */
package mnp.objects.dao.gisp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * @hibernate.class table="RETRIEVE_GISP" 
*/
public class RetrieveGisp implements Serializable{
	
    /**
     * Java serialization checks this value against the one in a stream, so changing it breaks
     * reading instances that were serialized earlier.
     */
    private static final long  serialVersionUID = 1L;
	
	/** identifier field */
    private int idProg;      
    private String uniqueId;
    private String idRichiesta;
    private String msisdn;
    private String respCode;
    private String respMSG;
    private String respCessazioneMnp;
    private String respOperatoreInterno;
    /**
     * daScodare and respTimeout are primitive ints: they read 0 when never set, and toString
     * prints them as numbers, never as null.
     */
    private int daScodare;
    private String stato;
    private int respTimeout;
	private String anagr;
	/**
	 * The field name starts with a capital letter, but the accessors getStateHZ and setStateHZ
	 * give the bean property name stateHZ. Being private, the field name itself is not visible
	 * outside this class.
	 */
	private String StateHZ;
	private String StatoSlaveHZ;
	private String iccid;
	private String descProfilo;
	private String respTipologia;
	private String respValueUsage;
	private String respMainMsisdn;
    private String respServizioAttivo;
    private String respAdditional;
    /**
	 * @hibernate.property 
	 */
    public int getIdProg(){
    	return idProg;
    }
    public void setIdProg(int idProg){
    	this.idProg = idProg;
    }

	/**
	 * @hibernate.property 
	 */
    public String getUniqueId(){
    	return uniqueId;
    }
    public void setUniqueId(String uniqueId){
    	this.uniqueId = uniqueId;
    }
	/**
	 * @hibernate.property 
	 */
    public String getIdRichiesta(){
    	return idRichiesta;
    }
    public void setIdRichiesta(String idRichiesta){
    	this.idRichiesta = idRichiesta;
    }
	/**
	 * @hibernate.property 
	 */
    public String getMsisdn(){
    	return msisdn;
    }
    public void setMsisdn(String msisdn){
    	this.msisdn = msisdn;
    }
	/**
	 * @hibernate.property 
	 */
    public String getRespCode(){
    	return respCode;
    }
    public void setRespCode(String respCode){
    	this.respCode = respCode;
    }
	/**
	 * @hibernate.property 
	 */
    public String getRespMSG(){
    	return respMSG;
    }
    public void setRespMSG(String respMSG){
    	this.respMSG = respMSG;
    }
	/**
	 * @hibernate.property 
	 */
    public String getRespCessazioneMnp(){
    	return respCessazioneMnp;
    }
    public void setRespCessazioneMnp(String respCessazioneMnp){
    	this.respCessazioneMnp = respCessazioneMnp;
    }
	/**
	 * @hibernate.property 
	 */
    public String getRespOperatoreInterno(){
    	return respOperatoreInterno;
    }
    public void setRespOperatoreInterno(String respOperatoreInterno){
    	this.respOperatoreInterno = respOperatoreInterno;
    }
	/**
	 * @hibernate.property 
	 */
    public int getDaScodare(){
    	return daScodare;
    }
    public void setDaScodare(int daScodare){
    	this.daScodare = daScodare;
    }
	/**
	 * @hibernate.property 
	 */
    public String getStato(){
    	return stato;
    }
    public void setStato(String stato){
    	this.stato = stato;
    }
	/**
	 * @hibernate.property
	 */
    public int getRespTimeout(){
    	return this.respTimeout;
    }
    public void setRespTimeout(int respTimeout){
    	this.respTimeout = respTimeout;
    }
    
    
    
	/**
	 * @param anagr the anagr to set
	 */
	public void setAnagr(String anagr) {
		this.anagr = anagr;
	}
	/**
	 * @param StateHZ the StateHZ to set
	 */
	public void setStateHZ(String StateHZ) {
		this.StateHZ = StateHZ;
	}
	/**
	 * @param StatoSlaveHZ the StatoSlaveHZ to set
	 */
	public void setStatoSlaveHZ(String StatoSlaveHZ) {
		this.StatoSlaveHZ = StatoSlaveHZ;
	}
	
		/**
	 * @hibernate.property 
	 */
	public String getAnagr() {
		return anagr;
	}
	/**
	 * @hibernate.property 
	 */
	public String getStateHZ() {
		return StateHZ;
	}
	public String getStatoSlaveHZ() {
		return StatoSlaveHZ;
	}
	/**
	 * @hibernate.property 
	 */
	public String getIccid() {
		return iccid;
	}
	public void setIccid(String iccid) {
		this.iccid = iccid;
	}
	/**
	 * @hibernate.property 
	 */
	public String getProfilo() {
		return profilo;
	}
	public void setProfilo(String profilo) {
		this.profilo = profilo;
	}
	public String getDescProfilo() {
		return descProfilo;
	}
	public void setDescProfilo(String descProfilo) {
		this.descProfilo = descProfilo;
	}
	/**
	 * Declared after the methods that use it. Java allows fields anywhere in the class body, so
	 * this position has no effect on access or initialisation; respCfPiva and respMarcaggio below
	 * follow the same pattern.
	 */
	private String profilo;
	
	
	/**
	 * Writes every non-static, non-transient field exactly as default serialization would.
	 * Anything extra written here must be read in the same order by readObject.
	 */
	private void writeObject(ObjectOutputStream out)throws IOException 
    {
      out.defaultWriteObject();
    }
    
    private void readObject(ObjectInputStream in)throws ClassNotFoundException, IOException
    {
      in.defaultReadObject();
    }
	/**
	 * @hibernate.property 
	 */
    public String getRespAdditional() {
		return respAdditional;
	}
	public void setRespAdditional(String respAdditional) {
		this.respAdditional = respAdditional;
	}
	/**
	 * @hibernate.property 
	 */
    public String getRespMainMsisdn() {
		return respMainMsisdn;
	}
	public void setRespMainMsisdn(String respMainMsisdn) {
		this.respMainMsisdn = respMainMsisdn;
	}
	/**
	 * @hibernate.property 
	 */
    public String getRespServizioAttivo() {
		return respServizioAttivo;
	}
	public void setRespServizioAttivo(String respServizioAttivo) {
		this.respServizioAttivo = respServizioAttivo;
	}
	/**
	 * @hibernate.property 
	 */
    public String getRespTipologia() {
		return respTipologia;
	}
	public void setRespTipologia(String respTipologia) {
		this.respTipologia = respTipologia;
	}
	/**
	 * @hibernate.property 
	 */
    public String getRespValueUsage() {
		return respValueUsage;
	}
	public void setRespValueUsage(String respValueUsage) {
		this.respValueUsage = respValueUsage;
	}
	
		/**
		 * Builds the line by concatenating each label with its field, so a null String prints as
		 * "null" and an int as its number. Only the first label has a space after the colon. For
		 * example, a bean with only idProg set to 7 starts "ANAGR: null - DA_SCODARE:0 -
		 * DESCRIZIONE_PROFILO:null" and includes " - ID PROG:7". uniqueId, stato, StateHZ,
		 * StatoSlaveHZ, profilo and respMarcaggio do not appear in the output.
		 */
		public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("ANAGR: "+anagr)
			.append(" - DA_SCODARE:"+daScodare)
			.append(" - DESCRIZIONE_PROFILO:"+descProfilo)
			.append(" - ICCID:"+iccid)
			.append(" - ID PROG:"+idProg)
			.append(" - ID RICHIESTA:"+idRichiesta)
			.append(" - MSISDN:"+msisdn)
			.append(" - ADDITIONAL:"+respAdditional)
			.append(" - CESSAZIONE MNP:" + respCessazioneMnp)
			.append(" - RESPONSE CODE:" + respCode)
			.append(" - MAIN MSISDN:" + respMainMsisdn)
			.append(" - RESPONSE MSG:" + respMSG)
			.append(" - OPERATORE INTERNO:" + respOperatoreInterno)
			.append(" - SERVIZIO ATTIVO:" + respServizioAttivo)
			.append(" - TIMEOUT:" + respTimeout)
			.append(" - TIPOLOGIA:" + respTipologia)
			.append(" - VALUE USAGE:" + respValueUsage)
			.append(" - CF/PIVA:" + respCfPiva)
	; 
		return buffer.toString();
	}
	/**
	 * @hibernate.property 
	 */
	public String getRespCfPiva() {
		return respCfPiva;
	}
	public void setRespCfPiva(String respCfPiva) {
		this.respCfPiva = respCfPiva;
	}
	/**
	 * Declared after toString, which reads it; field position in the class body does not matter in
	 * Java.
	 */
	private String respCfPiva;
	
	/**
	 * @hibernate.property 
	 */
	public String getRespMarcaggio() {
		return respMarcaggio;
	}
	public void setRespMarcaggio(String respMarcaggio) {
		this.respMarcaggio = respMarcaggio;
	}
	/**
	 * Not part of toString output, unlike respCfPiva above.
	 */
	private String respMarcaggio;

}
