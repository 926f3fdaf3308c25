/*
 * Minimal serializable record pairing id_richiesta with tipo_cliente, both Strings that stay null
 * until set; it relies entirely on default serialization.
 */
package mnp.objects;

import java.io.Serializable;

public  class ListaMNPRecord  implements Serializable
{

	private static final long serialVersionUID = 1L;
	private String tipo_cliente;
	private String id_richiesta;

	
	public String getId_richiesta() {
		return id_richiesta;
	}

	public void setId_richiesta(String id_richiesta) {
		this.id_richiesta = id_richiesta;
	}

	public String getTipo_cliente() {
		return tipo_cliente;
	}

	public void setTipo_cliente(String tipo_cliente) {
		this.tipo_cliente = tipo_cliente;
	}
}
