package mnp.xml.dao.aom.types;

import java.util.Hashtable;

    /**
     * Class CODICE_ANALOGICO_DIGITALE_TYPE.
     * 
     */
public class CODICE_ANALOGICO_DIGITALE_TYPE implements java.io.Serializable {

    /**
     * The value of the A type
     */
    public static final int A_TYPE = 0;
    
    /**
     * The instance of the A type
     */
    public static final CODICE_ANALOGICO_DIGITALE_TYPE A = 
        new CODICE_ANALOGICO_DIGITALE_TYPE(A_TYPE, "A");
    /**
     * The value of the D type
     */
    public static final int D_TYPE = 1;
    
    /**
     * The instance of the D type
     */
    public static final CODICE_ANALOGICO_DIGITALE_TYPE D = 
        new CODICE_ANALOGICO_DIGITALE_TYPE(D_TYPE, "D");

    //--------------------------------/
    //- Class/Member Variables -/
    //--------------------------------/
    
private static java.util.Hashtable _memberTable = init();
    
    private int type = -1;
    private java.lang.String stringValue = null;

    /**
     * Private, so A and D are the only instances and == comparison holds.
     */
    private CODICE_ANALOGICO_DIGITALE_TYPE(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }

/**
     * Returns an enumeration of all possible instances of
     * CODICE_ANALOGICO_DIGITALE_TYPE
     * 
     * @return an Enumeration over all instances
     */
    public static java.util.Enumeration enumerate() {
        // Order follows the Hashtable, not declaration order.
        return _memberTable.elements();
    }

    /**
     * Returns the type of this CODICE_ANALOGICO_DIGITALE_TYPE
     * 
     * 
     * @return the type of this CODICE_ANALOGICO_DIGITALE_TYPE
     */
    public int getType()
    {
        // Codes follow declaration order: A is 0, D is 1.
        return this.type;
    }

    /**
     * Builds the table of instances keyed by their String value.
     * 
     * @return the member table
     */
    private static java.util.Hashtable init() {
        // Called from the _memberTable initialiser, which must stay below A and D. Static fields
        // initialise in source order, and Hashtable.put throws NullPointerException on the null
        // they would otherwise still be.
        Hashtable members = new Hashtable();
        members.put("A", A);
        members.put("D", D);
        return members;
    }

    /**
     * Method readResolve.
     * 
     * @return the resolved CODICE_ANALOGICO_DIGITALE_TYPE
     */
    private java.lang.Object readResolve() {
        // Replaces a deserialized copy with the shared constant. An unknown stringValue throws
        // IllegalArgumentException.
        return CODICE_ANALOGICO_DIGITALE_TYPE.valueOf(this.stringValue);
    }

    /**
     * Returns the String representation of this
     * CODICE_ANALOGICO_DIGITALE_TYPE
     * 
     * 
     * @return the String representation of this
     * CODICE_ANALOGICO_DIGITALE_TYPE
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    /**
     * Returns the CODICE_ANALOGICO_DIGITALE_TYPE matching the given
     * String value.
     * 
     * @param string
     * @return the CODICE_ANALOGICO_DIGITALE_TYPE value of parameter
     * 'string'
     */
    public static CODICE_ANALOGICO_DIGITALE_TYPE valueOf(final java.lang.String string) {
        java.lang.Object obj = null;
        // Exact, case-sensitive match. "D" resolves, while "d" or null throws
        // IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid CODICE_ANALOGICO_DIGITALE_TYPE";
            throw new IllegalArgumentException(err);
        }
        return (CODICE_ANALOGICO_DIGITALE_TYPE) obj;
    }

}
