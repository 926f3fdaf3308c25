package mnp.objects.ui;

/**
 * Form state for resending one XML file: the full chosen name, its content as a string and the
 * outcome.
 */
public class ReinviaBean extends BaseBean{

	private static final long serialVersionUID = 1L;

	// Contiene il nome completo del file scelto dall'utente
	private String nomeFile;

	// Contiene lo stringbuffer del file xml
	private String stringFile;

  // Contiene l'esito dell'operazione di reinvio
  private String esito;

  // Serve per modificare il bottone un po'.
  // Se vale tutto modifica il bottone "Reinvia con modifiche" in "Reinvia tutto".
  private String modalitaInvio;

  public ReinviaBean() {
  }

  public String getNomeFile()
  {
    return nomeFile;
  }

  public void setNomeFile(String newNomeFile)
  {
    nomeFile = newNomeFile;
  }


  public void setStringFile(String newStringFile)
  {
    stringFile = newStringFile;
  }

  public String getStringFile()
  {
    return stringFile;
  }

  public void setEsito(String newEsito)
  {
    esito = newEsito;
  }

  public String getEsito(){ return esito;}

  /**
   * The page reads this value to choose the resend button label. A value of "tutto" switches it to
   * resending everything.
   */
  public void setModalitaInvio(String newModalitaInvio)
  {
    modalitaInvio = newModalitaInvio;
  }

  public String getModalitaInvio() {
    return modalitaInvio;
  }

}
