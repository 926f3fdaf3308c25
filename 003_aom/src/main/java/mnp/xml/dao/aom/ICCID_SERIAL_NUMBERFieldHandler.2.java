package mnp.xml.dao.aom;

import org.exolab.castor.xml.XMLFieldHandler;

//-----------------------------/
//- Class/Interface Definition -/
//-----------------------------/
class ICCID_SERIAL_NUMBERFieldHandler extends XMLFieldHandler {
	private final PROGETTOADHOC_RECDescriptor outer;


//----------------------------/
//- Constructors -/
//----------------------------/
ICCID_SERIAL_NUMBERFieldHandler(PROGETTOADHOC_RECDescriptor _outer) {
	outer=_outer;
}
//----------------------/
//- Methods -/
//----------------------/
/**
* Returns the value of the field from the object.
* @param object The object
* @return The value of the field
**/

public java.lang.Object getValue(java.lang.Object object)
throws IllegalStateException
{
 // A wrong object type throws ClassCastException here, which getValue does not wrap.
 PROGETTOADHOC_REC target = (PROGETTOADHOC_REC) object;
return target.getICCID_SERIAL_NUMBER();
 }

 /**
 * Sets the value of the field for the object.
 * @param object The object
 * @param value The value of the field
 * @exception java.lang.IllegalStateException The object
 is not the instance of the class or
 interface which declared the field, or the value
 is not an instance of the field type
 **/

 public void setValue(java.lang.Object object, java.lang.Object value)
 throws IllegalStateException, java.lang.IllegalArgumentException
 {
 try {
 	PROGETTOADHOC_REC target = (PROGETTOADHOC_REC) object;
 	target.setICCID_SERIAL_NUMBER( (java.lang.String) value);
 	} catch (java.lang.Exception ex) {
 	// A wrong object type or a non-String value both end up here. Only the cause's text is kept,
 	// not the exception itself.
 	throw new IllegalStateException(ex.toString());
 	
 }
 }

 /**
 * Creates a new instance of the object described by this field.
 * @param parent The parent object
 * @return Always null, the field is a simple type
 **/

 public java.lang.Object newInstance(java.lang.Object parent)
 {
 // Returns null because the field is a plain String, so there is no child object to create.
 return null; 
 }
 }
