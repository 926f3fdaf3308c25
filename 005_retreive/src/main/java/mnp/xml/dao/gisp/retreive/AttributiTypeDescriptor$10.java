package mnp.xml.dao.gisp.retreive;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Castor handler that binds AttributiType's blocco to a Blocco object.
 */
class AttributiTypeDescriptor$10 extends XMLFieldHandler {
   private final AttributiTypeDescriptor this$0;

   AttributiTypeDescriptor$10(AttributiTypeDescriptor descriptor) {
      this.this$0 = descriptor;
   }

   public Object getValue(Object object) throws IllegalStateException {
      AttributiType target = (AttributiType)object;
      return target.getBlocco();
   }

   /**
    * Any failure, including a wrong target or value type, is rethrown as IllegalStateException
    * with only the cause's text.
    */
   public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
      try {
         AttributiType target = (AttributiType)object;
         target.setBlocco((Blocco)value);
      } catch (Exception ex) {
         throw new IllegalStateException(ex.toString());
      }
   }

   /**
    * Supplies an empty Blocco for Castor to fill while unmarshalling.
    */
   public Object newInstance(Object parent) {
      return new Blocco();
   }
}
