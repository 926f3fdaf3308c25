/*
 * Stand-in (not part of the product): one action traced by Tracer: its code, its parameters
 * (name = value), its return code, the object it acted on and its outcome (OK/KO).
 */
package it.zentera.logging;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class Azione implements Serializable {

	private int code;
	private Map params;
	private int returnCode;
	private String object;
	private String outcome;

	public Azione(int code, Map params, int returnCode, String object, String outcome) {
		this.code = code;
		this.params = params;
		this.returnCode = returnCode;
		this.object = object;
		this.outcome = outcome;
	}

	int getCode() {
		return code;
	}

	int getReturnCode() {
		return returnCode;
	}

	/**
	 * The action as one line: code|param=value, ...|return code|object|outcome.
	 */
	public String getBuffer() {
		StringBuffer sb = new StringBuffer();
		sb.append(code).append('|');
		if (params != null) {
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				sb.append(e.getKey()).append('=').append(e.getValue());
				if (it.hasNext())
					sb.append(", ");
			}
		}
		sb.append('|').append(returnCode);
		sb.append('|').append(object == null ? "" : object);
		sb.append('|').append(outcome == null ? "" : outcome);
		return sb.toString();
	}

	public String toString() {
		return getBuffer();
	}
}
