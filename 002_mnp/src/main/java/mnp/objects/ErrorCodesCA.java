/*
 * Shared Italian message texts for outcomes and failures of file handling, request checks and
 * database work. As interface fields they are implicitly public, static and final, so any class
 * that implements or references the interface reads them directly.
 */
package mnp.objects;

/**
 * Interface containing the error messages used by the application.
 */

public interface ErrorCodesCA 
{
	/**
	 * OK and KO are short two-letter outcome markers, kept apart from the descriptive failure
	 * texts that follow.
	 */
	final String OK 																		= "OK";
	final String KO 																		= "KO";

	/**
	 * Each value is a full Italian sentence, so any code that matches on these strings depends on
	 * the exact wording, including the trailing period in TIPO_FILE_NON_GESTITO.
	 */
	final String FILEXML_NON_VALIDO                                         = "Errore durante la validazione del file";
	final String TIPO_FILE_NON_GESTITO                                      = "Tipo File NON gestito.";
	/**
	 * The \' escape is just a plain apostrophe inside a Java string literal, so the stored text
	 * contains dell'oggetto.
	 */
	final String NOMEFILE_NON_CORRISPONDENTE                                = "Nome file XML non corrisponde al contenuto dell\'oggetto FileName";
	/**
	 * A mismatch of the donating operator has its own text, separate from the general operator
	 * mismatch on the next line.
	 */
	final String COD_OP_DONATING_NON_CORRISPONDENTE                         = "Codice operatore donating non corrispondente";
	final String COD_OPERATORE_NON_CORRISPONDENTE                           = "Codice operatore non corrispondente";
	final String COD_DONATING_NON_AMMESSO                                   = "Il donating delle richieste non è valido";
	final String GENERIC_DB_ERROR                                           = "Operazione nel Database non riuscita";
	final String RICHIESTA_NON_PRESENTE                                     = "Richiesta non presente nel processo";
	final String NO_INCLUDE_RICHIESTA                                       = "Impossibile includere la richiesta";
	final String NO_READ_FILE                                               = "Impossibile leggere il file";
	final String NO_SAVE_FILE_SYSTEM                                        = "Impossibile salvare il file su file-system";
	final String NO_CREATE_DIR                                              = "Impossibile creare la directory dove salvare il file";
	final String NO_SAVE_DATABASE                                           = "Impossibile salvare il file su Database";
	final String NO_GENERATE_FILE                                           = "Impossibile generare il file per le richieste selezionate";
	final String GENERIC_CHECKER_RICHIESTA                                  = "Errore durante il controllo delle richieste";
	/**
	 * FILE_NO_EXIST covers two cases in one message: an unhandled file type or a file that was
	 * never sent. TIPO_FILE_NON_GESTITO covers only the type.
	 */
	final String FILE_NO_EXIST                                              = "Tipo File non gestito o file non inviato";
	final String RIPETIZIONI                                                = "Il file è già presente";
	final String NO_GENERATE_FILE_ZIP                                       = "Impossibile creare il file .zip per i file selezionati";
	final String ERRORE_CREAZIONE_LOG                                       = "Errore nella creazione del log applicativo";
	final String NO_DELETE_FILE                                             = "Impossibile eliminare il/i file/s selezionato/i";
	final String NO_FILE_IN_DIR                                             = "Nessun file presente nella directory selezionata";
	final String ERRORE_GENERICO                                            = "Si è verificato un errore generico";
	final String COD_RICHIESTA_NOTIFICA_NON_CORRISPONDENTE                  = "Codice richiesta notifica non corrispondente";
}
