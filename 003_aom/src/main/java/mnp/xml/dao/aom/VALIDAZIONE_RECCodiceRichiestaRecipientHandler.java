/*
 * Connects Castor XML marshalling to the CODICE_RICHIESTA_RECIPIENT string of a VALIDAZIONE_REC.
 * getValue delegates to the record's getter, and setValue casts the incoming value to String and
 * stores it with the setter.
 */
package mnp.xml.dao.aom;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Field handler for field CODICE_RICHIESTA_RECIPIENT
**/
class VALIDAZIONE_RECCodiceRichiestaRecipientHandler extends XMLFieldHandler {
   
    /**
     * The descriptor containing this field handler
    **/
    private VALIDAZIONE_RECDescriptor descriptor = null;
    /**
     * Conctructs the field handler.
     * @param descriptor The containing descriptor
    **/
    VALIDAZIONE_RECCodiceRichiestaRecipientHandler(final VALIDAZIONE_RECDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#getValue(Object)
    **/
    public Object getValue(final Object object) throws IllegalStateException
    {
        // Because this cast is outside a try block, a target that is not a VALIDAZIONE_REC raises
        // ClassCastException unchanged.
        final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
        return target.getCODICE_RICHIESTA_RECIPIENT();
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#setValue(Object, Object)
    **/
    public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException
    {
        try {
            final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
            // null is accepted here and stored as null, since casting null to String succeeds.
            target.setCODICE_RICHIESTA_RECIPIENT( (String) value);
        }
        catch (final Exception ex) {
            // Cast or setter failures are turned into IllegalStateException whose message is the
            // cause's toString text.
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
