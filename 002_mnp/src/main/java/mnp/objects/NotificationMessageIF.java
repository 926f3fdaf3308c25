/*
 * Integer codes for notification messages, grouped by source system. Each group pairs one
 * system-provider code with a run of notification-type codes that restart at 1, so a type number
 * identifies a message only together with its provider: type 1 is XML_OUT under provider 70,
 * Attivazione_FullDual under 22 and Attivazione under 50. The provider codes are all distinct from
 * one another. Any class implementing the interface inherits every constant and can use it without
 * qualification. Fields in an interface are implicitly public, static and final, so the explicit
 * modifiers change nothing.
 */
package mnp.objects;

public interface NotificationMessageIF {

	/**
	 * Provider 70 defines two types that tell outbound XML (1) from inbound XML (2).
	 */
	public static final int SystemProvider_XML = 70;
	public static final int NotificationType_XML_OUT = 1;	
	public static final int NotificationType_XML_IN = 2;
	
	/**
	 * Provider 22 has the longest run of types, 1 through 12, with no gaps.
	 */
	public static final int SystemProvider_BIT = 22;
	public static final int NotificationType_BIT_Attivazione_FullDual = 1;
	public static final int NotificationType_BIT_Update_DCO = 2;
	public static final int NotificationType_BIT_Attivazione_Tacs = 3;
	public static final int NotificationType_BIT_Notifica_VariazioneStato = 4;
	public static final int NotificationType_BIT_Annulamento_Gruppo = 5;
	public static final int NotificationType_BIT_FTP = 6;
	public static final int NotificationType_BIT_Processa_Validazione = 7;
	public static final int NotificationType_BIT_Processa_Validazione_Donor_Out = 8;
	public static final int NotificationType_BIT_NotificaHZ = 9;
	public static final int NotificationType_BIT_AttivazioneHZ = 10;
	public static final int NotificationType_BIT_Tc_Donor_Notifica = 11;
	public static final int NotificationType_BIT_PPBU_Notifica = 12;
	
	public static final int SystemProvider_SID = 50;
	public static final int NotificationType_SID_Attivazione = 1;
	public static final int NotificationType_SID_Notifica_VariazioneStato = 2;
	
	public static final int SystemProvider_MSS = 80;
	public static final int NotificationType_MSS_Acquisizione_Esito = 1;
	public static final int NotificationType_MSS_PortingOut = 2;
	public static final int NotificationType_MSS_CessazioneOut = 3;
	public static final int NotificationType_MSS_Event = 4;
	public static final int NotificationType_MSS_FTP = 5;
	
	/**
	 * Unlike the other members, this is a String property name, not a numeric code. It sits among
	 * the MSS constants but carries no provider or type number.
	 */
	public static final String JMS_SELECTOR_MSS_PROPERTY_TYPE = "mssPropertyType";
	
	/**
	 * The CCRM (4) and CCRM web-coop (5) providers share type numbers 1 to 3 for the same kinds of
	 * message; CCRM adds 4 and 5.
	 */
	public static final int SystemProvider_CCRM = 4;
	public static final int NotificationType_CCRM_Notifica = 1;	
    public static final int NotificationType_CCRM_Processa_Validazione = 2;
    public static final int NotificationType_CCRM_FTP = 3;
    public static final int NotificationType_CCRM_CU_FTP = 4;
    public static final int NotificationType_CCRM_HZ_Notifica = 5;
    
    public static final int SystemProvider_CCRMWEBCOOP = 5;
	public static final int NotificationType_CCRMWEB_COOP_Notifica = 1;	
    public static final int NotificationType_CCRMWEB_COOP_Processa_Validazione = 2;
    public static final int NotificationType_CCRMWEB_COOP_FTP = 3;
    
    public static final int SystemProvider_MSP = 60;
    public static final int NotificationType_MSP_Attivazione = 1;
    public static final int NotificationType_MSP_Notifica = 2;
    public static final int NotificationType_MSP_AttivazioneHZ = 3;
    public static final int NotificationType_MSP_NotificaHZ = 4;
    public static final int NotificationType_MSP_EndTc_Notifica = 5;
    public static final int NotificationType_MSP_TcIn = 6;
    
