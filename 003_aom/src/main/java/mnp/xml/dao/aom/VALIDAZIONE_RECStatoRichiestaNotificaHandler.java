/*
 * Connects Castor XML marshalling to the int STATO_RICHIESTA_NOTIFICA field of a VALIDAZIONE_REC.
 * It boxes the value into an Integer when reading and unboxes it when writing, and it uses the
 * record's has-check so that an unset field reads as null.
 */
package mnp.xml.dao.aom;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Field handler for field STATO_RICHIESTA_NOTIFICA
**/
class VALIDAZIONE_RECStatoRichiestaNotificaHandler extends XMLFieldHandler {
   
    /**
     * The descriptor containing this field handler
    **/
    private VALIDAZIONE_RECDescriptor descriptor = null;
    /**
     * Conctructs the field handler.
     * @param descriptor The containing descriptor
    **/
    VALIDAZIONE_RECStatoRichiestaNotificaHandler(final VALIDAZIONE_RECDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#getValue(Object)
    **/
    public Object getValue(final Object object) throws IllegalStateException
    {
        final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
        // An unset field yields null instead of a boxed default such as 0.
        if (!target.hasSTATO_RICHIESTA_NOTIFICA())
        {
            return null;
        }
        // A stored value of 3 comes back as Integer 3.
        return new java.lang.Integer(target.getSTATO_RICHIESTA_NOTIFICA());
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#setValue(Object, Object)
    **/
    public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException
    {
        try {
            final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
            // A null value returns early, so the setter is not called and this call leaves the
            // record unchanged.
            if (value == null) {
                return;
            }
            // The value must be an Integer. A Long or a String fails this cast.
            target.setSTATO_RICHIESTA_NOTIFICA( ((Integer)value).intValue());
        }
        catch (final Exception ex) {
            // That cast failure, or any setter exception, is rethrown as IllegalStateException
            // with only the cause's toString text.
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
