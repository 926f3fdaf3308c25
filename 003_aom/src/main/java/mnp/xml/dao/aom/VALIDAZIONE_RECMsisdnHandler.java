package mnp.xml.dao.aom;

import org.exolab.castor.xml.XMLFieldHandler;

/**
 * Field handler for field MSISDN
**/
class VALIDAZIONE_RECMsisdnHandler extends XMLFieldHandler {
   
    /**
     * The descriptor containing this field handler
    **/
    private VALIDAZIONE_RECDescriptor descriptor = null;
    /**
     * Conctructs the field handler.
     * @param descriptor The containing descriptor
    **/
    VALIDAZIONE_RECMsisdnHandler(final VALIDAZIONE_RECDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#getValue(Object)
    **/
    public Object getValue(final Object object) throws IllegalStateException
    {
        // Unchecked cast. A target that is not VALIDAZIONE_REC throws ClassCastException
        // unwrapped.
        final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
        return target.getMSISDN();
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#setValue(Object, Object)
    **/
    public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException
    {
        try {
            final VALIDAZIONE_REC target = (VALIDAZIONE_REC) object;
            target.setMSISDN( (String) value);
        }
        catch (final Exception ex) {
            // Any failure, for example a non-String value, is rethrown as IllegalStateException
            // with only ex.toString() kept.
            throw new IllegalStateException(ex.toString());
        }
    }

        /**
     * @see org.exolab.castor.xml.XMLFieldHandler#newInstance(Object)
    **/
    public Object newInstance(final Object parent) {
        // Returns null; no object is created for this String field.
        return null;
    }



}
