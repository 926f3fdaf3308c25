/*
 * Serializable bean for a request record: id_richiesta, utente, ip_address, tt, the int id_prog,
 * nota, data_operazione kept as text, descrizione and tipo_processo. Every accessor only stores or
 * returns its field. The no-argument constructor leaves the Strings null and id_prog 0, and the
 * private serialization hooks only call the default mechanism.
 */
package mnp.objects;

import java.io.IOException;
import java.io.Serializable;

public class InfoBonificheRichiesta implements Serializable {

  private static final long serialVersionUID = 1L;
 
  private String id_richiesta;
  private String utente;
  private String ip_address;
  private String tt;
  private int id_prog;
  private String nota;
  private String data_operazione;
  private String descrizione;
  private String tipo_processo;
  
/**
 * Explicit no-argument constructor, which InfoBloccoSbloccoRichiesta also runs implicitly through
 * super().
 */
public InfoBonificheRichiesta() {

    }

public String getId_richiesta() {
    return id_richiesta;
}

public void setId_richiesta(String id_richiesta) {
    this.id_richiesta = id_richiesta;
}

public String getUtente() {
    return utente;
}

public void setUtente(String utente) {
    this.utente = utente;
}

public String getIp_address() {
    return ip_address;
}

public void setIp_address(String ip_address) {
    this.ip_address = ip_address;
}

public String getData_operazione() {
    return data_operazione;
}

public void setData_operazione(String data_operazione) {
    this.data_operazione = data_operazione;
}


public String getTt() {
    return tt;
}

public void setTt(String tt) {
    this.tt = tt;
}

public int getId_prog() {
    return id_prog;
}

public void setId_prog(int id_prog) {
    this.id_prog = id_prog;
}

public String getNota() {
    return nota;
}

public void setNota(String nota) {
    this.nota = nota;
}


public String getDescrizione() {
    return descrizione;
}

public void setDescrizione(String descrizione) {
    this.descrizione = descrizione;
}

public String getTipo_processo() {
	return tipo_processo;
}

public void setTipo_processo(String tipo_processo) {
	this.tipo_processo = tipo_processo;
}

/**
 * Writes only this class's own fields; the fields declared in subclasses such as
 * InfoBloccoSbloccoRichiesta are written separately by default serialization.
 */
private void writeObject(java.io.ObjectOutputStream out) throws IOException {
   out.defaultWriteObject();
}

private void readObject(java.io.ObjectInputStream in) throws ClassNotFoundException,
   IOException {
   in.defaultReadObject();
}
}//end class
