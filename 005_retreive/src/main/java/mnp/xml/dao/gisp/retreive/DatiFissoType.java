/*
 * Holds three string values plus an ordered list of Radiomobili entries, and maps them to XML with
 * Castor. The list is created in the constructor and is read and changed only through the methods
 * here. Index-based getters and setters check ranges themselves, while the insert and remove-at
 * calls rely on ArrayList's checks. The array and enumeration views read from the same list.
 */
package mnp.xml.dao.gisp.retreive;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class DatiFissoType implements Serializable {
   private String _flagTIM;
   private String _statoFisso;
   private String _NRMsisdn;
   /**
    * Ordered, duplicate-allowing list of Radiomobili; it is never null because the constructor
    * creates it.
    */
   private List _radiomobiliList;
   static Class class$mnp$xml$dao$gisp$retreive$DatiFissoType;

   public DatiFissoType() {
      super();
      // Starting with an empty list means the count is 0 and the array view is empty before
      // anything is added.
      this._radiomobiliList = new ArrayList();
   }

   public void addRadiomobili(Radiomobili vRadiomobili) throws IndexOutOfBoundsException {
      // Appends at the end; null and duplicate entries are accepted.
      this._radiomobiliList.add(vRadiomobili);
   }

   public void addRadiomobili(int index, Radiomobili vRadiomobili) throws IndexOutOfBoundsException {
      // ArrayList allows indexes 0 to size here. With 2 entries, index 2 appends and index 3
      // throws IndexOutOfBoundsException.
      this._radiomobiliList.add(index, vRadiomobili);
   }

   public Enumeration enumerateRadiomobili() {
      // The enumeration walks the live list, so changing the list while enumerating can throw
      // ConcurrentModificationException.
      return Collections.enumeration(this._radiomobiliList);
   }

   public String getFlagTIM() {
      return this._flagTIM;
   }

   public String getNRMsisdn() {
      return this._NRMsisdn;
   }

   public Radiomobili getRadiomobili(int index) throws IndexOutOfBoundsException {
      // Valid indexes are 0 to size-1. On an empty list every index fails, and the message shows
      // the range as "[0..-1]".
      if (index >= 0 && index < this._radiomobiliList.size()) {
         return (Radiomobili)this._radiomobiliList.get(index);
      } else {
         throw new IndexOutOfBoundsException("getRadiomobili: Index value '" + index + "' not in range [0.." + (this._radiomobiliList.size() - 1) + "]");
      }
   }

   public Radiomobili[] getRadiomobili() {
      // Copies the entries into a new array. Changing the array leaves the list alone, but the
      // Radiomobili objects themselves are shared.
      int size = this._radiomobiliList.size();
      Radiomobili[] array = new Radiomobili[size];

      for(int index = 0; index < size; ++index) {
         array[index] = (Radiomobili)this._radiomobiliList.get(index);
      }

      return array;
   }

   public int getRadiomobiliCount() {
      return this._radiomobiliList.size();
   }

   public String getStatoFisso() {
      return this._statoFisso;
   }

   public boolean isValid() {
      try {
         this.validate();
         return true;
      } catch (ValidationException vex) {
         return false;
      }
   }

   public Iterator iterateRadiomobili() {
      // Returns the list's own iterator, so its remove alters this object.
      return this._radiomobiliList.iterator();
   }

   public void marshal(Writer out) throws MarshalException, ValidationException {
      Marshaller.marshal(this, out);
   }

   public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
      Marshaller.marshal(this, handler);
   }

   public void removeAllRadiomobili() {
      this._radiomobiliList.clear();
   }

   public boolean removeRadiomobili(Radiomobili vRadiomobili) {
      // Matches by equals and removes only the first match. It returns false when nothing matched.
      boolean removed = this._radiomobiliList.remove(vRadiomobili);
      return removed;
   }

   public Radiomobili removeRadiomobiliAt(int index) {
      // There is no range check of its own: ArrayList throws IndexOutOfBoundsException for a bad
      // index. Later entries shift down by one.
      Object obj = this._radiomobiliList.remove(index);
      return (Radiomobili)obj;
   }

   public void setFlagTIM(String flagTIM) {
      this._flagTIM = flagTIM;
   }

   public void setNRMsisdn(String NRMsisdn) {
      this._NRMsisdn = NRMsisdn;
   }

   public void setRadiomobili(int index, Radiomobili vRadiomobili) throws IndexOutOfBoundsException {
      // Replacing needs an existing slot, 0 to size-1, unlike the insert, which also accepts size.
      if (index >= 0 && index < this._radiomobiliList.size()) {
         this._radiomobiliList.set(index, vRadiomobili);
      } else {
         throw new IndexOutOfBoundsException("setRadiomobili: Index value '" + index + "' not in range [0.." + (this._radiomobiliList.size() - 1) + "]");
      }
   }

   public void setRadiomobili(Radiomobili[] vRadiomobiliArray) {
      // The list is cleared first, so a null array throws NullPointerException after the old
      // entries are already gone. An empty array leaves the list empty.
      this._radiomobiliList.clear();

      for(int i = 0; i < vRadiomobiliArray.length; ++i) {
         this._radiomobiliList.add(vRadiomobiliArray[i]);
      }

   }

   public void setStatoFisso(String statoFisso) {
      this._statoFisso = statoFisso;
   }

   public static DatiFissoType unmarshal(Reader reader) throws MarshalException, ValidationException {
      return (DatiFissoType)Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$retreive$DatiFissoType == null ? (class$mnp$xml$dao$gisp$retreive$DatiFissoType = class$("mnp.xml.dao.gisp.retreive.DatiFissoType")) : class$mnp$xml$dao$gisp$retreive$DatiFissoType, reader);
   }

   public void validate() throws ValidationException {
      Validator validator = new Validator();
      validator.validate(this);
   }

   // Loads a class by name; the result is cached in the static class field above.
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
