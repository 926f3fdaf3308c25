/*
 * Builds validation XML files for each operator returned by the DAO and writes them under the test
 * validation path, which the constructor empties first. generateFiles picks one of two builders:
 * the new one reads request rows as maps and stamps the status and rejection code from the
 * caller's params, while the old one asks the DAO to build ready-made validation records from
 * those params. Both cut each operator's records into files of at most 30 records, write a header
 * and then the XML body per file, and share the codiceFile counter across files, operators and
 * calls.
 */
package xml;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.StatoRichiestaNotifica;
import mnp.objects.TipoFile;
import mnp.utility.Func;
import mnp.xml.dao.aom.types.OLO_TYPE;
import mnp.xml.dao.aom.VALIDAZIONE;

public class XMLValidazioneGenerator extends XMLGenerator
{

    /**
     * Its fourteen-digit timestamp is used twice: in the file name, and cut up later into the
     * header's date and time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * The file code is never reset, so numbering continues over every file this instance writes.
     */
    int codiceFile = 22222;
    /**
     * Empties the output directory so that only the files from this run are left there.
     */
    public XMLValidazioneGenerator(String testId)
    {
        super(testId);

        // svuoto la cartella dei file di TIMG prima di generare nuovi file
        svuotaDirectory(properties.get_PATH_TEST_VALIDAZIONE());
    }

    public void generateFiles(Vector params) throws Exception {
        if(Func.isTimeForTC()) generateFilesNew(params);
        else generateFilesOld(params);
    }

