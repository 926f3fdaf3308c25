package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Fields go through default serialization with a fixed serialVersionUID. Renaming or retyping a
 * field breaks reading streams written before the change.
 */
public class FileName implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String	mittente;
	private String	data;
	private String	ora;
	private String	destinatario;
	private String	id_file;
	private String 	nomeFile_riferito;
	private String	content;			//contenuto in stringa del file
	private String	nomeFile;
	
	private String	data_eff;

			
	//custom methods required for serialization
	private void readObject( ObjectInputStream ois ) throws ClassNotFoundException, IOException
	{
		// Only the default field restore runs here; nothing is checked on read.
		ois.defaultReadObject();
	};

	private void writeObject( ObjectOutputStream oos ) throws IOException
	{
  		oos.defaultWriteObject();
	};

	public void setMittente(String mittente) {
		this.mittente = mittente;
	}

	public String getMittente() {
		return mittente;
	}


	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setOra(String ora) {
		this.ora = ora;
	}

	public String getOra() {
		return ora;
	}

	public void setDestinatario(String destinatario) {
		this.destinatario = destinatario;
	}

	public String getDestinatario() {
		return destinatario;
	}

	public void setId_file(String id_file) {
		this.id_file = id_file;
	}

	public String getId_file() {
		return id_file;
	}

	public void setContent(String newContent) {
		this.content = newContent;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Se non impostato, il nome viene composto da mittente, data e ora (senza '-' e ':'),
	 * destinatario e id file portato a 5 cifre.
	 */
	public String getNomeFile_riferito() {
		// Example: mittente "AB", data "1-2", ora "3:4", destinatario "CD" and id_file "7" give
		// "AB1234CD00007". data and ora must be non-null here.
		if(this.nomeFile_riferito==null) {
			String sProg = ("00000"+this.id_file);
			// Keeps the last five characters: "7" becomes "00007" and "123456" becomes "23456".
			sProg = sProg.substring(sProg.length()-5,sProg.length());
			return ""+this.mittente+this.clearDataOra(this.data)+this.clearDataOra(this.ora)+this.destinatario+sProg;
		}
		else return this.nomeFile_riferito;
	}

	public void setNomeFile_riferito(String n) {
		this.nomeFile_riferito = n;
	}

	private String clearDataOra(String dataora) {
		String ret="";
		for(int i=0;i<dataora.length();i++) if(dataora.charAt(i)!='-' && dataora.charAt(i)!=':') ret=ret+dataora.charAt(i);
		return ret;
	}
	
	/**
	 * Imposta il nome del file senza path.
	 * @param newNomeFile valore da settare in questo oggetto.
	 */
	public void setNomeFile(String newNomeFile) 
	{
		this.nomeFile = newNomeFile;
	}
	
	/**
	 * @return il nome del file senza path riferito al FileName.
	 */
	public String getNomeFile() 
	{
		return nomeFile;
	}

	
	public void setData_eff(String newData_eff) 
	{

		this.data_eff = newData_eff;
	}

	public String getData_eff() 
	{
		return data_eff;
	}
	
	

	
		
}
