/*
 * Request filter variant that adds nothing to FiltroRichiesta and reuses its fields and getMap.
 */
package mnp.objects.filter;

public class FiltroRichiestaCessPorting extends FiltroRichiesta {

	private static final long serialVersionUID = 1L;

	public FiltroRichiestaCessPorting() {
		super();
	}
	
}