    public void generateFilesNew(Vector params) throws Exception
    {
            // creao la laista degli OLO
			String[] oloList = managerDAO.getListOLO();
			int numOLO = oloList.length;
            int _codice_rifiuto = -1;
            // params[0] holds the status code as a string; params[1] is read only for refused or
            // cancelled status, so in other cases the caller may pass a single element.
            int _statoRichNotifica = Integer.parseInt(((String)params.elementAt(0)));
            if (_statoRichNotifica == StatoRichiestaNotifica.RIFIUTATA || _statoRichNotifica == StatoRichiestaNotifica.ANNULLATA )
                _codice_rifiuto =Integer.parseInt(((String)params.elementAt(1)));
            for (int i = 0; i < numOLO; i++) {

				// An operator with a null or empty list gets only a console message and no file.
				List list = managerDAO.getMapRichiesteValidazione(oloList[i]);
                if (list != null && list.size()>0){

					int len_1 = list.size();
					// index is shared across the k loop, so each file picks up where the previous
					// one stopped and no record is written twice.
					int numFile = getNumFileGenerate(len_1);
					int index = 0;
					for (int k = 0; k < numFile; k++) {
						Date now = new Date();
						String data_ora = sdf.format(now);
						// Adding k, not one, makes the codes jump: starting at 22222 the files get
						// 22222, 22223, then 22225, 22228.
						codiceFile = codiceFile + k;
						String _nomeFile = oloList[i] + data_ora + "TIMG" + codiceFile + ".xml";
						Vector listaRecord = new Vector();
						// The loop stops at 30 records or when the list runs out, so the last file
						// may hold fewer.
						for (int j = 0; j < 30 && index <len_1; j++, index++) {
							Map _elem = (Map)list.get(index);

							// generazione file xml per Validazione
							RichiestaXMLAOM _val = new RichiestaXMLAOM();
							// Message type is fixed to "2" here; the old path takes it from each
							// record.
							_val.setTipo_messaggio("2");
                            // The operator codes in the map go through OLO_TYPE.valueOf before
                            // being set as strings.
                            _val.setCodice_operatore_recipient(OLO_TYPE.valueOf((String)_elem.get("CODICE_OPERATORE_RECIPIENT")).toString());
                            _val.setCodice_operatore_donating(OLO_TYPE.valueOf((String)_elem.get("CODICE_OPERATORE_DONATING")).toString());
							_val.setCodice_richiesta_recipient((String)_elem.get("ID_RICHIESTA"));
							_val.setCodice_gruppo((String)_elem.get("CODICE_GRUPPO"));
							_val.setMsisdn((String)_elem.get("MSISDN"));
                            _val.setStato_richiesta_notifica( new StringBuffer().append(_statoRichNotifica).toString());
                            _val.setFlagTc((String)_elem.get("FLAG_TC"));

                            _val.setCodiceOperatoreVirtualeDonating((String)_elem.get("CODICE_OPERATORE_DON_EFF"));
                            _val.setCodiceOperatoreVirtualeRecipient((String)_elem.get("CODICE_OPERATORE_REC_EFF"));
                            // -1 means no rejection code was read, so the reason field is left
                            // unset.
                            if (_codice_rifiuto != -1)
            					_val.setCodice_motivo_rifiuto( new StringBuffer().append(_codice_rifiuto).toString());

                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            // The computed cut-over date must be present as a Date and is written
                            // as yyyy-MM-dd.
                            String _date_cut_over = df.format((Date)_elem.get("DATA_CUT_OVER_CALC"));
                            _val.setData_cut_over( _date_cut_over );
                            _val.createContent();
							listaRecord.addElement(_val);
						}

						RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
						_listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);

                        // Characters 0–4, 4–6 and 6–8 of the timestamp give year, month and day;
                        // 8–14 give hours, minutes and seconds for the header.
                        String _data = data_ora.substring(0,4)+"-"+data_ora.substring(4,6)+"-"+data_ora.substring(6,8);
                        String _ora = data_ora.substring(8,10)+":"+data_ora.substring(10,12)+":"+data_ora.substring(12,14);

						// genero Header e il file xml
                        generateHeader(oloList[i], "TIMG",
                                       _data, _ora,
                                   new StringBuffer().append(codiceFile).toString());
						// The header is built for this operator and file code just before the body
						// is written to _nomeFile.
						generateXML(TipoFile.VALIDAZIONE, _nomeFile, _listaMNP);
					}
				}
                else
	                System.out.println("Nessu file di Validazione per " + oloList[i]);


			}
    }

    public void generateFilesOld(Vector params) throws Exception
    {
            // creao la laista degli OLO
			String[] oloList = managerDAO.getListOLO();
			int numOLO = oloList.length;
            for (int i = 0; i < numOLO; i++) {

				// creo la lista delle Validazioni da generare per ogni OLO
				Vector _params = new Vector();
				_params.addElement(oloList[i]);
				// Unlike the new path, both params elements are always read here, so the caller
				// must pass at least two.
				_params.addElement((String)params.elementAt(0));
				_params.addElement((String)params.elementAt(1));
                // The DAO builds the records for this operator from the operator code, status and
                // second parameter.
                VALIDAZIONE[] validazioneList = managerDAO.generateListValidazione(_params);
                if (validazioneList != null) {

					int len_1 = validazioneList.length;
					int numFile = getNumFileGenerate(len_1);
					int index = 0;
					for (int k = 0; k < numFile; k++) {
						Date now = new Date();
						String data_ora = sdf.format(now);
						codiceFile = codiceFile + k;
						String _nomeFile = oloList[i] + data_ora + "TIMG" + codiceFile + ".xml";
						Vector listaRecord = new Vector();
						for (int j = 0; j < 30 && index < len_1; j++, index++) {
							VALIDAZIONE _elem = validazioneList[index];

							// generazione file xml per Validazione
							RichiestaXMLAOM _val = new RichiestaXMLAOM();
							_val.setTipo_messaggio(new StringBuffer().append(_elem.getTIPO_MESSAGGIO()).toString());
							_val.setCodice_operatore_recipient(_elem.getCODICE_OPERATORE_RECIPIENT().toString());
							_val.setCodice_operatore_donating(_elem.getCODICE_OPERATORE_DONATING().toString());
							_val.setCodice_richiesta_recipient(_elem.getCODICE_RICHIESTA_RECIPIENT());
							_val.setCodice_gruppo(_elem.getCODICE_GRUPPO());
							_val.setMsisdn(_elem.getMSISDN());
							_val.setStato_richiesta_notifica(new StringBuffer().append(_elem.getSTATO_RICHIESTA_NOTIFICA()).toString());
							// A rejection code of -1 on the record means none, and the field is
							// left out.
							if (_elem.getCODICE_MOTIVO_RIFIUTO() != -1)
								_val.setCodice_motivo_rifiuto(new StringBuffer().append(_elem.getCODICE_MOTIVO_RIFIUTO()).toString());

                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            // The cut-over date is taken from the record and formatted as
                            // yyyy-MM-dd, as in the new path.
                            String _date_cut_over = df.format(_elem.getDATA_CUT_OVER().toDate());
                            _val.setData_cut_over( _date_cut_over );
                            _val.createContent();
							listaRecord.addElement(_val);
						}

						RichiestaXMLAOM[] _listaMNP = new RichiestaXMLAOM[listaRecord.size()];
						_listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);

                        String _data = data_ora.substring(0,4)+"-"+data_ora.substring(4,6)+"-"+data_ora.substring(6,8);
                        String _ora = data_ora.substring(8,10)+":"+data_ora.substring(10,12)+":"+data_ora.substring(12,14);

						// genero Header e il file xml
                        generateHeader(oloList[i], "TIMG",
                                       _data, _ora,
                                   new StringBuffer().append(codiceFile).toString());
						generateXML(TipoFile.VALIDAZIONE, _nomeFile, _listaMNP);
					}
				}
                else
                    System.out.println("Nessu file di Validazione per " + oloList[i]);


			}
    }


}
