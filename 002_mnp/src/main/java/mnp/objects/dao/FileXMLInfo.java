package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import mnp.xml.parser.FileXML;

/**
 * Bundles a FileXML with its acknowledgement name, acknowledgement result and parser outcome.
 */
public class FileXMLInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Written by default serialization with the other fields, so a non-null FileXML that isn't
	 * Serializable makes writeObject throw NotSerializableException.
	 */
	private FileXML FILEXML;
	private String NOME_ACK;
	private String RISULTATO_ACK;
	private String ESITO_PARSER;

	/**
	 * @return the fILEXML
	 */
	public FileXML getFILEXML() {
		return this.FILEXML;
	}

	/**
	 * @param fILEXML
	 *           the fILEXML to set
	 */
	public void setFILEXML(FileXML fILEXML) {
		// Stores the reference as given, so later changes to that FileXML show through here.
		this.FILEXML = fILEXML;
	}

	/**
	 * @param nOME_ACK
	 *           the nOME_ACK to set
	 */
	public void setNOME_ACK(String nOME_ACK) {
		this.NOME_ACK = nOME_ACK;
	}

	/**
	 * @return the nOME_ACK
	 */
	public String getNOME_ACK() {
		return this.NOME_ACK;
	}

	/**
	 * @param rISULTATO_ACK
	 *           the rISULTATO_ACK to set
	 */
	public void setRISULTATO_ACK(String rISULTATO_ACK) {
		this.RISULTATO_ACK = rISULTATO_ACK;
	}

	/**
	 * @return the rISULTATO_ACK
	 */
	public String getRISULTATO_ACK() {
		return this.RISULTATO_ACK;
	}

	/**
	 * @return the eSITO_PARSER
	 */
	public String getESITO_PARSER() {
		return this.ESITO_PARSER;
	}

	/**
	 * @param eSITO_PARSER
	 *           the eSITO_PARSER to set
	 */
	public void setESITO_PARSER(String eSITO_PARSER) {
		this.ESITO_PARSER = eSITO_PARSER;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
