package mnp.manager.recipient;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable data holder for one acquisition record of a recipient request: numbering, identity
 * and document fields kept as strings, plus processing state (esito, valido, recordErrato,
 * id_prog, da_scodare). Accessors store and return values as given, with no trimming, formatting
 * or validation, so any format checks must happen before the setters are called. Serialization
 * uses the default mechanism through the private writeObject/readObject hooks, so every field is
 * written. No serialVersionUID is declared, so the JVM computes one from the class shape and
 * adding or removing fields changes it.
 */
public abstract class AcquisizioneRecipientCO implements Serializable
{
    /**
     * The record's fields are all strings; any numeric or date meaning is left to the code that
     * fills and reads them.
     */
    private String codice_donating;
    private String prefisso_TIM;
    private String numero_TIM;
    private String prefisso_AOM;
    private String numero_AOM;
    private String iccid_AOM;
    private String codice_fiscale;
    private String partita_iva;
    private String codice_pre_post_pagato;
    private String data_cut_over;
    private String cognome;
    private String nome;
    private String denominazione_societa;
    private String tipo_documento;
    private String numero_documento;
    private String data_richiesta_operazione;
    private String tipo_operazione;
    private String tecnologia;
    private String imsi;
    private String filler;
    /**
     * Outcome of processing the record, set independently of valido; nothing here ties the two
     * together.
     */
    private String esito;
    /**
     * Defaults to false until setValido is called, so a record counts as invalid unless explicitly
     * marked.
     */
    private boolean valido;
    private String idReqObdenia;
    private String tipo_servizio_sistema_mitt;
    /**
     * Defaults to 0 because the constructor does not assign it.
     */
    private long id_prog;
    /**
     * Holds the record in error as a string; null means no error text was set.
     */
    private String recordErrato;
    private String unique_ID;
    /**
     * Primitive int defaulting to 0; the constructor leaves it untouched.
     */
    private int da_scodare;
    private String codice_dealer;
    private String cod_profilo_tariffario;
    private String desc_profilo_tariffario;
    private String flagTrasferimentoCredito;

    /**
     * Assigning null repeats the Java default for reference fields; unique_ID, codice_dealer, the
     * profile fields and flagTrasferimentoCredito are not listed but start null too, while valido
     * starts false and id_prog and da_scodare start at 0.
     */
    public AcquisizioneRecipientCO()
    {
        codice_donating = null;
        prefisso_TIM = null;
        numero_TIM = null;
        prefisso_AOM = null;
        numero_AOM = null;
        iccid_AOM = null;
        codice_fiscale = null;
        partita_iva = null;
        codice_pre_post_pagato = null;
        data_cut_over = null;
        cognome = null;
        nome = null;
        denominazione_societa = null;
        tipo_documento = null;
        numero_documento = null;
        data_richiesta_operazione = null;
        tipo_operazione = null;
        tecnologia = null;
        imsi = null;
        filler = null;
        esito = null;
        idReqObdenia = null;
        tipo_servizio_sistema_mitt = null;
        recordErrato = null;
    }

    /**
     * Setters accept null and overwrite the previous value unconditionally; getters return the
     * stored reference unchanged.
     */
    public void setCodice_donating(String newCodice_donating)
    {
        codice_donating = newCodice_donating;
    }

    public String getCodice_donating()
    {
        return codice_donating;
    }

    public void setPrefisso_TIM(String newPrefisso_TIM)
    {
        prefisso_TIM = newPrefisso_TIM;
    }

    public String getPrefisso_TIM()
    {
        return prefisso_TIM;
    }

    public void setNumero_TIM(String newNumero_TIM)
    {
        numero_TIM = newNumero_TIM;
    }

    public String getNumero_TIM()
    {
        return numero_TIM;
    }

    public void setPrefisso_AOM(String newPrefisso_AOM)
    {
        prefisso_AOM = newPrefisso_AOM;
    }

    public String getPrefisso_AOM()
    {
        return prefisso_AOM;
    }

    public void setNumero_AOM(String newNumero_AOM)
    {
        numero_AOM = newNumero_AOM;
    }

    public String getNumero_AOM()
    {
        return numero_AOM;
    }

    public void setIccid_AOM(String newIccid_AOM)
    {
        iccid_AOM = newIccid_AOM;
    }

    public String getIccid_AOM()
    {
        return iccid_AOM;
    }

    public void setCodice_fiscale(String newCodice_fiscale)
    {
        codice_fiscale = newCodice_fiscale;
    }

    public String getCodice_fiscale()
    {
        return codice_fiscale;
    }

    public void setPartita_iva(String newPartita_iva)
    {
        partita_iva = newPartita_iva;
    }

    public String getPartita_iva()
    {
        return partita_iva;
    }

    public void setCodice_pre_post_pagato(String newCodice_pre_post_pagato)
    {
        codice_pre_post_pagato = newCodice_pre_post_pagato;
    }

    public String getCodice_pre_post_pagato()
    {
        return codice_pre_post_pagato;
    }

    public void setData_cut_over(String newData_cut_over)
    {
        data_cut_over = newData_cut_over;
    }

    public String getData_cut_over()
    {
        return data_cut_over;
    }

    public void setCognome(String newCognome)
    {
        cognome = newCognome;
    }

