/*
 * Stand-in (not part of the product): builds and parses the records of the flat-file flows of the
 * internal systems from the layout of each flow. The layouts are in an XML file:
 *
 *   <infotracciati>
 *     <flow type="NOTIFICA" separator=";">
 *       <field position="1" name="codiceOrdineRichiedente" type="numeric" length="10" mandatory="true"/>
 *       <field position="2" name="dataNotifica" type="date" format="yyyyMMdd"/>
 *       ...
 *     </flow>
 *   </infotracciati>
 *
 * A flow with a separator writes each field followed by the separator (so a record ends with
 * it); a flow without one is fixed width: each field takes exactly its length, padded with its
 * fill character (default blank, '0' for numeric fields) on the right (align="left", default for
 * text) or on the left (align="right", default for numeric fields). Field types: text (default),
 * numeric (read as a Long), date (read and written with its format). length is the most
 * characters a value may take (the width, in a fixed-width flow); mandatory fields must have a
 * value when the record is built or parsed with check.
 */
package it.zentera.infotracciati;

import it.zentera.infotracciati.exception.BadFieldFormatException;
import it.zentera.infotracciati.exception.BadFlowException;
import it.zentera.infotracciati.exception.BadPositionException;
import it.zentera.infotracciati.exception.BadRecordFormatException;
import it.zentera.infotracciati.exception.FillPositionException;
import it.zentera.infotracciati.exception.GenericException;
import it.zentera.infotracciati.object.InfoTracciatiFlowIn;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import mnp.exception.xml.NotValidXMLException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FlowMaker {

	private static final String TEXT = "text";
	private static final String NUMERIC = "numeric";
	private static final String DATE = "date";

	private String flowType;
	private String separator;
	/** The fields in the order of the file. */
	private List fields = new ArrayList();

	/**
	 * Reads the layout of the flow flowType from the layout file xmlPath.
	 */
	public FlowMaker(String xmlPath, String flowType) throws NotValidXMLException, BadFlowException,
			ValidationException, IOException, MarshalException, GenericException {
		this.flowType = flowType;
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlPath));
		} catch (SAXException ex) {
			throw new MarshalException(xmlPath + ": " + ex.getMessage(), ex);
		} catch (ParserConfigurationException ex) {
			throw new GenericException(ex.getMessage());
		}
		Element root = doc.getDocumentElement();
		if (!"infotracciati".equals(root.getTagName())) {
			throw new NotValidXMLException(xmlPath + ": l'elemento radice non e' <infotracciati>");
		}
		NodeList flows = root.getElementsByTagName("flow");
		Element flow = null;
		for (int i = 0; i < flows.getLength() && flow == null; i++) {
			if (flowType.equals(((Element) flows.item(i)).getAttribute("type"))) {
				flow = (Element) flows.item(i);
			}
		}
		if (flow == null) {
			throw new BadFlowException(xmlPath + ": nessun flusso di tipo " + flowType);
		}
		separator = flow.hasAttribute("separator") ? flow.getAttribute("separator") : null;
		NodeList nodes = flow.getElementsByTagName("field");
		for (int i = 0; i < nodes.getLength(); i++) {
			fields.add(new Field((Element) nodes.item(i), separator == null));
		}
	}

	/**
	 * Builds a record from the values by field name (a missing or null value is an empty field).
	 * With check, every mandatory field must have a value.
	 */
	public String generateFormattedRecord(Map values, boolean check) throws BadPositionException,
			FillPositionException, BadFieldFormatException {
		Field[] ordered = byPosition();
		StringBuffer record = new StringBuffer();
		for (int i = 0; i < ordered.length; i++) {
			Field f = ordered[i];
			String text = f.format(values.get(f.name));
			if (check && f.mandatory && text.length() == 0) {
				throw new FillPositionException(flowType + ": campo obbligatorio " + f.name + " senza valore");
			}
			if (f.length >= 0 && text.length() > f.length) {
				throw new FillPositionException(flowType + ": il valore di " + f.name + " supera " + f.length + " caratteri: " + text);
			}
			if (separator == null) {
				text = f.pad(text);
			}
			record.append(text);
			if (separator != null) {
				record.append(separator);
			}
		}
		return record.toString();
	}

	/**
	 * Parses a record (with a separator flow, each field followed by the separator). A field that
	 * does not fit its type or format, or (with check) a mandatory one left empty, makes the
	 * result not valid and names that field.
	 */
	public InfoTracciatiFlowIn generateFormattedFlowIn(String record, boolean check) throws BadRecordFormatException,
			GenericException {
		if (record == null) {
			throw new GenericException(flowType + ": record nullo");
		}
		Field[] ordered = byPosition();
		String[] texts = new String[ordered.length];
		if (separator != null) {
			List parts = new ArrayList();
			int start = 0;
			int at;
			while ((at = record.indexOf(separator, start)) >= 0) {
				parts.add(record.substring(start, at));
				start = at + separator.length();
			}
			if (start != record.length() || parts.size() != ordered.length) {
				throw new BadRecordFormatException(flowType + ": attesi " + ordered.length + " campi, record: " + record);
			}
			parts.toArray(texts);
		} else {
			int start = 0;
			for (int i = 0; i < ordered.length; i++) {
				int end = start + ordered[i].length;
				if (end > record.length()) {
					throw new BadRecordFormatException(flowType + ": record troppo corto (" + record.length() + "): " + record);
				}
				texts[i] = ordered[i].unpad(record.substring(start, end));
				start = end;
			}
			if (start != record.length()) {
				throw new BadRecordFormatException(flowType + ": record troppo lungo (" + record.length() + "): " + record);
			}
		}
		Map map = new HashMap();
		String ko = null;
		for (int i = 0; i < ordered.length; i++) {
			Field f = ordered[i];
			String text = texts[i];
			Object value = text;
			if (text.length() > 0) {
				try {
					value = f.parse(text);
				} catch (Exception ex) {
					value = text;
					if (ko == null)
						ko = f.name;
				}
				if (f.length >= 0 && text.length() > f.length && ko == null) {
					ko = f.name;
				}
			} else if (check && f.mandatory && ko == null) {
				ko = f.name;
			}
			map.put(f.name, value);
		}
		return new InfoTracciatiFlowIn(map, ko);
	}

	/**
	 * The fields by position 1..n.
	 */
	private Field[] byPosition() throws BadPositionException {
		Field[] ordered = new Field[fields.size()];
		for (int i = 0; i < fields.size(); i++) {
			Field f = (Field) fields.get(i);
			if (f.position < 1 || f.position > ordered.length || ordered[f.position - 1] != null) {
				throw new BadPositionException(flowType + ": posizione " + f.position + " del campo " + f.name + " non valida");
			}
			ordered[f.position - 1] = f;
		}
		return ordered;
	}

	/** A field of the layout. */
	private static class Field {
		String name;
		int position;
		String type;
		String format;
		int length = -1;
		char fill;
		boolean alignRight;
		boolean mandatory;

		Field(Element e, boolean fixedWidth) throws ValidationException {
			name = e.getAttribute("name");
			type = e.hasAttribute("type") ? e.getAttribute("type") : TEXT;
			format = e.getAttribute("format");
			mandatory = "true".equals(e.getAttribute("mandatory"));
			try {
				position = Integer.parseInt(e.getAttribute("position"));
				if (e.hasAttribute("length"))
					length = Integer.parseInt(e.getAttribute("length"));
			} catch (NumberFormatException ex) {
				throw new ValidationException("campo " + name + ": position e length devono essere numeri");
			}
			if (name.length() == 0 || !(TEXT.equals(type) || NUMERIC.equals(type) || DATE.equals(type))
					|| (DATE.equals(type) && format.length() == 0) || (fixedWidth && length < 0)) {
				throw new ValidationException("campo " + name + " (posizione " + position
						+ "): servono name, un type text/numeric/date, format per le date, length nei flussi a larghezza fissa");
			}
			String f = e.getAttribute("fill");
			fill = f.length() > 0 ? f.charAt(0) : (NUMERIC.equals(type) ? '0' : ' ');
			alignRight = e.hasAttribute("align") ? "right".equals(e.getAttribute("align")) : NUMERIC.equals(type);
		}

		/** The text of a value for this field. */
		String format(Object value) throws BadFieldFormatException {
			if (value == null)
				return "";
			if (value instanceof Date) {
				if (!DATE.equals(type))
					throw new BadFieldFormatException("campo " + name + ": una data per un campo " + type);
				return new SimpleDateFormat(format).format((Date) value);
			}
			String text = value.toString();
			try {
				if (text.length() > 0)
					parse(text);
			} catch (ParseException ex) {
				throw new BadFieldFormatException("campo " + name + ": '" + text + "' non e' una data " + format);
			} catch (NumberFormatException ex) {
				throw new BadFieldFormatException("campo " + name + ": '" + text + "' non e' un numero");
			}
			return text;
		}

		/** The value of a non-empty text of this field. */
		Object parse(String text) throws ParseException {
			if (NUMERIC.equals(type))
				return Long.valueOf(text);
			if (DATE.equals(type)) {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				sdf.setLenient(false);
				return sdf.parse(text);
			}
			return text;
		}

		String pad(String text) {
			StringBuffer sb = new StringBuffer();
			for (int i = text.length(); i < length; i++)
				sb.append(fill);
			return alignRight ? sb + text : text + sb;
		}

		String unpad(String text) {
			int start = 0;
			int end = text.length();
			if (alignRight) {
				while (start < end - 1 && text.charAt(start) == fill)
					start++;
				if (start == end - 1 && text.charAt(start) == fill && fill == ' ')
					start = end;
			} else {
				while (end > start && text.charAt(end - 1) == fill)
					end--;
			}
			return text.substring(start, end);
		}
	}
}
