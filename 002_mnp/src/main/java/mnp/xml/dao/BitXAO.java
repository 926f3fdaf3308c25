/*
 * Converts between XML strings and Castor-bound notification objects for the BIT exchange.
 * getNotificaFromHZBIT parses incoming XML into a NotificaFromBIT. It maps Castor's
 * ValidationException to NotValidXMLException and MarshalException to MalformedXmlException. The
 * three builders produce XML, either straight from a ready bit-package NotificaFromDBC or after
 * copying fields from a database record into a credit-transfer or PPBU event notification. The
 * class to parse into is loaded by name on the first call and kept in a static field. All members
 * are static, and the private constructor blocks instances.
 */
package mnp.xml.dao;

import mnp.database.hb.dto.MnpBitPpbuOutRec;
import mnp.database.hb.dto.MnpBitTcDonorOut;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor;
import mnp.xml.dao.bit.NotificaEventiPPBU;
import mnp.xml.dao.bit.NotificaFromBIT;
import mnp.xml.dao.bit.NotificaFromDBC;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class BitXAO {

  /**
   * Filled by the first parse and reused by later ones; Class.forName returns the same Class each
   * time for the same loader, so a repeat load gives the same result.
   */
  static Class notificaFromBitClass;

  // per bloccare l'instanziazione della classe
  private BitXAO() {
  }

  /**
   * Returns the parsed object or throws: schema errors become NotValidXMLException and unparseable
   * text becomes MalformedXmlException, each carrying Castor's message, while other exceptions are
   * rethrown unchanged. Every failure is also printed to standard error.
   */
  public static NotificaFromBIT getNotificaFromHZBIT(String xml) throws
      NotValidXMLException, MalformedXmlException, Exception {
    NotificaFromBIT notificaFromBit = null;

    try {
      notificaFromBit = (NotificaFromBIT) XmlUtility.getCastorXmlObjectFromXmlString(
          notificaFromBitClass == null ? (notificaFromBitClass = classForName(
          "mnp.xml.dao.bit.NotificaFromBIT")) : notificaFromBitClass, xml,
          false);
    } catch (ValidationException ex) {
      ex.printStackTrace();
      throw new NotValidXMLException(ex.getMessage());
    } catch (MarshalException ex) {
      ex.printStackTrace();
      throw new MalformedXmlException(ex.getMessage());
    } catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    }
    return notificaFromBit;
  } // getNotificaFromHZBIT


  /**
   * Marshals the given notification as it is, with no field copying or checks here; any Castor
   * error reaches the caller through the declared Exception.
   */
  public static String getXmlFromHZBitOut(NotificaFromDBC notifica) throws
      Exception {
    String xml = null;
    xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
    return xml;
  } //getXmlFromHZBitOut


/**
 * getXmlFromNotificaBitTCDonorOut()
 *
 * @param aMnpBitTcDonorOut : MnpBitTcDonorOut
 * @return  : String
 * @throws Exception
 */
  public static String getXmlFromNotificaBitTCDonorOut(
      MnpBitTcDonorOut aMnpBitTcDonorOut) throws Exception {


    // The five credit-transfer fields are copied one-to-one with no null mapping, so a null in the
    // record reaches the marshaller unchanged.
    String xml = null;
    DBCToBITnotificaTrasferimentoCreditoDonor aNotifica =
        new DBCToBITnotificaTrasferimentoCreditoDonor();

    aNotifica.setCODICE_EVENTO(aMnpBitTcDonorOut.getCodiceEvento());
    aNotifica.setIDENTIFICATIVO_RICHIESTA_AOM(aMnpBitTcDonorOut.getIdRichiesta());
    aNotifica.setCREDITO(aMnpBitTcDonorOut.getCredito());
    aNotifica.setDATA_NOTIFICA_CREDITO(aMnpBitTcDonorOut.getDataNotificaCredito());
    aNotifica.setORA_NOTIFICA_CREDITO(aMnpBitTcDonorOut.getOraNotificaCredito());

    xml = XmlUtility.getXmlStringFromCastorXmlObject(aNotifica, true);

    return xml;

  } // getXmlFromNotificaBitTCDonorOut(MnpBitTcDonorOut aMnpBitTcDonorOut)


/**
 * getXmlFromBitNotificaEventiPPBU()
 *
 * @param aMnpBitPpbuOutRec : MnpBitPpbuOutRec
 * @return  : String
 * @throws Exception
 */
  public static String getXmlFromBitNotificaEventiPPBU(
      MnpBitPpbuOutRec aMnpBitPpbuOutRec) throws Exception {

    // The tariff profile code and description, refusal reason, validation time, credit and its
    // notification date and time pass through Func.getNull; every other field is copied directly.
    NotificaEventiPPBU aNotifica = new NotificaEventiPPBU();

    aNotifica.setTIPO_SPEDIZIONE( aMnpBitPpbuOutRec.getTipoSpedizione() );
    aNotifica.setID_RICHIESTA_DBC( aMnpBitPpbuOutRec.getIdRichiestaDbc() );
    aNotifica.setMSISDN( aMnpBitPpbuOutRec.getMsisdn() );
    aNotifica.setCODICE_FISCALE_PARTITA_IVA( aMnpBitPpbuOutRec.getCodfiscalePiva() );
    aNotifica.setCODICE_PROFILO_TARIFFARIO( Func.getNull( aMnpBitPpbuOutRec.getCodiceProfiloTariffario() ) );
    aNotifica.setDESCRIZIONE_PROFILO_TARIFFARIO( Func.getNull( aMnpBitPpbuOutRec.getDescProfiloTariffario() ) );
    aNotifica.setSTATO_RICHIESTA( aMnpBitPpbuOutRec.getStatoRichiesta() );
    aNotifica.setCAUSALE_RIFIUTO( Func.getNull( aMnpBitPpbuOutRec.getCausaleRifiuto() ) );
    aNotifica.setDATA_ORA_EFFETTIVA_VALIDAZIONE( Func.getNull ( aMnpBitPpbuOutRec.getDataOraEffettivaValidazione() ) );
    aNotifica.setDATA_CUT_OVER( aMnpBitPpbuOutRec.getDataCutOver() );
    aNotifica.setFLAG_RIACCREDITO( aMnpBitPpbuOutRec.getFlagRiaccredito() );
    aNotifica.setCODICE_DONATING( aMnpBitPpbuOutRec.getCodiceDonating() );
    aNotifica.setCREDITO( Func.getNull( aMnpBitPpbuOutRec.getCredito() ) );
    aNotifica.setDATA_NOTIFICA_CREDITO( Func.getNull( aMnpBitPpbuOutRec.getDataNotificaCredito() ) );
    aNotifica.setORA_NOTIFICA_CREDITO( Func.getNull( aMnpBitPpbuOutRec.getOraNotificaCredito() ) );

    String xml = null;
    // Uses the same flagged marshaller as the other builders, so any Castor error reaches the
    // caller.
    xml = XmlUtility.getXmlStringFromCastorXmlObject(aNotifica, true);


   return xml;
  }

  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // This is an Error, so the catch (Exception) in getNotificaFromHZBIT does not catch it, and
      // it bypasses the XML exception mapping.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
