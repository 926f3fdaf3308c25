package mnp.xml.dao.aom.types;

import java.util.Hashtable;

    /**
     * Class TIPO_DOCUMENTO_TYPE.
     * 
     */
public class TIPO_DOCUMENTO_TYPE implements java.io.Serializable {

    /**
     * The value of the CI type
     */
    public static final int CI_TYPE = 0;
    
    /**
     * The instance of the CI type
     */
    public static final TIPO_DOCUMENTO_TYPE CI = 
        new TIPO_DOCUMENTO_TYPE(CI_TYPE, "CI");
    /**
     * The value of the PA type
     */
    public static final int PA_TYPE = 1;
    
    /**
     * The instance of the PA type
     */
    public static final TIPO_DOCUMENTO_TYPE PA = 
        new TIPO_DOCUMENTO_TYPE(PA_TYPE, "PA");
    /**
     * The value of the PS type
     */
    public static final int PS_TYPE = 2;
    
    /**
     * The instance of the PS type
     */
    public static final TIPO_DOCUMENTO_TYPE PS = 
        new TIPO_DOCUMENTO_TYPE(PS_TYPE, "PS");

    //--------------------------------/
    //- Class/Member Variables -/
    //--------------------------------/
    
private static java.util.Hashtable _memberTable = init();
    
    private int type = -1;
    private java.lang.String stringValue = null;

    /**
     * Private, so CI, PA and PS are the only instances and == comparison holds.
     */
    private TIPO_DOCUMENTO_TYPE(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }

/**
     * Returns an enumeration of all possible instances of
     * TIPO_DOCUMENTO_TYPE
     * 
     * @return an Enumeration over all instances
     */
    public static java.util.Enumeration enumerate() {
        // Order follows the Hashtable, not declaration order.
        return _memberTable.elements();
    }

    /**
     * Returns the type of this TIPO_DOCUMENTO_TYPE
     * 
     * 
     * @return the type of this TIPO_DOCUMENTO_TYPE
     */
    public int getType()
    {
        // Codes follow declaration order: CI is 0, PA is 1, PS is 2.
        return this.type;
    }

    /**
     * Builds the table of instances keyed by their String value.
     * 
     * @return the member table
     */
    private static java.util.Hashtable init() {
        // Called from the _memberTable initialiser, which must stay below CI, PA and PS. Static
        // fields initialise in source order, and Hashtable.put throws NullPointerException on a
        // still-null constant.
        Hashtable members = new Hashtable();
        members.put("CI", CI);
        members.put("PA", PA);
        members.put("PS", PS);
        return members;
    }

    /**
     * Method readResolve.
     * 
     * @return the resolved TIPO_DOCUMENTO_TYPE
     */
    private java.lang.Object readResolve() {
        // Replaces a deserialized copy with the shared constant. An unknown stringValue throws
        // IllegalArgumentException.
        return TIPO_DOCUMENTO_TYPE.valueOf(this.stringValue);
    }

    /**
     * Returns the String representation of this TIPO_DOCUMENTO_TYPE
     * 
     * 
     * @return the String representation of this TIPO_DOCUMENTO_TYPE
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    /**
     * Returns the TIPO_DOCUMENTO_TYPE matching the given String
     * value.
     * 
     * @param string
     * @return the TIPO_DOCUMENTO_TYPE value of parameter 'string'
     */
    public static TIPO_DOCUMENTO_TYPE valueOf(final java.lang.String string) {
        java.lang.Object obj = null;
        // Exact, case-sensitive match. "PS" resolves, while "ps" or null throws
        // IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid TIPO_DOCUMENTO_TYPE";
            throw new IllegalArgumentException(err);
        }
        return (TIPO_DOCUMENTO_TYPE) obj;
    }

}
