/*
 * Converts Castor-mapped objects to XML strings and reads them back from strings or files. The
 * shorter overloads pass validate as false. The readers and writers are created and closed inside
 * each call.
 */
package mnp.utility;

import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

public class XmlUtility {

	private XmlUtility() {}

	/* Static function */
	public static String getXmlStringFromCastorXmlObject(Object castorObj,
			boolean validate) throws Exception {

		String xml = null;

		// The null check comes before any writer is created, so a bad argument opens nothing.
		if (castorObj == null)
			throw new IllegalArgumentException("Object to marshaller is null");
		StringWriter writer = new StringWriter();
		Marshaller marshaller = new Marshaller(writer);
		marshaller.setValidation(validate);

		marshaller.marshal(castorObj);
		writer.flush();

		// The XML is taken from the writer only after marshal returns; a marshalling failure
		// propagates and no partial string is returned.
		xml = writer.toString();
		writer.close();
		return xml;
	}

	public static String getXmlStringFromCastorXmlObject(Object castorObj)
			throws Exception {

		return getXmlStringFromCastorXmlObject(castorObj, false);
	}

	public static Object getCastorXmlObjectFromXmlString(Class className,
			String xml, boolean validate) throws ValidationException,
			MarshalException {

		Object castorObj = null;

		if (xml == null)
			throw new IllegalArgumentException("Null Xml string");
		StringReader reader = new StringReader(xml);
		Unmarshaller unmarshaller = new Unmarshaller(className);
		// Whitespace is preserved, so element text keeps its leading and trailing spaces when read
		// back.
		unmarshaller.setWhitespacePreserve(true);
		unmarshaller.setValidation(validate);
		castorObj = unmarshaller.unmarshal(reader);
		reader.close();

		return castorObj;
	}

	public static Object getCastorXmlObjectFromXmlString(Class className,
			String xml) throws Exception {

		return getCastorXmlObjectFromXmlString(className, xml, false);
	}

	public static Object getCastorXmlObjectFromFileName(Class className,
			String fileName, boolean validate) throws Exception {

		Object castorObj = null;

		if (fileName == null)
			throw new IllegalArgumentException("Null file name string");

		// The reader is opened before the try, so a missing file propagates from here and nothing
		// needs closing; once it is open, the finally closes it even if unmarshalling fails.
		FileReader frd = new FileReader(fileName);
		Unmarshaller unmarshaller = new Unmarshaller();
		unmarshaller.setValidation(validate);
		try {
			castorObj = Unmarshaller.unmarshal(className, frd);
		} finally {
			frd.close();
		}

		return castorObj;

	}
}
