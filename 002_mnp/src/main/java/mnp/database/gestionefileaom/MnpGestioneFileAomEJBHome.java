package mnp.database.gestionefileaom;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home locale dei file AOM memorizzati, chiave (tipo file, id richiesta).
 */
public interface MnpGestioneFileAomEJBHome extends EJBLocalHome
{
	public MnpGestioneFileAomEJB create(Long tipoFile, String idRichiesta) throws CreateException;

	public MnpGestioneFileAomEJB findByPrimaryKey(MnpGestioneFileAomEJBPK pk) throws FinderException;
}
