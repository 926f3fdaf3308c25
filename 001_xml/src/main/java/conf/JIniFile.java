package conf;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The simulator's ini file: "[Section]" lines open a section, "key=value" lines fill it, lines
 * starting with ';' or '#' are comments. Sections and keys keep their order when the file is written
 * back by UpdateFile.
 */
public class JIniFile {

	private String filepath;
	/** One entry a line of the file: a String[] {section} for a header, {section, key, value} for a key, the line itself for any other. */
	private List lines = new ArrayList();

	/**
	 * Reads the file; a missing or unreadable file leaves every section empty.
	 */
	public JIniFile(String filepath) {
		this.filepath = filepath;
		String section = "";
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(filepath), "ISO-8859-1"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					String t = line.trim();
					int eq = t.indexOf('=');
					if (t.startsWith("[") && t.endsWith("]")) {
						section = t.substring(1, t.length() - 1).trim();
						lines.add(new String[] {section});
					} else if (eq > 0 && !t.startsWith(";") && !t.startsWith("#")) {
						lines.add(new String[] {section, t.substring(0, eq).trim(), t.substring(eq + 1).trim()});
					} else {
						lines.add(line);
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			System.out.println("JIniFile: cannot read " + filepath + ": " + ex);
		}
	}

	/**
	 * The keys of a section with their values; empty when the section is not there.
	 */
	public Properties ReadSection(String section) {
		Properties p = new Properties();
		for (int i = 0; i < lines.size(); i++) {
			Object o = lines.get(i);
			if (o instanceof String[] && ((String[]) o).length == 3 && ((String[]) o)[0].equalsIgnoreCase(section))
				p.setProperty(((String[]) o)[1], ((String[]) o)[2]);
		}
		return p;
	}

	/**
	 * Sets a key in memory: replaces its value, or adds it at the end of its section (adding the
	 * section when it is missing). UpdateFile writes it.
	 */
	public void WriteString(String section, String key, String value) {
		int last = -1;
		for (int i = 0; i < lines.size(); i++) {
			Object o = lines.get(i);
			if (!(o instanceof String[])) continue;
			String[] e = (String[]) o;
			if (!e[0].equalsIgnoreCase(section)) continue;
			last = i;
			if (e.length == 3 && e[1].equalsIgnoreCase(key)) {
				e[2] = value;
				return;
			}
		}
		if (last < 0) {
			lines.add(new String[] {section});
			last = lines.size() - 1;
		}
		lines.add(last + 1, new String[] {section, key, value});
	}

	/**
	 * Writes the file back with the values set by WriteString.
	 */
	public void UpdateFile() {
		try {
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(filepath), "ISO-8859-1"));
			try {
				for (int i = 0; i < lines.size(); i++) {
					Object o = lines.get(i);
					if (o instanceof String[]) {
						String[] e = (String[]) o;
						out.println(e.length == 1 ? "[" + e[0] + "]" : e[1] + "=" + e[2]);
					} else {
						out.println(o);
					}
				}
				if (out.checkError()) throw new IOException("write failed");
			} finally {
				out.close();
			}
		} catch (Exception ex) {
			throw new RuntimeException("JIniFile: cannot write " + filepath, ex);
		}
	}
}