    /**
     * Provider 61 sits next to provider 60, but its type numbers do not line up with it.
     * EndTc_Notifica is 3 here and 5 under provider 60, and TcIn is 4 here and 6 there, so a type
     * read under one provider must not be reused for the other.
     */
    public static final int SystemProvider_MSPCOOP = 61;
    public static final int NotificationType_MSPCOOP_Attivazione = 1;
    public static final int NotificationType_MSPCOOP_Notifica = 2;
    public static final int NotificationType_MSPCOOP_EndTc_Notifica = 3;
    public static final int NotificationType_MSPCOOP_TcIn = 4;
    
    /**
     * DBCGO types 6 and 7 are the TC variants of the donor and recipient notifications numbered 1
     * and 2.
     */
    public static final int SystemProvider_DBCGO = 100;
    public static final int NotificationType_DBCGO_Notifica_Out_Donor = 1;
    public static final int NotificationType_DBCGO_Notifica_Out_Recipient = 2;
    public static final int NotificationType_DBCGO_Notifica_Out_Porting = 3;
    public static final int NotificationType_DBCGO_Priority_Donor = 4;
    public static final int NotificationType_DBCGO_Priority_Recipient = 5;
    public static final int NotificationType_DBCGO_Notifica_Out_DonorTC = 6;
    public static final int NotificationType_DBCGO_Notifica_Out_RecipientTC = 7;
    
    public static final int SystemProvider_MSC = 40;
    public static final int NotificationType_MSC_Attivazione = 1;
    public static final int NotificationType_MSC_Notifica = 2;
    public static final int NotificationType_MSC_AttivazioneHZ = 3;
    public static final int NotificationType_MSC_NotificaHZ = 4;

    public static final int SystemProvider_Cess = 30;
    public static final int NotificationType_Cess_Donor_Out = 1;
    
    public static final int SystemProvider_GISP = 90;
    public static final int NotificationType_GISP_Retrive_Out = 1;
    public static final int NotificationType_GISP_Cess_Out = 2;
    public static final int NotificationType_Gisp_Cess_Donor_Out = 3;
    public static final int NotificationType_Gisp_Att_Rec_Out = 4;
    public static final int NotificationType_Gisp_Att_Cess_In = 5;
    public static final int NotificationType_Gisp_Notifica_In = 6;
    /**
     * The HZ variants continue the GISP numbering at 7 to 9 instead of forming a provider of their
     * own, so they are told apart from the other GISP types only by their number.
     */
    public static final int NotificationType_HZ_GISP_Retrive_Out = 7;
    public static final int NotificationType_HZ_GISP_Cess_OLO_Out = 8;
    public static final int NotificationType_HZ_GISP_CessNat = 9;
    
    /**
     * Providers 10, 11 and 12 are consecutive, and each restarts its types at 1.
     */
    public static final int SystemProvider_Pitagora = 10;
    public static final int NotificationType_Pitagora_FTP = 1;
    public static final int NotificationType_Processa_PitagoraIn = 2;
    
    public static final int SystemProvider_Mvno = 11;
    public static final int NotificationType_Mvno_ValidazioneIn = 1;
    public static final int NotificationType_Mvno_PortingIn = 2;
    public static final int NotificationType_Mvno_DonorOut = 3;
    public static final int NotificationType_Mvno_RecipientOut = 4;
    public static final int NotificationType_Mvno_CreditTransferIn = 5;

    public static final int SystemProvider_SIMBA = 12;
    public static final int NotificationType_Simba_HZCessazzioneOLO = 1;
    
    /**
     * Provider 20 defines a single type, 1.
     */
    public static final int SystemProvider_DBCFX = 20;
    public static final int NotificationType_DBCFX_CESS_TIW = 1;
}
