/*
 * Declares the home-zone service contract: acquiring an inbound request flow and notifying request
 * state changes.
 */
package mnp.systemcontroller.homezone;

import mnp.objects.obdenia.IBFlowInWrapper;

public interface HomeZoneServiceIF
{
	public int acquisizioneRichiestaHZ(IBFlowInWrapper flowInWrapper) throws Exception;

	public void notificaVariazioneStatoHZ(Long id_richiesta, int stato) throws Exception;
}
