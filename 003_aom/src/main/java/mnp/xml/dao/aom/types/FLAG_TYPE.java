package mnp.xml.dao.aom.types;

import java.util.Hashtable;

    /**
     * Class FLAG_TYPE.
     * 
     */
public class FLAG_TYPE implements java.io.Serializable {

    /**
     * The value of the Y type
     */
    public static final int Y_TYPE = 0;
    
    /**
     * The instance of the Y type
     */
    public static final FLAG_TYPE Y = 
        new FLAG_TYPE(Y_TYPE, "Y");
    /**
     * The value of the N type
     */
    public static final int N_TYPE = 1;
    
    /**
     * The instance of the N type
     */
    public static final FLAG_TYPE N = 
        new FLAG_TYPE(N_TYPE, "N");

    //--------------------------------/
    //- Class/Member Variables -/
    //--------------------------------/
    
private static java.util.Hashtable _memberTable = init();
    
    private int type = -1;
    private java.lang.String stringValue = null;

    private FLAG_TYPE(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }

/**
     * Returns an enumeration of all possible instances of FLAG_TYPE
     * 
     * @return an Enumeration over all instances
     */
    public static java.util.Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Returns the type of this FLAG_TYPE
     * 
     * 
     * @return the type of this FLAG_TYPE
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * Builds the table of instances keyed by their String value.
     * 
     * @return the member table
     */
    private static java.util.Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("Y", Y);
        members.put("N", N);
        return members;
    }

    /**
     * Method readResolve.
     * 
     * @return the resolved FLAG_TYPE
     */
    private java.lang.Object readResolve() {
        return FLAG_TYPE.valueOf(this.stringValue);
    }

    /**
     * Returns the String representation of this FLAG_TYPE
     * 
     * 
     * @return the String representation of this FLAG_TYPE
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    /**
     * Returns the FLAG_TYPE matching the given String value.
     * 
     * @param string
     * @return the FLAG_TYPE value of parameter 'string'
     */
    public static FLAG_TYPE valueOf(final java.lang.String string) {
        java.lang.Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid FLAG_TYPE";
            throw new IllegalArgumentException(err);
        }
        return (FLAG_TYPE) obj;
    }

}
