/*
 * Adds donating and recipient operator codes to the parent request filter, one pair per enabled
 * entry. getMap takes the parent's map and appends both codes to each "filtroN" value.
 */
package mnp.objects.filter;

import java.util.Map;

public class FiltroRichiestaTerzaParte extends FiltroRichiesta{
	
	private static final long serialVersionUID = 1L;
	private String[] codice_operatore_donating;
	private String[] codice_operatore_recipient;

	
	public void setCodice_operatore_donating(String[] codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}
	public String[] getCodice_operatore_donating() {
		return(codice_operatore_donating);
	}
	
	public void setCodice_operatore_recipient(String[] codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	public String[] getCodice_operatore_recipient() {
		return(codice_operatore_recipient);
	}
	
	public Map getMap(){
		Map m = super.getMap();
		// Entry i goes to key "filtro"+(i+1), so index 0 goes to "filtro1". Both code arrays must
		// be at least as long as getAbilitazione(), or the indexing fails.
		for (int i=0; i<this.getAbilitazione().length; i++){
			String s = (String)m.get("filtro"+(i+1));
			s += getFilterValueStr( codice_operatore_donating[i], "Codice Operatore Donating");			
			s += getFilterValueStr( codice_operatore_recipient[i], "Codice Operatore Recipient");		
			m.put("filtro"+(i+1), s);
		}
		return m;
	}

}
