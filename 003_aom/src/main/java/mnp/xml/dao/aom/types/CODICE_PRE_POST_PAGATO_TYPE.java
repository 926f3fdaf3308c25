package mnp.xml.dao.aom.types;

import java.util.Hashtable;

    /**
     * Class CODICE_PRE_POST_PAGATO_TYPE.
     * 
     */
public class CODICE_PRE_POST_PAGATO_TYPE implements java.io.Serializable {

    /**
     * The value of the PRP type
     */
    public static final int PRP_TYPE = 0;
    
    /**
     * The instance of the PRP type
     */
    public static final CODICE_PRE_POST_PAGATO_TYPE PRP = 
        new CODICE_PRE_POST_PAGATO_TYPE(PRP_TYPE, "PRP");
    /**
     * The value of the POP type
     */
    public static final int POP_TYPE = 1;
    
    /**
     * The instance of the POP type
     */
    public static final CODICE_PRE_POST_PAGATO_TYPE POP = 
        new CODICE_PRE_POST_PAGATO_TYPE(POP_TYPE, "POP");

    //--------------------------------/
    //- Class/Member Variables -/
    //--------------------------------/
    
private static java.util.Hashtable _memberTable = init();
    
    private int type = -1;
    private java.lang.String stringValue = null;

    /**
     * Private, so PRP and POP are the only instances and == comparison holds.
     */
    private CODICE_PRE_POST_PAGATO_TYPE(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }

/**
     * Returns an enumeration of all possible instances of
     * CODICE_PRE_POST_PAGATO_TYPE
     * 
     * @return an Enumeration over all instances
     */
    public static java.util.Enumeration enumerate() {
        // Order follows the Hashtable, not declaration order.
        return _memberTable.elements();
    }

    /**
     * Returns the type of this CODICE_PRE_POST_PAGATO_TYPE
     * 
     * 
     * @return the type of this CODICE_PRE_POST_PAGATO_TYPE
     */
    public int getType()
    {
        // Codes follow declaration order: PRP is 0, POP is 1.
        return this.type;
    }

    /**
     * Builds the table of instances keyed by their String value.
     * 
     * @return the member table
     */
    private static java.util.Hashtable init() {
        // Called from the _memberTable initialiser, which must stay below PRP and POP. Static
        // fields initialise in source order, and Hashtable.put throws NullPointerException on a
        // still-null constant.
        Hashtable members = new Hashtable();
        members.put("PRP", PRP);
        members.put("POP", POP);
        return members;
    }

    /**
     * Method readResolve.
     * 
     * @return the resolved CODICE_PRE_POST_PAGATO_TYPE
     */
    private java.lang.Object readResolve() {
        // Replaces a deserialized copy with the shared constant. An unknown stringValue throws
        // IllegalArgumentException.
        return CODICE_PRE_POST_PAGATO_TYPE.valueOf(this.stringValue);
    }

    /**
     * Returns the String representation of this
     * CODICE_PRE_POST_PAGATO_TYPE
     * 
     * 
     * @return the String representation of this
     * CODICE_PRE_POST_PAGATO_TYPE
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    /**
     * Returns the CODICE_PRE_POST_PAGATO_TYPE matching the given
     * String value.
     * 
     * @param string
     * @return the CODICE_PRE_POST_PAGATO_TYPE value of parameter
     * 'string'
     */
    public static CODICE_PRE_POST_PAGATO_TYPE valueOf(final java.lang.String string) {
        java.lang.Object obj = null;
        // Exact, case-sensitive match. "POP" resolves, while "pop" or null throws
        // IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid CODICE_PRE_POST_PAGATO_TYPE";
            throw new IllegalArgumentException(err);
        }
        return (CODICE_PRE_POST_PAGATO_TYPE) obj;
    }

}
