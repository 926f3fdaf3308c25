/*
 * Validates an incoming MVNO porting-in XML request. checkTracciato parses the text into an
 * MnpMvnoPortingIn, keeps it for getDto, then applies the field rules in isOkOtherXmlControl. On
 * any failure it stores a cause in causaleEsitoKO and builds a discard record for getDtoScarto
 * from the raw text and that cause. Results are held in instance fields, so read the getters right
 * after the checkTracciato call that produced them.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.database.hb.dto.MnpMvnoScartoPortingIn;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.mvno.MvnoPortingInXAO;

import org.exolab.castor.xml.XMLException;

/**
 * La classe MvnoPortingInFormatController si occupa di verificare la
 * correttezza del tracciato MVNO PortingIn Richiesta.
 */
public class MvnoPortingInFormatController extends FormatController {
  /**
   * Limit passed to truncString for the raw text kept in a discard record.
   */
  private static final int MAX_LENGTH_RECORD = 4000;
  /**
   * Return values of checkTracciato: valid, rule failure, XML parse failure.
   */
  public static final int OK_VALIDAZIONE = 0;
  public static final int KO_VALIDAZIONE = 1;
  public static final int KO_VALIDAZIONE_XML = 2;
  //controllo campi obbligatori
  private static final String ERRORE_CAMPO_OBBLIGATORIO = " : non presente";
  private static final String ERRORE_FORMATO_DATA = " : formato data errato";
  private static final String ERRORE_PARSING_XML = "Errore di parsing";
  private static final String ERRORE_VALORE_FUORI_DOMINIO = " : valore fuori dominio";
  // Nomi campi del tracciato
  private static final String ICCID_AOM = "ICCID_AOM";
  private static final String CODICE_FISCALE = "CODICE_FISCALE";
  private static final String PARTITA_IVA = "PARTITA_IVA";
  private static final String COGNOME = "COGNOME";
  private static final String NOME = "NOME";
  private static final String CODICE_RECIPIENT = "CODICE_RECIPIENT";
  private static final String CODICE_DONATING = "CODICE_DONATING";
  private static final String RAGIONE_SOCIALE = "RAGIONE_SOCIALE";
  private static final String DATA_CUT_OVER = "DATA_CUT_OVER";
  private static final String DATA_RICHIESTA_OPERAZIONE = "DATA_RICHIESTA_OPERAZIONE";
  private static final String DONATING_RECIPIENT_UGUALI = "DONATING E RECIPIENT UGUALI";

  /**
   * State written by checkTracciato and read through the getters; portingRec is set as soon as
   * parsing succeeds, even when a later rule fails.
   */
  private MnpMvnoPortingIn portingRec = null;
  private MnpMvnoScartoPortingIn scartoPortingRec = null;
  private String causaleEsitoKO = null;

  /**
   * Metodo usato per l'esecuzione di tutti i metodi di controllo del formato.
   * 
   * @param tracciato
   *          String.
   * @return tipo di errore.
   * @throws Exception
   *           se qualcosa va storto
   */
  public int checkTracciato(String tracciato) throws Exception {
    int result = 0;
    MnpMvnoPortingIn porting = null;
    try {
      // A parse failure skips the field rules. The cause is set before setDtoScarto because that
      // method copies it.
      porting = MvnoPortingInXAO.getDTOFromXml(tracciato);
      setDto(porting);
    }
    catch (XMLException xex) {
      setCausaleEsitoKO(ERRORE_PARSING_XML);
      setDtoScarto(tracciato);
      return KO_VALIDAZIONE_XML;
    }
    // On a rule failure isOkOtherXmlControl has already set the cause, so the discard record picks
    // it up.
    if (isOkOtherXmlControl(porting) == false) {
      result = KO_VALIDAZIONE;
      setDtoScarto(tracciato);
    }
    return result;
  }
  
  public MnpMvnoPortingIn getDto() {
    return this.portingRec;
  }
  
  public MnpMvnoScartoPortingIn getDtoScarto() {
    return this.scartoPortingRec;
  }

