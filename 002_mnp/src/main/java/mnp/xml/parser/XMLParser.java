package mnp.xml.parser;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.Resources;
import mnp.xml.dao.aom.ACKNOWLEDGE;
import mnp.xml.dao.aom.FILENAME;
import mnp.xml.dao.aom.LISTA_MNP_RECORD;
import mnp.xml.dao.aom.LISTA_MNP_RECORDChoice;

import org.exolab.castor.xml.XMLClassDescriptor;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Legge un file XML AOM: lo valida con MNP.xsd (cartella o file indicato da xsd_path), lo
 * legge con le classi Castor di mnp.xml.dao.aom e restituisce un FileXML con intestazione,
 * tipo di file, record ed esito della validazione ("OK" oppure il motivo del rifiuto).
 */
public class XMLParser
{
	/** Nome dello schema, come lo indicano i file (xsi:noNamespaceSchemaLocation). */
	public static final String XSD_NAME = "MNP.xsd";

	private static Schema schema;

	public XMLParser()
	{
		super();
	}

	/**
	 * Legge un file del canale XML (non dal canale alternativo).
	 */
	public FileXML getFileXML(String fileXMLString, String nomeFile)
	{
		return getFileXML(fileXMLString, nomeFile, false);
	}

	/**
	 * Valida e legge il file. Un file non valido non solleva eccezioni: il motivo è nel
	 * messaggio di validità del FileXML restituito.
	 *
	 * @param fileXMLString il testo XML del file
	 * @param nomeFile il nome del file
	 * @param isCanaleAlternativo true se il file viene dal canale alternativo
	 */
	public FileXML getFileXML(String fileXMLString, String nomeFile, boolean isCanaleAlternativo)
	{
		FileXML fileXML = new FileXML();
		fileXML.setIsCanaleAlternativo(isCanaleAlternativo);
		FileName fileName = new FileName();
		fileName.setNomeFile(nomeFile);
		fileXML.setFileName(fileName);
		try
		{
			if (fileXMLString == null)
				throw new Exception("File XML vuoto");
			Validator validator = getSchema().newValidator();
			// i file AOM non hanno DOCTYPE: nessuna entita' o DTD esterna viene letta
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
			validator.validate(new StreamSource(new StringReader(fileXMLString)));

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(fileXMLString)));
			Vector elementi = new Vector();
			for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
				if (n.getNodeType() == Node.ELEMENT_NODE)
					elementi.addElement(n);

