/*
 * Maps an incoming identifier to a controller obtained from that class's static getInstance(). A
 * provider code maps to a SystemControllerIF, while sender, subsystem, system-id or user-type
 * strings map to SistemaConsumerIF or HomeZoneServiceIF views. All methods are static and keep no
 * state, so each call simply invokes getInstance() again. The lookups differ on an unmatched key:
 * the two switch-based methods and the three HomeZone methods throw UnknownControllerException,
 * while getControllerFromSubsys and getControllerFromSistemaMitt return null, which their callers
 * must check for.
 */
package mnp.systemcontroller;

import mnp.exception.controller.UnknownControllerException;
import mnp.objects.NotificationMessage;
import mnp.objects.NotificationMessageIF;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.cess.CessazioneDonorController;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.ftp.FtpController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.systemcontroller.msc.MSCController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.systemcontroller.mss.MSSController;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.systemcontroller.pitagora.PitagoraController;
import mnp.systemcontroller.sid.SIDController;
import mnp.systemcontroller.simba.SimbaController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;
import mnp.systemcontroller.xml.XMLController;

/**
 * Factory pattern per il routing dei messaggi al SystemController.
 */


public class ControllerFactory {
  
  /**
   * Routes a notification by its provider code, compared against NotificationMessageIF constants
   * rather than the SystemControllerIF ones used by getSystemController. The two mappings
   * therefore cover different sets: this one has SIMBA but no CIRCE or FTP. A code with no case
   * leaves the switch and reaches the throw below, and a null message fails at
   * getSystemProvider().
   */
  public static SystemControllerIF getController(NotificationMessage messaggio) throws UnknownControllerException, Exception{
    
    // codici sistema provider del messaggio di notifica
    switch (messaggio.getSystemProvider()) {
        case NotificationMessageIF.SystemProvider_CCRM :
            return CCRMController.getInstance();
        case NotificationMessageIF.SystemProvider_MSC :
            return MSCController.getInstance();
        case NotificationMessageIF.SystemProvider_MSP :
            return MSPController.getInstance();
        case NotificationMessageIF.SystemProvider_SID :
            return SIDController.getInstance();
        case NotificationMessageIF.SystemProvider_MSPCOOP :
        	return MSPCoopController.getInstance();
        case NotificationMessageIF.SystemProvider_BIT :
        	return BITController.getInstance();
        case NotificationMessageIF.SystemProvider_XML :
          	return XMLController.getInstance();
        case NotificationMessageIF.SystemProvider_CCRMWEBCOOP :
          	return CCRMWEBCOOPController.getInstance();
        case NotificationMessageIF.SystemProvider_Mvno :
          	return MvnoController.getInstance();
        case NotificationMessageIF.SystemProvider_GISP :
          	return GispController.getInstance();
        case NotificationMessageIF.SystemProvider_SIMBA :
        	return SimbaController.getInstance();
        case NotificationMessageIF.SystemProvider_DBCFX :
        	return DBCFXController.getInstance();
        case NotificationMessageIF.SystemProvider_DBCGO:
        	return DbcGoController.getInstance();
        case NotificationMessageIF.SystemProvider_Cess:
        	return CessazioneDonorController.getInstance();
        case NotificationMessageIF.SystemProvider_Pitagora:
        	return PitagoraController.getInstance();
        case NotificationMessageIF.SystemProvider_MSS:
        	return MSSController.getInstance();	
     }
    throw new UnknownControllerException("Controller Sconosciuto");
  }

    
  /**
   * Matches subsystem names ignoring case, except SIMBA, which uses equals and so matches only
   * upper case. For example, "crmc_fe" yields the MSP controller, but "simba" falls through every
   * branch and returns null. CRMC_FE and SIMBA both resolve to MSPController. A null argument
   * throws NullPointerException at the first equalsIgnoreCase, because the call is made on the
   * argument itself.
   */
  public static SistemaConsumerIF getControllerFromSubsys(String subSystem) throws Exception{
    SistemaConsumerIF sistCons = null;
    if(subSystem.equalsIgnoreCase("SUBSYS_SID")){
      sistCons = SIDController.getInstance();
    } else if(subSystem.equalsIgnoreCase("CRMC_FE") || subSystem.equals("SIMBA")) {
      sistCons = MSPController.getInstance();
    } else if(subSystem.equalsIgnoreCase("CRMCCOOP")) {
    	sistCons = MSPCoopController.getInstance();
    } else if (subSystem.equalsIgnoreCase("MSC")){
      sistCons = MSCController.getInstance();
    }
    return sistCons;
    }

  /**
   * Each comparison starts from the literal, so a null sender matches nothing and returns null
   * instead of throwing. Matching is case-sensitive, and MSP and MSP_EXT both resolve to
   * MSPController.
   */
  public static SistemaConsumerIF getControllerFromSistemaMitt(String sistemaMitt) throws Exception{
      SistemaConsumerIF sc = null;
      
      if ("MSC".equals(sistemaMitt)){
          sc = MSCController.getInstance();
      } else if ("SID".equals(sistemaMitt)){
          sc = SIDController.getInstance();
      } else if ("MSP".equals(sistemaMitt) || "MSP_EXT".equals(sistemaMitt)){
          sc = MSPController.getInstance();
      } else if ("MSPCOOP".equals(sistemaMitt)){
    	  sc = MSPCoopController.getInstance();
      }
      return sc;
  }
  
