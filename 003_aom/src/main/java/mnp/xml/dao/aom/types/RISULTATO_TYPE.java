package mnp.xml.dao.aom.types;

import java.util.Hashtable;

    /**
     * Class RISULTATO_TYPE.
     * 
     */
public class RISULTATO_TYPE implements java.io.Serializable {

    /**
     * The value of the OK type
     */
    public static final int OK_TYPE = 0;
    
    /**
     * The instance of the OK type
     */
    public static final RISULTATO_TYPE OK = 
        new RISULTATO_TYPE(OK_TYPE, "OK");
    /**
     * The value of the ERROR type
     */
    public static final int ERROR_TYPE = 1;
    
    /**
     * The instance of the ERROR type
     */
    public static final RISULTATO_TYPE ERROR = 
        new RISULTATO_TYPE(ERROR_TYPE, "ERROR");

    //--------------------------------/
    //- Class/Member Variables -/
    //--------------------------------/
    
private static java.util.Hashtable _memberTable = init();
    
    private int type = -1;
    private java.lang.String stringValue = null;

    /**
     * Private, so OK and ERROR are the only instances and == comparison holds.
     */
    private RISULTATO_TYPE(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }

/**
     * Returns an enumeration of all possible instances of RISULTATO_TYPE
     * 
     * @return an Enumeration over all instances
     */
    public static java.util.Enumeration enumerate() {
        // Order follows the Hashtable, not declaration order.
        return _memberTable.elements();
    }

    /**
     * Returns the type of this RISULTATO_TYPE
     * 
     * 
     * @return the type of this RISULTATO_TYPE
     */
    public int getType()
    {
        // Codes follow declaration order: OK is 0, ERROR is 1.
        return this.type;
    }

    /**
     * Builds the table of instances keyed by their String value.
     * 
     * @return the member table
     */
    private static java.util.Hashtable init() {
        // Called from the _memberTable initialiser, which must stay below OK and ERROR. Static
        // fields initialise in source order, and Hashtable.put throws NullPointerException on a
        // still-null constant.
        Hashtable members = new Hashtable();
        members.put("OK", OK);
        members.put("ERROR", ERROR);
        return members;
    }

    /**
     * Method readResolve.
     * 
     * @return the resolved RISULTATO_TYPE
     */
    private java.lang.Object readResolve() {
        // Replaces a deserialized copy with the shared constant. An unknown stringValue throws
        // IllegalArgumentException.
        return RISULTATO_TYPE.valueOf(this.stringValue);
    }

    /**
     * Returns the String representation of this RISULTATO_TYPE
     * 
     * 
     * @return the String representation of this RISULTATO_TYPE
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    /**
     * Returns the RISULTATO_TYPE matching the given String value.
     * 
     * @param string
     * @return the RISULTATO_TYPE value of parameter 'string'
     */
    public static RISULTATO_TYPE valueOf(final java.lang.String string) {
        java.lang.Object obj = null;
        // Exact, case-sensitive match. "ERROR" resolves, while "Error" or null throws
        // IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid RISULTATO_TYPE";
            throw new IllegalArgumentException(err);
        }
        return (RISULTATO_TYPE) obj;
    }

}
