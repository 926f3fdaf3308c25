package mnp.manager.ui;

import java.sql.SQLException;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.EsitoRichiestaCA;
import mnp.objects.ui.InviaBean;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
	*Effettua il controllo su di una richiesta verificando la presenza della stessa nel db e
	*controllando che non sia mai stata sottomessa.
	*
	@see mnp.database.BusinessOperation
	@see mnp.objects.ui.EsitoRichiestaCA
*/

public class RequestChecker implements ErrorCodesCA, Loggable {

    private ProcessLogger log;
	private String _userID;
    
    public RequestChecker(String userID) throws Exception {
		this._userID = userID;
      	try {
        // creo l'istanza del logger
              this.log = new ProcessLogger(this);
        }
      	catch(Exception ex)     {
           	ex.printStackTrace();
            System.out.println("Errore nella creazione del ProcessLogger");
            throw new Exception("Errore nella creazione del log applicativo");
		}    
    }
      

	/**
	* Funzione che effettua i controlli sulle richieste scritte nel file.
	* Si avvale di <code>BusinessOperation</code> per effettuare i controlli sul Database.
	* <p>
	* In caso di errore registra l'eccezione nel log e
	* solleva una <code>Exception</code>.
	*
	* @param inviobean Bean che contiene le informazioni inviate dall'utente per l'invio delle richieste.
	* @return il bean con l'esito dei controlli effettuati sulle richieste lette dal file.
	* @see mnp.utility.Func
	* @see mnp.objects.ui.InviaBean
	* @see mnp.database.BusinessOperation
	*/
	
	public InviaBean getEsitoRichiesta(InviaBean inviobean) throws Exception{
		String[] dest = inviobean.getDestinatario();
		int tipo_file = inviobean.getTipoFile();
		String proc = inviobean.getTipoProcesso();
		
		EsitoRichiestaCA[] erCA = inviobean.getEsitoRichiesta();
		
		try{	  
			for (int  i = 0; i < erCA.length; i++) {
				EsitoRichiestaCA e = erCA[i];
				e.setRichiesta(calcIDRichiesta(erCA[i].getRichiestaAOM(), dest[0], proc));
				
				//Verifica che la richiesta sia presente nel processo
				if (RequestChecker.isRichiestaIn(e.getRichiesta(), proc)) {					
					e.setEsito("OK");
					e.setCausale(null);
				} 
				else 	{
					e.setEsito("KO");
					e.setCausale("Richiesta non presente nel processo");
				}
			}
			for (int i = 0; i < dest.length; i++) {
				for (int j = 0; j < erCA.length; j++) {
					// Verifica che la richiesta possa essere inclusa nel file xml per il destinatario
					 EsitoRichiestaCA e = erCA[j];
					if (e.getEsito()=="OK") {
						String richiesta = null;
						if (!RequestChecker.canIncludeInFileXML(e.getRichiesta(),dest[i],tipo_file,proc)) {
							e.setEsito("KO");
							e.setCausale("Impossibile includere la richiesta");
						}
					}		
				}	
			}	 
			inviobean.setEsitoRichiesta(erCA);
			return inviobean;
	  	}
    	catch (SQLException sqlex)    	{
    		log.error(sqlex, sqlex.getMessage());
    		throw new Exception("Operazione nel Database non riuscita");
    	}
    	catch(Exception ex){
	  		log.error(ex, ex.getMessage());
	  		throw new Exception("Errore durante il controllo delle richieste");
    	}
	}
	  
    /*
      Controlla che la richiesta sia presente nella tabella delle richieste
      del processo indicato
    */
	public static boolean isRichiestaIn(String id_richiesta, String proc) throws Exception {
		boolean ret = false;
		String tabella = Func.getTableName(proc);		
		BusinessOperation db = DBFrontEnd.getInstance();
		ret = db.isRichiestaIn(id_richiesta, tabella);
		
		return ret;
    }

    private static boolean canIncludeInFileXML(String id_richiesta,String dest,int tipo_file, String proc) throws SQLException	{
		boolean ret = false;
		BusinessOperation db = DBFrontEnd.getInstance();
		ret = db.isFileXMLsendFor(id_richiesta, dest, tipo_file, proc);
		
		return ret;
	}
 
	/*
	* Calcola l'ID della richiesta a seconda del processo da eseguire
	* Per i processi "D" e "P" la richiesta diventa : DESTINATARIO_IDRICHIESTA
	* Per gli altri processi la richiesta resta invariata
	*/

	private static String calcIDRichiesta(String id_richiesta, String dest, String proc) {
		String ret = "";
		if (proc.equalsIgnoreCase("D")){	
			ret = dest + "_" + id_richiesta;
		} 
		else if (proc.equalsIgnoreCase("P")) {
			ret = dest + "_" + id_richiesta;
		}	
		else {
			ret = id_richiesta;
		}
		return ret;
	}
	
	/**
	* implementa il metodo astratto
    *
	* @return log info.
	* @throws java.lang.Exception
    * @see mnp.log.Loggable
	*/
	public mnp.objects.LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess("GUI_"+_userID);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
}
