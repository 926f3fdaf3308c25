/*
 * Holds an ordered list of Servizio entries and binds it to XML through Castor: the static
 * unmarshal builds an instance from a Reader, marshal writes one to a Writer or a SAX
 * ContentHandler, and validate or isValid checks it. Castor reaches the list only through the
 * handler in ServiziDescriptor, which appends each parsed entry with addServizio, reads them back
 * with getServizio() and clears them with removeAllServizio. The private Vector is the only state.
 * It starts empty and keeps insertion order, which is also the order in which entries are read and
 * written.
 */
package mnp.xml.dao.gisp.response;

/**
 * Servizi attivi sulla linea.
 */
public class Servizi implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.Vector _servizioList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Servizi() {
        super();
        // The list is created here, so a fresh or empty instance reports a count of 0 and returns
        // a zero-length array, never null.
        _servizioList = new java.util.Vector();
    } //-- mnp.xml.dao.gisp.response.Servizi()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addServizio
     * 
     * @param vServizio
     */
    public void addServizio(Servizio vServizio)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end, so the new entry's index equals the count before the call. There is
        // no null check, so a null argument is stored as an entry.
        _servizioList.addElement(vServizio);
    } //-- void addServizio(Servizio) 

    /**
     * Method getServizio
     * 
     * @param index
     * @return Servizio
     */
    public Servizio getServizio(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _servizioList.size())) {
            // With 3 entries, index 3 gives "getServizio: Index value '3' not in range [0..2]". On
            // an empty list the range reads [0..-1].
            throw new IndexOutOfBoundsException("getServizio: Index value '" + index + "' not in range [0.." + (_servizioList.size() - 1) + "]");
        }
        
        // The cast holds because the field is private and addServizio accepts only Servizio.
        return (Servizio) _servizioList.elementAt(index);
    } //-- Servizio getServizio(int) 

    /**
     * Method getServizio
     * 
     * @return Servizio[]
     */
    public Servizio[] getServizio()
    {
        int size = _servizioList.size();
        // A new array is built on each call, so changing the array leaves the list as it is,
        // although the Servizio objects themselves are shared.
        Servizio[] mArray = new Servizio[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Servizio) _servizioList.elementAt(index);
        }
        return mArray;
    } //-- Servizio[] getServizio() 

    /**
     * Method getServizioCount
     * 
     * @return int
     */
    public int getServizioCount()
    {
        return _servizioList.size();
    } //-- int getServizioCount() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The validation message is dropped here. Call validate directly to see why a check
            // failed. Only ValidationException is caught, so other runtime exceptions still
            // propagate.
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Castor uses ServiziDescriptor to choose the element names and to read the list through
        // its handler.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllServizio
     * 
     */
    public void removeAllServizio()
    {
        _servizioList.removeAllElements();
    } //-- void removeAllServizio() 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static mnp.xml.dao.gisp.response.Servizi unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Passing the class tells Castor which descriptor to apply, which is why the cast of the
        // result holds.
        return (mnp.xml.dao.gisp.response.Servizi) org.exolab.castor.xml.Unmarshaller.unmarshal(mnp.xml.dao.gisp.response.Servizi.class, reader);
    } //-- mnp.xml.dao.gisp.response.Servizi unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is made on each call and checks this object against its class
        // descriptor.
        validator.validate(this);
    } //-- void validate() 

}
