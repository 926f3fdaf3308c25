/*
 * Parses GISP XML into a Castor-bound HZCessNaturale. It maps ValidationException to
 * NotValidXMLException and MarshalException to MalformedXmlException, and rethrows anything else
 * unchanged. The class to parse into is loaded by name on the first call and kept in a static
 * field. All members are static, and the constructor is private.
 */
package mnp.xml.dao;

import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.HZCessNaturale;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class GispCessNatInXAO {

  static Class hzCessNaturaleClass;

  // per bloccare l'instanziazione della classe
  private GispCessNatInXAO() {
  }

  public static HZCessNaturale getNotificaFromGISP(String xml) throws
      NotValidXMLException, MalformedXmlException, Exception {
    HZCessNaturale notificaFromGisp = null;

    try {
      // Each failure below is printed to standard error before it is mapped or rethrown.
      notificaFromGisp = (HZCessNaturale) XmlUtility.
          getCastorXmlObjectFromXmlString(hzCessNaturaleClass == null ?
                                          (hzCessNaturaleClass = classForName(
          "mnp.xml.dao.gisp.HZCessNaturale")) : hzCessNaturaleClass, xml,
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
    return notificaFromGisp;
  } // getNotificaFromGISP

  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Being an Error, this bypasses the catch (Exception) in getNotificaFromGISP.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
