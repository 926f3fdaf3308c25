/*
 * Writes porting request XML files for a test. The constructor clears the process cache and
 * empties the porting output directory, and generateFiles then creates numFile files of numRic
 * requests each. Every request takes a progressive index, a recipient request code and a MSISDN
 * from inherited helpers, and is added to the cache under XML. Each batch is then passed with a
 * header to generateXML.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.DateUtils;

import testUtil.TestProcessCache;

public class XMLPortingGenerator extends XMLGenerator
{
	
	private String _nomeFile = null;	
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

	
	public XMLPortingGenerator(String testId)
	{
		super(testId);
		testProcessCache.clear();
		svuotaDirectory(properties.get_PATH_TEST_PORTING());
	}	

    public void generateFiles(Vector params) throws Exception
    {
    	// params holds eight strings in fixed order: file count, requests per file, recipient,
    	// donating, cut-over mode, virtual donating, virtual recipient and TC flag; a non-numeric
    	// count throws NumberFormatException.
    	int numFile = Integer.parseInt((String)params.elementAt(0));  
    	int numRic = Integer.parseInt((String)params.elementAt(1));  
    	
    	String recipient = (String)params.elementAt(2);
    	String donating = (String)params.elementAt(3);
    	String dco = (String)params.elementAt(4);
    	String donVirt = (String)params.elementAt(5);
    	String recVirt = (String)params.elementAt(6);
    	String flagTc = (String)params.elementAt(7);
    	String _dco = null;
    	
		int max = numFile * numRic;		
    	for (int i = 0; i < numFile; i++) 
    	{    		
    		Date now = new Date();
			RichiestaXMLAOM [] _listaMNP = null;
			Vector listaRecord = new Vector();
    		
			// The comparison ignores case; any other value moves the cut-over back by passing -1
			// working days to DateUtils.
			if (dco.toUpperCase().equals("DATA_CUT_OVER_OGGI"))
				_dco = sdf1.format(now);
			else
				_dco = DateUtils.aggiungiGiorniLavorativi(sdf1.format(now),-1);
				

			
			String _operatoreTerzaParte = "TIMG";
			String _codiceFile = getCodiceFile();
		    String data_ora = sdf.format(now);
		    // The file name is the recipient code, the yyyyMMddHHmmss timestamp, "TIMG", the file
		    // code and ".xml".
		    _nomeFile = new StringBuffer(String.valueOf(recipient)).append(data_ora).append(_operatoreTerzaParte).append(_codiceFile).append(".xml").toString();	    		    			
    		
    		// The counter starts at 1 and includes numRic, so each file holds exactly numRic
    		// requests.
    		for (int j = 1; j <=numRic; j++) 
    		{ 
    			//incrementa progressivo richieste
    			incrementaIndiceRichieste();           
                
                RichiestaXMLAOM o = new RichiestaXMLAOM();
                o.setTipo_messaggio("3");
                o.setCodice_operatore_recipient(recipient);
                o.setCodice_operatore_donating(donating);
                o.setCodice_richiesta_recipient(getCodiceRichiestaRecipient());
                o.setMsisdn(getMSISDN("TIM"));
                o.setData_cut_over(_dco);                
                o.setCodiceOperatoreVirtualeDonating(donVirt);
                o.setCodiceOperatoreVirtualeRecipient(recVirt);
                o.setFlagTc(flagTc);
                
                o.createContent();                
                
                listaRecord.addElement(o);
                testProcessCache.addItem(TestProcessCache.XML, o);
    		}
    		
    		_listaMNP = new RichiestaXMLAOM[listaRecord.size()];
    		_listaMNP = (RichiestaXMLAOM[])listaRecord.toArray(_listaMNP);    		    		
    		// Splits the 14-character timestamp into a yyyy-MM-dd date and an HH:mm:ss time for
    		// the header, so the header and the file name share the same instant.
    		String _data = new StringBuffer(data_ora.substring(0, 4)).append("-").append(data_ora.substring(4, 6)).append("-").append(data_ora.substring(6, 8)).toString();
    		String _ora = new StringBuffer(data_ora.substring(8, 10)).append(":").append(data_ora.substring(10, 12)).append(":").append(data_ora.substring(12, 14)).toString();	    		
    		generateHeader(recipient, _operatoreTerzaParte, _data, _ora, new StringBuffer().append(_codiceFile).toString());
    		generateXML(TipoFile.PORTING, _nomeFile, _listaMNP );
    	}
    }
}
