/*
 * Stand-in (not part of the product): an infobus message: the system and the service it is for,
 * its transaction id (TID), a version, an optional routing value and the data it carries.
 */
package tim.infobus.data;

import java.io.Serializable;

public class IBData implements Serializable {

	private String system;
	private String service;
	private TID tid;
	private int version;
	private String routing;
	private byte[] data;
	private int applicationRetCode = 0;

	public IBData() {
	}

	public IBData(String system, String service, TID tid, int version, byte[] data) throws IBException {
		this(system, service, tid, version, null, data);
	}

	/**
	 * A message needs its system, its service, its TID and its data.
	 */
	public IBData(String system, String service, TID tid, int version, String routing, byte[] data) throws IBException {
		if (system == null || system.length() == 0 || service == null || service.length() == 0 || tid == null || data == null) {
			throw new IBException("IBData: sistema, servizio, TID e dati sono obbligatori (" + system + "/" + service + ")");
		}
		this.system = system;
		this.service = service;
		this.tid = tid;
		this.version = version;
		this.routing = routing;
		this.data = data;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setTID(TID tid) {
		this.tid = tid;
	}

	/**
	 * The return code of the application that served the message (0: none set).
	 */
	public int getApplicationRetCode() {
		return applicationRetCode;
	}

	/**
	 * The length in bytes of the data.
	 */
	public int getLength() {
		return data == null ? 0 : data.length;
	}

	public String getSystem() {
		return system;
	}

	public String getService() {
		return service;
	}

	public TID getTID() {
		return tid;
	}

	public String getRouting() {
		return routing;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String toString() {
		return "IBData[" + system + "/" + service + " TID=" + tid + " v" + version
				+ (routing == null ? "" : " routing=" + routing) + " " + (data == null ? 0 : data.length) + " byte]";
	}
}
