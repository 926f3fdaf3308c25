/*
 * Castor field handler for the Dettaglio_stato child of an AttributiType. The accessors move the
 * object in and out, and newInstance gives a fresh Dettaglio_stato when one must be built from
 * XML.
 */
package mnp.xml.dao.gisp.retreive;

import org.exolab.castor.xml.XMLFieldHandler;

class AttributiTypeDescriptor$5 extends XMLFieldHandler {
   private final AttributiTypeDescriptor this$0;

   AttributiTypeDescriptor$5(AttributiTypeDescriptor descriptor) {
      this.this$0 = descriptor;
   }

   public Object getValue(Object object) throws IllegalStateException {
      AttributiType target = (AttributiType)object;
      return target.getDettaglio_stato();
   }

   public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
      try {
         AttributiType target = (AttributiType)object;
         target.setDettaglio_stato((Dettaglio_stato)value);
      } catch (Exception ex) {
         // The original exception is flattened to its toString() text; its type and stack are not
         // kept as a cause.
         throw new IllegalStateException(ex.toString());
      }
   }

   public Object newInstance(Object parent) {
      return new Dettaglio_stato();
   }
}
