/*
 * Parses a multipart/form-data request entirely in memory. parse reads the whole body, capped at
 * maxSize, then walks it from one boundary delimiter to the next. For each part it reads the name
 * and filename from the headers and adds the value to a Hashtable that maps each field name to a
 * Vector of values; file parts are also written into saveDir. parsaForm runs parse on the GUI
 * upload folder and, depending on which button field is present, turns the result into an
 * AcquisisciBean or an InviaBean, using campo to read single text fields.
 */
package mnp.servlets.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import mnp.objects.ui.AcquisisciBean;
import mnp.objects.ui.InviaBean;
import mnp.utility.Resources;

/**
 * Lettura delle form multipart/form-data (upload di file) della console web.
 */
public class UploadParser
{
	/**
	 * Legge la form: nome campo -> Vector dei valori, String per i campi semplici e FileUpload per i
	 * file (salvati in saveDir col nome del file del client). Un campo file vuoto non e' riportato.
	 *
	 * @param maxSize lunghezza massima della richiesta in byte
	 * @param charset codifica dei campi, null = ISO-8859-1
	 */
	public Hashtable parse(HttpServletRequest req, String saveDir, int maxSize, String charset) throws Exception
	{
		String contentType = req.getContentType();
		if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data"))
			throw new Exception("La richiesta non e' multipart/form-data");
		int pos = contentType.indexOf("boundary=");
		if (pos < 0)
			throw new Exception("Boundary multipart mancante");
		// The boundary is the text after "boundary=" (nine characters), with surrounding quotes
		// removed; for example "multipart/form-data; boundary=abc" gives "abc".
		String boundary = contentType.substring(pos + 9).trim();
		if (boundary.startsWith("\"") && boundary.endsWith("\""))
			boundary = boundary.substring(1, boundary.length() - 1);
		// An unknown length (-1) passes this check; readAll still enforces maxSize while it reads.
		if (req.getContentLength() > maxSize)
			throw new Exception("Richiesta troppo lunga: " + req.getContentLength() + " byte, massimo " + maxSize);
		if (charset == null)
			charset = "ISO-8859-1";

		byte[] body = readAll(req.getInputStream(), maxSize);
		// Each part in the body is preceded by "--" plus the boundary.
		byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
		Hashtable ret = new Hashtable();

		int start = indexOf(body, delimiter, 0);
		while (start >= 0)
		{
			int partStart = start + delimiter.length;
			// "--" dopo il delimitatore: fine della form
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-')
				break;
			// Skips the CRLF that ends the delimiter line, so partStart points at the part's first
			// header.
			partStart += 2; // CRLF
			int next = indexOf(body, delimiter, partStart);
			if (next < 0)
				break;
			// A blank line ends the headers. If none is found before the next delimiter, the part
			// is malformed and parsing stops, returning the fields collected so far.
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), partStart);
			if (headersEnd < 0 || headersEnd > next)
				break;
			String headers = new String(body, partStart, headersEnd - partStart, "ISO-8859-1");
			int dataStart = headersEnd + 4;
			// The data ends two bytes before the next delimiter, leaving out its CRLF. For
			// example, with next=100 the data is body[dataStart..97].
			int dataEnd = next - 2; // CRLF prima del delimitatore
			String name = headerParam(headers, "name");
			String fileName = headerParam(headers, "filename");
			if (name != null)
			{
				Object value = null;
				// A part with no filename parameter is a plain field. filename="" (a file input
				// left empty) produces no value, so the field name is not added to the table.
				if (fileName == null)
				{
					value = new String(body, dataStart, dataEnd - dataStart, charset);
				}
				else if (fileName.length() > 0)
				{
					FileUpload upload = new FileUpload();
					upload.remoteFilePath = fileName;
					upload.contentType = headerValue(headers, "Content-Type");
					upload.buffer = new byte[dataEnd - dataStart];
					System.arraycopy(body, dataStart, upload.buffer, 0, upload.buffer.length);
					// Only the last path component of the client's name is kept: "C:\dir\a.txt"
					// gives "a.txt". FileOutputStream replaces any file of that name already in
					// saveDir.
					String shortName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
					File dir = new File(saveDir);
					dir.mkdirs();
					File local = new File(dir, shortName);
					FileOutputStream out = new FileOutputStream(local);
					try
					{
						out.write(upload.buffer);
					}
					finally
					{
						out.close();
					}
					upload.localFilePath = local.getPath();
					value = upload;
				}
				if (value != null)
				{
					// A repeated field name appends its value to the same Vector, keeping the
					// order of the form.
					Vector values = (Vector) ret.get(name);
					if (values == null)
					{
						values = new Vector();
						ret.put(name, values);
					}
					values.addElement(value);
				}
			}
			start = next;
		}
		return ret;
	}

	/**
	 * Form del canale alternativo (FileUploadServlet): con il campo btnAcquisisci il file "file" e'
	 * acquisito (AcquisisciBean); con btnInvia e' inviato (InviaBean: modalitaInvio, tipoProcesso,
	 * tipoFile, destinatario, che puo' essere ripetuto). I file vanno nella cartella di upload della
	 * GUI. Senza nessuno dei due campi il risultato e' null.
	 */
	public Object parsaForm(HttpServletRequest req, int maxContentLength) throws Exception
	{
		// Passing a null charset makes parse decode text fields as ISO-8859-1.
		Hashtable form = parse(req, Resources.getPathFileCABase() + Resources.getGUIFileUploadDir(), maxContentLength, null);
		FileUpload file = null;
		Vector files = (Vector) form.get("file");
		// Only the first "file" value is used, and only if it is an upload; a text field named
		// "file" leaves file null.
		if (files != null && files.elementAt(0) instanceof FileUpload)
			file = (FileUpload) files.elementAt(0);

		// btnAcquisisci is tested first, so it wins when both buttons are present.
		if (form.containsKey("btnAcquisisci"))
		{
			AcquisisciBean bean = new AcquisisciBean();
			if (file != null)
			{
				bean.setNomeFile(new File(file.getLocalFilePath()).getName());
				bean.setServerFilePath(file.getLocalFilePath());
			}
			return bean;
		}
		if (form.containsKey("btnInvia"))
		{
			InviaBean bean = new InviaBean();
			bean.setModalitaInvio(campo(form, "modalitaInvio"));
			bean.setTipoProcesso(campo(form, "tipoProcesso"));
			String tipoFile = campo(form, "tipoFile");
			// A blank tipoFile leaves the bean's value unset; text that is not a number throws
			// NumberFormatException.
			if (tipoFile != null && tipoFile.trim().length() > 0)
				bean.setTipoFile(Integer.parseInt(tipoFile.trim()));
			Vector destinatari = (Vector) form.get("destinatario");
			if (destinatari != null)
			{
				String[] d = new String[destinatari.size()];
				destinatari.copyInto(d);
				bean.setDestinatario(d);
			}
			if (file != null)
			{
				bean.setNomeFile(new File(file.getLocalFilePath()).getName());
				bean.setServerFilePath(file.getLocalFilePath());
			}
			return bean;
		}
		return null;
	}

	private static String campo(Hashtable form, String name)
	{
		Vector values = (Vector) form.get(name);
		// Returns the first value only, and null when the field is missing or is a file.
		if (values == null || !(values.elementAt(0) instanceof String))
			return null;
		return (String) values.elementAt(0);
	}

	private static byte[] readAll(InputStream in, int maxSize) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
		{
			out.write(buf, 0, n);
			// The limit is checked after each chunk, so the exception comes as soon as the running
			// total passes maxSize.
			if (out.size() > maxSize)
				throw new Exception("Richiesta troppo lunga, massimo " + maxSize + " byte");
		}
		return out.toByteArray();
	}

	private static int indexOf(byte[] data, byte[] pattern, int from)
	{
		// The scan stops at the last position where the whole pattern fits, so it never reads past
		// the array; it returns -1 when there is no match at or after from.
		for (int i = from; i <= data.length - pattern.length; i++)
		{
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j])
				j++;
			if (j == pattern.length)
				return i;
		}
		return -1;
	}

	/**
	 * Valore di name="..." nell'intestazione Content-Disposition, null se manca.
	 */
	private static String headerParam(String headers, String param)
	{
		String lower = headers.toLowerCase();
		// Matching on the lowercased text makes the search case-insensitive, while the value is
		// cut from the original text. The leading ";" stops "name" from matching inside
		// "filename".
		int pos = lower.indexOf("; " + param + "=\"");
		if (pos < 0)
			pos = lower.indexOf(";" + param + "=\"");
		if (pos < 0)
			return null;
		// The value runs from just after the opening quote to the next quote; with no closing
		// quote the result is null.
		int start = headers.indexOf('"', pos) + 1;
		int end = headers.indexOf('"', start);
		return end < 0 ? null : headers.substring(start, end);
	}

	private static String headerValue(String headers, String name)
	{
		// Header lines are split on CRLF; the name is matched case-insensitively with its colon,
		// and the rest of the line is trimmed.
		String[] lines = headers.split("\r\n");
		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i].toLowerCase().startsWith(name.toLowerCase() + ":"))
				return lines[i].substring(name.length() + 1).trim();
		}
		return null;
	}
}
