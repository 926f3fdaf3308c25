package mnp.objects.map;

public class MvnoMap {
	
	
	/**** Costanti utilizzate in fase di ricezione di una notifica ****/
	
	/* Request dell'NP tra OLO in qualita' di donor o in ognuna delle 
	 * possibili sequenze compatibili.
	 */
	public static final int EVENT_IN_PORTING_IN = 1;
	
	
	
	/**Notifica di avvenuta validazione*/
	public static final int EVENT_IN_VALIDAZIONE = 2;

	/**
	 * Incoming and outgoing event numbers share one sequence with no repeats: 1 to 17, plus 20. A
	 * new event needs an unused number, or it will collide with an existing one of either
	 * direction.
	 */
	public static final int EVENT_IN_DONOR_TC_TRASFERIMENTO_CREDITO = 17;
	
	
	
	
	
	/* Costanti da utilizzare in fase di trigger di uno stato */
	
	
	/**Donor disposition: accettazione del porting (ad acquisizione MVNO) da parte del Donor*/
	public static final int EVENT_OUT_DONOR_ACQUISIZIONE = 3;
	
	
	/**Donor disposition: presa in carico porting (oppure validazione, porting su rete nativa)*/
	public static final int EVENT_OUT_DONOR_PRESAINCARICO = 4;
	
	
	/**Donor disposition: cessazione utenza*/
	public static final int EVENT_OUT_DONOR_CESSAZIONE = 5;
	
	
	/**Donor disposition: annullamento porting (richiesto da Recipient)*/
	public static final int EVENT_OUT_DONOR_ANNULLAMENTO = 13;
	
	
	/**Donor disposition: richiesta per acquisire lo stato aggiornato di credito da parte del donor MVNO*/
	public static final int EVENT_OUT_DONOR_TC_TRASFERIMENTO_CREDITO = 20;
	
	
	
	
	
	
	
	
	/**Recipient disposition: richiesta porting ai Donating MVNO*/
	public static final int EVENT_OUT_RECIPIENT_ACQUISIZIONE = 6;
	
	
	/**Recipient disposition: presa in carico porting*/
	public static final int EVENT_OUT_RECIPIENT_PRESAINCARICO = 7;
	
	
	/**Recipient disposition: notifica a Donor del cambio di stato da ko a ok dell'attivazione su rete con
	 * aumento della sottoscrizione da non vmno a vmno su utenza in dual card*/
	public static final int EVENT_OUT_RECIPIENT_VALIDAZIONE = 8;
	
	
	/**Recipient disposition: attivazione su rete*/
	public static final int EVENT_OUT_RECIPIENT_ATTIVAZIONE = 9;
	
	
	/**Recipient disposition: notifica a Donor del cambio di stato espletamento*/
	public static final int EVENT_OUT_RECIPIENT_ESPLETAMENTO_DONATING = 10;
	
	
	/**Recipient disposition: notifica a Donor del cambio di stato espletamento*/
	public static final int EVENT_OUT_RECIPIENT_ESPLETAMENTO_TP = 11;
	
	
	/**Recipient disposition: evasione porting (richiesto da Donor)*/
	public static final int EVENT_OUT_RECIPIENT_EVASIONE = 12;
	
	
	/**Recipient disposition: Sblocco dell'utenza dal mancato pagamento (applicabile per i clienti ricaricabili)*/
	public static final int EVENT_OUT_RECIPIENT_TC_TRASFERIMENTO_CREDITO = 14;
		
	
	
	/**Recipient disposition: notifica al Donor del trasferimento di un blocco d'importo*/
	public static final int EVENT_OUT_RECIPIENT_TC_SBLOCCO_IMPORTO = 15;
	
	/**Recipient disposition: notifica al Donor del trasferimento di un credito anomalo*/
	public static final int EVENT_OUT_RECIPIENT_TC_SBLOCCO_CREDITO_ANOMALO = 16;
	
	
	
	
	/*Chiavi da utilizzare in fase di inserimento di una costante relativa allo stato*/
	

	/*chiave per il tipo di esito dell'operazione in uscita*/
	public static final String KEY_ESITO = "ESITO";
	
	
	/*chiave per il tipo di causale esito operazione in uscita*/
	public static final String KEY_CAUSALE_ESITO = "CAUSALE_ESITO";
	
	
	
	/*chiave per la provenienza dell'esito in caso di Rec/Don valido*/
	public static final String KEY_RECIPIENT_MITTENTE_ESPLETAMENTO = "MITTENTE_ESPLETAMENTO";
	
	
	
	
	
	
	/* parametri stato operazione	
	 */
	public static final String NOTIFICA_ESITO_OK = "0";
	
	/**
	 * Outcome flags are the strings "0" and "1", not ints, so they must be compared with
	 * String.equals.
	 */
	public static final String NOTIFICA_ESITO_KO = "1";
	
	/**
	 * The causale texts are human-readable messages that go with KEY_CAUSALE_ESITO, while
	 * KEY_ESITO carries the "0" or "1" flag.
	 */
	public static final String CAUSALE_ESITO_CESSAZIONE_KO = "Cessazione su rete fallita";

	public static final String CAUSALE_ESITO_ATTIVAZIONE_KO = "Attivazione su rete fallita";
	
	public static final String CAUSALE_ESITO_ESPLETAMENTO_KO = "Espletamento fallito";
	
	public static final String CAUSALE_ESITO_MSISDN_DUPLICATO = "MSISDN duplicato";
	
	
	/**
	 * Holds constants only; the private constructor blocks instantiation.
	 */
	private MvnoMap()  { }
		


}
