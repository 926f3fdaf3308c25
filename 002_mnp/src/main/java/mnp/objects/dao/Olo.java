/*
 * Serializable holder for one olo entry: a description, a url, a routing number, the int cod_olo,
 * the int flag_terze_parti and a set of prefixes. All are stored and read through paired accessors
 * without checks.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;

public class Olo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String desc_olo;
	private String url;
	private String routing_number;
	private int cod_olo;
	private int flag_terze_parti;
	/**
	 * Raw HashSet with no element type, and null until set. setPrefix keeps the caller's set and
	 * getPrefix returns that same reference, so changes through either side show here. Default
	 * serialization writes its elements too, and they must be Serializable for writing to succeed.
	 */
	private HashSet prefix;

	public void setCod_olo(int cod_olo) {
		this.cod_olo = cod_olo;
	}

	public int getCod_olo() {
		return this.cod_olo;
	}

	public void setDesc_olo(String desc_olo) {
		this.desc_olo = desc_olo;
	}

	public String getDesc_olo() {
		return this.desc_olo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	public void setRouting_number(String routing_number) {
		this.routing_number = routing_number;
	}

	public String getRouting_number() {
		return this.routing_number;
	}

	public void setFlag_terze_parti(int tp_abilitate) {
		this.flag_terze_parti = tp_abilitate;
	}

	public int getFlag_terze_parti() {
		return this.flag_terze_parti;
	}

	public void setPrefix(HashSet prefix) {
		this.prefix = prefix;
	}

	public HashSet getPrefix() {
		return this.prefix;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}
}
