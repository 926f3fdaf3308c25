/*
 * Serializable holder that implements ValidazioneBaseIF and carries 19 fields. They are Strings
 * such as id_richiesta, esito_validazione and causale_scarto, ints such as cod_causale_rifiuto,
 * id_prog and da_processare, and the boolean valido. Each getter and setter touches one field
 * only, with no checks, so call order does not matter. Nothing keeps related fields in agreement,
 * such as the int cod_causale_rifiuto and the String causale_rifiuto. Serialization runs through
 * private hooks that just call the stream defaults.
 */
package mnp.objects.dao.bit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.objects.dao.ValidazioneBaseIF;

public class BitValidazioneIn implements ValidazioneBaseIF, Serializable {

	/**
     * identificativo serial version.
     */
    private static final long serialVersionUID = 1L;

	private String nome_file;
    private String id_richiesta;
	/**
	 * An int code kept apart from the String causale_rifiuto; setting one never updates the other.
	 */
	private int cod_causale_rifiuto;
	private String data_ora_effettiva_validazione;
	private String tipo_utenza;
	private String esito_validazione;
	/**
	 * id_prog and da_processare are ints with no initializer, so both read 0 until set.
	 */
	private int id_prog;
	private int da_processare;
	private String org_territoriale;
	private String sist_comp;
    private String codice_gruppo;
    private String progetto_ad_hoc;
    /**
     * No initializer, so a new object starts with valido false, unlike BitRecipient, where it
     * starts true.
     */
    private boolean valido;
    private String causale_scarto;
    private String record_scartato;

	private String causale_rifiuto;

    /**
     * An int despite the is_ prefix. Its getter getIs_prjhoc_bit gives a bean property named
     * is_prjhoc_bit, and any int value is kept as given.
     */
    private int is_prjhoc_bit;

    private String unique_id;

    private int da_scodare;

	    /**
	     * Metodo per deserializzare la classe
	     * @param ois
	     * @throws ClassNotFoundException
	     * @throws IOException
	     */
	    private void readObject(ObjectInputStream ois)
	                            throws ClassNotFoundException, IOException {
	        // defaultReadObject fills the fields from the stream without running this class's
	        // constructor or initializers, so valido comes back as written or false.
	        ois.defaultReadObject();
	    }

	    /**
	     * Metodo per serializzare la classe
	     * @param oos
	     * @throws IOException
	     */
	    private void writeObject(ObjectOutputStream oos) throws IOException {
	        // Writes all 19 instance fields, none of which is transient.
	        oos.defaultWriteObject();
	    }


    public int getCod_causale_rifiuto() {
      return cod_causale_rifiuto;
    }

    public void setCod_causale_rifiuto(int newCausale_rifiuto) {
      // Although the parameter is named newCausale_rifiuto, only the int cod_causale_rifiuto is
      // written; causale_rifiuto keeps its value.
      cod_causale_rifiuto = newCausale_rifiuto;
    }

    /**
     * @return Returns the id_richiesta.
     */
    public String getId_richiesta() {
        return id_richiesta;
    }


    /**
     * @param newId_richiesta The id_richiesta to set.
     */
    public void setId_richiesta(String newId_richiesta) {
        id_richiesta = newId_richiesta;
    }

    
    /**
     * @return nome_file
     */
    public String getNome_file() {
        return nome_file;
    }
    
    /**
     * @param newNome_file
     */
    public void setNome_file(String newNome_file) {
        this.nome_file = newNome_file;
    }

    
    public void setData_ora_effettiva_validazione(String newData_ora_effettiva_validazione) {
      data_ora_effettiva_validazione = newData_ora_effettiva_validazione;
    }

    public String getData_ora_effettiva_validazione() {
      return data_ora_effettiva_validazione;
    }

    public void setTipo_utenza(String newTipo_utenza) {
      tipo_utenza = newTipo_utenza;
    }

