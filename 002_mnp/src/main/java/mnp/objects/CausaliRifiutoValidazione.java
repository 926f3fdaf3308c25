/*
 * Defines integer reason codes for rejecting a validation, with three families of text for them:
 * free descriptions, descriptions equal to the constant names, and numbered texts.
 * getDescrizioneCausale translates a code into the numbered text and handles only 0 and codes 1 to
 * 10. Every other code, including the defined 11 to 14 and 30 to 34, gets the invalid-code text.
 * The _DESC strings are not consulted by that method.
 */
package mnp.objects;

/**
 * Questa classe contiene i riferimenti ai valori corrispondenti ad alcune causali di rifiuto
 */
public class CausaliRifiutoValidazione {
  /**
   * Codes 1 to 14 are contiguous, and the group at 30 to 34 leaves 15 to 29 free. A new code must
   * not reuse a value already taken here.
   */
  public static final int        ICCID_SERIAL_NUMBER_NON_PRESENTE    = 1;
  public static final int        CODICE_FISCALE_PARTITA_IVA_NON_PRESENTE    = 2;
  public static final int        ANAGRAFICA_CARTA_TERMINALE_INCONGRUENTE    = 3;
  public static final int        ANAGRAFICA_INCONGRUENTE_CF_PIVA_MSISDN     = 4;
  public static final int        TIPO_CONTRATTO_ERRATO                      = 5;
  public static final int        LINEA_DISATTIVA_PRESSO_DONATING            = 6;
  public static final int        MSISDN_NON_APPARTIENE_AL_DONATING          = 7;
  public static final int        SIM_SOSPESA                                = 8;
  public static final int        SIM_BLOCCATA_FURTO_SMARRIMENTO             = 9;
  public static final int        RICHIESTA_DATI_MANCANTI                    = 10;
  public static final int        ANNULLAMENTO_RICHIESTE_CONTESTUALI         = 11;
  public static final int        ANNULLAMENTO_RICHIESTE_ALTRO_RECIPIENT     = 12;
  public static final int        MSISDN_NON_PORTABILE                       = 13;
  public static final int        GESTIONE_PROGETTI_ADHOC                    = 14;
  public static final int        ANNULLAMENTO_RICHIESTE_CONTESTUALI_DONOR = 30;
  public static final int        ANNULLAMENTO_RICHIESTE_CONTESTUALI_RECIPIENT = 31;
  public static final int        ANNULLAMENTO_RICHIESTE_CONTESTUALI_TACS = 32;
  public static final int        ATTIVAZIONE_FORZATA_TACS = 33;
  public static final int        ANNULLAMENTO_RICHIESTE_FORZ_GUI_RECIPIENT = 34;

  /**
   * These are free-text descriptions for the cancellation and forced cases. Their wording and
   * letter case differ from the upper-case _DESC strings below; for example, the Donor variant is
   * lower case.
   */
  public static final String     ANNULLAMENTO_RICHIESTE_CONTESTUALI_DESC    = "ANNULLAMENTO PER RICHIESTE CONTESTUALI";
  public static final String     ANNULLAMENTO_RICHIESTE_ALTRO_RECIPIENT_DESC    = "ANNULLAMENTO PER RICHIESTE DA ALTRO RECIPIENT";
  public static final String     ANNULLAMENTI_RICHIESTE_FORZ_DA_GUI    = "ANNULLATA FORZATAMENTE DA GUI";
  public static final String     ANNULLAMENTO_RICHIESTE_CONTESTUALI_DONOR_DESC = "annullamento richieste contestuali Donor";
  public static final String     ANNULLAMENTO_RICHIESTE_CONTESTUALI_RECIPIENT_DESC = "annullamento richieste contestuali Recipient";
  public static final String     ANNULLAMENTO_RICHIESTE_CONTESTUALI_TACS_DESC = "annullamento richieste contestuali Scivolo Tacs";
  public static final String     ATTIVAZIONE_FORZATA_TACS_DESC    = "Attivazione Forzata Scivolo TACS";
  /**
   * Each of these strings equals its own constant name without the _DESC suffix, so comparing
   * against one is the same as comparing against that name.
   */
  public static final String     ICCID_SERIAL_NUMBER_NON_PRESENTE_DESC    = "ICCID_SERIAL_NUMBER_NON_PRESENTE";
  public static final String     CODICE_FISCALE_PARTITA_IVA_NON_PRESENTE_DESC    = "CODICE_FISCALE_PARTITA_IVA_NON_PRESENTE";
  public static final String     ANAGRAFICA_CARTA_TERMINALE_INCONGRUENTE_DESC    = "ANAGRAFICA_CARTA_TERMINALE_INCONGRUENTE";
  public static final String     ANAGRAFICA_INCONGRUENTE_CF_PIVA_MSISDN_DESC     = "ANAGRAFICA_INCONGRUENTE_CF_PIVA_MSISDN";
  public static final String     TIPO_CONTRATTO_ERRATO_DESC                      = "TIPO_CONTRATTO_ERRATO";
  public static final String     LINEA_DISATTIVA_PRESSO_DONATING_DESC            = "LINEA_DISATTIVA_PRESSO_DONATING";
  public static final String     MSISDN_NON_APPARTIENE_AL_DONATING_DESC          = "MSISDN_NON_APPARTIENE_AL_DONATING";
  public static final String     SIM_SOSPESA_DESC                                = "SIM_SOSPESA";
  public static final String     SIM_BLOCCATA_FURTO_SMARRIMENTO_DESC             = "SIM_BLOCCATA_FURTO_SMARRIMENTO";
  public static final String     RICHIESTA_DATI_MANCANTI_DESC                    = "RICHIESTA_DATI_MANCANTI";
  public static final String     MSISDN_NON_PORTABILE_DESC                       = "MSISDN_NON_PORTABILE";
  public static final String     GESTIONE_PROGETTI_ADHOC_DESC                    = "GESTIONE_PROGETTI_ADHOC";

