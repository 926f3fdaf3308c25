/*
 * Holds the numeric action codes used when writing the security trace, as static int constants
 * that are never instantiated. The codes are grouped by area in blocks of ten: web console 1 to
 * 13, alternative channel 20 to 23, XML files and transfers 30 to 32, infobus 40 to 41, and DBC GO
 * 50 to 54.
 */
package mnp.crontab.command;

/**
 * Codici delle azioni scritte nel tracciamento di sicurezza (it.zentera.logging.Tracer).
 * Le descrizioni dei codici stanno nella LOV LOG_ACTION (vedi LovDAO).
 */
public class ActionLogMapping
{
	// console web
	public static final int StatoRichiesteDonor = 1;
	public static final int StatoRichiesteRecipient = 2;
	public static final int StatoRichiesteTerzaParte = 3;
	public static final int AnnullaRichiesta = 4;
	public static final int BloccaRichiestaDonor = 5;
	public static final int SbloccaRichiestaDonor = 6;
	public static final int BloccaRichiestaRecipient = 7;
	public static final int SbloccaRichiestaRecipient = 8;
	public static final int ModificaPrioritaRichiesta = 9;
	public static final int ModificaPercentualeBUDonor = 10;
	public static final int ModificaMovimentazioneRecipient = 11;
	public static final int SimulazioneRichiestaMSS = 12;
	public static final int EsecuzioneReport = 13;

	// canale alternativo
	public static final int AcquisizioneFileCanaleAlternativo = 20;
	/**
	 * Each block starts at a multiple of ten, so numbers such as 14 to 19 stay unused between
	 * groups.
	 */
	public static final int CreaListaFileCanaleAlternativo = 21;
	public static final int InviaFileCanaleAlternativo = 22;
	public static final int RinviaFileCanaleAlternativo = 23;

	// file XML e trasferimenti
	public static final int InvioFileXml = 30;
	public static final int RicezioneFileXml = 31;
	public static final int InvioFileSFTP = 32;

	// infobus
	public static final int InvioNotificaObdenia = 40;
	public static final int RicezioneNotificaObdenia = 41;

	// DBC GO
	public static final int NotificheRichiesteDonorDBCGO = 50;
	public static final int NotificheRichiesteDonorTCDBCGO = 51;
	public static final int NotificheRichiesteRecipientDBCGO = 52;
	public static final int NotificheRichiesteRecipientTCDBCGO = 53;
	public static final int NotificheRichiestePortingDBCGO = 54;

	/**
	 * The private constructor prevents instances, so the class is used only through its constants.
	 */
	private ActionLogMapping()
	{
	}
}
