/*
 * Holds one event-type constant; the private constructor blocks instantiation.
 */
package mnp.objects.map;

public class DbcfxMap {
	
	public static final int EVENT_DBCFX_CESS = 1;
	
	private DbcfxMap ()  { }
		

}
