/*
 * Parses incoming CRMC XML into a Castor-bound NotificaFromCRMC and serializes outgoing
 * crmc-package NotificaFromDBC objects to XML. Parsing maps Castor's ValidationException to
 * NotValidXMLException and MarshalException to MalformedXmlException. The class to parse into is
 * loaded by name once and cached in a static field. All members are static, and the constructor is
 * private.
 */
package mnp.xml.dao;

import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.XmlUtility;
import mnp.xml.dao.crmc.NotificaFromCRMC;
import mnp.xml.dao.crmc.NotificaFromDBC;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class CrmcXAO {

  static Class notificaFromCrmcClass;

  // per bloccare l'instanziazione della classe
  private CrmcXAO() {
  }

  /**
   * Every failure is printed to standard error before it is mapped or rethrown; exceptions other
   * than Castor's pass through unchanged.
   */
  public static NotificaFromCRMC getNotificaFromCRMC(String xml) throws
      NotValidXMLException, MalformedXmlException, Exception {
    NotificaFromCRMC notificaFromCRMC = null;

    try {
      notificaFromCRMC = (NotificaFromCRMC) XmlUtility.getCastorXmlObjectFromXmlString(
          notificaFromCrmcClass == null ? (notificaFromCrmcClass = classForName(
          "mnp.xml.dao.crmc.NotificaFromCRMC")) : notificaFromCrmcClass, xml,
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
    return notificaFromCRMC;
  } // getNotificaFromCRMC


  /**
   * This NotificaFromDBC is the crmc-package type, not the bit-package one that BitXAO marshals.
   */
  public static String getXmlFromHZCrmcOut(NotificaFromDBC notifica) throws
      Exception {
    String xml = null;
    xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
    return xml;
  } //getXmlFromHZCrmcOut


  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // As an Error this escapes the catch (Exception) in getNotificaFromCRMC.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
