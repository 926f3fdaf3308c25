/*
 * Maps notifications to the recovery types under which they are retried, and maps recovery types
 * back to notification types and to readable labels. getRecoveryType chooses a code from a system
 * provider and a notification type. getNotificationTypeFromRecoveryType turns a code back into a
 * notification type, and getRecoveryTypeDesc gives its label. All fields are constants, and the
 * private constructor keeps the class from being instantiated. An unknown provider or an unknown
 * code raises an exception, while a known provider with an unhandled notification type yields
 * RecoveryType_NO_Recovery.
 */
package mnp.recovery.utility;

import mnp.exception.controller.UnknownControllerException;
import mnp.objects.NotificationMessageIF;

public class RecoveryMapper
{
    /**
     * Code 0 means the notification is not handled by recovery. getRecoveryType returns it for a
     * known provider whose notification type has no case. Neither reverse lookup has a case for 0,
     * so passing it to them throws.
     */
    public static final int RecoveryType_NO_Recovery = 0;
	
	/**
	 * Recovery type codes. The int values are the case labels in the switches below, so any two
	 * codes used in the same switch must differ or that switch will not compile.
	 */
	public static final int RecoveryType_MSS_CessazioneOut = 1;
    public static final int RecoveryType_MSS_PortingOut = 2;
    public static final int RecoveryType_SID_Notifica_VariazioneStato = 3;
    public static final int RecoveryType_BIT_Notifica_VariazioneStato = 4;
    public static final int RecoveryType_CCRM_Notifica = 5;
    public static final int RecoveryType_MSP_Notifica = 6;
    public static final int RecoveryType_MSC_Notifica = 7;
    public static final int RecoveryType_GISP_RETRIEVE_OUT = 8;
    public static final int RecoveryType_CCRMWEB_COOP_Notifica = 9;
    public static final int RecoveryType_MSP_COOP_Notifica = 10;
    public static final int RecoveryType_MSC_HZ_Notifica = 11;
    public static final int RecoveryType_MSP_HZ_Notifica = 12;
    public static final int RecoveryType_CCRM_HZ_Notifica = 13;
    public static final int RecoveryType_GISP_ATT_REC_OUT = 14;
    public static final int RecoveryType_GISP_CESS_DONOR_OUT = 15;
    public static final int RecoveryType_MVNO_Notifica_Recipient = 16; 
    public static final int RecoveryType_MVNO_Notifica_Donor = 17; 
    public static final int RecoveryType_GISP_HZ_RETRIEVE_OUT = 18;
    public static final int RecoveryType_BIT_HZ_NOTIFICA = 19;
    public static final int RecoveryType_NOTIFICA_END_TC_OUT_MSP = 20;
    
    /**
     * getRecoveryType never returns these two codes, and neither reverse lookup has a case for
     * them. Passing either code to those lookups therefore ends in the default branch and throws.
     */
    public static final int RecoveryType_BIT_NOTIFICA_TC_DONOR_OUT = 21;
    public static final int RecoveryType_BIT_NOTIFICA_PP_BU_OUT = 22;
    
    /**
     * Labels returned by getRecoveryTypeDesc, one for each code from 1 to 20. Some names lack the
     * _DESC suffix but are used in the same way.
     */
    public static final String RECOVERY_TYPE_MSS_CESSAZIONE_OUT_DESC = "MSS CESSAZIONE OUT";
    public static final String RECOVERY_TYPE_MSS_PORTING_OUT_DESC = "MSS PORTING OUT";
    public static final String RECOVERY_TYPE_SID_NOTIFICA_VARIAZIONE_STATO_DESC = "SID OUT";
    public static final String RECOVERY_TYPE_BIT_NOTIFICA_VARIAZIONE_STATO_DESC = "BIT OUT";
    public static final String RECOVERY_TYPE_CCRM_NOTIFICA_DESC = "CCRM OUT";
    public static final String RECOVERY_TYPE_MSP_NOTIFICA_DESC = "MSP OUT";
    public static final String RECOVERY_TYPE_MSC_NOTIFICA_DESC = "MSC OUT";
    public static final String RECOVERY_TYPE_GISP_RETRIEVE_OUT = "GISP RETRIEVE OUT";
    public static final String RECOVERY_TYPE_CCRMWEB_COOP_NOTIFICA = "CCRMWEBCOOP OUT";
    public static final String RECOVERY_TYPE_MSP_COOP_NOTIFICA_DESC = "MSPCOOP OUT";
    public static final String RECOVERY_TYPE_MSC_HZ_NOTIFICA_DESC = "MSC HZ OUT";
    public static final String RECOVERY_TYPE_MSP_HZ_NOTIFICA_DESC = "MSP HZ OUT";
    public static final String RECOVERY_TYPE_CCRM_HZ_NOTIFICA_DESC = "CCRM HZ OUT";
    public static final String RECOVERY_TYPE_GISP_ATT_REC_OUT_DESC = "GISP ATTIVAZIONE OUT";
    public static final String RECOVERY_TYPE_GISP_CESS_DONOR_DESC = "GISP CESSAZIONE OUT";
    public static final String RECOVERY_TYPE_MVNO_NOTIFICA_REC_OUT_DESC = "MVNO RECIPIENT OUT";
    public static final String RECOVERY_TYPE_MVNO_NOTIFICA_DON_OUT_DESC = "MVNO DONOR OUT";
    public static final String RECOVERY_TYPE_BIT_HZ_NOTIFICA_DESC = "BIT HZ OUT";
    public static final String RECOVERY_TYPE_HZ_GISP_RETRIEVE_OUT_DESC = "HZ GISP RETRIEVE OUT";
    public static final String RECOVERY_TYPE_NOTIFICA_END_TC_OUT_MSP_DESC = "MSP TRAFERIMENTO CREDITO END";
    
