/*
 * Stand-in (not part of the product): the remote interface of the DBC GO service, the remote
 * system that MNP tells about its requests.
 */
package it.zentera.dbcgo.sync;

import it.zentera.dbcgo.sync.dto.DonorReqDTO;
import it.zentera.dbcgo.sync.dto.DonorTCReqDTO;
import it.zentera.dbcgo.sync.dto.PortingReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientTCReqDTO;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface SyncService extends EJBObject {

	public void notifyDonorReq(DonorReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientReq(RecipientReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyPortingReq(PortingReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyDonorTCReq(DonorTCReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientTCReq(RecipientTCReqDTO dto) throws SyncServiceException, RemoteException;
}
