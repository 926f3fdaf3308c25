/*
 * Maps a recovery type code to the controller that implements RecoveryIF for it, grouping GISP,
 * MVNO, BIT and CCRM types; any other code raises UnknownControllerException.
 */
package mnp.recovery.utility;

import mnp.exception.controller.UnknownControllerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.mvno.MvnoController;

/**
 * Recovery factory del servizio di recupero
 *
 */
public class RecoveryControllerFactory{

	/**
	 * Private and empty, so the class cannot be instantiated from outside and callers use the
	 * static method.
	 */
	private RecoveryControllerFactory(){

		// Do nothing

	}


	/**
	 * Recupera la classe Recovery in base al recoveryType passato.
	 *
	 * @param recoveryType
	 * @return La Classe RecoveryIF
	 */
	public static RecoveryIF getRecoveryIFImplFromRecoveryType( final int recoveryType )
	throws Exception{
		// Cases with no body fall through, so each of the three GISP codes returns
		// GispController.getInstance(), and both MVNO codes return MvnoController.getInstance().
		switch( recoveryType ){
			case RecoveryMapper.RecoveryType_GISP_ATT_REC_OUT:
			case RecoveryMapper.RecoveryType_GISP_CESS_DONOR_OUT:
			case RecoveryMapper.RecoveryType_GISP_HZ_RETRIEVE_OUT:
				return GispController.getInstance();

			case RecoveryMapper.RecoveryType_MVNO_Notifica_Recipient:
			case RecoveryMapper.RecoveryType_MVNO_Notifica_Donor:
				return MvnoController.getInstance();

			case RecoveryMapper.RecoveryType_BIT_HZ_NOTIFICA:

				return BITController.getInstance();

			case RecoveryMapper.RecoveryType_CCRM_HZ_Notifica:

				return CCRMController.getInstance();

			// An unlisted code throws instead of returning null, so a caller never receives a null
			// controller.
			default:
				throw new UnknownControllerException( "RecoveryIFImpl sconosciuto!" );
		}
	}
}
