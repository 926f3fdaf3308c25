/*
 * Connects Castor XML marshalling to the ADDIZIONALE_2 string of a VALIDAZIONE_REC. getValue
 * returns the record's current value, and setValue casts the supplied object to String before
 * storing it through the setter.
 */
package mnp.xml.dao.aom;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Field handler for field ADDIZIONALE_2
**/
class VALIDAZIONE_RECAddizionale2Handler extends XMLFieldHandler {
   
    /**
     * The descriptor containing this field handler
    **/
    private VALIDAZIONE_RECDescriptor descriptor = null;
    /**
     * Conctructs the field handler.
     * @param descriptor The containing descriptor
    **/
    VALIDAZIONE_RECAddizionale2Handler(final VALIDAZIONE_RECDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#getValue(Object)
    **/
    public Object getValue(final Object object) throws IllegalStateException
    {
        // The cast is not guarded, so passing any other type raises ClassCastException rather than
        // IllegalStateException.
        final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
        return target.getADDIZIONALE_2();
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#setValue(Object, Object)
    **/
    public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException
    {
        try {
            final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
            // A null value is not filtered out; it survives the cast and is stored as null.
            target.setADDIZIONALE_2( (String) value);
        }
        catch (final Exception ex) {
            // A bad cast or an exception from the setter becomes IllegalStateException, keeping
            // only the cause's toString text.
            throw new IllegalStateException(ex.toString());
        }
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#newInstance(Object)
    **/
    public Object newInstance(final Object parent) {
        return null;
    }



}
