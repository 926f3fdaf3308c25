/*
 * Pairs an Input and an Output object under one Castor-mapped type. unmarshal reads the pair from
 * XML, marshal writes it back, and validate or isValid check the object.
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

public class DataType implements Serializable {
   private Input _input;
   private Output _output;
   /**
    * Cached Class for DataType, set by the first unmarshal call and reused afterwards.
    */
   static Class class$mnp$xml$dao$gisp$retreive$DataType;

   public Input getInput() {
      return this._input;
   }

   public Output getOutput() {
      return this._output;
   }

   /**
    * Any ValidationException thrown by validate is reported as false.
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

   public void setInput(Input input) {
      this._input = input;
   }

   public void setOutput(Output output) {
      this._output = output;
   }

   public static DataType unmarshal(Reader reader) throws MarshalException, ValidationException {
      // Resolves and caches the DataType class on first use, then lets Castor build the instance
      // from the reader.
      return (DataType)Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$retreive$DataType == null ? (class$mnp$xml$dao$gisp$retreive$DataType = class$("mnp.xml.dao.gisp.retreive.DataType")) : class$mnp$xml$dao$gisp$retreive$DataType, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }

   // Loads a class by name; the result is cached in the static class field above.
   static Class class$(String className) {
      // A class that cannot be found surfaces as NoClassDefFoundError, not ClassNotFoundException.
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
