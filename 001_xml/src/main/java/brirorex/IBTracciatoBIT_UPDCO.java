/*
 * Holds five columns as fixed-size char arrays and joins them in declaration order. The result is
 * one 101-character line (2 + 64 + 12 + 13 + 10) as long as each array keeps its constructor size.
 */
package brirorex;

public class IBTracciatoBIT_UPDCO extends IBTracciato {

    protected char[] tipo_spedizione;
    protected char[] identificativo_richiesta_bit;
    protected char[] codice_gruppo;
    protected char[] msisdn;
    protected char[] data_cutover;

    /** Costruttore */
    public IBTracciatoBIT_UPDCO()
    {
	tipo_spedizione = new char[2];
	identificativo_richiesta_bit = new char[64];
	codice_gruppo =new char[12];
	msisdn = new char[13];
	data_cutover = new char[10];
    }

    public String getTracciato()
    {
	StringBuffer sb = new StringBuffer();

	sb.append( tipo_spedizione );
	sb.append( identificativo_richiesta_bit );
	sb.append( codice_gruppo);
	sb.append( msisdn );
	sb.append( data_cutover );

	return sb.toString();
    }

} // IBTracciatoBIT_UPDCO