  /**
   * Accepts exactly five ids, case-sensitively: MSC, MSP, BIT, GISP and DBCFX; the last three
   * equal the _DESC constants in SystemControllerIF. Anything else, null included, throws
   * UnknownControllerException rather than returning null.
   */
  public static HomeZoneServiceIF getHZControllerByIdSystem(String idSystem) throws Exception, UnknownControllerException {
	  HomeZoneServiceIF sc = null;
      if ("MSC".equals(idSystem)){
          sc = MSCController.getInstance();
      } else if ("MSP".equals(idSystem)){
          sc = MSPController.getInstance();
      } else if ("BIT".equals(idSystem)){
          sc = BITController.getInstance();
      } else if ("GISP".equals(idSystem)){
          sc = GispController.getInstance();
      } else if ("DBCFX".equals(idSystem)){
          sc = DBCFXController.getInstance();
      } else {
    	  throw new UnknownControllerException("Sistema Consumer Sconosciuto");
      }
	  return sc;
  }
  
  /**
   * The body matches getHZControllerByIdSystem line for line, keyed by sender instead of system
   * id, so the two lists stay aligned only if both are edited together.
   */
  public static HomeZoneServiceIF getHZControllerFromSistemaMitt(String sistemaMitt) throws Exception{
      HomeZoneServiceIF sc = null;
      
      if ("MSC".equals(sistemaMitt)){
          sc = MSCController.getInstance();
      } else if ("MSP".equals(sistemaMitt)){
          sc = MSPController.getInstance();
      } else if ("BIT".equals(sistemaMitt)){
          sc = BITController.getInstance();
      } else if ("GISP".equals(sistemaMitt)){
          sc = GispController.getInstance();
      } else if ("DBCFX".equals(sistemaMitt)){
          sc = DBCFXController.getInstance();
      } else {
    	  throw new UnknownControllerException("Sistema Consumer Sconosciuto");
      }
      return sc;
  }

  /**
   * Maps a SystemControllerIF numeric code to its controller. Of the nineteen codes declared
   * there, SecMnp (16) and Simba (17) have no case and reach the UnknownControllerException.
   * CirceController is the only case whose result is cast explicitly to SystemControllerIF.
   */
  public static SystemControllerIF getSystemController(int systemControllerProvider) throws UnknownControllerException,Exception{
    switch (systemControllerProvider) {
      case SystemControllerIF.SystemProvider_CCRM:
        return CCRMController.getInstance();
      case SystemControllerIF.SystemProvider_SID:
        return SIDController.getInstance();
      case SystemControllerIF.SystemProvider_BIT:
        return BITController.getInstance();
    	case SystemControllerIF.SystemProvider_MSS:
    	return MSSController.getInstance();
      case SystemControllerIF.SystemProvider_CIRCE:
        return (SystemControllerIF) CirceController.getInstance();
      case SystemControllerIF.SystemProvider_MSP:
        return MSPController.getInstance();
      case SystemControllerIF.SystemProvider_MSPCOOP:
    	return MSPCoopController.getInstance();
      case SystemControllerIF.SystemProvider_MSC:
        return MSCController.getInstance();
      case SystemControllerIF.SystemProvider_CCRMWEBCOOP:
    	  return CCRMWEBCOOPController.getInstance();
      case SystemControllerIF.SystemProvider_GISP:
    	  return GispController.getInstance();
      case SystemControllerIF.SystemProvider_Cess:
    	  return CessazioneDonorController.getInstance();
      case SystemControllerIF.SystemProvider_Pitagora:
    	  return PitagoraController.getInstance();
      case SystemControllerIF.SystemProvider_Mvno:
    	  return MvnoController.getInstance();
      case SystemControllerIF.SystemProvider_Dbcfx:
    	  return DBCFXController.getInstance();
      case SystemControllerIF.SystemProvider_FTP:
          return FtpController.getInstance();
      case SystemControllerIF.SystemProvider_XML:
          return XMLController.getInstance();
      case SystemControllerIF.SystemProvider_DBCGO:
          return DbcGoController.getInstance();
     }
     throw new UnknownControllerException("Controller Sconosciuto");
  }
	
	/**
	 * Picks the consumer controller by user type, matched case-sensitively: POP gives MSC and PRP
	 * gives MSP. Null or any other value throws. Despite the HZ prefix, it returns
	 * SistemaConsumerIF, not HomeZoneServiceIF.
	 */
	public static SistemaConsumerIF getHZControllerFromTipologiaUtenza(String tipologiaUtenza)throws Exception {
	    SistemaConsumerIF sc = null;
	    if ("POP".equals(tipologiaUtenza)){
	        sc = MSCController.getInstance();
	    } else if ("PRP".equals(tipologiaUtenza)){
	        sc = MSPController.getInstance();
	    } else {
	    	throw new UnknownControllerException("Sistema Consumer Sconosciuto");
	    }
	    return sc;
	}


}
