/*
 * Writes espletamento XML files for each pairing of a TIM recipient (TIMG, TIMT) with the operator
 * list read from the DAO, extended by TIMT. generateFiles picks the record source by
 * Func.isTimeForTC(). The old path takes ESPLETAMENTO objects from generateListEspletamento, and
 * the new path converts row maps from getMapRichiesteEspletamento. Both paths split the records
 * into files of at most 30 RichiestaXMLAOM entries, build a header per file and hand it to the
 * inherited generateXML, which validates the XML and writes it into the espletamento test
 * directory. The codiceFile counter is shared by every file this instance writes.
 */
package xml;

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
import mnp.xml.dao.aom.ESPLETAMENTO;

import org.exolab.castor.types.Time;

public class XMLEspletamentoGenerator extends XMLGenerator  {

	/**
	 * Second-resolution timestamp, used in file names and, split up, as the header date and time.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Per-instance file sequence, written unpadded into file names and into the header ID_FILE. It
	 * continues across both recipients and all operators.
	 */
	int codiceFile = 66666;
		
	public XMLEspletamentoGenerator(String testId) {
		super(testId);
		// Emptying the espletamento output directory here removes earlier runs' files before any
		// new generation.
		svuotaDirectory(properties.get_PATH_TEST_ESPLETAMENTO());
	}


	/**
	 * GENERA LA LISTA DI FILE DI ESPLETAMENTO
	 *
	 */
	public void generateFiles(Vector params) throws Exception {  
		
		{
			if (Func.isTimeForTC())
				generateFilesNew(params);
			else
				generateFilesOld(params);
		}
	}

