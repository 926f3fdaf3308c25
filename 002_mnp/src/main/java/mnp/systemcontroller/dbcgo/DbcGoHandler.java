/*
 * Forwards five kinds of request DTO to a remote sync service bean and writes an audit record for
 * each outcome. Each notify method gets a new SyncService from getSyncServiceEJB, calls it, and
 * logs result 0 on success. On failure it logs -1 and rethrows. getSyncServiceEJB caches the
 * narrowed home object in serviceMap, keyed by the configured JNDI name. It builds an
 * InitialContext from Resources only on a cache miss, and it removes the entry on any failure so
 * the next call looks it up again.
 */
package mnp.systemcontroller.dbcgo;

import it.zentera.dbcgo.sync.SyncService;
import it.zentera.dbcgo.sync.SyncServiceException;
import it.zentera.dbcgo.sync.SyncServiceHome;
import it.zentera.dbcgo.sync.dto.DonorReqDTO;
import it.zentera.dbcgo.sync.dto.DonorTCReqDTO;
import it.zentera.dbcgo.sync.dto.PortingReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientTCReqDTO;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import mnp.crontab.command.ActionLogMapping;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Classe che si occupa di interagire l'ejb gestito(facade) del middleware per Dbcgo
 */

public class DbcGoHandler {

	/**
	 * Istanza della classe singleton
	 */
	private static DbcGoHandler onlyInstance = null;

	/**
	 * Maps each JNDI name to its narrowed home object. The map is synchronized so that concurrent
	 * get, put and remove calls do not corrupt it.
	 */
	private Map serviceMap = null;

	/**
	 * COSTRUTTORE
	 */
	private DbcGoHandler() {
		super();
		// SERVICE MAP
		serviceMap = Collections.synchronizedMap(new HashMap());
	}

	/**
	 * Metodo per ottenere l'istanza della classe Singleton
	 */
	public static DbcGoHandler getInstance() throws Exception {
		try {
			// The instance is created on the first call, and later calls return that same
			// instance.
			if (null == onlyInstance) {
				onlyInstance = new DbcGoHandler();
			}
		} catch (Exception e) {
			throw e;
		}
		return onlyInstance;
	}

	/**
	 * Holds the home interface class after its first load, so Class.forName runs only on the first
	 * cache miss.
	 */
	static Class syncServiceHomeClass;

	/**
	 * A risultato of 0 gives outcome OK and any other value gives KO, so the -1 passed from the
	 * catch blocks gives KO. Any failure while building or writing the trace is printed and
	 * swallowed, so audit logging never interrupts the calling notify method.
	 */
	private void logSecurityAction(int azione, int risultato, String utenza, String idRich) {
		String outcome = risultato == 0 ? "OK" : "KO";
		try {
			Map parameter = new HashMap();
			parameter.put("Id Richiesta", idRich);
			Azione a = new Azione(azione, parameter, 0, utenza, outcome);
			InetAddress addr = InetAddress.getLocalHost();
			// Records the local host address and name, a fixed server label, and null for the
			// remaining fields.
			SessionInfo s = new SessionInfo(addr.getHostAddress(), addr.getHostName(), null, null, null, null, null, "BEA", null);
			Tracer.log(s, a);
		} catch (Exception e) {
			System.out.println("Impossibile loggare azione " + azione);
			e.printStackTrace();
		}
	}

