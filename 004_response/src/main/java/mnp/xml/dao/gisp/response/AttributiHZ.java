/*
 * Holds seven string fields, a nested Address and one int counter as a Castor-bound bean. It
 * converts itself to and from XML through marshal and the static unmarshal, and validate and
 * isValid check it through a Castor Validator. The counter is a primitive that cannot be null, so
 * a companion boolean records whether it has been set. setNumCambIndir raises that flag and
 * deleteNumCambIndir lowers it.
 */
package mnp.xml.dao.gisp.response;

import java.io.Reader;
import java.io.Serializable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@SuppressWarnings("unchecked")
public class AttributiHZ implements Serializable 
{
    private String _state;
    private String _flagServSospeso;
    private String _distretti;
    private Address _address;
    /**
     * Defaults to 0, so a value of 0 alone cannot tell an unset counter from one explicitly set to
     * 0.
     */
    private int _numCambIndir;
    /**
     * True only after setNumCambIndir and until deleteNumCambIndir.
     */
    private boolean _has_numCambIndir;
    private String _prefisso_Cli;
    private String _numero_Cli;
    private String _statoSlave;
    private String _fissoNativoTim;

    public AttributiHZ() {
        super();
    }

    /**
     * Clears only the flag and leaves the stored number: after setNumCambIndir(3) then
     * deleteNumCambIndir(), hasNumCambIndir() is false but getNumCambIndir() still returns 3.
     */
    public void deleteNumCambIndir() 
	{
        this._has_numCambIndir= false;
    }
    
    public Address getAddress() 
	{
        return this._address;
    }

    public String getDistretti() 
	{
        return this._distretti;
    }

    public String getFissoNativoTim() 
	{
        return this._fissoNativoTim;
    }

    public String getFlagServSospeso() 
	{
        return this._flagServSospeso;
    }

    /**
     * Returns the stored value whether or not the flag is set; checking hasNumCambIndir first
     * tells a real 0 from an absent value.
     */
    public int getNumCambIndir() 
	{
        return this._numCambIndir;
    }

    public String getNumero_Cli() 
	{
        return this._numero_Cli;
    }

    public String getPrefisso_Cli() 
	{
        return this._prefisso_Cli;
    }

    public String getState() 
	{
        return this._state;
    }

    public String getStatoSlave() 
	{
        return this._statoSlave;
    }

    public boolean hasNumCambIndir() 
	{
        return this._has_numCambIndir;
    }

    public boolean isValid() 
	{
        try 
		{
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) 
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

    /**
     * Stores the Address reference as given, so later changes to that Address appear in this
     * object's marshalled output.
     */
    public void setAddress(Address address) 
	{
        this._address = address;
    }

    public void setDistretti(String distretti) 
	{
        this._distretti = distretti;
    }

    public void setFissoNativoTim(String fissoNativoTim) 
	{
        this._fissoNativoTim = fissoNativoTim;
    }

    public void setFlagServSospeso(String flagServSospeso) 
	{
        this._flagServSospeso = flagServSospeso;
    }

    public void setNumCambIndir(int numCambIndir) 
	{
        this._numCambIndir = numCambIndir;
        this._has_numCambIndir= true;
    }
  
    public void setNumero_Cli(String numero_Cli) 
	{
        this._numero_Cli = numero_Cli;
    }

    public void setPrefisso_Cli(String prefisso_Cli) 
	{
        this._prefisso_Cli = prefisso_Cli;
    }

    public void setState(String state) 
	{
        this._state = state;
    }

    public void setStatoSlave(String statoSlave) 
	{
        this._statoSlave = statoSlave;
    }

    /**
     * Loads the AttributiHZ Class once through class$ and the static cache, then lets Castor's
     * Unmarshaller build and fill the instance from the Reader.
     */
    public static AttributiHZ unmarshal(Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        return (AttributiHZ) Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$response$AttributiHZ == null ? (class$mnp$xml$dao$gisp$response$AttributiHZ = class$("mnp.xml.dao.gisp.response.AttributiHZ")) : class$mnp$xml$dao$gisp$response$AttributiHZ, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException 
	{
        Validator validator = new Validator();
        validator.validate(this);
    }

    /**
     * Rethrows a missing class as the unchecked NoClassDefFoundError.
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
	
	 static java.lang.Class class$mnp$xml$dao$gisp$response$AttributiHZ;
}
