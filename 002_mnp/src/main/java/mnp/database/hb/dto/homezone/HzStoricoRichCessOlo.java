/*
 * A serializable bean recording one state change of a request, from statoDa to statoA, with the
 * file involved and an IO direction code. The class supplies three IO_ constants for the IO field,
 * but nothing restricts IO to them, and the three-argument constructor leaves both nomeFile and IO
 * null.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;

public class HzStoricoRichCessOlo implements Serializable {
	
	/**
	 * Each constant is a separate Long instance made with new, so compare IO to them with equals,
	 * not ==, since a value loaded or boxed elsewhere may be a different object.
	 */
	public static final Long IO_INTERNO = new Long (-1);
	public static final Long IO_INPUT = new Long (1);
	public static final Long IO_OUTPUT = new Long (0);
	
	private static final long serialVersionUID = 1L;
	
	private Long uniqueId;
	private Long statoDa;
	private Long statoA;
	private String nomeFile;
	private Long IO;
	private Long idRichiesta;
	
	public HzStoricoRichCessOlo() {
		
	}
	
	public HzStoricoRichCessOlo(Long statoDa, Long statoA, Long idRichiesta) {
		this.statoDa = statoDa;
		this.statoA = statoA;
		this.idRichiesta = idRichiesta;
	}
	
	public HzStoricoRichCessOlo(Long statoDa, Long statoA, String nomeFile, Long IO, Long idRichiesta) {
		this.statoDa = statoDa;
		this.statoA = statoA;
		this.nomeFile = nomeFile;
		this.IO = IO;
		this.idRichiesta = idRichiesta;
	}

	public Long getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	public Long getStatoDa() {
		return statoDa;
	}
	public void setStatoDa(Long statoDa) {
		this.statoDa = statoDa;
	}
	public Long getStatoA() {
		return statoA;
	}
	public void setStatoA(Long statoA) {
		this.statoA = statoA;
	}
	public String getNomeFile() {
		return nomeFile;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	public Long getIO() {
		return IO;
	}
	public void setIO(Long io) {
		IO = io;
	}
	public Long getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
}