	public void notifyDonorReq(DonorReqDTO dto) throws SyncServiceException, Exception {
		SyncService es = null;
		try {
			es = getSyncServiceEJB();
			es.notifyDonorReq(dto);
			// Runs only after the remote call returns, so a success record means the call
			// completed. The user field is "utenza=" followed by the MSISDN.
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorDBCGO, 0, "utenza=" + dto.msisdn, dto.idRichiesta);
		} catch (Exception e) {
			System.out.println("ECCEZIONE IN notifyDonorReq(),dto:" + Func.getFieldDescription(dto));
			// Writes the failure record and then rethrows, so callers still get the original
			// exception, including lookup failures from getSyncServiceEJB.
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorDBCGO, -1, "utenza=" + dto.msisdn, dto.idRichiesta);
			throw e;
		}
	}

	public void notifyRecipientReq(RecipientReqDTO dto) throws SyncServiceException, Exception {
		SyncService es = null;
		try {
			es = getSyncServiceEJB();
			es.notifyRecipientReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientDBCGO, 0, "utenza=" + dto.msisdn, dto.idRichiesta);
		} catch (Exception e) {
			System.out.println("ECCEZIONE IN notifyRecipientReq(),dto:" + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientDBCGO, -1, "utenza=" + dto.msisdn, dto.idRichiesta);
			throw e;
		}
	}

	public void notifyPortingReq(PortingReqDTO dto) throws SyncServiceException, Exception {
		SyncService es = null;
		try {
			es = getSyncServiceEJB();
			es.notifyPortingReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiestePortingDBCGO, 0, "utenza=" + dto.msisdn, dto.idRichiesta);
		} catch (Exception e) {
			System.out.println("ECCEZIONE IN notifyPortingReq(),dto:" + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiestePortingDBCGO, -1, "utenza=" + dto.msisdn, dto.idRichiesta);
			throw e;
		}
	}

	public void notifyDonorTCReq(DonorTCReqDTO dto) throws SyncServiceException, Exception {
		SyncService es = null;
		try {
			es = getSyncServiceEJB();
			es.notifyDonorTCReq(dto);
			// TC requests pass null as the user and read the request id through a getter.
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorTCDBCGO, 0, null, dto.getIdRichiesta());
		} catch (Exception e) {
			System.out.println("ECCEZIONE IN notifyDonorTCReq(),dto: " + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteDonorTCDBCGO, -1, null, dto.getIdRichiesta());
			throw e;
		}
	}

	public void notifyRecipientTCReq(RecipientTCReqDTO dto) throws SyncServiceException, Exception {
		SyncService es = null;
		try {
			es = getSyncServiceEJB();
			es.notifyRecipientTCReq(dto);
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientTCDBCGO, 0, null, dto.getIdRichiesta());
		} catch (Exception e) {
			System.out.println("ECCEZIONE IN notifyRecipientTCReq(),dto: " + Func.getFieldDescription(dto));
			logSecurityAction(ActionLogMapping.NotificheRichiesteRecipientTCDBCGO, -1, null, dto.getIdRichiesta());
			throw e;
		}
	}

	private SyncService getSyncServiceEJB() throws Exception {
		String jndiNameEJBDbcGo = null;
		Object obj = null;
		SyncService syncService = null;
		Context vCtx = null;
		SyncServiceHome syncServiceHome = null;
		// The name is read on every call and also serves as the cache key.
		jndiNameEJBDbcGo = Resources.getDbcgoDispatcherSyncServiceJndiName();
		try {
			// On a cache hit the naming lookup is skipped, vCtx stays null, and the finally block
			// has nothing to close.
			obj = serviceMap.get(jndiNameEJBDbcGo);
			if (null == obj) {
				vCtx = getInitialContext();
				Object ref = vCtx.lookup(jndiNameEJBDbcGo);
				// If the static field is null, loads the class and stores it; otherwise reuses the
				// stored class.
				Class tempClass = null == (tempClass = syncServiceHomeClass) ? (syncServiceHomeClass = loadClass("it.zentera.dbcgo.sync.SyncServiceHome"))
						: tempClass;
				// Narrowing converts the remote reference to the home interface type before it is
				// cached and cast.
				obj = PortableRemoteObject.narrow(ref, tempClass);
				serviceMap.put(jndiNameEJBDbcGo, obj);
			}
			syncServiceHome = (SyncServiceHome) obj;
			// A new bean is created from the cached home on every call; the bean itself is never
			// cached.
			syncService = syncServiceHome.create();
			return syncService;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ECCEZIONE IN getSyncServiceEJB()");
			// scarta la home in cache, verra' ricercata di nuovo alla prossima chiamata
			serviceMap.remove(jndiNameEJBDbcGo);
			throw e;
		} finally {
			if (null != vCtx) {
				vCtx.close();
			}
		}
	}

	private Context getInitialContext() throws Exception {
		// jndiName holds the key of the property currently being set, so the catch block only
		// reports values.
		String jndiName = "";
		String user = "";
		String password = "";
		try {
			Properties properties = new Properties();
			jndiName = "java.naming.factory.initial";
			properties.put(jndiName, Resources.getWLDbcgoServerContextFactory());
			jndiName = "java.naming.provider.url";
			properties.put(jndiName, Resources.getWLServerDbcGoUrl());
			user = Resources.getWLServerDbcgoGuestUser();
			password = Resources.getWLServerDbcgoGuestPwd();
			// Principal and credentials are added only when a non-empty user is configured. A null
			// password is sent as an empty string.
			if (user != null && !user.equals("")) {
				jndiName = "java.naming.security.principal";
				properties.put(jndiName, user);
				jndiName = "java.naming.security.credentials";
				if (password == null)
					password = "";
				properties.put(jndiName, password);
			}
			return new InitialContext(properties);
		} catch (Exception e) {
			// Prints the configuration that was used, masking the password, and then rethrows.
			System.out.println("I parametri di configurazione del Context sono : \n");
			System.out.println("context.factory : [" + Resources.getWLDbcgoServerContextFactory() + "]");
			System.out.println("url : [" + Resources.getWLServerDbcGoUrl() + "]");
			System.out.println("user [" + user + "]");
			System.out.println("password [********]");
			throw e;
		}
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError. Because that is an Error, the catch
	 * (Exception) in getSyncServiceEJB does not intercept it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
