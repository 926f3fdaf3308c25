/*
 * Validates an incoming MVNO credit-transfer XML message. checkTracciato parses it into an
 * MnpMvnoTcIn and checks that event type "01" carries the anomalous-credit flag. It then checks
 * that the referenced request exists. Any failure stores a cause and builds a discard record from
 * the raw text, and the results are read through getDto and getDtoScarto after the call.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpMvnoScartoTcIn;
import mnp.database.hb.dto.MnpMvnoTcIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.mvno.MvnoTcInXAO;

import org.exolab.castor.xml.XMLException;

/**
 * Verifica la correttezza del tracciato MVNO TC in ingresso.
 */
public class MvnoTcInFormatController extends FormatController {
  private MnpMvnoTcIn tcInRec = null;
  private MnpMvnoScartoTcIn scartoTcInRec = null;
  /**
   * Package-private cause of the latest failure, copied into the discard record.
   */
  String causaleEsitoKO = null;
  public static final int OK_VALIDAZIONE = 0;
  public static final int KO_VALIDAZIONE = 1;
  public static final int KO_VALIDAZIONE_XML = 2;
  private static final int MAX_LENGTH_RECORD = 4000;
  private static final String ERRORE_RICHIESTA_INESISTENTE = "LA RICHIESTA NON E' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA:";
  private static final String FLAG_CREDITO_ANOMALO = "FLAG_VERIFICA_CREDITO_ANOMALO";
  private static final String ERRORE_CAMPO_OBBLIGATORIO = ": non presente";
  private static final String ERRORE_PARSING_XML = "Errore di parsing";
  public static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";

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
    MnpMvnoTcIn tcIn = null;
    try {
      tcIn = MvnoTcInXAO.getDTOFromXml(tracciato);
      this.setDto(tcIn);
    }
    catch (XMLException xex) {
      this.setCausaleEsitoKO(ERRORE_PARSING_XML);
      this.setDtoScarto(tracciato);
      return KO_VALIDAZIONE_XML;
    }
    // The || short-circuits, so the request lookup runs only after the field check passes, and the
    // cause comes from the first check that fails.
    if (!isOkOtherXmlControl(tcIn) || !isOkBusinessControl(tcIn)) {
      result = KO_VALIDAZIONE;
      setDtoScarto(tracciato);
    }
    return result;
  }

  private boolean isOkOtherXmlControl(MnpMvnoTcIn tcIn) throws Exception {
    boolean result = false;
    // Only event type "01" needs the flag; the cause then reads "FLAG_VERIFICA_CREDITO_ANOMALO:
    // non presente con TIPO_EVENTO = '01'".
    if (tcIn.getTipoEvento().equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO) && this.isNull(tcIn.getFlagVerificaCreditoAnomalo())) {
      this.setCausaleEsitoKO(FLAG_CREDITO_ANOMALO + ERRORE_CAMPO_OBBLIGATORIO
        + " con TIPO_EVENTO = '" + TIPO_EVENTO_TRASFERIMENTO_CREDITO + "'");
    }
    else {
      result = true;
    }
    return result;
  }

  //controllo sull'esistenza della request
  private boolean isOkBusinessControl(MnpMvnoTcIn tcIn) throws Exception {
    boolean result = false;
    // The cause ends with the request id from the message, so the discard record shows which id
    // was not found.
    if (this.existRequest(tcIn.getIdRichiestaDbc()) == false)
      this.setCausaleEsitoKO(ERRORE_RICHIESTA_INESISTENTE + tcIn.getIdRichiestaDbc());
    else {
      result = true;
    }
    return result;
  }

  /**
   * Looks the request up through BoFactory, limited to the process codes D, V and W. A
   * NonExistantRequestException is caught and counts as not found, while other exceptions
   * propagate to checkTracciato.
   */
  private boolean existRequest(String idRichiesta) throws Exception {
    RequestIF request = null;
    try {
      List processList = new ArrayList();
      processList.add("D");
      processList.add("V");
      processList.add("W");
      request = BoFactory.getBusinessRequest(idRichiesta, processList);
    }
    catch (NonExistantRequestException e) {
    }
    if (request != null) {
      return true;
    }
    else
      return false;
  }

  private void setDto(MnpMvnoTcIn tcInRec) {
    this.tcInRec = tcInRec;
  }

  public MnpMvnoTcIn getDto() {
    return this.tcInRec;
  }

  /**
   * Builds the discard record from the raw text capped at MAX_LENGTH_RECORD and the current cause,
   * so it must follow setCausaleEsitoKO.
   */
  private void setDtoScarto(String tracciato) {
    this.scartoTcInRec = new MnpMvnoScartoTcIn();
    this.scartoTcInRec.setRecordScartato(this.truncString(tracciato, MAX_LENGTH_RECORD));
    this.scartoTcInRec.setCausaleScarto(this.causaleEsitoKO);
  }

  public MnpMvnoScartoTcIn getDtoScarto() {
    return this.scartoTcInRec;
  }

  private void setCausaleEsitoKO(String causaleEsitoKO) {
    this.causaleEsitoKO = causaleEsitoKO;
  }

}
