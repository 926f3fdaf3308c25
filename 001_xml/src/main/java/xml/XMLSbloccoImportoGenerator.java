/*
 * Builds the credit-unlock XML test files for one operator code. It reads the pending rows from
 * managerDAO and turns each row map into a RichiestaXMLAOM with message type 12. The records are
 * grouped into batches of up to 30 per file. For each batch it prepares the header with
 * generateHeader and then writes the file with generateXML, both inherited from XMLGenerator. The
 * constructor empties the directory returned by get_PATH_TEST_TC before anything is generated.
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

public class XMLSbloccoImportoGenerator extends XMLGenerator {

	/**
	 * Timestamp pattern used in the file name and, split into parts, in the header date and time.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * File sequence number; as an instance field it keeps its value across batches and across
	 * calls on the same object.
	 */
	int codiceFile = 77777;

	public XMLSbloccoImportoGenerator(String testId) {
		super(testId);
		// elimina tutti i files dalla cartella TC
		this.svuotaDirectory(properties.get_PATH_TEST_TC());
	}

	/**
	 * params holds the operator code at index 0 and the residual credit amount at index 1, both as
	 * strings; the same amount is written into every record.
	 */
	public void generateFiles(Vector params) throws Exception {

		String codOlo = (String) params.elementAt(0);
		String credito = (String) params.elementAt(1);

		List list = managerDAO.getMapSbloccoImporto( codOlo );
		if( list != null && list.size() > 0 ) {

			int listSize = list.size();

			int numFile = getNumFileGenerate(listSize);
			// Position in list shared by all batches, so each row lands in exactly one file.
			int index = 0;

			for(int k=0; k<numFile; k++) {

				Date now = new Date();
				String dataOra = sdf.format(now);

				// Adds the batch index, not 1: starting from 77777 the files get 77777, 77778,
				// 77780, 77783.
				codiceFile += k;

				String nomeFile = codOlo + dataOra + "TIMG" + codiceFile + ".xml";

				Vector listaRecord = new Vector();

				// Stops at 30 records or at the end of the list; with 65 rows and three files the
				// batches hold 30, 30 and 5.
				for(int j=0 ; j<30 && index<listSize; j++, index++) {

					Map richiesta = (Map) list.get(index);

					mnp.objects.RichiestaXMLAOM record = new mnp.objects.RichiestaXMLAOM();
					record.setTipo_messaggio("12");
					record.setCodice_operatore_recipient( OLO_TYPE.valueOf( (String) richiesta.get("CODICE_OPERATORE_RECIPIENT")).toString());
					record.setCodice_operatore_donating( OLO_TYPE.valueOf( (String) richiesta.get("CODICE_OPERATORE_DONATING")).toString() );
					record.setCodice_richiesta_recipient( (String) richiesta.get("ID_RICHIESTA"));
					record.setMsisdn( (String) richiesta.get("MSISDN"));
					record.setAddizionale_1( (String) richiesta.get("ADDIZIONALE_1"));
					record.setAddizionale_2( (String) richiesta.get("ADDIZIONALE_2"));

					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					// DATA_CUT_OVER_CALC must hold a non-null Date, since the value is cast and
					// formatted with no check.
					String dateCutOver = df.format( (Date) richiesta.get("DATA_CUT_OVER_CALC"));
					record.setData_cut_over( dateCutOver );

					String oraCutOver = (String) richiesta.get("ORA_CUT_OVER");
					// The parts are read from fixed positions, so ORA_CUT_OVER must look like
					// HH:mm:ss; for 14:30:05 the count is 50400000 + 1800000 + 5000 = 52205000 ms,
					// passed to castor Time and stored in its string form; when null the field
					// stays unset.
					if(oraCutOver != null) {
						int ora = Integer.parseInt(oraCutOver.substring(0,2));
						int minuti = Integer.parseInt(oraCutOver.substring(3,5));
						int secondi = Integer.parseInt(oraCutOver.substring(6,8));
						long time = (ora *3600000) + (minuti*60000) + (secondi*1000);
						record.setOra_cut_over( new Time(time).toString());
					}

					record.setFlagTc( (String) richiesta.get("FLAG_TC"));

					// Notification date and time come from the clock for each record, not from the
					// batch timestamp dataOra.
					record.setDataNotificaCredito( DateUtils.toString(new Date(), "yyyy-MM-dd"));
					record.setOraNotificaCredito( DateUtils.toString(new Date(), "HH:mm:ss"));
					record.setImportoCreditoResiduo( credito );
					record.setCodiceOperatoreVirtualeDonating(  (String) richiesta.get("CODICE_OPERATORE_DON_EFF") );
					record.setCodiceOperatoreVirtualeRecipient(  (String) richiesta.get("CODICE_OPERATORE_REC_EFF") );

					// Called only after every field of the record has been set.
					record.createContent();

					System.out.println( Func.getFieldDescription(record) );

					listaRecord.addElement(record);

				}

				RichiestaXMLAOM[] listaMNP = new RichiestaXMLAOM[listaRecord.size()];
				listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(listaMNP);

				// genera l'header del file xml
				String dataFile = dataOra.substring(0,4) +"-"+ dataOra.substring(4,6) +"-"+ dataOra.substring(6,8);
				// Reuses the batch timestamp so that the header matches the file name, turning
				// yyyyMMddHHmmss into yyyy-MM-dd and HH:mm:ss.
				String oraFile = dataOra.substring(8,10) +":"+ dataOra.substring(10,12) +":"+ dataOra.substring(12,14);
				// The header gets the same codiceFile that appears in the file name.
				generateHeader(codOlo, "TIMG", dataFile, oraFile, codiceFile+"");
				// genera il file con i record sullo sblocco importo
				generateXML(TipoFile.SBLOCCOIMPORTO, nomeFile, listaMNP);
			}
		} else System.out.println("Nessu file di SBLOCCOIMPORTO credito per " + codOlo);


	}


}
