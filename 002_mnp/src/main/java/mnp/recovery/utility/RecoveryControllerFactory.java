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
	 * Private, so the factory is used only through its static method.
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
		// Type 13 maps to CCRM, 14, 15 and 18 to Gisp, 16 and 17 to Mvno, and 19 to BIT. Each
		// returns the controller singleton.
		switch( recoveryType ){
			case 14:
			case 15:
			case 18:
				return GispController.getInstance();

			case 16:
			case 17:
				return MvnoController.getInstance();

			case 19:

				return BITController.getInstance();

			case 13:

				return CCRMController.getInstance();

			default:
				// Any other recovery type throws here, so a new type needs a case before it can be
				// recovered.
				throw new UnknownControllerException( "RecoveryIFImpl sconosciuto!" );
		}
	}
}
