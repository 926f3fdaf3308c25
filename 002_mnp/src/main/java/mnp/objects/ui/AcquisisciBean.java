/*
 * Holds form data for an acquisition operation: a file name, an outcome text, a parsed FileXML and
 * a server path. All are set and read through plain accessors with no checks.
 */
package mnp.objects.ui;

import mnp.xml.parser.FileXML;

public class AcquisisciBean extends BaseBean{

	/**
	 * Fixed, so the stream ID does not change when the class is recompiled with edits.
	 */
	private static final long serialVersionUID = 1L;

	private String nomeFile;

	private String esitoOperazione;

    private FileXML fileXml;

    private String serverFilePath;


	public AcquisisciBean() {
	}


  public String getNomeFile() {return nomeFile;}

  public void setNomeFile(String newNomeFile)
	{
		nomeFile = newNomeFile;
	}

  public void setEsitoOperazione(String newEsitoOperazione)
  {
    esitoOperazione =  newEsitoOperazione;
  }

  public String getEsitoOperazione(){ return esitoOperazione;}

  public FileXML getFileXml(){ return fileXml;}

  public void setFileXml(FileXML newFileXml)
  {
    fileXml = newFileXml;
  }

  public void setServerFilePath(String newServerFilePath)
  {
    serverFilePath = newServerFilePath;
  }

  public String getServerFilePath()
  {
    return serverFilePath;
  }
}