  /**
   * Reads causaleEsitoKO, so the cause must be set before this is called.
   */
  private void setDtoScarto(String tracciato) {
    this.scartoPortingRec = new MnpMvnoScartoPortingIn();
    this.scartoPortingRec.setRecordScartato(this.truncString(tracciato, MAX_LENGTH_RECORD));
    this.scartoPortingRec.setCausaleScarto(this.causaleEsitoKO);
  }

  private void setDto(MnpMvnoPortingIn porting) {
    this.portingRec = porting;
  }

  private void setCausaleEsitoKO(String causaleEsitoKO) {
    this.causaleEsitoKO = causaleEsitoKO;
  }

  /**
   * Applies the rules in order and stops at the first failure, whose cause is the only one
   * recorded. For example, tipoUtenza "POP" with neither tax code nor VAT number gives
   * "CODICE_FISCALE E PARTITA_IVA : non presente". Returns true only when every rule passes.
   */
  private boolean isOkOtherXmlControl(MnpMvnoPortingIn porting) throws Exception {
    boolean result = false;
    // Prepaid ("PRP") lines need ICCID_AOM; tipoUtenza is compared ignoring case.
    if (porting.getTipoUtenza().equalsIgnoreCase("PRP") && this.isNull(porting.getIccidAom())) {    // controllo ICCID_AOM
      this.setCausaleEsitoKO(ICCID_AOM + ERRORE_CAMPO_OBBLIGATORIO);
    }
    else if (this.isNull(porting.getCodiceFiscale()) && this.isNull(porting.getPartitaIva()) && porting.getTipoUtenza().equalsIgnoreCase("POP")) {    //controllo CODICE_FISCALE e PARTITA_IVA
      this.setCausaleEsitoKO(CODICE_FISCALE + " E " + PARTITA_IVA + ERRORE_CAMPO_OBBLIGATORIO);
    }
    else if (!this.isNull(porting.getCodiceFiscale()) && this.isNull(porting.getCognome())) {    //controllo COGNOME
      this.setCausaleEsitoKO(COGNOME + ERRORE_CAMPO_OBBLIGATORIO);
    }
    else if (!this.isNull(porting.getCodiceFiscale()) && this.isNull(porting.getNome())) {    //controllo NOME
      this.setCausaleEsitoKO(NOME + ERRORE_CAMPO_OBBLIGATORIO);
    }
    else if (!this.isNull(porting.getPartitaIva()) && this.isNull(porting.getRagioneSociale())) {    //controllo RAGIONE_SOCIALE
      this.setCausaleEsitoKO(RAGIONE_SOCIALE + ERRORE_CAMPO_OBBLIGATORIO);
    }
    else if (porting.getDataCutOver() != null && porting.getDataCutOver().compareTo(MvnoPortingInXAO.ERRORE_DATE_FORMAT) == 0) {    //controllo DATA_CUT_OVER
      this.setCausaleEsitoKO(DATA_CUT_OVER + ERRORE_FORMATO_DATA);
    }
    else if (porting.getDataRichiestaOperazione().compareTo(MvnoPortingInXAO.ERRORE_DATE_FORMAT) == 0) {    //controllo DATA_RICHIESTA_OPERAZIONE
      this.setCausaleEsitoKO(DATA_RICHIESTA_OPERAZIONE + ERRORE_FORMATO_DATA);
    }
    else if (porting.getCodiceDonating().equals(porting.getCodiceRecipient())) {    //controllo DONATING E RECIPIENT UGUALI
      this.setCausaleEsitoKO(DONATING_RECIPIENT_UGUALI);
    }
    else if (!AnagOperatori.isValidOperator(porting.getCodiceDonating())) {    //controllo CODICE DONATING
      this.setCausaleEsitoKO(CODICE_DONATING + ERRORE_VALORE_FUORI_DOMINIO);
    }
    else if (!AnagOperatori.isVirtualTIMG(porting.getCodiceRecipient())) {    //controllo CODICE RECIPIENT
      this.setCausaleEsitoKO(CODICE_RECIPIENT + ERRORE_VALORE_FUORI_DOMINIO);
    }
    else
      result = true;
    return result;
  }
}
