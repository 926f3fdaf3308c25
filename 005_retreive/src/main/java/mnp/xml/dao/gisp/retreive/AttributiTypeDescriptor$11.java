package mnp.xml.dao.gisp.retreive;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Castor handler that binds AttributiType's dati_commerciali to a Dati_commerciali object.
 */
class AttributiTypeDescriptor$11 extends XMLFieldHandler {
   private final AttributiTypeDescriptor this$0;

   AttributiTypeDescriptor$11(AttributiTypeDescriptor descriptor) {
      this.this$0 = descriptor;
   }

   public Object getValue(Object object) throws IllegalStateException {
      AttributiType target = (AttributiType)object;
      return target.getDati_commerciali();
   }

   /**
    * Any failure, including a wrong target or value type, is rethrown as IllegalStateException
    * with only the cause's text.
    */
   public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
      try {
         AttributiType target = (AttributiType)object;
         target.setDati_commerciali((Dati_commerciali)value);
      } catch (Exception ex) {
         throw new IllegalStateException(ex.toString());
      }
   }

   /**
    * Supplies an empty Dati_commerciali for Castor to fill while unmarshalling.
    */
   public Object newInstance(Object parent) {
      return new Dati_commerciali();
   }
}
