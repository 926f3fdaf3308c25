/*
 * Builds a retrieve request for a fixed-line number, turns it into XML, and copies the parsed XML
 * reply back onto the same HzGispRetrieveOut after checking its coded fields. formatDTO starts the
 * record from a cessation request, getTracciato serialises it, and updateDTO takes the reply text.
 * Invalid coded values in the reply raise RetryException rather than a plain Exception.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.ArrayList;
import java.util.Date;

import mnp.database.hb.dto.homezone.HzGestRichCessOlo;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.exception.RetryException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.RetrieveGispXAO;

public class GispFixedRetrieveFormatController extends FormatController {

	public static final String RESP_CODE_OK = "00";
	public static final String RESP_CODE_NUMERO_NON_TROVATO = "01";
	public static final String RESP_STATO_FISSO_ATTIVO = "AT";
	
	/**
	 * These lists hold the allowed values for the reply's client type, MSISDN type and flag. They
	 * are filled once in the static block and checked with contains in updateDTO.
	 */
	public static final ArrayList respTipoCliente = new ArrayList();
	public static final ArrayList respTipoMsisdn = new ArrayList();
	public static final ArrayList respFlagTim = new ArrayList();
	
	static
	{
		//Tipo Cliente
		respTipoCliente.add("CO");
		respTipoCliente.add("BU");
		respTipoCliente.add("MB");
		
		//Tipo Msisdn
		respTipoMsisdn.add("A");
		respTipoMsisdn.add("P");
		
		//Flag tim
		respFlagTim.add(new Character('S'));
		respFlagTim.add(new Character('N'));
		
	}
	
	public GispFixedRetrieveFormatController() {
	}
	
	public HzGispRetrieveOut formatDTO(HzGestRichCessOlo cessazioneOlo){
		HzGispRetrieveOut retrieve = new HzGispRetrieveOut();
		
		retrieve.setDirectoryNumber(cessazioneOlo.getDirectoryNumber());
		retrieve.setIdRichiesta(cessazioneOlo.getIdRichiesta());
		retrieve.setDaScodare(new Long(1));
	      
		return retrieve;
		
	}
	
	public String getTracciato(HzGispRetrieveOut hzGispRetrieveOut) throws Exception{
		return RetrieveGispXAO.getXmlFromRetrieveGisp(hzGispRetrieveOut);
	}
	

    public void updateDTO(String xmlResponse,  HzGispRetrieveOut hzGispRetrieveOut)throws RetryException, Exception{
    	
    	
    	HzGispRetrieveOut response = RetrieveGispXAO.getHZRetrieveGispFromXmlResponse(xmlResponse);
    	    	
    	// Response code, send time and message are stored before any check, so they stay on the
    	// record even when a later check throws.
    	String respCode = response.getRespCode();
    	hzGispRetrieveOut.setRespCode(respCode);
    	hzGispRetrieveOut.setDataInvio(new Date());
    	hzGispRetrieveOut.setRespMsg(response.getRespMsg());
    	
    	// For code 01 nothing more is copied. Every other code, 00 included, goes through the
    	// field checks below.
    	if(RESP_CODE_NUMERO_NON_TROVATO.equals(respCode)){
    		
    	}else{
       
        	// The fixed-line state is copied before the flag is checked, so it stays set even if
        	// the flag check throws.
        	hzGispRetrieveOut.setRespStatoFisso(response.getRespStatoFisso()); 	
        	
	    	// The flag must equal one of the Character values S or N. The MSISDN, client type and
	    	// MSISDN type are read only when the state is AT.
	    	if(respFlagTim.contains(response.getRespFlagTim())){
	    		
	    		hzGispRetrieveOut.setRespFlagTim(response.getRespFlagTim());
	    		
		    	if(RESP_STATO_FISSO_ATTIVO.equals(response.getRespStatoFisso())){
		    		
			    	// A null MSISDN, or one that verifica_MSISDN rejects, skips the remaining
			    	// fields without any error.
			    	if(response.getRespMsisdn()!=null && verifica_MSISDN(response.getRespMsisdn())){
			    		hzGispRetrieveOut.setRespMsisdn(response.getRespMsisdn());
	
				    	// Client type is stored before MSISDN type is checked. A good client type
				    	// such as CO with a bad MSISDN type therefore leaves CO set while the
				    	// exception is raised.
				    	if(respTipoCliente.contains(response.getRespTipoCliente())){
				    		hzGispRetrieveOut.setRespTipoCliente(response.getRespTipoCliente());
				    	}else{
				    		//Genero unica eccezione di tipo retry per tutti gli errori su questi campi 
				    		throw new RetryException("Tipo Cliente errato: "+response.getRespTipoCliente());
				    	}
				    	
				    	if(respTipoMsisdn.contains(response.getRespTipoMsisdn())){
				    		hzGispRetrieveOut.setRespTipoMsisdn(response.getRespTipoMsisdn());
				    	}else{
				    		//Genero unica eccezione di tipo retry per tutti gli errori su questi campi 
				    		throw new RetryException("Tipo Msisdn errato: "+response.getRespTipoMsisdn());
				    	}		    		
			    	}
		    	}
	    	}else{
	    		//Genero unica eccezione di tipo retry per tutti gli errori su questi campi 
	    		throw new RetryException("FLAG TIM errato: "+response.getRespFlagTim());
	    	}
    	}
    	
    }
}
