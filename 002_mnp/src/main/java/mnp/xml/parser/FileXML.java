package mnp.xml.parser;

import java.io.Serializable;

import mnp.objects.FileName;
import mnp.objects.OggettoRichiesta;
import mnp.objects.TipoFile;
import mnp.utility.Resources;

/**
 * Un file XML AOM: nome e intestazione (FileName), tipo di file, record contenuti
 * (RichiestaXMLAOM per i file di richieste, Acknowledge per il tipo 8), esito della validazione
 * e canale (principale o alternativo) da cui proviene.
 *
 * @see XMLParser
 */
public class FileXML implements Serializable
{
	private static final long serialVersionUID = 1L;

	private FileName fileName;
	private int tipo_file;
	private OggettoRichiesta[] oggettoRichiestaSeq;
	private String validityMsg;
	private boolean isCanaleAlternativo;

	public FileXML()
	{
		super();
	}

	/**
	 * Ricompone il testo del file: header del messaggio (ACK per il tipo 8, richieste per gli altri),
	 * intestazione FILENAME, contenuto XML di ogni record e chiusura dell'elemento radice.
	 */
	public String getXML()
	{
		StringBuffer b = new StringBuffer();
		String radice;
		if (tipo_file == TipoFile.ACK)
		{
			b.append(Resources.getXMLAckHeader());
			radice = "ACKNOWLEDGE";
		}
		else
		{
			b.append(Resources.getXMLRequestHeader());
			radice = "LISTA_MNP_RECORD";
		}
		b.append("\n");
		if (fileName != null && fileName.getContent() != null)
			b.append(fileName.getContent()).append("\n");
		if (oggettoRichiestaSeq != null)
			for (int i = 0; i < oggettoRichiestaSeq.length; i++)
				b.append(oggettoRichiestaSeq[i].getXMLContent()).append("\n");
		b.append("</").append(radice).append(">\n");
		return b.toString();
	}

	public FileName getFileName()
	{
		return fileName;
	}

	public void setFileName(FileName fileName)
	{
		this.fileName = fileName;
	}

	public int getTipo_file()
	{
		return tipo_file;
	}

	public void setTipo_file(int tipo_file)
	{
		this.tipo_file = tipo_file;
	}

	public OggettoRichiesta[] getOggettoRichiestaSeq()
	{
		return oggettoRichiestaSeq;
	}

	public void setOggettoRichiestaSeq(OggettoRichiesta[] oggettoRichiestaSeq)
	{
		this.oggettoRichiestaSeq = oggettoRichiestaSeq;
	}

	/**
	 * @return "OK" se il file è valido rispetto a MNP.xsd, altrimenti il motivo del rifiuto
	 */
	public String getValidityMsg()
	{
		return validityMsg;
	}

	public void setValidityMsg(String validityMsg)
	{
		this.validityMsg = validityMsg;
	}

	/**
	 * @return true se il file è arrivato o ripartito dal canale alternativo (console), false se
	 *         dal canale principale
	 */
	public boolean getIsCanaleAlternativo()
	{
		return isCanaleAlternativo;
	}

	public void setIsCanaleAlternativo(boolean isCanaleAlternativo)
	{
		this.isCanaleAlternativo = isCanaleAlternativo;
	}
}
