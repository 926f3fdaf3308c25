package mnp.xml.dao.aom;

/**
 * Castor field handler that reads and writes ICCID_SERIAL_NUMBER on an ATTIVAZIONE_REC or a
 * PROGETTOADHOC_REC, for the ATTIVAZIONE_RECDescriptor or PROGETTOADHOC_RECDescriptor it is built
 * with.
 */
class ICCID_SERIAL_NUMBERFieldHandler extends org.exolab.castor.xml.XMLFieldHandler 
{
  private final org.exolab.castor.xml.util.XMLClassDescriptorImpl descriptor;
  
  ICCID_SERIAL_NUMBERFieldHandler(final ATTIVAZIONE_RECDescriptor descriptor) 
  {
    this.descriptor = descriptor;
  }
  
  ICCID_SERIAL_NUMBERFieldHandler(final PROGETTOADHOC_RECDescriptor descriptor) 
  {
    this.descriptor = descriptor;
  }
  
  
  /**
   * Returns the value of the field ICCID_SERIAL_NUMBER from the object.
   *  
   * @param object the ATTIVAZIONE_REC or PROGETTOADHOC_REC to read from
   * @return the value of the field 
   */
  public java.lang.Object getValue( final java.lang.Object object )
  	throws java.lang.IllegalStateException 
  {
    // An argument of neither record type throws ClassCastException here unwrapped, unlike
    // setValue.
    if (object instanceof PROGETTOADHOC_REC)
    {
      final PROGETTOADHOC_REC target = (PROGETTOADHOC_REC) object;
      return target.getICCID_SERIAL_NUMBER();
    }
    final ATTIVAZIONE_REC target = (ATTIVAZIONE_REC) object;
    return target.getICCID_SERIAL_NUMBER();
  }
  
  /**
   * Set the value of the field 
   *  
   * @param object the object for which to set the field's value
   * @param value the value of the field to set
   *
   * @throws IllegalStateException if the value could not be set, e.g. object is not an
   * ATTIVAZIONE_REC or PROGETTOADHOC_REC, or value is not a String.
   *
   */
  public void setValue
    (
    final java.lang.Object object, 
    final java.lang.Object value
  ) 
  	throws
  		java.lang.IllegalStateException, 
  		java.lang.IllegalArgumentException
  {
    // Any failure, including either cast, is rethrown as IllegalStateException carrying only the
    // message text; the original exception is not attached as cause.
    try 
    {
      if (object instanceof PROGETTOADHOC_REC)
      {
        final PROGETTOADHOC_REC target = (PROGETTOADHOC_REC) object;
        target.setICCID_SERIAL_NUMBER( (java.lang.String) value );
        return;
      }
      final ATTIVAZIONE_REC target = (ATTIVAZIONE_REC) object;
      target.setICCID_SERIAL_NUMBER( (java.lang.String) value );
    }
    catch (java.lang.Exception ex) 
    {
      throw new IllegalStateException (ex.toString());
    }
  }
  
  /**
   * No instance is created for this field: it is a plain String.
   *  
   * @param parent 
   * @return always null
   */
  public java.lang.Object newInstance(java.lang.Object parent) 
  {
      return null;
  }
   
}
