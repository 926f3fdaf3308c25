/*
 * Keeps the parent's 424-character layout; its only method forwards to loadFromProperties.
 */
package brirorex;

import java.util.Properties;

public class IBTracciatoMspEXT extends IBTracciatoMSP {
    /** Costruttore */
    public IBTracciatoMspEXT() {
	super();
    }

    public void loadFromProperites(Properties p)
    {
	super.loadFromProperties(p);
    }

} // IBTracciatoMspEXT