	/**
	 * GENERA LA LISTA DI FILE DI ESPLETAMENTO
	 *
	 */
	public void generateFilesOld(Vector params) throws Exception { 
	    
		String[] _timRecipent = {"TIMG","TIMT"};
		Vector _params = new Vector();
		// TIMT is appended after the DAO's operators, so it is also queried as a source, while
		// files addressed to it are skipped later.
		String[] app_oloList = managerDAO.getListOLO();
		String[] oloList = new String[app_oloList.length + 1];
		for (int i=0; i<app_oloList.length; i++)
			oloList[i] = app_oloList[i];

        oloList[app_oloList.length] = "TIMT";
		
        int numOLO = oloList.length;
 
		for (int p=0; p<_timRecipent.length; p++) {	
			
			for (int i=0; i<numOLO; i++) {
				
				_params.clear();
				_params.addElement(oloList[i]);
				_params.addElement(oloList);
				_params.addElement(_timRecipent[p]);  
				// The DAO receives four positional values: the current operator, the whole
				// operator list, the TIM recipient and the caller's first parameter. _params is
				// cleared and reused on each round.
				_params.addElement((String)params.elementAt(0));                

				ESPLETAMENTO[] _espletamentoList = this.managerDAO.generateListEspletamento(_params);
				if (_espletamentoList != null){ 
					int len_1 = _espletamentoList.length;
					// getNumFileGenerate rounds up by 30. For example, 65 records give 3 files
					// holding 30, 30 and 5 entries.
					int _numFile = this.getNumFileGenerate(len_1);  
				
					for (int k=0; k<numOLO; k++) {
						
						// index persists across the file loop, so each file continues where the
						// previous one stopped. It restarts at zero for each operator k, so every
						// operator receives the same records.
						int index = 0;
						
						for (int t=0; t<_numFile; t++) {
	
							// Waiting a second before reading the clock gives each file a
							// different second-resolution timestamp in its name and header.
							Thread.sleep(1000);
							
							Date now = new Date();
							String data_ora = sdf.format(now);
							// The counter grows by one for every file, e.g. 66667, 66668, 66669.
							codiceFile++;
							
							// No file is written for TIMT, yet codiceFile has already advanced for
							// it, so the numbering skips values.
							if (!oloList[k].equals("TIMT"))
							{
								String _nomeFile = oloList[k] + data_ora + _timRecipent[p] + codiceFile  + ".xml";
								Vector listaRecord = new Vector();
								for (int j=0; j<30 && index<len_1; j++, index++) {                          
									
									ESPLETAMENTO _elem = _espletamentoList[index];
									RichiestaXMLAOM _val = new RichiestaXMLAOM();
									_val.setTipo_messaggio(new StringBuffer().append(_elem.getTIPO_MESSAGGIO()).toString());
									_val.setCodice_operatore_recipient(_elem.getCODICE_OPERATORE_RECIPIENT().toString());
									_val.setCodice_operatore_donating(_elem.getCODICE_OPERATORE_DONATING().toString());
									_val.setCodice_richiesta_recipient(_elem.getCODICE_RICHIESTA_RECIPIENT());
									_val.setMsisdn(_elem.getMSISDN());
									_val.setStato_richiesta_notifica(new StringBuffer().append(_elem.getSTATO_RICHIESTA_NOTIFICA()).toString());
									String _date_cut_over = this.sdf1.format(_elem.getDATA_CUT_OVER().toDate());
									_val.setData_cut_over(_date_cut_over);
									_val.setOra_cut_over(_elem.getORA_CUT_OVER().toString());
									_val.setCodice_operatore(oloList[k]);
									_val.createContent();
									listaRecord.addElement(_val);
	
								}

								RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
								_listaMNP = (RichiestaXMLAOM[]) listaRecord.toArray(_listaMNP);
								// Splits the yyyyMMddHHmmss stamp into yyyy-MM-dd for DATA and
								// HH:mm:ss for ORA in the header.
								String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
								String _ora = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12)+ ":" + data_ora.substring(12, 14);
								this.generateHeader(oloList[k], _timRecipent[p], _data, _ora, new StringBuffer().append(codiceFile).toString());
								this.generateXML(TipoFile.ESPLETAMENTO, _nomeFile, _listaMNP);
							
							}
							
						}
						
					} 
						
				}  else {
					System.out.println("Nessun file di espletamento per "+oloList[i]+"---"+_timRecipent[p]);
				}
			}
		}
	}	
	
	
	/**
	 * GENERA LA LISTA DI FILE DI ESPLETAMENTO
	 *
	 */
	public void generateFilesNew(Vector params) throws Exception { 
	    
		String[] _timRecipent = {"TIMG","TIMT"};
		String[] app_oloList = managerDAO.getListOLO();
		String[] oloList = new String[app_oloList.length + 1];
		for (int i=0; i<app_oloList.length; i++)
			oloList[i] = app_oloList[i];

        // Parsed once from the first caller parameter, so every record on this path gets the same
        // notification state.
        int _statoRichNotifica = Integer.parseInt((String)params.elementAt(0) );
            oloList[app_oloList.length] = "TIMT";
        
		
        int numOLO = oloList.length;
 
		for (int p=0; p<_timRecipent.length; p++) {	
			
			for (int i=0; i<numOLO; i++) {				
				
				List _espletamentoList = this.managerDAO.getMapRichiesteEspletamento(_timRecipent[p],oloList[i]);
				// A null or empty list writes nothing and only logs the recipient and operator
				// pair.
				if (_espletamentoList != null && _espletamentoList.size() > 0){ 
					int len_1 = _espletamentoList.size();
					int _numFile = this.getNumFileGenerate(len_1);  
				
					for (int k=0; k<numOLO; k++) {
						
						int index = 0;
						
						for (int t=0; t<_numFile; t++) {
	
						    Thread.sleep(1000);
							
							Date now = new Date();
							String data_ora = sdf.format(now);
							codiceFile++;
							
							if (!oloList[k].equals("TIMT"))
							{
								String _nomeFile = oloList[k] + data_ora + _timRecipent[p] + codiceFile  + ".xml";
								Vector listaRecord = new Vector();
								for (int j=0; j<30 && index<len_1; j++, index++) {                          
									
									Map _elem = (Map) _espletamentoList.get(index);
									RichiestaXMLAOM _val = new RichiestaXMLAOM();
									// Message type is fixed at "6" on this path instead of coming
									// from the row.
									_val.setTipo_messaggio("6");
									_val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String)_elem.get("CODICE_OPERATORE_RECIPIENT")).toString());
									_val.setCodice_operatore_donating(OLO_TYPE.valueOf((String)_elem.get("CODICE_OPERATORE_DONATING")).toString());
									_val.setCodice_richiesta_recipient((String)_elem.get("ID_RICHIESTA"));
									_val.setMsisdn((String)_elem.get("MSISDN"));
									_val.setStato_richiesta_notifica(new StringBuffer().append(_statoRichNotifica).toString());
									_val.setFlagTc((String)_elem.get("FLAG_TC"));
									_val.setCodiceOperatoreVirtualeDonating((String)_elem.get("CODICE_OPERATORE_DON_EFF"));
									_val.setCodiceOperatoreVirtualeRecipient((String)_elem.get("CODICE_OPERATORE_REC_EFF"));
									// DATA_CUT_OVER_CALC is parsed and reformatted with the same
									// yyyy-MM-dd pattern.
									String _date_cut_over = this.sdf1.format(DateUtils.toDate((String)_elem.get("DATA_CUT_OVER_CALC"),"yyyy-MM-dd"));
									String oraCutOver = (String)_elem.get("ORA_CUT_OVER");
									if (oraCutOver != null)
									{
									    // ORA_CUT_OVER is read as HH:mm:ss by fixed positions. For
									    // example, "14:30:05" gives 14*3600000 + 30*60000 + 5*1000
									    // = 52205000 ms for Castor's Time. When the value is null,
									    // no cut-over time is set.
									    int ora = Integer.parseInt(oraCutOver.substring(0, 2));
									    int minuti = Integer.parseInt(oraCutOver.substring(3,5));
									    int secondi = Integer.parseInt(oraCutOver.substring(6,8));
									    long time = 3600000 * ora + 60000 * minuti + 1000 * secondi;
    									_val.setOra_cut_over(new Time(time).toString());
									}
									_val.setData_cut_over(_date_cut_over);
									_val.setCodice_operatore(oloList[k]);
									_val.createContent();
									listaRecord.addElement(_val);
	
								}

								RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
								_listaMNP = (RichiestaXMLAOM[]) listaRecord.toArray(_listaMNP);
								String _data = data_ora.substring(0, 4) + "-" + data_ora.substring(4, 6) + "-" + data_ora.substring(6, 8);
								String _ora = data_ora.substring(8, 10) + ":" + data_ora.substring(10, 12)+ ":" + data_ora.substring(12, 14);
								this.generateHeader(oloList[k], _timRecipent[p], _data, _ora, new StringBuffer().append(codiceFile).toString());
								this.generateXML(TipoFile.ESPLETAMENTO, _nomeFile, _listaMNP);
							
							}
							
						}
						
					} 
						
				}  else {
					System.out.println("Nessun file di espletamento per "+oloList[i]+"---"+_timRecipent[p]);
				}
			}
		}
	}	
}