    public String getCognome()
    {
        return cognome;
    }

    public void setNome(String newNome)
    {
        nome = newNome;
    }

    public String getNome()
    {
        return nome;
    }

    public void setDenominazione_societa(String newDenominazione_societa)
    {
        denominazione_societa = newDenominazione_societa;
    }

    public String getDenominazione_societa()
    {
        return denominazione_societa;
    }

    public void setTipo_documento(String newTipo_documento)
    {
        tipo_documento = newTipo_documento;
    }

    public String getTipo_documento()
    {
        return tipo_documento;
    }

    public void setNumero_documento(String newNumero_documento)
    {
        numero_documento = newNumero_documento;
    }

    public String getNumero_documento()
    {
        return numero_documento;
    }

    public void setData_richiesta_operazione(String newData_richiesta_operazione)
    {
        data_richiesta_operazione = newData_richiesta_operazione;
    }

    public String getData_richiesta_operazione()
    {
        return data_richiesta_operazione;
    }

    public void setTipo_operazione(String newTipo_operazione)
    {
        tipo_operazione = newTipo_operazione;
    }

    public String getTipo_operazione()
    {
        return tipo_operazione;
    }

    public void setTecnologia(String newTecnologia)
    {
        tecnologia = newTecnologia;
    }

    public String getTecnologia()
    {
        return tecnologia;
    }

    public void setImsi(String newImsi)
    {
        imsi = newImsi;
    }

    public String getImsi()
    {
        return imsi;
    }

    public void setFiller(String newFiller)
    {
        filler = newFiller;
    }

    public String getFiller()
    {
        return filler;
    }

    /**
     * Both esito and valido are plain fields; neither setter updates the other.
     */
    public void setEsito(String esito)
    {
        this.esito = esito;
    }

    public String getEsito()
    {
        return esito;
    }

    public void setValido(boolean valido)
    {
        this.valido = valido;
    }

    /**
     * The is prefix makes bean introspection expose a boolean property named valido.
     */
    public boolean isValido()
    {
        return this.valido;
    }

    public void setIdReqObdenia(String idReqObdenia)
    {
        this.idReqObdenia = idReqObdenia;
    }

    public String getIdReqObdenia()
    {
        return this.idReqObdenia;
    }

    public void setTipo_servizio_sistema_mitt(String tipo_servizio)
    {
        tipo_servizio_sistema_mitt = tipo_servizio;
    }

    public String getTipo_servizio_sistema_mitt()
    {
        return tipo_servizio_sistema_mitt;
    }

    /**
     * Stored as a long with no range check; negative or zero values are accepted.
     */
    public void setId_prog(long id_prog)
    {
        this.id_prog = id_prog;
    }

    public long getId_prog()
    {
        return id_prog;
    }


    public void setRecordErrato(String recordErrato)
    {
        this.recordErrato = recordErrato;
    }

    public String getRecordErrato()
    {
        return recordErrato;
    }

    public void setUnique_ID(String unique_ID)
    {
        this.unique_ID = unique_ID;
    }

    public String getUnique_ID()
    {
        return unique_ID;
    }

    /**
     * Any int is accepted; the class gives no meaning to particular values.
     */
    public void setDa_scodare(int da_scodare)
    {
        this.da_scodare = da_scodare;
    }

    public int getDa_scodare()
    {
        return da_scodare;
    }

    /**
     * @return the codice_dealer
     */
    public String getCodice_dealer()
    {
        return codice_dealer;
    }

    /**
     * @param codice_dealer the codice_dealer to set
     */
    public void setCodice_dealer(String codice_dealer)
    {
        this.codice_dealer = codice_dealer;
    }

    /**
     * @return the cod_profilo_tariffario
     */
    public String getCod_ProfiloTariffario()
    {
        // These accessors use Cod_ProfiloTariffario casing, so bean introspection names the
        // property cod_ProfiloTariffario rather than the field name.
        return cod_profilo_tariffario;
    }

    /**
     * @param cod_profilo_tariffario the cod_profilo_tariffario to set
     */
    public void setCod_ProfiloTariffario(String cod_profilo_tariffario)
    {
        this.cod_profilo_tariffario = cod_profilo_tariffario;
    }
    
    /**
     * @return the desc_profilo_tariffario
     */
    public String getDesc_ProfiloTariffario()
    {
        return desc_profilo_tariffario;
    }

    /**
     * @param desc_profilo_tariffario the desc_profilo_tariffario to set
     */
    public void setDesc_ProfiloTariffario(String desc_profilo_tariffario)
    {
        this.desc_profilo_tariffario = desc_profilo_tariffario;
    }
    
    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        // Delegates to default serialization, writing all non-static, non-transient fields,
        // including those left null.
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
    {
        // Restores fields by default deserialization; no constructor runs, so the constructor's
        // assignments are not repeated.
        ois.defaultReadObject();
    }


	public String getFlagTrasferimentoCredito() {
		// Like the other fields, defaults to null when never set.
		return flagTrasferimentoCredito;
	}


	public void setFlagTrasferimentoCredito(String flagTrasferimentoCredito) {
		this.flagTrasferimentoCredito = flagTrasferimentoCredito;
	}    
}
