/*
 * Carries one row of GISP_CESSAZIONI_OUT as a serializable bean, with uniqueId tagged as the
 * identifier. creaRiga turns two of its fields into a single semicolon-separated text line. The
 * custom writeObject and readObject hooks only delegate to default serialization, so the
 * serialized form is the same as with no hooks.
 */
package mnp.objects.dao.gisp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * @hibernate.class table="GISP_CESSAZIONI_OUT" 
 */
public class GispCessazioneOutDTO implements Serializable{
	
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long  serialVersionUID = 1L;
    private String msisdn;
    private String codiceRichiestaRec;
    /**
     * daProcessare and daScodare are primitive ints, so an unset value reads 0 and can never be
     * null.
     */
    private int daProcessare;
    private int daScodare;
    private String nomeFile;
    private String uniqueId;
    private String idRichiesta;
    private int idProg;

    
	
	/**@hibernate.property */
	public String getCodiceRichiestaRec() {
		return codiceRichiestaRec;
	}
	/**@hibernate.property */
	public String getIdRichiesta() {
		return idRichiesta;
	}
	/**@hibernate.property */
	public String getNomeFile() {
		return nomeFile;
	}
	/**@hibernate.id generator-class="native"*/
	public String getUniqueId() {
		return uniqueId;
	}
	/**@hibernate.property */
	public String getMsisdn() {
		return msisdn;
	}
   
     
	
	/**
	 * @hibernate.property 
	 */
	public int getDaProcessare() {
		return daProcessare;
	}
	/**
	 * @hibernate.property 
	 */
	public int getDaScodare() {
		return daScodare;
	}


    
	public void setCodiceRichiestaRec(String codiceRichiestaRec) {
		this.codiceRichiestaRec = codiceRichiestaRec;
	}
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}


	public void setDaProcessare(int daProcessare) {
		this.daProcessare = daProcessare;
	}
	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}
	
	/**
	 * Joins only codiceRichiestaRec and msisdn with ";", adding no trailing separator or line
	 * break. For example, "A" and "B" give "A;B". A null field is written as the text "null", so
	 * an unset msisdn gives "A;null".
	 */
	public String creaRiga(){
		
		String separatore = ";";
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.codiceRichiestaRec);
		buffer.append(separatore);
		buffer.append(this.msisdn);
		
		return buffer.toString();
	}
	/**
	 * @hibernate.property 
	 */
	public int getIdProg() {
		return idProg;
	}
	public void setIdProg(int idProg) {
		this.idProg = idProg;
	}
	
    /**
     * Writes all non-static, non-transient fields exactly as default serialization would. Any
     * extra data added here must be read back in readObject in the same order.
     */
    private void writeObject(ObjectOutputStream out)throws IOException 
    {
      out.defaultWriteObject();
    }
    
    private void readObject(ObjectInputStream in)throws ClassNotFoundException, IOException
    {
      in.defaultReadObject();
    }
    
}
