package mnp.crontab.objects.ui;

import java.io.Serializable;

/**
 * Profilo di accesso alla console web.
 */
public class ProfiloBean implements Serializable
{
	private String profilo;

	public String getProfilo()
	{
		return profilo;
	}

	public void setProfilo(String profilo)
	{
		this.profilo = profilo;
	}
}
