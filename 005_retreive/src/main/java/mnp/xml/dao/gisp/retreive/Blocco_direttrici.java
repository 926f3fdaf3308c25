/*
 * Holds eight string values that Castor binds to XML. An instance is filled either by the setters
 * or by the static unmarshal from a Reader, and it is checked with validate or isValid. It is then
 * written back as XML through marshal, either as text to a Writer or as SAX events to a
 * ContentHandler.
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

public class Blocco_direttrici implements Serializable {
   private String _smo;
   private String _smt;
   private String _roaming_GPRS;
   private String _roaming_GSM_GPRS;
   private String _itz;
   private String _b166;
   private String _soglia_fvf;
   private String _soglia_gprs;
   /**
    * Lazily resolved Class for Blocco_direttrici that unmarshal passes to Castor's Unmarshaller.
    * It is null before the first unmarshal.
    */
   static Class class$mnp$xml$dao$gisp$retreive$Blocco_direttrici;

   public String getB166() {
      return this._b166;
   }

   public String getItz() {
      return this._itz;
   }

   public String getRoaming_GPRS() {
      return this._roaming_GPRS;
   }

   public String getRoaming_GSM_GPRS() {
      return this._roaming_GSM_GPRS;
   }

   public String getSmo() {
      return this._smo;
   }

   public String getSmt() {
      return this._smt;
   }

   public String getSoglia_fvf() {
      return this._soglia_fvf;
   }

   public String getSoglia_gprs() {
      return this._soglia_gprs;
   }

   /**
    * Swallows any ValidationException and answers false, so a caller that needs the reason must
    * call validate directly.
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

   /**
    * Sends the same XML as the Writer overload, but as SAX events to the given handler. The
    * handler's own IOException can propagate.
    */
   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void setB166(String b166) {
      this._b166 = b166;
   }

   public void setItz(String itz) {
      this._itz = itz;
   }

   public void setRoaming_GPRS(String roaming_GPRS) {
      this._roaming_GPRS = roaming_GPRS;
   }

   public void setRoaming_GSM_GPRS(String roaming_GSM_GPRS) {
      this._roaming_GSM_GPRS = roaming_GSM_GPRS;
   }

   public void setSmo(String smo) {
      this._smo = smo;
   }

   public void setSmt(String smt) {
      this._smt = smt;
   }

   public void setSoglia_fvf(String soglia_fvf) {
      this._soglia_fvf = soglia_fvf;
   }

   public void setSoglia_gprs(String soglia_gprs) {
      this._soglia_gprs = soglia_gprs;
   }

   public static Blocco_direttrici unmarshal(Reader reader) throws MarshalException, ValidationException {
      // The class is looked up by name via class$ only while the static field is null. The object
      // Castor returns is cast to Blocco_direttrici.
      return (Blocco_direttrici)Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$retreive$Blocco_direttrici == null ? (class$mnp$xml$dao$gisp$retreive$Blocco_direttrici = class$("mnp.xml.dao.gisp.retreive.Blocco_direttrici")) : class$mnp$xml$dao$gisp$retreive$Blocco_direttrici, reader);
   }

   public void validate() throws ValidationException {
      // Each call builds its own Validator and checks this object with Castor's validation; the
      // first problem found is thrown as ValidationException.
      Validator validator = new Validator();
      validator.validate(this);
   }

   // Loads a class by name; the result is cached in the static class field above.
   static Class class$(String className) {
      try {
         // Class.forName failure is converted to NoClassDefFoundError carrying the original
         // message.
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
