/*
 * Holds five string values that Castor maps to and from XML. unmarshal builds an instance from a
 * Reader, the accessors read and change it, validate and isValid check it, and the two marshal
 * overloads write it to a Writer or a SAX ContentHandler.
 */
package mnp.xml.dao.gisp.retreive;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class Blocco implements Serializable {
   private String _fs;
   private String _mor;
   private String _fraud;
   private String _anagr;
   private String _vm18;
   /**
    * Class object handed to Castor by unmarshal. It stays null until the first unmarshal call
    * loads it.
    */
   static Class class$mnp$xml$dao$gisp$retreive$Blocco;

   public String getAnagr() {
      return this._anagr;
   }

   public String getFraud() {
      return this._fraud;
   }

   public String getFs() {
      return this._fs;
   }

   public String getMor() {
      return this._mor;
   }

   public String getVm18() {
      return this._vm18;
   }

   /**
    * Turns validate into a yes/no answer: any ValidationException gives false, and its details are
    * dropped.
    */
   public boolean isValid() {
      try {
         this.validate();
         return true;
      } catch (ValidationException vex) {
         return false;
      }
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void setAnagr(String anagr) {
      this._anagr = anagr;
   }

   public void setFraud(String fraud) {
      this._fraud = fraud;
   }

   public void setFs(String fs) {
      this._fs = fs;
   }

   public void setMor(String mor) {
      this._mor = mor;
   }

   public void setVm18(String vm18) {
      this._vm18 = vm18;
   }

   public static Blocco unmarshal(Reader reader) throws MarshalException, ValidationException {
      // The first call resolves the class through class$ and stores it in the static field, and
      // later calls reuse it. The result is cast to Blocco.
      return (Blocco)Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$retreive$Blocco == null ? (class$mnp$xml$dao$gisp$retreive$Blocco = class$("mnp.xml.dao.gisp.retreive.Blocco")) : class$mnp$xml$dao$gisp$retreive$Blocco, reader);
   }

   public void validate() throws ValidationException {
      // A new Validator is made on each call, so no state carries over between checks. Failures
      // propagate as ValidationException.
      Validator validator = new Validator();
      validator.validate(this);
   }

   // Loads a class by name; the result is cached in the static class field above.
   static Class class$(String className) {
      try {
         // A missing class becomes NoClassDefFoundError, an Error that handlers catching only
         // MarshalException or ValidationException will not intercept.
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
