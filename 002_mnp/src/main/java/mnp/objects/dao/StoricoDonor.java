/*
 * Storico subclass holding one history record through plain accessors: the int fields id_prog,
 * stato_da, stato_a and i_o, and the strings data_lavorazione, nome_file, tipo_file, data_i_o and
 * id_richiesta. Nothing is checked or derived, and each getter returns exactly what its setter
 * stored.
 */
package mnp.objects.dao;

public class StoricoDonor extends Storico 
{
	
	private static final long serialVersionUID = 1L;
	private  int id_prog;
	private  int stato_da;
	private  int stato_a;
	/**
	 * No date type is used, so the stored text is returned unchanged.
	 */
	private  String  data_lavorazione;
	private  String nome_file;
	private  String tipo_file;
	private  String data_i_o; 
	/**
	 * Zero both when unset and when set to 0.
	 */
	private  int i_o;	
	private  String id_richiesta;


	public int getId_prog() {
		return id_prog;
	}

	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}

	public void setStato_da(int stato_da) {
		this.stato_da = stato_da;
	}
	
	public int getStato_da() {
		return stato_da;
	}
	
	public void setStato_a(int stato_a) {
		this.stato_a = stato_a;
	}
	
	public int getStato_a() {
		return stato_a;
	}
	
	public void setData_lavorazione(String data_lavorazione) {
		this.data_lavorazione = data_lavorazione;
	}
	
	public String getData_lavorazione() {
		return data_lavorazione;
	}
	
	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}
	
	public String getNome_file() {
		return nome_file;
	}
	
	public void setTipo_file(String tipo_file) {
		this.tipo_file = tipo_file;
	}
	
	public String getTipo_file() {
		return tipo_file;
	}
	
	public void setData_i_o(String data_i_o) {
		this.data_i_o = data_i_o;
	}
	
	public String getData_i_o() {
		return data_i_o;
	}
	 
	public void setI_o(int i_o) {
		this.i_o = i_o;
	}
	
	public int getI_o() {
		return i_o;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}
	public String getId_richiesta() {
		return id_richiesta;
	}
}
