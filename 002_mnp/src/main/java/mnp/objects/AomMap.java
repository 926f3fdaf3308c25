package mnp.objects;

/**
 * Questa classe modella l'entita' AomMap
 */
public class AomMap
{
	//id tipo lista
	/**
	 * Lista contenente l'elenco delle richieste in stato "Presa In Carico Donor"
	 */
	public static final int tipoListaMNP_PRESAINCARICO = 0;
	
	/**
	 * Lista contenente l'elenco delle richieste in stato "Validata"
	 */
	public static final int tipoListaMNP_VALIDAZIONE = 1;
	
	/**
	 * Lista contenente l'elenco delle richieste in stato "Espletamento Donor"
	 */
	public static final int tipoListaMNP_ESPLETAMENTO = 2;	
	
	/**
	 * Lista contenente l'elenco delle richieste in stato "Attivata"
	 */
	public static final int tipoLISTAMNP_ATTIVAZIONE = 3;
	
	/**
	 * Lista contenente l'elenco delle richieste in stato "Cessata"
	 */
	public static final int tipoLISTAMNP_TRASFERIMENTOCREDITO= 4;

	/**
	 * Lista contenente l'elenco delle PPBU in stato "Cessata" e trasferimento credito "DONE"
	 */
	public static final int tipoLISTAMNP_SBLOCCOCREDITO = 5;

	/**
	 * Lista contenente l'elenco delle PPBU in stato "Svincolata" che devono essere sbloccate
	 */
	public static final int tipoLISTAMNP_SBLOCCOIMPORTO = 6;
	
	/**
	 * Lista contenente l'elenco delle richieste in stato "Acquisita"
	 */
	public static final int tipoListaMNP_PORTING_REC = 20;

	/**
	 * Lista contenente l'elenco delle richieste in stato "Accettata"
	 */
	public static final int tipoListaMNP_ESPLETAMENTO_REC = 21;

	/**
	 * Lista contenente l'elenco delle richieste in stato "Attivata"
	 */
	public static final int tipoListaMNP_ATTIVAZIONE_REC = 25;
	
	/**
	 * Lista contenente l'elenco delle richieste in stato "Portata"
	 */
	public static final int tipoListaMNP_ESPLETAMENTO_POR = 26;

	/**
	 * Lista contenente l'elenco delle richieste in stato "Cessata"
	 */
	public static final int tipoListaMNP_CESSAZIONE_POR = 27;


	/**
	 * Lista contenente l'elenco delle richieste in stato "Annulla Donor"
	 */
	public static final int tipoListaMNP_DONATING_ANN = 40;

	/**
	 * Lista contenente l'elenco delle richieste proveniente dal system AOM in stato "Annullata"
	 */
	public static final int tipoListaMNP_AOM_ANN = 41;

	/**
	 * Lista contenente l'elenco delle richieste in stato "Annullata"
	 */
	public static final int tipoLISTAMNP_ANNULLAMENTO_SEND = 42;

	/**
	 * Lista contenente l'elenco delle richieste in stato "Attivazione HOC"
	 */
	public static final int tipoListaMNP_ATTIVAZIONE_HOC = 50;

	
	/**
	 * Holder of list type ids only, never instantiated. Donor lists use 0-6, recipient lists
	 * 20-27, cancellation lists 40-42 and HOC 50, and the gaps between them are unused here.
	 * "Attivata" appears twice with different ids: 3 on the donor side and 25 on the recipient
	 * side. Any new id must not reuse an existing value.
	 */
	private AomMap(){}

}
