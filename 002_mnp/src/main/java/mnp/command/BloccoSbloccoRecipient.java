/*
 * Shared rules for recipient block/unblock commands. Subclasses get an operation code from a
 * request state or from a form choice, turn each loaded RichiestaRecipient into a
 * ModificaRichiesteResult whose esito says whether that operation is allowed, and reduce the list
 * to one global outcome. The esito strings are also what getEsitoGlobale compares against.
 */
package mnp.command;

import java.util.Iterator;
import java.util.List;

import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;

public abstract class BloccoSbloccoRecipient extends AbstractCommand {
	
	protected final String ESITO_OK = "OK";
	protected final String ESITO_KO = "Condizioni di applicabilità non verificate";
	protected final String DB_PROBLEM = "Problemi con il DB";
	protected final String REQ_NOT_FOUND = "La richiesta non è presente sul DB";
	public final static int OP_BLOCCO = 1;
	public final static int OP_SBLOCCO = 2;
	public final static int OP_NONDEFINITA = -1;
	public final static int ESITO_GLOBALE_OK = 1;
	public final static int ESITO_GLOBALE_KO = 2;
	
	
	public BloccoSbloccoRecipient(){
		super();
	}
	
	/**
	 * Copies ID, state as a decimal string, and da_inviare first, so setEsito judges only the
	 * result bean.
	 */
	protected ModificaRichiesteResult getRichiestaBloccoSblocco(RichiestaRecipient richRec, int op_type){
		ModificaRichiesteResult result  = new ModificaRichiesteResult();
		
		result.setId_richiesta(richRec.getId_richiesta());
		result.setStato(Integer.toString(richRec.getStato()));
		result.setDaInviare(richRec.getDa_inviare());
		setEsito(result, op_type);
		
		return result;
	}
	
	protected ModificaRichiesteResult setEsito(ModificaRichiesteResult rich, int op_type){
		// Blocking needs state ACQUISITA or ACCODATA and daInviare equal to -1: ACCODATA with -1
		// gives OK, while ACCODATA with 0, or BLOCCATA, gives ESITO_KO.
		if (op_type == OP_BLOCCO){
			if (!(rich.getStato().equalsIgnoreCase(Integer.toString(StatoRichiestaRec.ACQUISITA)))&&
				!(rich.getStato().equalsIgnoreCase(Integer.toString(StatoRichiestaRec.ACCODATA)))	){
				rich.setEsito(ESITO_KO);	
			}else{
				if (rich.getDaInviare() != -1){
					rich.setEsito(ESITO_KO);
				}else{
					rich.setEsito(ESITO_OK);
				}
			}
		}else{
			// Every other op_type, OP_NONDEFINITA included, is judged as unblocking, and only
			// BLOCCATA passes.
			if(rich.getStato().equalsIgnoreCase(Integer.toString(StatoRichiestaRec.BLOCCATA))){
				rich.setEsito(ESITO_OK);
			}else{
				rich.setEsito(ESITO_KO);
			}
		}
		
		return rich;
	}
	
	/**
	 * Maps a blockable state to OP_BLOCCO and a blocked state to OP_SBLOCCO.
	 */
	protected int getBloccoSbloccoFromStato(int stato){
		if(stato == StatoRichiestaRec.ACQUISITA||
			stato == StatoRichiestaRec.ACCODATA){
			return OP_BLOCCO;
		}else if (stato == StatoRichiestaRec.BLOCCATA){
			return OP_SBLOCCO;
		}
		
		return OP_NONDEFINITA;
	}
	
	protected int getBloccoSbloccoFromSelection(String param){
		// param must not be null; the comparison ignores case.
		if (param.equalsIgnoreCase("blocco")){
			return OP_BLOCCO;
		}else if(param.equalsIgnoreCase("sblocco")){
			return OP_SBLOCCO;
		}
		
		return OP_NONDEFINITA;
	}
	
	/**
	 * Returns OK as soon as one item has esito OK, so one allowed request among ten makes the
	 * batch OK; an empty list, or one without any OK item, gives KO.
	 */
	protected int getEsitoGlobale(List resultList){
		int esito = ESITO_GLOBALE_KO;
		
		Iterator iter = resultList.iterator();
		while(iter.hasNext()){
			ModificaRichiesteResult richiesta = (ModificaRichiesteResult)iter.next();
			String esito1 = richiesta.getEsito();
			if (esito1.equalsIgnoreCase(ESITO_OK)){
				return ESITO_GLOBALE_OK;
			}
		}
		
		return esito;
	}
	
	
}
