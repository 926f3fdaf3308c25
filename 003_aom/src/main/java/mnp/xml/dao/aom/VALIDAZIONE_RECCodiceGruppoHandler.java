/*
 * Connects Castor XML marshalling to the CODICE_GRUPPO string of a VALIDAZIONE_REC. Reads go
 * straight through the getter, and writes cast the value to String and call the setter.
 */
package mnp.xml.dao.aom;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Field handler for field CODICE_GRUPPO
**/
class VALIDAZIONE_RECCodiceGruppoHandler extends XMLFieldHandler {
   
    /**
     * The descriptor containing this field handler
    **/
    private VALIDAZIONE_RECDescriptor descriptor = null;
    /**
     * Conctructs the field handler.
     * @param descriptor The containing descriptor
    **/
    VALIDAZIONE_RECCodiceGruppoHandler(final VALIDAZIONE_RECDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#getValue(Object)
    **/
    public Object getValue(final Object object) throws IllegalStateException
    {
        // This unguarded cast lets a wrong object type escape as ClassCastException.
        final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
        return target.getCODICE_GRUPPO();
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#setValue(Object, Object)
    **/
    public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException
    {
        try {
            final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
            // A null value casts cleanly and is passed on, so it clears the field to null.
            target.setCODICE_GRUPPO( (String) value);
        }
        catch (final Exception ex) {
            // Errors are wrapped in IllegalStateException carrying the cause's toString text. For
            // example, an Integer value fails the String cast and ends up here.
            throw new IllegalStateException(ex.toString());
        }
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#newInstance(Object)
    **/
    public Object newInstance(final Object parent) {
        // This handler supplies no new instance and always returns null.
        return null;
    }



}
