package brirorex;

import java.util.Date;

/**
 * Carries one row's request id, group code and number. new_cutover starts null and is set by the
 * generator before it is formatted.
 */
public class UpdateCutoverInfo
{
	public String id_richiesta;
	public String codice_gruppo;
	public String msisdn;
	public Date new_cutover;

	public UpdateCutoverInfo (String id_richiesta, String codice_gruppo, String msisdn)
	{
	    this.id_richiesta = id_richiesta;
	    this.codice_gruppo = codice_gruppo;
	    this.msisdn = msisdn;
	}
}
