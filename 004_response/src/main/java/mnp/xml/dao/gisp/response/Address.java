/*
 * Holds seven optional string fields as a plain bean that Castor turns into XML and back. marshal
 * writes the current values to a Writer or SAX ContentHandler, and the static unmarshal builds a
 * new instance from a Reader. validate and isValid check the instance with a Castor Validator. The
 * setters and getters only store and return references, so every field is null until it is set.
 */
package mnp.xml.dao.gisp.response;

import java.io.Reader;
import java.io.Serializable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@SuppressWarnings("unchecked")
public class Address implements Serializable 
{
    private String _dug;
    private String _toponimo;
    private String _civkm;
    private String _comune;
    private String _provincia;
    private String _CAP;
    private String _codistat;

    public Address() {
        super();
    }


    public String getCAP() 
	{
        return this._CAP;
    }

    public String getCivkm() 
	{
        return this._civkm;
    }

    public String getCodistat() 
	{
        return this._codistat;
    }

    public String getComune() 
	{
        return this._comune;
    }

    public String getDug() 
	{
        return this._dug;
    }

    public String getProvincia() 
	{
        return this._provincia;
    }

    public String getToponimo() 
	{
        return this._toponimo;
    }

    /**
     * Turns the ValidationException from validate into false; any other exception thrown during
     * validation still reaches the caller.
     */
    public boolean isValid() 
	{
        try 
		{
            validate();
        } 
		catch (org.exolab.castor.xml.ValidationException vex) 
		{
            return false;
        }
        return true;
    }

    /**
     * Both marshal overloads hand this object to Castor's static Marshaller, so the output
     * reflects the field values at the moment of the call, and a ValidationException can surface
     * here as well as from validate.
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        Marshaller.marshal(this, handler);
    }

    public void setCAP(String CAP) 
	{
        this._CAP = CAP;
    }

    public void setCivkm(String civkm) 
	{
        this._civkm = civkm;
    }

    public void setCodistat(String codistat) 
	{
        this._codistat = codistat;
    }

    public void setComune(String comune) 
	{
        this._comune = comune;
    }

    public void setDug(String dug) 
	{
        this._dug = dug;
    }

    public void setProvincia(String provincia) 
	{
        this._provincia = provincia;
    }

    public void setToponimo(String toponimo) 
	{
        this._toponimo = toponimo;
    }

    /**
     * Takes the Class from the static cache, which is looked up by name only while it is still
     * null, then has Castor build the instance and casts the result back to Address.
     */
    public static Address unmarshal(Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        return (Address) Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$response$Address == null ? (class$mnp$xml$dao$gisp$response$Address = class$("mnp.xml.dao.gisp.response.Address")) : class$mnp$xml$dao$gisp$response$Address, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException 
	{
        Validator validator = new Validator();
        validator.validate(this);
    }

    /**
     * Loads a class by its fully qualified name and rethrows a missing class as the unchecked
     * NoClassDefFoundError, so unmarshal need not declare ClassNotFoundException.
     */
    static Class class$(String className) 
	{
        try 
		{
            return Class.forName(className);
        } 
		catch (ClassNotFoundException e) 
		{
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
	
	 /**
	  * Cache for the Address Class object, null until the first unmarshal call fills it.
	  */
	 static java.lang.Class class$mnp$xml$dao$gisp$response$Address;
}
