/*
 * Castor field handler that gets and sets the esp string of an AttributiType.
 */
package mnp.xml.dao.gisp.retreive;

import org.exolab.castor.xml.XMLFieldHandler;

class AttributiTypeDescriptor$6 extends XMLFieldHandler {
   private final AttributiTypeDescriptor this$0;

   AttributiTypeDescriptor$6(AttributiTypeDescriptor descriptor) {
      this.this$0 = descriptor;
   }

   public Object getValue(Object object) throws IllegalStateException {
      // A wrong target type throws ClassCastException directly, not IllegalStateException.
      AttributiType target = (AttributiType)object;
      return target.getEsp();
   }

   public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
      try {
         AttributiType target = (AttributiType)object;
         target.setEsp((String)value);
      } catch (Exception ex) {
         // Any exception from the cast or setter, such as a non-String value, turns into
         // IllegalStateException with ex.toString() as its message.
         throw new IllegalStateException(ex.toString());
      }
   }

   public Object newInstance(Object parent) {
      // Returns null, so no new object is created for a String field.
      return null;
   }
}
