package mnp.xml.dao.aom.types;

import java.util.Hashtable;

    /**
     * Class OLO_TYPE.
     * 
     */
public class OLO_TYPE implements java.io.Serializable {

    /**
     * The value of the BLUI type
     */
    public static final int BLUI_TYPE = 0;
    
    /**
     * The instance of the BLUI type
     */
    public static final OLO_TYPE BLUI = 
        new OLO_TYPE(BLUI_TYPE, "BLUI");
    /**
     * The value of the H3GI type
     */
    public static final int H3GI_TYPE = 1;
    
    /**
     * The instance of the H3GI type
     */
    public static final OLO_TYPE H3GI = 
        new OLO_TYPE(H3GI_TYPE, "H3GI");
    /**
     * The value of the IPSE type
     */
    public static final int IPSE_TYPE = 2;
    
    /**
     * The instance of the IPSE type
     */
    public static final OLO_TYPE IPSE = 
        new OLO_TYPE(IPSE_TYPE, "IPSE");
    /**
     * The value of the OPIV type
     */
    public static final int OPIV_TYPE = 3;
    
    /**
     * The instance of the OPIV type
     */
    public static final OLO_TYPE OPIV = 
        new OLO_TYPE(OPIV_TYPE, "OPIV");
    /**
     * The value of the TIMG type
     */
    public static final int TIMG_TYPE = 4;
    
    /**
     * The instance of the TIMG type
     */
    public static final OLO_TYPE TIMG = 
        new OLO_TYPE(TIMG_TYPE, "TIMG");
    /**
     * The value of the TIMT type
     */
    public static final int TIMT_TYPE = 5;
    
    /**
     * The instance of the TIMT type
     */
    public static final OLO_TYPE TIMT = 
        new OLO_TYPE(TIMT_TYPE, "TIMT");
    /**
     * The value of the WIND type
     */
    public static final int WIND_TYPE = 6;
    
    /**
     * The instance of the WIND type
     */
    public static final OLO_TYPE WIND = 
        new OLO_TYPE(WIND_TYPE, "WIND");
    /**
     * The value of the NPTS type
     */
    public static final int NPTS_TYPE = 7;
    
    /**
     * The instance of the NPTS type
     */
    public static final OLO_TYPE NPTS = 
        new OLO_TYPE(NPTS_TYPE, "NPTS");

    //--------------------------------/
    //- Class/Member Variables -/
    //--------------------------------/
    
private static java.util.Hashtable _memberTable = init();
    
    private int type = -1;
    private java.lang.String stringValue = null;

    /**
     * Private, so the eight constants are the only instances and == comparison holds.
     */
    private OLO_TYPE(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }

/**
     * Returns an enumeration of all possible instances of OLO_TYPE
     * 
     * @return an Enumeration over all instances
     */
    public static java.util.Enumeration enumerate() {
        // Order follows the Hashtable, not declaration order.
        return _memberTable.elements();
    }

    /**
     * Returns the type of this OLO_TYPE
     * 
     * 
     * @return the type of this OLO_TYPE
     */
    public int getType()
    {
        // Codes follow declaration order from 0 to 7: BLUI is 0, TIMG is 4, NPTS is 7. A new
        // constant needs both a fresh code and an entry in init().
        return this.type;
    }

    /**
     * Builds the table of instances keyed by their String value.
     * 
     * @return the member table
     */
    private static java.util.Hashtable init() {
        // Called from the _memberTable initialiser, which must stay below all eight constants.
        // Static fields initialise in source order, and Hashtable.put throws NullPointerException
        // on any constant still null.
        Hashtable members = new Hashtable();
        members.put("BLUI", BLUI);
        members.put("H3GI", H3GI);
        members.put("IPSE", IPSE);
        members.put("OPIV", OPIV);
        members.put("TIMG", TIMG);
        members.put("TIMT", TIMT);
        members.put("WIND", WIND);
        members.put("NPTS", NPTS);
        return members;
    }

    /**
     * Method readResolve.
     * 
     * @return the resolved OLO_TYPE
     */
    private java.lang.Object readResolve() {
        // Replaces a deserialized copy with the shared constant. An unknown stringValue throws
        // IllegalArgumentException.
        return OLO_TYPE.valueOf(this.stringValue);
    }

    /**
     * Returns the String representation of this OLO_TYPE
     * 
     * 
     * @return the String representation of this OLO_TYPE
     */
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    /**
     * Returns the OLO_TYPE matching the given String value.
     * 
     * @param string
     * @return the OLO_TYPE value of parameter 'string'
     */
    public static OLO_TYPE valueOf(final java.lang.String string) {
        java.lang.Object obj = null;
        // Exact, case-sensitive match. "WIND" resolves, while "wind" or null throws
        // IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid OLO_TYPE";
            throw new IllegalArgumentException(err);
        }
        return (OLO_TYPE) obj;
    }

}
