/*
 * Stand-in (not part of the product): a record of an incoming flow as FlowMaker parsed it: the
 * value of each field by name ("" for an empty field; a Long for a numeric field, a Date for a
 * date field, else the text), and whether every field was valid, else the name of the first one
 * that was not.
 */
package it.zentera.infotracciati.object;

import java.util.Map;

public class InfoTracciatiFlowIn {

	private Map fieldsMap;
	private String koPropertyName;

	public InfoTracciatiFlowIn(Map fieldsMap, String koPropertyName) {
		this.fieldsMap = fieldsMap;
		this.koPropertyName = koPropertyName;
	}

	public boolean isValid() {
		return koPropertyName == null;
	}

	public Map getFieldsMap() {
		return fieldsMap;
	}

	public String getKoPropertyName() {
		return koPropertyName;
	}
}
