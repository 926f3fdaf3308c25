/*
 * Carries seven string fields and one nested Digit4 value as a Castor-bound bean. Setters and
 * getters store and return references, and marshal writes the values as XML to a Writer or
 * ContentHandler. The static unmarshal builds an instance from a Reader, and validate and isValid
 * run a Castor Validator over the object. Every field, including the Digit4 reference, is null
 * until it is set.
 */
package mnp.xml.dao.gisp.response;

import java.io.Reader;
import java.io.Serializable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@SuppressWarnings("unchecked")
public class AttributiCarta implements Serializable 
{
    private String _iccId20;
    private String _iccId;
    /**
     * Held by reference: getDigit4 returns the same object that was set, so changes made through
     * it show up when this instance is marshalled.
     */
    private Digit4 _digit4;
    private String _ac5cifre;
    private String _hlr;
    private String _numeroprimario;
    private String _pin2;
    private String _puk2;

    public AttributiCarta() {
        super();
    }

    public String getAc5cifre() 
	{
        return this._ac5cifre;
    }

    public Digit4 getDigit4() 
	{
        return this._digit4;
    }

    public String getHlr() 
	{
        return this._hlr;
    }

    public String getIccId() 
	{
        return this._iccId;
    }

    public String getIccId20() 
	{
        return this._iccId20;
    }

    public String getNumeroprimario() 
	{
        return this._numeroprimario;
    }

    public String getPin2() 
	{
        return this._pin2;
    }

    public String getPuk2() 
	{
        return this._puk2;
    }

    /**
     * Reports a ValidationException from validate as false instead of throwing; other exceptions
     * are not caught.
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

    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        Marshaller.marshal(this, handler);
    }

    public void setAc5cifre(String ac5cifre) 
	{
        this._ac5cifre = ac5cifre;
    }

    public void setDigit4(Digit4 digit4) 
	{
        this._digit4 = digit4;
    }

    public void setHlr(String hlr) 
	{
        this._hlr = hlr;
    }

    public void setIccId(String iccId) 
	{
        this._iccId = iccId;
    }

    public void setIccId20(String iccId20) 
	{
        this._iccId20 = iccId20;
    }

    public void setNumeroprimario(String numeroprimario) 
	{
        this._numeroprimario = numeroprimario;
    }

    public void setPin2(String pin2) 
	{
        this._pin2 = pin2;
    }

    public void setPuk2(String puk2) 
	{
        this._puk2 = puk2;
    }

    /**
     * The Class passed to Castor comes from a static cache that class$ fills by name the first
     * time it is found null.
     */
    public static AttributiCarta unmarshal(Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        return (AttributiCarta) Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$response$AttributiCarta == null ? (class$mnp$xml$dao$gisp$response$AttributiCarta = class$("mnp.xml.dao.gisp.response.AttributiCarta")) : class$mnp$xml$dao$gisp$response$AttributiCarta, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException 
	{
        Validator validator = new Validator();
        validator.validate(this);
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so the unmarshal
     * signature only needs to list Castor's exceptions.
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
	  * Holds the loaded AttributiCarta Class once unmarshal has run.
	  */
	 static java.lang.Class class$mnp$xml$dao$gisp$response$AttributiCarta;
}