  /**
   * These are the numbered texts returned by getDescrizioneCausale, and each two-digit prefix
   * matches the int code. For example, ICCID_SERIAL_NUMBER_NON_PRESENTE = 1 maps to the text
   * starting "01 -". The 06 and 07 entries are declared after 10.
   */
  public static final String     ICCID_SERIAL_NUMBER_NON_PRESENTE_DESC_BIT    = "01 - ICCID/Serial number non presente";
  public static final String     CODICE_FISCALE_PARTITA_IVA_NON_PRESENTE_DESC_BIT    = "02 - C.F./P.IVA non presente";
  public static final String     ANAGRAFICA_CARTA_TERMINALE_INCONGRUENTE_DESC_BIT    = "03 - Anagrafica carta/terminale incongruente (discordanza tra ICCID/IMEI e numerazione da portare)";
  public static final String     ANAGRAFICA_INCONGRUENTE_CF_PIVA_MSISDN_DESC_BIT     = "04 - Anagrafica incongruente (discordanza tra CF e numerazione da portare)";
  public static final String     TIPO_CONTRATTO_ERRATO_DESC_BIT                      = "05 - Tipo contratto errato (PP/ABB)";
  /**
   * One text serves both codes 8 and 9, hence the combined 08/09 prefix. There is no separate
   * numbered text for SIM_SOSPESA or SIM_BLOCCATA_FURTO_SMARRIMENTO alone.
   */
  public static final String     SIM_SOSPESA_BLOCCATA_DESC_BIT                       = "08/09 - SIM sospesa oppure SIM bloccata per furto/smarrimento";
  public static final String     RICHIESTA_DATI_MANCANTI_DESC_BIT                    = "10 - Dati mancanti";
  public static final String     LINEA_DISATTIVA_PRESSO_DONATING_DESC_BIT            = "06 - LINEA DISATTIVA PRESSO IL DONATING";
  public static final String     MSISDN_NON_APPARTIENE_AL_DONATING_DESC_BIT          = "07 - MSISDN NON APPARTENENTE AL DONATING";

  /**
   * Questo metodo dato un intero restituisce la descrizione della corrispondente causale di rifiuto
   */
  public static String getDescrizioneCausale(int Code) {
    // The variable is assigned in every branch including default, so the method never returns
    // null.
    String causale;
            switch (Code) {
                // Code 0 is accepted and yields an empty string, unlike the "Codice non valido"
                // text returned for unknown codes.
                case 0:
                  causale = "";
                    break;
                case ICCID_SERIAL_NUMBER_NON_PRESENTE:
                  causale = ICCID_SERIAL_NUMBER_NON_PRESENTE_DESC_BIT;
                    break;
                case CODICE_FISCALE_PARTITA_IVA_NON_PRESENTE:
                  causale = CODICE_FISCALE_PARTITA_IVA_NON_PRESENTE_DESC_BIT;
                    break;
                case ANAGRAFICA_CARTA_TERMINALE_INCONGRUENTE:
                  causale = ANAGRAFICA_CARTA_TERMINALE_INCONGRUENTE_DESC_BIT;
                    break;
                case ANAGRAFICA_INCONGRUENTE_CF_PIVA_MSISDN:
                  causale = ANAGRAFICA_INCONGRUENTE_CF_PIVA_MSISDN_DESC_BIT;
                    break;
                case TIPO_CONTRATTO_ERRATO:
                  causale = TIPO_CONTRATTO_ERRATO_DESC_BIT;
                    break;
                case LINEA_DISATTIVA_PRESSO_DONATING:
                  causale = LINEA_DISATTIVA_PRESSO_DONATING_DESC_BIT;
                    break;
                case MSISDN_NON_APPARTIENE_AL_DONATING:
                  causale = MSISDN_NON_APPARTIENE_AL_DONATING_DESC_BIT;
                    break;
                // SIM_SOSPESA has no statement of its own and falls through to the next label, so
                // codes 8 and 9 both return the combined 08/09 text.
                case SIM_SOSPESA:
                case SIM_BLOCCATA_FURTO_SMARRIMENTO:
                  causale = SIM_SOSPESA_BLOCCATA_DESC_BIT;
                    break;
                case RICHIESTA_DATI_MANCANTI:
                  causale = RICHIESTA_DATI_MANCANTI_DESC_BIT;
                    break;
                // Every code outside 0 to 10 reaches here. For example, getDescrizioneCausale(12)
                // and getDescrizioneCausale(31) both return "Codice non valido", even though
                // constants with those values are declared above.
                default:
                  causale = "Codice non valido";
                    break;
            }
            return causale;
    }

/**
 * The private constructor prevents instantiation, so everything is accessed statically.
 */
private CausaliRifiutoValidazione() {

}
}
