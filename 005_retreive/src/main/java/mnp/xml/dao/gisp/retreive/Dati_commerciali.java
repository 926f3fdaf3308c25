/*
 * Holds five string values about a contract and customer, mapped to XML by Castor. Values are set
 * through the accessors or read by the static unmarshal from a Reader. validate and isValid check
 * them, and the marshal overloads write them out to a Writer or a SAX ContentHandler.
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

public class Dati_commerciali implements Serializable {
   private String _contratto;
   private String _accordo_quadro;
   private String _cliente;
   private String _marcaggio_cliente;
   private String _denominazione_cliente;
   /**
    * Class handle for Dati_commerciali, filled on the first unmarshal and shared by all later
    * calls.
    */
   static Class class$mnp$xml$dao$gisp$retreive$Dati_commerciali;

   public String getAccordo_quadro() {
      return this._accordo_quadro;
   }

   public String getCliente() {
      return this._cliente;
   }

   public String getContratto() {
      return this._contratto;
   }

   public String getDenominazione_cliente() {
      return this._denominazione_cliente;
   }

   public String getMarcaggio_cliente() {
      return this._marcaggio_cliente;
   }

   /**
    * Reduces validate to a boolean. A ValidationException means false, and the exception itself is
    * discarded.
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
      // Emits the XML as SAX events into the handler instead of text. Exceptions from Castor or
      // the handler reach the caller.
      Marshaller.marshal(this, handler);
   }

   public void setAccordo_quadro(String accordo_quadro) {
      this._accordo_quadro = accordo_quadro;
   }

   public void setCliente(String cliente) {
      this._cliente = cliente;
   }

   public void setContratto(String contratto) {
      this._contratto = contratto;
   }

   public void setDenominazione_cliente(String denominazione_cliente) {
      this._denominazione_cliente = denominazione_cliente;
   }

   public void setMarcaggio_cliente(String marcaggio_cliente) {
      this._marcaggio_cliente = marcaggio_cliente;
   }

   public static Dati_commerciali unmarshal(Reader reader) throws MarshalException, ValidationException {
      // When the static field is still null, class$ loads the class and the assignment stores it.
      // Castor's result is then cast to Dati_commerciali.
      return (Dati_commerciali)Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$retreive$Dati_commerciali == null ? (class$mnp$xml$dao$gisp$retreive$Dati_commerciali = class$("mnp.xml.dao.gisp.retreive.Dati_commerciali")) : class$mnp$xml$dao$gisp$retreive$Dati_commerciali, reader);
   }

   public void validate() throws ValidationException {
      // A fresh Validator checks this instance; nothing is kept between calls.
      Validator validator = new Validator();
      validator.validate(this);
   }

   // Loads a class by name; the result is cached in the static class field above.
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         // ClassNotFoundException is rethrown as NoClassDefFoundError with the same message.
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