			FILENAME header;
			if ("ACKNOWLEDGE".equals(doc.getDocumentElement().getTagName()))
			{
				ACKNOWLEDGE ack = ACKNOWLEDGE.unmarshal(new StringReader(fileXMLString));
				header = ack.getFILENAME();
				Acknowledge a = new Acknowledge();
				a.setTipo_messaggio(String.valueOf(ack.getTIPO_MESSAGGIO()));
				a.setRisultato(ack.getRISULTATO().toString());
				a.setErrmsg(ack.getERRMSG());
				a.createContent();
				fileXML.setTipo_file(TipoFile.ACK);
				fileXML.setOggettoRichiestaSeq(new Acknowledge[] { a });
			}
			else
			{
				LISTA_MNP_RECORD lista = LISTA_MNP_RECORD.unmarshal(new StringReader(fileXMLString));
				header = lista.getFILENAME();
				Object[] records = getRecords(lista.getLISTA_MNP_RECORDChoice(), fileXML);
				RichiestaXMLAOM[] richieste = new RichiestaXMLAOM[records.length];
				// i record seguono FILENAME, nello stesso ordine degli elementi del file
				for (int i = 0; i < records.length; i++)
				{
					richieste[i] = toRichiesta(records[i]);
					richieste[i].setXMLContent(toString((Node) elementi.elementAt(i + 1)));
				}
				fileXML.setOggettoRichiestaSeq(richieste);
			}
			fileName.setMittente(header.getMITTENTE());
			fileName.setData(header.getDATA().toString());
			fileName.setOra(header.getORA().toString());
			fileName.setDestinatario(header.getDESTINATARIO());
			fileName.setId_file(header.getID_FILE());
			fileName.setContent(toString((Node) elementi.elementAt(0)));
			fileXML.setValidityMsg("OK");
		}
		catch (Exception ex)
		{
			fileXML.setValidityMsg(ex.getMessage() == null ? ex.toString() : ex.getMessage());
		}
		return fileXML;
	}

	/**
	 * Restituisce i record della sola lista presente (lo schema ne ammette una per file) e
	 * imposta il tipo di file corrispondente.
	 */
	private Object[] getRecords(LISTA_MNP_RECORDChoice choice, FileXML fileXML)
	{
		Object[][] liste = { choice.getATTIVAZIONE(), choice.getVALIDAZIONE(), choice.getPORTING(),
				choice.getANNULLAMENTO(), choice.getPRESAINCARICO(), choice.getESPLETAMENTO(),
				choice.getCESSAZIONE(), new Object[0], choice.getPROGETTOADHOC(),
				choice.getTRASFERIMENTOCREDITO(), choice.getSBLOCCOCREDITOANOMALO(), choice.getSBLOCCOIMPORTO() };
		for (int i = 0; i < liste.length; i++)
		{
			if (liste[i].length > 0)
			{
				fileXML.setTipo_file(i + 1);
				return liste[i];
			}
		}
		return new Object[0];
	}

	/**
	 * Copia i campi di un record Castor in una RichiestaXMLAOM, campo per campo secondo il
	 * descrittore del record.
	 */
	private RichiestaXMLAOM toRichiesta(Object record) throws Exception
	{
		RichiestaXMLAOM r = new RichiestaXMLAOM();
		XMLClassDescriptor descriptor = (XMLClassDescriptor) Class.forName(record.getClass().getName() + "Descriptor").newInstance();
		XMLFieldDescriptor[] campi = descriptor.getElementDescriptors();
		for (int i = 0; i < campi.length; i++)
		{
			Object valore = campi[i].getHandler().getValue(record);
			if (valore != null)
				setCampo(r, campi[i].getXMLName(), valore.toString());
		}
		return r;
	}

	private void setCampo(RichiestaXMLAOM r, String nome, String valore)
	{
		if (nome.equals("TIPO_MESSAGGIO")) r.setTipo_messaggio(valore);
		else if (nome.equals("CODICE_OPERATORE_RECIPIENT")) r.setCodice_operatore_recipient(valore);
		else if (nome.equals("CODICE_OPERATORE_DONATING")) r.setCodice_operatore_donating(valore);
		else if (nome.equals("CODICE_RICHIESTA_RECIPIENT")) r.setCodice_richiesta_recipient(valore);
		else if (nome.equals("CODICE_GRUPPO")) r.setCodice_gruppo(valore);
		else if (nome.equals("MSISDN")) r.setMsisdn(valore);
		else if (nome.equals("ADDIZIONALE_1")) r.setAddizionale_1(valore);
		else if (nome.equals("ADDIZIONALE_2")) r.setAddizionale_2(valore);
		else if (nome.equals("ICCID_SERIAL_NUMBER")) r.setIccd_serialnumber(valore);
		else if (nome.equals("CODICE_FISCALE_PARTITA_IVA")) r.setCodice_fiscale_partita_iva(valore);
		else if (nome.equals("CODICE_PRE_POST_PAGATO")) r.setCodice_pre_post_pagato(valore);
		else if (nome.equals("CODICE_ANALOGICO_DIGITALE")) r.setCodice_analogico_digitale(valore);
		else if (nome.equals("DATA_CUT_OVER")) r.setData_cut_over(valore);
		else if (nome.equals("ORA_CUT_OVER")) r.setOra_cut_over(valore);
		else if (nome.equals("NOME_CLIENTE")) r.setNome_cliente(valore);
		else if (nome.equals("COGNOME_CLIENTE")) r.setCognome_cliente(valore);
		else if (nome.equals("RAGIONE_SOCIALE")) r.setRagione_sociale(valore);
		else if (nome.equals("TIPO_DOCUMENTO")) r.setTipo_documento(valore);
		else if (nome.equals("NUMERO_DOCUMENTO")) r.setNumero_documento(valore);
		else if (nome.equals("IMSI")) r.setImsi(valore);
		else if (nome.equals("STATO_RICHIESTA_NOTIFICA")) r.setStato_richiesta_notifica(valore);
		else if (nome.equals("CODICE_MOTIVO_RIFIUTO")) r.setCodice_motivo_rifiuto(valore);
		else if (nome.equals("CODICE_OPERATORE")) r.setCodice_operatore(valore);
		else if (nome.equals("FLAG_TRASFERIMENTO_CREDITO")) r.setFlagTc(valore);
		else if (nome.equals("DATA_NOTIFICA_CREDITO")) r.setDataNotificaCredito(valore);
		else if (nome.equals("ORA_NOTIFICA_CREDITO")) r.setOraNotificaCredito(valore);
		else if (nome.equals("IMPORTO_CREDITO_RESIDUO")) r.setImportoCreditoResiduo(valore);
		else if (nome.equals("FLAG_VERIFICA_CREDITO_ANOMALO")) r.setFlagVerificaCreditoAnomalo(valore);
		else if (nome.equals("CODICE_OPERATORE_VIRTUALE_RECIPIENT")) r.setCodiceOperatoreVirtualeRecipient(valore);
		else if (nome.equals("CODICE_OPERATORE_VIRTUALE_DONATING")) r.setCodiceOperatoreVirtualeDonating(valore);
	}

	/** Il testo XML di un elemento del file, senza dichiarazione XML. */
	private String toString(Node node) throws Exception
	{
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(node), new StreamResult(w));
		return w.toString();
	}

	/**
	 * Lo schema MNP.xsd, letto una volta: xsd_path indica la cartella che lo contiene oppure il
	 * file stesso.
	 */
	private static synchronized Schema getSchema() throws Exception
	{
		if (schema == null)
		{
			File xsd = new File(Resources.getxsd_path());
			if (xsd.isDirectory())
				xsd = new File(xsd, XSD_NAME);
			schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsd);
		}
		return schema;
	}
}