    /**
     * Private constructor, because every member is static.
     */
    private RecoveryMapper()
	{
	}
    /**
	 * Restituisce il tipo di recovery associato al ControllerCode e al tipo di notifica.
	 * @param systemProvider ControllerCode del sistema
	 * @param notificationType tipo di notifica
	 * @return tipoRecovery, RecoveryType_NO_Recovery se la notifica non e' gestita dal recovery
	 * @throws UnknownControllerException se il controller non e' gestito
	 */
    public static int getRecoveryType(int systemProvider, int notificationType) throws UnknownControllerException
    {
    	// Two-level dispatch: the outer switch decides whether the provider is known, and the
    	// inner switch maps its notification type. For example, SystemProvider_MSP with
    	// NotificationType_MSP_NotificaHZ gives 12 (RecoveryType_MSP_HZ_Notifica), while
    	// SystemProvider_MSP with a notification type it has no case for gives 0.
    	switch(systemProvider)
		{
			case NotificationMessageIF.SystemProvider_CCRMWEBCOOP: // CRM_WEB Coop
				// Every inner branch, default included, returns. Control never falls out of one
				// provider's block into the next provider's case.
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_CCRMWEB_COOP_Notifica:
						return RecoveryType_CCRMWEB_COOP_Notifica;
					default:
						return RecoveryType_NO_Recovery;
				}
				
			case NotificationMessageIF.SystemProvider_BIT: // BIT
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_BIT_Notifica_VariazioneStato:
						return RecoveryType_BIT_Notifica_VariazioneStato;
					case NotificationMessageIF.NotificationType_BIT_NotificaHZ:
						return RecoveryType_BIT_HZ_NOTIFICA;
					default:
						return RecoveryType_NO_Recovery;
				}
			case NotificationMessageIF.SystemProvider_MSC: // MSC
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_MSC_Notifica:
						return RecoveryType_MSC_Notifica;
					case NotificationMessageIF.NotificationType_MSC_NotificaHZ:
						return RecoveryType_MSC_HZ_Notifica;
					default:
						return RecoveryType_NO_Recovery;
				}
			case NotificationMessageIF.SystemProvider_SID: // SID
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_SID_Notifica_VariazioneStato:
						return RecoveryType_SID_Notifica_VariazioneStato;
					default:
						return RecoveryType_NO_Recovery;				
				}
				
			// MSP maps three notification types: the ordinary notification to 6, the HZ
			// notification to 12 and NotificationType_MSP_EndTc_Notifica to 20.
			case NotificationMessageIF.SystemProvider_MSP: // MSP
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_MSP_Notifica:
						return RecoveryType_MSP_Notifica;
					case NotificationMessageIF.NotificationType_MSP_NotificaHZ:
						return RecoveryType_MSP_HZ_Notifica;
					case NotificationMessageIF.NotificationType_MSP_EndTc_Notifica:
						return RecoveryType_NOTIFICA_END_TC_OUT_MSP;
					default:
						return RecoveryType_NO_Recovery;
				}
			case NotificationMessageIF.SystemProvider_MSPCOOP: // MSPCOOP
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_MSPCOOP_Notifica:
						return RecoveryType_MSP_COOP_Notifica;
					default:
						return RecoveryType_NO_Recovery;
				}
				
			case NotificationMessageIF.SystemProvider_MSS: // MSS
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_MSS_CessazioneOut:
						return RecoveryType_MSS_CessazioneOut;
					case NotificationMessageIF.NotificationType_MSS_PortingOut:
						return RecoveryType_MSS_PortingOut;
					default:
						return RecoveryType_NO_Recovery;
				}
			// GISP maps four notification types. The HZ retrieve notification gets its own code,
			// 18, separate from the plain retrieve code, 8.
			case NotificationMessageIF.SystemProvider_GISP: // GISP
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_GISP_Retrive_Out:
						return RecoveryType_GISP_RETRIEVE_OUT;
					case NotificationMessageIF.NotificationType_Gisp_Cess_Donor_Out:
						return RecoveryType_GISP_CESS_DONOR_OUT;
					case NotificationMessageIF.NotificationType_Gisp_Att_Rec_Out:
						return RecoveryType_GISP_ATT_REC_OUT;
					case NotificationMessageIF.NotificationType_HZ_GISP_Retrive_Out:
						return RecoveryType_GISP_HZ_RETRIEVE_OUT;

					default:
						return RecoveryType_NO_Recovery;
				}
			case NotificationMessageIF.SystemProvider_CCRM: // CCRM_REC 
					switch(notificationType)	
					{
						case NotificationMessageIF.NotificationType_CCRM_Notifica:
							return RecoveryType_CCRM_Notifica;
						case NotificationMessageIF.NotificationType_CCRM_HZ_Notifica:
							return RecoveryType_CCRM_HZ_Notifica;
						default:
							return RecoveryType_NO_Recovery;
					}
			// Both MVNO directions come from the same provider and are separated only by
			// notification type: recipient gives 16 and donor gives 17.
			case NotificationMessageIF.SystemProvider_Mvno: // MVNO_MNO
				switch(notificationType)
				{
					case NotificationMessageIF.NotificationType_Mvno_RecipientOut:
						return RecoveryType_MVNO_Notifica_Recipient;
					case NotificationMessageIF.NotificationType_Mvno_DonorOut:
						return RecoveryType_MVNO_Notifica_Donor;
					default:
						return RecoveryType_NO_Recovery;
				}
			
			// Only an unknown provider reaches this branch. Because it throws
			// UnknownControllerException rather than returning 0, callers can tell an unknown
			// provider apart from a notification that needs no recovery.
			default:
				throw new UnknownControllerException("Controller Sconosciuto");
		}	 
    }
    
    
	
    /**
     * Reverse of getRecoveryType for codes 1 to 20, built from the same NotificationMessageIF
     * constants. For example, 12 returns NotificationType_MSP_NotificaHZ, which fed back to
     * getRecoveryType with SystemProvider_MSP gives 12 again. It throws a plain Exception for any
     * code without a case, 0 included.
     */
    public static int getNotificationTypeFromRecoveryType(int recoveryType) throws Exception
    {
    	switch(recoveryType)
		{
			case RecoveryType_CCRM_HZ_Notifica:
				return NotificationMessageIF.NotificationType_CCRM_HZ_Notifica;
			case RecoveryType_CCRM_Notifica:
				return NotificationMessageIF.NotificationType_CCRM_Notifica;
			case RecoveryType_CCRMWEB_COOP_Notifica:
				return NotificationMessageIF.NotificationType_CCRMWEB_COOP_Notifica;
			case RecoveryType_MSP_Notifica:
				return NotificationMessageIF.NotificationType_MSP_Notifica;
			case RecoveryType_MSP_COOP_Notifica:
				return NotificationMessageIF.NotificationType_MSPCOOP_Notifica;
			case RecoveryType_MSC_HZ_Notifica:
				return NotificationMessageIF.NotificationType_MSC_NotificaHZ;
			case RecoveryType_MSC_Notifica:
				return NotificationMessageIF.NotificationType_MSC_Notifica;	
			case RecoveryType_MSP_HZ_Notifica:
				return NotificationMessageIF.NotificationType_MSP_NotificaHZ;
			case RecoveryType_BIT_Notifica_VariazioneStato:
				return NotificationMessageIF.NotificationType_BIT_Notifica_VariazioneStato;
			case RecoveryType_MSS_CessazioneOut:
				return NotificationMessageIF.NotificationType_MSS_CessazioneOut;
			// This case has no statement of its own, so it falls through to the next case and
			// shares its return value.
			case RecoveryType_MSS_PortingOut:		
			case RecoveryType_SID_Notifica_VariazioneStato:
				return 2;
			case RecoveryType_GISP_ATT_REC_OUT:
				return NotificationMessageIF.NotificationType_Gisp_Att_Rec_Out;
			case RecoveryType_GISP_CESS_DONOR_OUT:
				return NotificationMessageIF.NotificationType_Gisp_Cess_Donor_Out;
			case RecoveryType_GISP_HZ_RETRIEVE_OUT:
				return NotificationMessageIF.NotificationType_HZ_GISP_Retrive_Out;
			case RecoveryType_GISP_RETRIEVE_OUT:
				return NotificationMessageIF.NotificationType_GISP_Retrive_Out;
			case RecoveryType_MVNO_Notifica_Donor:
				return NotificationMessageIF.NotificationType_Mvno_DonorOut;
			case RecoveryType_MVNO_Notifica_Recipient:
				return NotificationMessageIF.NotificationType_Mvno_RecipientOut;
			case RecoveryType_BIT_HZ_NOTIFICA:
				return NotificationMessageIF.NotificationType_BIT_NotificaHZ;
			case RecoveryType_NOTIFICA_END_TC_OUT_MSP:
				return NotificationMessageIF.NotificationType_MSP_EndTc_Notifica;		
			default:
				throw new Exception("Recovery Type sconosciuto!");
		}
    }
    
    /**
     * Gives the label for each code from 1 to 20. For example, 20 returns
     * RECOVERY_TYPE_NOTIFICA_END_TC_OUT_MSP_DESC. The cases are listed in a different order from
     * the constants, and since every case returns, the order has no effect.
     */
    public static String getRecoveryTypeDesc(int recoveryType) throws Exception
    {
    	switch(recoveryType)
    	{
    		case RecoveryType_BIT_Notifica_VariazioneStato:
    			return RECOVERY_TYPE_BIT_NOTIFICA_VARIAZIONE_STATO_DESC;
    		
    		case RecoveryType_CCRM_HZ_Notifica:
    			return RECOVERY_TYPE_CCRM_HZ_NOTIFICA_DESC;
    			
    		case RecoveryType_CCRM_Notifica:
    			return RECOVERY_TYPE_CCRM_NOTIFICA_DESC;

    		case RecoveryType_CCRMWEB_COOP_Notifica:
    			return RECOVERY_TYPE_CCRMWEB_COOP_NOTIFICA;
    			
    		case RecoveryType_GISP_ATT_REC_OUT:
    			return RECOVERY_TYPE_GISP_ATT_REC_OUT_DESC;
    			
    		case RecoveryType_GISP_CESS_DONOR_OUT:
    			return RECOVERY_TYPE_GISP_CESS_DONOR_DESC;

    		case RecoveryType_GISP_HZ_RETRIEVE_OUT:
    			return RECOVERY_TYPE_HZ_GISP_RETRIEVE_OUT_DESC;
    			
    		case RecoveryType_GISP_RETRIEVE_OUT:
    			return RECOVERY_TYPE_GISP_RETRIEVE_OUT;
    		
    		case RecoveryType_MSC_HZ_Notifica:
    			return RECOVERY_TYPE_MSC_HZ_NOTIFICA_DESC;
    		
    		case RecoveryType_MSC_Notifica:
    			return RECOVERY_TYPE_MSC_NOTIFICA_DESC;

    		case RecoveryType_MSP_COOP_Notifica:
    			return RECOVERY_TYPE_MSP_COOP_NOTIFICA_DESC;
    			
    		case RecoveryType_MSP_HZ_Notifica:
    			return RECOVERY_TYPE_MSP_HZ_NOTIFICA_DESC;
    			
    		case RecoveryType_MSP_Notifica:
    			return RECOVERY_TYPE_MSP_NOTIFICA_DESC;
    			
    		case RecoveryType_MSS_CessazioneOut:
    			return RECOVERY_TYPE_MSS_CESSAZIONE_OUT_DESC;
    			
    		case RecoveryType_MSS_PortingOut:
    			return RECOVERY_TYPE_MSS_PORTING_OUT_DESC;
    			
    		case RecoveryType_MVNO_Notifica_Donor:
    			return RECOVERY_TYPE_MVNO_NOTIFICA_DON_OUT_DESC;
    			
    		case RecoveryType_MVNO_Notifica_Recipient:
    			return RECOVERY_TYPE_MVNO_NOTIFICA_REC_OUT_DESC;
    			
    		case RecoveryType_SID_Notifica_VariazioneStato:
    			return RECOVERY_TYPE_SID_NOTIFICA_VARIAZIONE_STATO_DESC;
    			
    		case RecoveryType_BIT_HZ_NOTIFICA:
    			return RECOVERY_TYPE_BIT_HZ_NOTIFICA_DESC;
    			
    		case RecoveryType_NOTIFICA_END_TC_OUT_MSP:
    			return RECOVERY_TYPE_NOTIFICA_END_TC_OUT_MSP_DESC;
    			
    		// Codes 0, 21, 22 and any value outside the declared constants reach this branch and
    		// throw.
    		default:
					throw new Exception("Recovery Type sconosciuto!");
    	}
    }
}
