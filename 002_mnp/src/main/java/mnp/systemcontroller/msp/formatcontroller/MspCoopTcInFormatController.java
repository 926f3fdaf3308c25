package mnp.systemcontroller.msp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.hb.dto.MnpMspcoopScartoTcIn;
import mnp.database.hb.dto.MnpMspcoopTcIn;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.msp.MnpMspCoopTcInXAO;

import org.exolab.castor.xml.XMLException;

/**
 * FormatControllerIN per i tracciati di esito fine T.C AL DONOR provenienti dall' MSP
 * 
 */
public class MspCoopTcInFormatController extends FormatController{

	/**
	 * Only checkTracciato overwrites these. tcInRec changes only after a successful parse and
	 * scartoTcInRec only on a KO result, so after an OK result getDtoScarto still returns what an
	 * earlier call left.
	 */
	private MnpMspcoopTcIn tcInRec=null;
	private MnpMspcoopScartoTcIn scartoTcInRec=null;
	
	String causaleEsitoKO=null;	
	public static final int OK_VALIDAZIONE=0;
	public static final int KO_VALIDAZIONE=1;
	public static final int KO_VALIDAZIONE_XML=2;
	
	private static final String ERRORE_PARSING_XML="Errore di parsing";
	private static final String ERRORE_RICHIESTA_INESISTENTE="LA RICHIESTA NON E' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA: ";
	
	private static final int MAX_LENGTH_RECORD=4000;
	

	/**
	 * 
	 * Metodo check del tracciato.
	 * Analizza la struttura e esegue i controlli semantici.
	 * 
	 */
	public int checkTracciato(String tracciato) throws Exception{
				
		MnpMspcoopTcIn tcIn=null; 
		
		//Step 01: Tentativo di parsing del tracciato
		try{
			// Only XMLException counts as a format error; any other exception from parsing
			// propagates to the caller.
			tcIn=MnpMspCoopTcInXAO.getDTOFromXml(tracciato);
			setDto(tcIn);
		}catch (XMLException xex) {

			//Step 01.01:Parsing error
			setCausaleEsitoKO(ERRORE_PARSING_XML);
			// The reason must be set before this call, since setDtoScarto copies causaleEsitoKO at
			// that moment.
			setDtoScarto(tracciato);
			return KO_VALIDAZIONE_XML;			
		}

		//Step 02:Controllo semantico
		if(isOkBusinessControl(tcIn.getIdRichiestaDbc())){

			//Step 02.01: se sono OK i dati
			return OK_VALIDAZIONE;			
		}
		
		//Step 02.02: se sono K.O. i dati
		setDtoScarto(tracciato);
		return KO_VALIDAZIONE;	
	}

	/**
	 * 
	 * Metodo che verifica lo stato della richiesta tenendo conto
	 * dell'idrichiesta (idrichDbc).
	 * 
	 */
	private boolean isOkBusinessControl(String idRichiestaDbc) throws Exception{

		//Verifica che la richiesta sia presente sulla tabella di business
		if(!this.existRequest(idRichiestaDbc)){
			// For id 123 the reason reads "...ID_RICHIESTA: 123".
			setCausaleEsitoKO(new StringBuffer().append(ERRORE_RICHIESTA_INESISTENTE).append(idRichiestaDbc).toString());
			return false;
		}
		
		
		return true;
	}

	/**
	 * Metodo verifica l'esistenza della richiesta tenendo conto 
	 * dell' idRichiesta
	 * 
	 * @param idRichiesta
	 * @return boolean
	 * @throws Exception
	 */
	private boolean existRequest(String idRichiesta) throws Exception{

		RequestIF request=null;

		try{

			// The lookup is limited to the process codes D, V and W.
			List processList=new ArrayList();
			processList.add("D");
			processList.add("V");
			processList.add("W");

			// A NonExistantRequestException and a null result both count as a missing request; any
			// other exception propagates.
			request=BoFactory.getBusinessRequest(idRichiesta, processList);


		}catch (NonExistantRequestException e) {
			//(Do nothing!!)
		}
		
		if(request!=null) return true;

		return false;
	}
	
	
	/**
	 * Metodo per il caricamento del dto di scarto
	 * 
	 * @param tracciato
	 */
	private void setDtoScarto(String tracciato){

		this.scartoTcInRec=new MnpMspcoopScartoTcIn();
		scartoTcInRec.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
		scartoTcInRec.setCausaleScarto(causaleEsitoKO);
	}

	
	
	public MnpMspcoopScartoTcIn getDtoScarto(){
		return this.scartoTcInRec;
	}

	private void setDto(MnpMspcoopTcIn tcInRec){
		this.tcInRec=tcInRec;
	}

	public MnpMspcoopTcIn getDto(){
		return this.tcInRec;
	}

	private void setCausaleEsitoKO(String causaleEsitoKO){
		this.causaleEsitoKO=causaleEsitoKO;
	}

}
