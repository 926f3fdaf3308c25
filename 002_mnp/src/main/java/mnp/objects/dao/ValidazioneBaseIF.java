/*
 * Lets callers read a file name and an int code from any implementer.
 */
package mnp.objects.dao;

public interface ValidazioneBaseIF
{
	public String getNome_file();
	public int getCod_causale_rifiuto();
}
