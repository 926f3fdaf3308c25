/*
 * Parses DBCFX XML into a Castor-bound NotificaHZFromDBCFX. It maps ValidationException to
 * NotValidXMLException and MarshalException to MalformedXmlException, and rethrows other
 * exceptions unchanged after printing them. The class to parse into is resolved by name on first
 * use and cached in a static field.
 */
package mnp.xml.dao;

import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.XmlUtility;
import mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class DbcfxXAO {

  static Class notificaHzFromDbcfxClass;

  private DbcfxXAO() {
  }

  public static NotificaHZFromDBCFX getNotificaFromDBCFX(String xml) throws
      NotValidXMLException, MalformedXmlException, Exception {
    NotificaHZFromDBCFX notificaHZFromDBCFX = null;

    try {
      // The BIT, CRMC and GISP readers pass false as the third argument, but this call passes
      // true.
      notificaHZFromDBCFX = (NotificaHZFromDBCFX) XmlUtility.
          getCastorXmlObjectFromXmlString(notificaHzFromDbcfxClass == null ?
                                          (notificaHzFromDbcfxClass = classForName(
          "mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX")) :
                                          notificaHzFromDbcfxClass, xml, true);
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
    return notificaHZFromDBCFX;
  } // getNotificaFromDBCFX

  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Being an Error, this bypasses the catch (Exception) in getNotificaFromDBCFX.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
