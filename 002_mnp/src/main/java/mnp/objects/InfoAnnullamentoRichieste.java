/*
 * Plain serializable bean holding one request's data: id_richiesta, the state as both an int
 * (stato_da) and a text (stato_da_descr), donor and recipient operator codes, data_annullamento as
 * a Date, esito, warning, msisdn and further text attributes. Callers fill it through the setters
 * and read it back through the getters. No method checks or derives anything, so Strings stay null
 * and stato_da stays 0 until set. The private writeObject and readObject hooks only run default
 * serialization.
 */
package mnp.objects;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

public class InfoAnnullamentoRichieste implements Serializable {

	/**
	 * Fixed at 1 so that streams written with this value keep loading; changing it makes
	 * previously serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
private String id_richiesta;
private String stato_da_descr;
private String codiceOperatoreDonor;
private Date data_annullamento;
private String warning;
private String msisdn;
private String esito;
private String codiceOperatoreRecipient;
/**
 * Held apart from stato_da_descr, and nothing here keeps the two in step, so callers must set
 * both.
 */
private int stato_da;
private String tipo_processo;
private String tt;
private String tipo_cliente;
private String operatoreInterno;


public String getId_richiesta() {
	return id_richiesta;
}

public void setId_richiesta(String id_richiesta) {
	this.id_richiesta = id_richiesta;
}

public void setStato_da_descr(String stato_da) {
	this.stato_da_descr = stato_da;
}

public String getStato_da_descr() {
	return stato_da_descr;
}


public void setCodiceOperatoreDonor(String codiceOperatoreDonor) {
	this.codiceOperatoreDonor = codiceOperatoreDonor;
}

public String getCodiceOperatoreDonor() {
	return codiceOperatoreDonor;
}

/**
 * Stores the caller's Date reference as is, and the getter returns that same object, so mutating
 * it afterwards changes this bean.
 */
public void setData_annullamento(Date data_annullamento) {
	this.data_annullamento = data_annullamento;
}

public Date getData_annullamento() {
	return data_annullamento;
}

public void setWarning(String warning) {
	this.warning = warning;
}

public String getWarning() {
	return warning;
}



public void setMsisdn(String msisdn) {
	this.msisdn = msisdn;
}

public String getMsisdn() {
	return msisdn;
}


public void setEsito(String esito) {
	this.esito = esito;
}

public String getEsito() {
	return esito;
}


public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
	this.codiceOperatoreRecipient = codiceOperatoreRecipient;
}

public String getCodiceOperatoreRecipient() {
	return codiceOperatoreRecipient;
}


  public void setStato_da(int stato_da) {

  this.stato_da=stato_da;

  }

  public int getStato_da() {
 
  return stato_da;
  }	

  public void setTipo_processo(String tipo_processo) {

  this.tipo_processo=tipo_processo;

  }

  public String getTipo_processo() {
 
  return tipo_processo;
  }	

public String getTt() {
    return tt;
}

public void setTt(String tt) {
    this.tt = tt;
}

public String getTipo_cliente() {
	return tipo_cliente;
}

public void setTipo_cliente(String tipo_cliente) {
	this.tipo_cliente = tipo_cliente;
}

public String getOperatoreInterno() {
    return operatoreInterno;
}

public void setOperatoreInterno(String operatoreInterno) {
    this.operatoreInterno = operatoreInterno;
}

/**
 * Delegates to default serialization; any extra data written here must be read back in the same
 * order in readObject.
 */
private void writeObject(java.io.ObjectOutputStream out) throws IOException {
   out.defaultWriteObject();
}

private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException,
   IOException {
   in.defaultReadObject();
}

}//end class
