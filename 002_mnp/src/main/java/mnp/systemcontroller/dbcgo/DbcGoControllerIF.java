/*
 * Declares the operations for DbcGo data: acquiring a request, reading donor and recipient
 * movement records, updating them, and reading two integer usage values. Every method can throw
 * RemoteException.
 */
package mnp.systemcontroller.dbcgo;

import java.rmi.RemoteException;
import java.util.Date;

import mnp.exception.dbcgo.DbcGoFormatDTOException;
import mnp.objects.dbcgo.DbcGoData;
import mnp.objects.dbcgo.MovimentazioneDonor;
import mnp.objects.dbcgo.MovimentazioneRecipient;

public interface DbcGoControllerIF {
	
	public	void acqRequest(DbcGoData dbcGoData) throws DbcGoFormatDTOException, RemoteException;

	public MovimentazioneDonor[] getMovimentazioneDonor() throws RemoteException;

	public void updatePercBUDonor(int idDonor, String modalitaBUDonor, int flgSportelloFisico, boolean flgValoreDefault) throws RemoteException,DbcGoFormatDTOException;
	/**
	 * Overload of the method above without the modality string. Both variants can reject input
	 * with DbcGoFormatDTOException.
	 */
	public void updatePercBUDonor(int idDonor, int flgSportelloFisico, boolean flgValoreDefault) throws RemoteException,DbcGoFormatDTOException;

	public MovimentazioneRecipient[] getMovimentazioneRecipient() throws RemoteException;

	public Date updateMovimentazioneRecipient(String modalitaBURecipient,
			int flgSportelloFisico, int cdErrore) throws RemoteException,DbcGoFormatDTOException;
	/**
	 * Same as the method above but without the modality string. Both variants return a Date.
	 */
	public Date updateMovimentazioneRecipient(int flgSportelloFisico,
			int cdErrore) throws RemoteException,DbcGoFormatDTOException;

	public int getDataUtilizzoRecipient() throws RemoteException;

	public int getDataUtilizzoDonor() throws RemoteException;

}
