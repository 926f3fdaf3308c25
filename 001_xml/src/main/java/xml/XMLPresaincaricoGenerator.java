/*
 * Writes XML files for every OLO code returned by the DAO, with at most 30 records per file.
 * generateFiles uses the map-based path when Func.isTimeForTC() is true and the
 * PRESAINCARICO-array path otherwise. Both paths number files with the instance counter codiceFile
 * and build the file name and header from the OLO code, a timestamp, "TIMG" and that counter. An
 * OLO with no records only prints a message.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.Func;
import mnp.xml.dao.aom.types.OLO_TYPE;
import mnp.xml.dao.aom.PRESAINCARICO;

public class XMLPresaincaricoGenerator extends XMLGenerator
{
	
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    
    /**
     * This instance field is never reset. It grows by one for each file, across all OLOs and across
     * repeated calls. Four files give 55556, 55557, 55558, 55559.
     */
    int codiceFile = 55555;

	public XMLPresaincaricoGenerator(String testId)
	{
		super(testId);
		// Unlike the porting generator, the constructor empties the output directory but does not
		// clear the test process cache.
		svuotaDirectory(properties.get_PATH_TEST_PRESAINCARICO());
	}	

    public void generateFiles(Vector params) throws Exception
    {
    	if (Func.isTimeForTC()) {
    		generateFilesNew(params);
    	} else {
    		generateFilesOld(params);
    	}
    }
    
    public void generateFilesOld(Vector params) throws Exception
    {

    	String [] oloList = managerDAO.getListOLO();
    	int numOLO = oloList.length;
    	
    	for (int i = 0; i<numOLO; i++)
    	{
			Vector _params = new Vector();
			_params.addElement(oloList[i]);
			// params[0] is always passed on to the DAO query, after the OLO code.
			_params.addElement((String)params.elementAt(0));
	    	int len = params.size();
			// The second parameter is forwarded only when params has exactly two entries; with
			// three or more entries it is dropped.
			if (len == 2)
				_params.addElement((String)params.elementAt(1));
			
	    	PRESAINCARICO [] _presaincaricoList = managerDAO.generateListPresaincarico(_params);
	    	
	    	if (_presaincaricoList != null)
	    	{
	        	int len_1 = _presaincaricoList.length;
        	
				int numFile = getNumFileGenerate(len_1);
				// index runs across all files of one OLO, so each file continues where the
				// previous one stopped: 65 records in three files give 30, 30 and 5.
				int index = 0;
        		
				for (int k =0; k < numFile; k++)
				{
					Date now = new Date();
				    String data_ora = sdf.format(now);
				    // The counter is incremented before use, so the first file ever written uses
				    // 55556; it also keeps two files written in the same second from sharing a
				    // name.
				    codiceFile++;
					
				    String _nomeFile = new StringBuffer(String.valueOf(oloList[i])).append(data_ora).append("TIMG").append(codiceFile).append(".xml").toString();
				    
					Vector listaRecord = new Vector();
	            	for (int j = 0; (j < 30) && (index < len_1); j++) 
	            	{ 
	                    PRESAINCARICO _elem = _presaincaricoList[index++];              
		                
	                    RichiestaXMLAOM _val = new RichiestaXMLAOM();  
		            	// Appending to an empty StringBuffer turns the value into its string form,
		            	// whatever its type.
		            	_val.setTipo_messaggio(new StringBuffer().append(_elem.getTIPO_MESSAGGIO()).toString());
		            	_val.setCodice_operatore_recipient(_elem.getCODICE_OPERATORE_RECIPIENT().toString());
		            	_val.setCodice_operatore_donating(_elem.getCODICE_OPERATORE_DONATING().toString());
		            	_val.setCodice_richiesta_recipient(_elem.getCODICE_RICHIESTA_RECIPIENT());
		            	_val.setCodice_gruppo(_elem.getCODICE_GRUPPO());
		            	_val.setMsisdn(_elem.getMSISDN());
		            	_val.setStato_richiesta_notifica(new StringBuffer().append(_elem.getSTATO_RICHIESTA_NOTIFICA()).toString());
		            	_val.createContent();
		            	
		                listaRecord.addElement(_val);
	            	}
	            	RichiestaXMLAOM [] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
	            	_listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);
		        
		            String _data = new StringBuffer(data_ora.substring(0, 4)).append("-").append(data_ora.substring(4, 6)).append("-").append(data_ora.substring(6, 8)).toString();
		            String _ora = new StringBuffer(data_ora.substring(8, 10)).append(":").append(data_ora.substring(10, 12)).append(":").append(data_ora.substring(12, 14)).toString();
		            generateHeader(oloList[i], "TIMG", _data, _ora, new StringBuffer().append(codiceFile).toString());
		            generateXML(TipoFile.PRESAINCARICO, _nomeFile, _listaMNP );
				} // fine for su numero di file
	    	} // fine if _presaincaricoList != null
	    	
	    	else
		    	{
					System.out.println(new StringBuffer("Nessu file di Presaincarico per ").append(oloList[i]).toString());
		    	}
    	} // fine for su olo
    }
    
    @SuppressWarnings("unchecked")
	public void generateFilesNew(Vector params) throws Exception
    {
    	
    	String [] oloList = managerDAO.getListOLO();
    	int numOLO = oloList.length;
    	
    	// The state must be numeric; the same value becomes the notification state of every record
    	// in every file.
    	int _statoRichNotifica = Integer.parseInt((String) params.elementAt(0));

		for (int i = 0; i<numOLO; i++) {
			
			// The flag is true only when a second parameter equals PROGETTI_HOC, ignoring case;
			// with a single parameter, short-circuit evaluation means elementAt(1) is never read.
			List list = managerDAO.getMapPresaInCarico(oloList[i], params.size() > 1 && ((String)params.elementAt(1)).equalsIgnoreCase("PROGETTI_HOC"));
			
			if (list != null && list.size() > 0) {
	        	int len_1 = list.size();
        	
				int numFile = getNumFileGenerate(len_1);
				int index = 0;
        		
				for (int k =0; k < numFile; k++) {
					Date now = new Date();
				    String data_ora = sdf.format(now);				    
				    codiceFile++;
					
				    String _nomeFile = new StringBuffer(String.valueOf(oloList[i])).append(data_ora).append("TIMG").append(codiceFile).append(".xml").toString();
				    
					Vector listaRecord = new Vector();
	            	for (int j = 0; (j < 30) && (index < len_1); j++) { 
	                    // Each row is a Map keyed by column name, so the keys read below must
	                    // match the names the DAO puts in it.
	                    Map richiesta = (Map)list.get(index++);
	                    
	                    RichiestaXMLAOM _val = new RichiestaXMLAOM();  
	                    // The message type is fixed at "5" here, whereas the old path copies it
	                    // from each record.
	                    _val.setTipo_messaggio("5");
		            	// Operator codes pass through OLO_TYPE.valueOf and are stored back as
		            	// strings.
		            	_val.setCodice_operatore_recipient((OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_RECIPIENT"))).toString());
		            	_val.setCodice_operatore_donating((OLO_TYPE.valueOf((String) (richiesta.get("CODICE_OPERATORE_DONATING")))).toString());
		            	_val.setCodice_richiesta_recipient((String) richiesta.get("ID_RICHIESTA"));
		            	_val.setCodice_gruppo((String) richiesta.get("CODICE_GRUPPO"));
		            	_val.setMsisdn((String) richiesta.get("MSISDN"));
		            	_val.setStato_richiesta_notifica(new StringBuffer().append(_statoRichNotifica).toString());
		            	_val.setCodiceOperatoreVirtualeDonating((String)richiesta.get("CODICE_OPERATORE_DON_EFF"));
		            	_val.setCodiceOperatoreVirtualeRecipient((String)richiesta.get("CODICE_OPERATORE_REC_EFF"));		            	
		            	_val.createContent();
		            	
		                listaRecord.addElement(_val);
	            	}
	            	RichiestaXMLAOM [] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
	            	_listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);
		        
		            String _data = new StringBuffer(data_ora.substring(0, 4)).append("-").append(data_ora.substring(4, 6)).append("-").append(data_ora.substring(6, 8)).toString();
		            String _ora = new StringBuffer(data_ora.substring(8, 10)).append(":").append(data_ora.substring(10, 12)).append(":").append(data_ora.substring(12, 14)).toString();
		            generateHeader(oloList[i], "TIMG", _data, _ora, new StringBuffer().append(codiceFile).toString());
		            generateXML(TipoFile.PRESAINCARICO, _nomeFile, _listaMNP );
				} // fine for su numero di file
			}else
		    {
				System.out.println(new StringBuffer("Nessu file di Presaincarico per ").append(oloList[i]).toString());
		    }
		} // fine for su olo
    }
}
