/*
 * Turns a GISP reply XML into an MnpGispAttCessIn record. It unmarshals the XML into
 * GispToDBCRispostaRichiestaAttCess through the two-argument XmlUtility call, checks it with
 * isValid, then copies its fields across. An invalid reply raises NotValidXMLException, while
 * Castor and date-parsing errors propagate unmapped.
 */
package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispAttCessIn;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

public class GispAttCessInXAO {

  
  static Class rispostaAttCessClass;

  // per bloccare l'instanziazione della classe
  private GispAttCessInXAO() {
  }

  public static MnpGispAttCessIn getMnpGispAttCessInByXml(String xml) throws
      Exception {
    GispToDBCRispostaRichiestaAttCess risp = (GispToDBCRispostaRichiestaAttCess)
        XmlUtility.getCastorXmlObjectFromXmlString(
            rispostaAttCessClass == null ? (rispostaAttCessClass = classForName(
            "mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess")) :
            rispostaAttCessClass, xml);
    // A reply is copied only when isValid returns true, so the caller gets either a full record or
    // an exception.
    if (risp.isValid()) {
      MnpGispAttCessIn rispAttCess = new MnpGispAttCessIn();
      // The re-proposal code and outcome description are trimmed, so both must be non-null or a
      // NullPointerException follows; the other strings are copied untrimmed.
      rispAttCess.setCodiceRiproposizione(risp.getCODICE_RIPROPOSIZIONE().trim());
      // The text must be day, English month abbreviation and four-digit year joined by hyphens,
      // then a 24-hour time with seconds; anything else fails in DateUtils.
      rispAttCess.setDataEspletamento(DateUtils.
                                      toDateLocale(risp.getDATA_ESPLETAMENTO(),
                                                   "dd-MMM-yyyy HH:mm:ss",
                                                   Locale.ENGLISH));
      rispAttCess.setDescrizioneEsito(risp.getDESCRIZIONE_ESITO().trim());
      rispAttCess.setDettaglioEsito(risp.getDETTAGLIO_ESITO());
      rispAttCess.setEsitoCas(risp.getESITO_CAS());
      rispAttCess.setNomeRichiesta(risp.getNOME_RICHIESTA());
      return rispAttCess;
    } else {
      throw new NotValidXMLException("XML response is not valid");
    }
  }

  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