    public String getTipo_utenza() {
      return tipo_utenza;
    }

    /**
     * Any String is accepted, no list of allowed outcomes is enforced, and valido is not derived
     * from it.
     */
    public void setEsito_validazione(String newEsito_validazione) {
      esito_validazione = newEsito_validazione;
    }

    public String getEsito_validazione() {
      return esito_validazione;
    }

    public void setId_prog(int newId_prog) {
      id_prog = newId_prog;
    }

    public int getId_prog() {
      return id_prog;
    }

    public void setDa_processare(int newDa_processare) {
      da_processare = newDa_processare;
    }

    public int getDa_processare() {
      return da_processare;
    }


	/**
	 * @param org_territoriale the org_territoriale to set
	 */
	public void setOrg_territoriale(String org_territoriale) {
		this.org_territoriale = org_territoriale;
	}

	/**
	 * @return the org_territoriale
	 */
	public String getOrg_territoriale() {
		return org_territoriale;
	}

    public void setSist_comp(String newSist_comp) {
      sist_comp = newSist_comp;
    }

    public String getSist_comp() {
      return sist_comp;
    }

    /**
     * @param codice_gruppo the codice_gruppo to set
     */
    public void setCodice_gruppo(String codice_gruppo) {
        this.codice_gruppo = codice_gruppo;
    }

    /**
     * @return the codice_gruppo
     */
    public String getCodice_gruppo() {
        return this.codice_gruppo;
    }


    /**
     * @param progetto_ad_hoc the progetto_ad_hoc to set
     */
    public void setProgetto_ad_hoc(String progetto_ad_hoc) {
        this.progetto_ad_hoc = progetto_ad_hoc;
    }

    /**
     * @return the progetto_ad_hoc
     */
    public String getProgetto_ad_hoc() {
        return progetto_ad_hoc;
    }

    /**
     * Independent of esito_validazione and causale_scarto: setting them does not change valido,
     * and this setter does not change them.
     */
    public void setValido(boolean newValido) {
        this.valido = newValido;
    }

    public boolean isValido() {
        return this.valido;
    }

    public void setCausale_scarto(String newCausale_scarto) {
        this.causale_scarto = newCausale_scarto;
    }

    public String getCausale_scarto() {
        return this.causale_scarto;
    }

    public void setRecord_scartato(String newRecord_scartato) {
        this.record_scartato = newRecord_scartato;
    }

    public String getRecord_scartato() {
        return this.record_scartato;
    }

	/**
	 * @param causale_rifiuto the causale_rifiuto to set
	 */
	public void setCausale_rifiuto(String causale_rifiuto) {
		this.causale_rifiuto = causale_rifiuto;
	}

	/**
	 * @return the causale_rifiuto
	 */
	public String getCausale_rifiuto() {
		return causale_rifiuto;
	}

	/**
	 * @param is_prjhoc_bit the is_prjhoc_bit to set
	 */
	public void setIs_prjhoc_bit(int is_prjhoc_bit) {
		this.is_prjhoc_bit = is_prjhoc_bit;
	}

	/**
	 * @return the is_prjhoc_bit
	 */
	public int getIs_prjhoc_bit() {
		return is_prjhoc_bit;
	}

	
/**
 * Set unique id
 * @param unique_id
 */
public void setUnique_Id(String unique_id) {
     this.unique_id = unique_id;
}

/**
 * Get unique id
 * @return String
 */
public String getUnique_Id() {
     return unique_id;
}
/**
 * Set method for da_scodare.
 * @param da_scodare
 */
public void setDa_Scodare(int da_scodare) {
    // Likewise, setDa_Scodare and getDa_Scodare give a bean property named da_Scodare, not
    // da_scodare as in BitRecipient.
    this.da_scodare = da_scodare;
}
/**
 * Get method for da_scodare.
 */
public int getDa_Scodare() {
    return da_scodare;
}

}
