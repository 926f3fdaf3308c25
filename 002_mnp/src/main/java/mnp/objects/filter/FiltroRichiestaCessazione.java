/*
 * Request filter that adds a per-row recipient operator code to the end of each base filter row
 * string.
 */
package mnp.objects.filter;

import java.util.Map;

public class FiltroRichiestaCessazione extends FiltroRichiesta
{
	private static final long serialVersionUID = 1L;
	private String[] codice_operatore_recipient;
	
	public FiltroRichiestaCessazione()
	{
		super();
	}
	
	public void setCodice_operatore_recipient(String[] codice_operatore_recipient)
	{
		this.codice_operatore_recipient = codice_operatore_recipient;
	}
	
	public String[] getCodice_operatore_recipient()
	{
		return codice_operatore_recipient;
	}
	
	public Map getMap()
	{
		Map m = super.getMap();
		for (int i = 0; i < getAbilitazione().length; i++)		
		{
			// Extends the text the base built for the same index. codice_operatore_recipient needs
			// at least as many elements as abilitazione.
			String s = (String)m.get("filtro" + (i + 1));
			s += getFilterValueStr(codice_operatore_recipient[i], "Codice Operatore Recipient");
			m.put("filtro" + (i + 1), s);
		}
		return m;
	}
}
