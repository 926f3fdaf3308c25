package mnp.objects.ui;

/**
 * Form state for sending XML files. Unlike the other form beans here, it neither extends BaseBean
 * nor declares Serializable.
 */
public class InviaBean {

	// Modalita' di invio dei file XML.
	private String modalitaInvio;

	// Riceve la lista dei file da inviare
	private String nomeFile;

	// Classe di cui si devono inviare le richieste
	private String tipoProcesso;

	// Tipo di file da inviare.
	private int tipoFile;

	// Contiene la lista di nome utenti a cui spedire i file.
	private String[] destinatario;

	// Contiene il nome del percorso completo del file che viene inviato.
	private String serverFilePath;

	// Contiene un array di esiti delle richieste.
	private EsitoRichiestaCA[] esitoRichiesta;

	// Contiene l'esito dell'operazione complessiva di invio.
	private String esitoOperazione;

	// Contiene i nomi dei file xml generati per l'invio.
	private String[] nomeFileGenerati;


	public InviaBean()
	{
	}

  public String getModalitaInvio()
	{
		return modalitaInvio;
	}

  public void setModalitaInvio(String newModalitaInvio)
  {
    modalitaInvio = newModalitaInvio;
  }

  public void setNomeFile(String newNomeFile)
	{
		nomeFile = newNomeFile;
	}

	public String getNomeFile()
	{
		return nomeFile;
	}

  public void setTipoProcesso(String newTipoProcesso)
  {
    tipoProcesso = newTipoProcesso;
  }

  public String getTipoProcesso()
  {
    return tipoProcesso;
  }

  /**
   * tipoFile is a primitive, so it reads 0 until set rather than null.
   */
  public void setTipoFile(int newTipoFile)
  {
    tipoFile = newTipoFile;
  }

  public int getTipoFile()
  {
    return tipoFile;
  }

  /**
   * The array is stored and returned without copying, so later changes by the caller show through
   * the bean.
   */
  public void setDestinatario(String[] newDestinatario)
  {
    destinatario = newDestinatario;
  }

  public String[] getDestinatario()
  {
    return destinatario;
  }

  public void setServerFilePath(String newServerFilePath)
  {
    serverFilePath = newServerFilePath;
  }

  public String getServerFilePath()
  {
    return serverFilePath;
  }

  /**
   * Holds one outcome per request, while esitoOperazione holds the outcome of the whole send.
   */
  public void setEsitoRichiesta(EsitoRichiestaCA[] newEsitoRichiesta)
  {
    esitoRichiesta = newEsitoRichiesta;
  }

  public EsitoRichiestaCA[] getEsitoRichiesta()
  {
    return esitoRichiesta;
  }

  public void setEsitoOperazione(String newEsitoOperazione)
  {
    esitoOperazione =  newEsitoOperazione;
  }

  public String getEsitoOperazione(){ return esitoOperazione;}

  /**
   * Stored as given, with no copy. Null is kept as null.
   */
  public void setNomeFileGenerati(String[] newNomeFileGenerati)
  {
    nomeFileGenerati = newNomeFileGenerati;
  }

  public String[] getNomeFileGenerati()
  {
    return nomeFileGenerati;
  }

}
