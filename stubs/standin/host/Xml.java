/*
 * Stand-in host (not part of the product): reads the application's standard descriptors (DOM,
 * with or without XML namespaces).
 */
package standin.host;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Xml {

	/** The root element of a descriptor, null if the file is not there. */
	public static Element read(File file) throws Exception {
		if (!file.isFile())
			return null;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setValidating(false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder b = f.newDocumentBuilder();
		return b.parse(file).getDocumentElement();
	}

	private static String name(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	/** The child elements of an element with a name. */
	public static List children(Element parent, String name) {
		List result = new ArrayList();
		if (parent == null)
			return result;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(name(n)))
				result.add(n);
		return result;
	}

	/** The first child element with a name, null if none. */
	public static Element child(Element parent, String name) {
		List l = children(parent, name);
		return l.isEmpty() ? null : (Element) l.get(0);
	}

	/** The trimmed text of the first child element with a name, null if none. */
	public static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent().trim();
	}

	/** All descendant elements with a name, in document order. */
	public static List all(Element parent, String name) {
		List result = new ArrayList();
		if (parent == null)
			return result;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			if (name.equals(name(n)))
				result.add(n);
			result.addAll(all((Element) n, name));
		}
		return result;
	}
}
