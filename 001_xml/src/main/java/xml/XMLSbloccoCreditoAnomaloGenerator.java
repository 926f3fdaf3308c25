/*
 * Loads the anomalous credit-unblock records for one OLO code and writes them as XML files of at
 * most 30 records, with message type "11". Each record carries operator codes mapped through
 * OLO_TYPE, the cut-over date and time, additional fields, the TC flag and the virtual-operator
 * codes. It also carries the given residual credit and a notification date and time taken from the
 * current clock. Each record's field description is printed, and an empty result prints a message
 * instead.
 */
package xml;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.dao.aom.types.OLO_TYPE;

import org.exolab.castor.types.Time;

public class XMLSbloccoCreditoAnomaloGenerator extends XMLGenerator {
		
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    
    int codiceFile = 77777;

	public XMLSbloccoCreditoAnomaloGenerator(String testId) {
		super(testId);
		svuotaDirectory(properties.get_PATH_TEST_TC());
	}

    @SuppressWarnings("unchecked")
	public void generateFiles(Vector params) throws Exception {
    	
    	// params[0] is the OLO code, used for the query, the file name and the header; params[1]
    	// is copied unchanged into every record as the residual credit.
    	String codOlo = (String)params.elementAt(0);
    	String credito = (String)params.elementAt(1);
    	
		List list = managerDAO.getMapSbloccoCreditoAnomalo(codOlo);
			
		if (list != null && list.size() > 0) {
        	int len_1 = list.size();        	

        	int numFile = getNumFileGenerate(len_1);
			// index runs across files, so each file continues from where the previous one stopped.
			int index = 0;
    		
			for (int k =0; k < numFile; k++) {
				Date now = new Date();
			    String data_ora = sdf.format(now);				    
			    // The counter adds k, not 1: for k = 0 to 3 the codes are 77777, 77778, 77780 and
			    // 77783. The field keeps its value between calls.
			    codiceFile += k;
				
			    String _nomeFile = new StringBuffer(String.valueOf(codOlo)).append(data_ora).append("TIMG").append(codiceFile).append(".xml").toString();
			    
				Vector listaRecord = new Vector();
            	for (int j = 0; (j < 30) && (index < len_1); j++) { 
                    Map richiesta = (Map)list.get(index++);
                    
                    RichiestaXMLAOM _val = new RichiestaXMLAOM();  
                    _val.setTipo_messaggio("11");
	            	_val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String) richiesta.get("CODICE_OPERATORE_RECIPIENT")).toString());
	            	_val.setCodice_operatore_donating(OLO_TYPE.valueOf((String) (richiesta.get("CODICE_OPERATORE_DONATING"))).toString());
	            	_val.setCodice_richiesta_recipient((String) richiesta.get("ID_RICHIESTA"));
	            	_val.setMsisdn((String) richiesta.get("MSISDN"));
	            	
            		_val.setAddizionale_1((String) richiesta.get("ADDIZIONALE_1"));
            																					
            		_val.setAddizionale_2((String)richiesta.get("ADDIZIONALE_2"));            																					
            																					
            		DateFormat df=new SimpleDateFormat("yyyy-MM-dd");	
            		// DATA_CUT_OVER_CALC must hold a Date; it is formatted as yyyy-MM-dd.
            		String _date_cut_over=df.format((Date)richiesta.get("DATA_CUT_OVER_CALC"));
            		_val.setData_cut_over(_date_cut_over);
            																					
            		// ORA_CUT_OVER nel formato HH:mm:ss convertita in millisecondi
            		String oraCutOver = (String)richiesta.get("ORA_CUT_OVER");
            		// A null ORA_CUT_OVER leaves the cut-over time unset. Otherwise the parsing
            		// expects HH:mm:ss, with two-digit fields at positions 0, 3 and 6.
            		if(oraCutOver!=null){
            			
            			int ora = Integer.parseInt(oraCutOver.substring(0, 2));
            			int minuti = Integer.parseInt(oraCutOver.substring(3, 5));
            			int secondi = Integer.parseInt(oraCutOver.substring(6, 8));
            			
            			// "01:02:03" gives 3600000 + 120000 + 3000 = 3723000 ms; the largest
            			// value, from 23:59:59, still fits in an int.
            			long time = ora*3600000 + minuti*60000 + secondi*1000;
            																						
            			_val.setOra_cut_over(new Time(time).toString());
            		}
            		
            		_val.setFlagTc((String)richiesta.get("FLAG_TC"));            		
            																					
					// The date and the time come from two separate clock reads, formatted as
					// yyyy-MM-dd and HH:mm:ss.
					_val.setDataNotificaCredito(DateUtils.toString(new Date(), "yyyy-MM-dd"));
					_val.setOraNotificaCredito(DateUtils.toString(new Date(), "HH:mm:ss"));
					_val.setImportoCreditoResiduo(credito);
		            	_val.setCodiceOperatoreVirtualeDonating((String)richiesta.get("CODICE_OPERATORE_DON_EFF"));
		            	_val.setCodiceOperatoreVirtualeRecipient((String)richiesta.get("CODICE_OPERATORE_REC_EFF"));

	                _val.createContent();  
	            	
	            	// The field description is printed for every record before it is added to the
	            	// file.
	            	System.out.println(Func.getFieldDescription(_val));
	                
	                listaRecord.addElement(_val);
            	}
            	RichiestaXMLAOM [] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
            	_listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);
	        
	            String _data = new StringBuffer(data_ora.substring(0, 4)).append("-").append(data_ora.substring(4, 6)).append("-").append(data_ora.substring(6, 8)).toString();
	            String _ora = new StringBuffer(data_ora.substring(8, 10)).append(":").append(data_ora.substring(10, 12)).append(":").append(data_ora.substring(12, 14)).toString();
	            generateHeader(codOlo, "TIMG", _data, _ora, new StringBuffer().append(codiceFile).toString());
	            generateXML(TipoFile.SBLOCCOCREDITOANOMALO, _nomeFile, _listaMNP );
			} // fine for su numero di file
		}else {
			System.out.println(new StringBuffer("Nessu file di SBLOCCOCREDITOANOMALO credito per ").append(codOlo).toString());
		}
    }
}
