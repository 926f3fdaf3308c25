/*
 * Session bean that receives this server instance's master or slave role and passes it on to the
 * MSSController singleton, logging the server name. Only setSessionContext and ejbCreate do
 * anything among the container callbacks.
 */
package mnp.systemcontroller.mss;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * Business Controller EJB.
 */

public class MSSControllerStubEJBBean implements SessionBean {

	SessionContext sessionContext;
	
	private static Logger log = Logger.getLogger(MSSControllerStubEJBBean.class.getName());

	public MSSControllerStubEJBBean() {
	}

	public void ejbCreate() throws CreateException {
		System.out.println("Create " + this.getClassName());
	}
	
	/**
	 * @see mnp.systemcontroller.mss.MSSControllerStubEJB#setMasterInstance(boolean)
	 */
	public void setMasterInstance(boolean isMaster)
			throws Exception {
		// Read from the weblogic.Name system property, empty when unset, and used only in log
		// text.
		String serverName = System.getProperty("weblogic.Name","");
		try {
			log.info("Call setMasterInstance, isMaster : "+isMaster+" --> "+serverName);
			// On failure the error is logged and rethrown to the remote caller.
			MSSController.getInstance().setMasterInstance(isMaster);
			log.info((isMaster ? "Sono Master : " : "Sono Slave --> ")+serverName);
		} catch (Exception ex) {
			log.error("Errore durante il setMasterInstance, isMaster : "+isMaster+" --> "+serverName);
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public void ejbRemove() {
	}


	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public void ejbActivate() {
	}
	   
	public void ejbPassivate() {
	}
	
	private String getClassName() {
		return this.getClass().getName() + " ";
	}

}
