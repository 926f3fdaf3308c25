package mnp.objects.ui;

/**
 * Form state for the file list: the selected names, the user's directory and the zip built from
 * them. The zip is kept as both an absolute and a relative path plus its bare name.
 */
public class ListaFileBean extends BaseBean{

	private static final long serialVersionUID = 1L;

	// Contiene i nomi dei file selezionate nella lista
	private String[] fileSelezionati;

	// Contiene il path assoluto del file zip
	private String pathAssolutoZip;

	// Nome della directory di chi e' autenticato
	private String nomeDir;

	// Nome della server home incrementata della directory utente
	private String directory;

	// Contiene l'esito dell'operazione eseguita
	private String esitoOperazione;

	// Contiene il path relativo del file zip
	private String pathRelativoZip;

	// Contiene il nome del file zip
	private String nomeFileZip;

	// Contiene i nomi tutti i file senza il path dell'utente e server path
	private String[] nomeFileSenzaUtente;

	// Contiene il path assoluto
	private String[] pathAssoluto;



	public ListaFileBean() {
	}

	/**
	 * Stored as given, with no copy, so the caller's later changes to the array are seen here.
	 */
	public void setFileSelezionati(String[] newFileSelezionati) {
		fileSelezionati = newFileSelezionati;
	}

	public String[] getFileSelezionati() {
		return fileSelezionati;
	}

	public void setPathAssolutoZip(String newPathAssolutoZip) {
		pathAssolutoZip = newPathAssolutoZip;
	}

	public String getPathAssolutoZip() {
		return pathAssolutoZip;
	}

	public void setNomeDir(String newNomeDir) {
		nomeDir = newNomeDir;
	}

	public String getNomeDir() {
		return nomeDir;
	}

	/**
	 * Per its field comment, directory is the server home extended with the user directory, while
	 * nomeDir is only the user part.
	 */
	public void setDirectory(String newDirectory) {
		directory = newDirectory;
	}

	public String getDirectory() {
		return directory;
	}

  public void setEsitoOperazione(String newEsitoOperazione)
  {
    esitoOperazione = newEsitoOperazione;
  }

 public String getEsitoOperazione()
 {
   return esitoOperazione;
 }

  public void setPathRelativoZip(String newPathRelativoZip)
  {
    pathRelativoZip = newPathRelativoZip;
  }

  public String getPathRelativoZip()
  {
    return pathRelativoZip;
  }

  public void setNomeFileZip(String newNomeFileZip)
  {
    nomeFileZip = newNomeFileZip;
  }

  public String getNomeFileZip()
  {
    return nomeFileZip;
  }

  /**
   * nomeFileSenzaUtente and pathAssoluto are separate arrays. Nothing here keeps them the same
   * length or order.
   */
  public void setNomeFileSenzaUtente(String[] newNomeFileSenzaUtente)
  {
    nomeFileSenzaUtente = newNomeFileSenzaUtente;
  }

  public String[] getNomeFileSenzaUtente()
  {
    return nomeFileSenzaUtente;
  }

  public void setPathAssoluto(String[] newPathAssoluto)
  {
    pathAssoluto = newPathAssoluto;
  }

  public String[] getPathAssoluto()
  {
    return pathAssoluto;
  }
}
