/*
 * Stand-in (not part of the product): the DBC GO service is a remote system; this session bean
 * plays it. It takes every request it is sent and logs it (log4j logger "dbcgo").
 */
package it.zentera.dbcgo.sync;

import it.zentera.dbcgo.sync.dto.DonorReqDTO;
import it.zentera.dbcgo.sync.dto.DonorTCReqDTO;
import it.zentera.dbcgo.sync.dto.PortingReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientTCReqDTO;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class SyncServiceBean implements SessionBean {

	private static Logger log = Logger.getLogger("dbcgo");

	public void ejbCreate() {
	}

	public void notifyDonorReq(DonorReqDTO dto) throws SyncServiceException {
		received("notifyDonorReq", dto);
	}

	public void notifyRecipientReq(RecipientReqDTO dto) throws SyncServiceException {
		received("notifyRecipientReq", dto);
	}

	public void notifyPortingReq(PortingReqDTO dto) throws SyncServiceException {
		received("notifyPortingReq", dto);
	}

	public void notifyDonorTCReq(DonorTCReqDTO dto) throws SyncServiceException {
		received("notifyDonorTCReq", dto);
	}

	public void notifyRecipientTCReq(RecipientTCReqDTO dto) throws SyncServiceException {
		received("notifyRecipientTCReq", dto);
	}

	private void received(String method, Object dto) throws SyncServiceException {
		if (dto == null) {
			throw new SyncServiceException(method + ": richiesta nulla");
		}
		log.info("DBC GO " + method + ": " + dto);
	}

	public void setSessionContext(SessionContext ctx) {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}
}
