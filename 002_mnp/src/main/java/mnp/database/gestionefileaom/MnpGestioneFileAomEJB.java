package mnp.database.gestionefileaom;

import javax.ejb.EJBLocalObject;

/**
 * Vista locale di un file AOM memorizzato per una richiesta (tabella MNP_GESTIONE_FILE_AOM).
 */
public interface MnpGestioneFileAomEJB extends EJBLocalObject
{
	public String getAom();

	public void setAom(String aom);
}
