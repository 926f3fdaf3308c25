/*
 * Keeps an ordered, growable list of Attributo entries and exposes it in Castor bean style.
 * Entries can be added, set, read and removed by index or by value, and the list can be viewed as
 * an array, an Enumeration or an Iterator. marshal, unmarshal and validate hand the whole object
 * to Castor for XML conversion and checking. The list is created once in the constructor and never
 * replaced, so every accessor works on the same ArrayList.
 */
package mnp.xml.dao.gisp.response;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@SuppressWarnings("unchecked")
public class AsType implements Serializable 
{
    private List _attributoList;

    public AsType() {
        super();
        this._attributoList = new ArrayList();
    }

    public void addAttributo(Attributo vAttributo) throws java.lang.IndexOutOfBoundsException 
	{
        _attributoList.add(vAttributo);
    }

    /**
     * Inserts at index and shifts later entries right; index may equal the current size to append,
     * and anything outside 0..size makes ArrayList throw IndexOutOfBoundsException.
     */
    public void addAttributo(int index, Attributo vAttributo) throws java.lang.IndexOutOfBoundsException 
	{
        _attributoList.add(index, vAttributo);
    }

    /**
     * Enumerates the live list rather than a copy, so adding or removing entries while it is being
     * walked makes the underlying ArrayList iterator throw ConcurrentModificationException.
     */
    public Enumeration enumerateAttributo() 
	{
        return Collections.enumeration(_attributoList);
    }

    public Attributo getAttributo(int index) throws java.lang.IndexOutOfBoundsException 
	{
        // Checks bounds itself to give a descriptive message: with 3 entries, index 5 yields
        // "getAttributo: Index value '5' not in range [0..2]", and an empty list reports the range
        // [0..-1].
        if (index < 0 || index >= _attributoList.size()) 
		{
            throw new IndexOutOfBoundsException(new StringBuffer().append("getAttributo: Index value '").append(index).append("' not in range [0..").append(_attributoList.size() - 1).append("]").toString());
        }
        return (Attributo) _attributoList.get(index);
    }

    /**
     * Copies the current entries into a fresh array, so changing the array leaves the list
     * unchanged, though the Attributo objects themselves are shared.
     */
    public Attributo[] getAttributo() 
	{
        int size = _attributoList.size();
        Attributo[] mArray = new Attributo[size];
        for (int index = 0; index < size; index++) 
		{
            mArray[index] = (Attributo) _attributoList.get(index);
        }
        return mArray;
    }

    public int getAttributoCount() 
	{
        return _attributoList.size();
    }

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

    public Iterator iterateAttributo() 
	{
        return _attributoList.iterator();
    }

    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        Marshaller.marshal(this, handler);
    }

    public void removeAllAttributo() 
	{
        _attributoList.clear();
    }

    /**
     * Removes only the first entry equal to vAttributo and reports whether one was found.
     */
    public boolean removeAttributo(Attributo vAttributo) 
	{
        boolean removed = _attributoList.remove(vAttributo);
        return removed;
    }

    /**
     * Unlike getAttributo and setAttributo, this has no custom bounds check; an out-of-range index
     * gets ArrayList's own IndexOutOfBoundsException.
     */
    public Attributo removeAttributoAt(int index) 
	{
        Object obj = _attributoList.remove(index);
        return (Attributo) obj;
    }

    public void setAttributo(int index, Attributo vAttributo) throws java.lang.IndexOutOfBoundsException 
	{
        // check bounds for index
        if (index < 0 || index >= _attributoList.size()) 
		{
            throw new IndexOutOfBoundsException(new StringBuffer().append("setAttributo: Index value '").append(index).append("' not in range [0..").append(_attributoList.size() - 1).append("]").toString());
        }
        _attributoList.set(index, vAttributo);
    }

    /**
     * Replaces the whole contents with the array entries in order; the list is cleared before the
     * array is read, so a null array leaves the list empty when the NullPointerException is
     * thrown.
     */
    public void setAttributo(Attributo[] vAttributoArray) 
	{
        //-- copy array
        _attributoList.clear();
        for (int i = 0; i < vAttributoArray.length; i++) 
		{
            _attributoList.add(vAttributoArray[i]);
        }
    }

    public static AsType unmarshal(Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
        return (AsType) Unmarshaller.unmarshal(class$mnp$xml$dao$gisp$response$AsType == null ? (class$mnp$xml$dao$gisp$response$AsType = class$("mnp.xml.dao.gisp.response.AsType")) : class$mnp$xml$dao$gisp$response$AsType, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException 
	{
        Validator validator = new Validator();
        validator.validate(this);
    }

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
	
	 static java.lang.Class class$mnp$xml$dao$gisp$response$AsType;
}
