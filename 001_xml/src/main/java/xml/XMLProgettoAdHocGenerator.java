/*
 * Generates activation XML files for a test: numFile files of numRic requests each, all with
 * message type "9". Each request carries recipient and donating codes, generated identity, SIM and
 * document data, a cut-over date and the virtual-operator codes. Every request is cached under
 * XML, and each file gets its own header and timestamped name. The constructor clears the process
 * cache and empties the activation output directory first.
 */
package xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.ImpostaDate;

import testUtil.TestProcessCache;

public class XMLProgettoAdHocGenerator extends XMLGenerator {
	
	private String _nomeFile = null;	
    private SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
    private SimpleDateFormat sdf1 = new SimpleDateFormat( "yyyy-MM-dd" );

	
	public XMLProgettoAdHocGenerator( String testId ) {
		super( testId );
		testProcessCache.clear();
		svuotaDirectory( properties.get_PATH_TEST_ATTIVAZIONE_HOC() );
	}	

    public void generateFiles( Vector params ) throws Exception {
    	
    	// Parameters are read from index 2 to 11; indexes 0 and 1 are not read here.
    	int numFile = Integer.parseInt( ( String )params.elementAt( 2 ) );
    	int numRic = Integer.parseInt( ( String )params.elementAt( 3 ) );
    	String recipient = ( String )params.elementAt( 4 );
		String codPrePost = ( String )params.elementAt( 5 );
		String donating = ( String )params.elementAt( 6 );
		String codAD = ( String )params.elementAt( 7 );
		
		// Group codes are set from params[8] before any request calls getCodiceGruppo.
		setCodiceGruppi((String)params.elementAt(8));
		
		// The literal "NULL", in any case, becomes a real null, whereas the TC flag is passed on
		// as given.
		String donVirt = ((String)params.elementAt(9)).equalsIgnoreCase("NULL")?null:(String)params.elementAt(9);
		String recVirt = ((String)params.elementAt(10)).equalsIgnoreCase("NULL")?null:(String)params.elementAt(10);
		String flagTc = (String)params.elementAt(11);		

	
		int max = numFile * numRic;		

		// min_p is the inherited index when the run starts, and max_p adds numFile * numRic to it:
		// an index of 10 with 2 files of 3 requests gives 10 and 16.
		int min_p = index;
		int max_p = min_p + max;
		
		for( int i = 0; i < numFile; i++ ) {    		
    		Date now = new Date();
			RichiestaXMLAOM [] _listaMNP = null;
			Vector listaRecord = new Vector();
    		
			//Data Corrente
		    String data_ora = sdf.format( now );

		    //Data Cut-Over
			ImpostaDate impDate = new ImpostaDate();
			// The cut-over is today's yyyy-MM-dd date passed to aggiungiGiorni with 5, and it is
			// recomputed for each file.
			String _data_cut_over = impDate.aggiungiGiorni( sdf1.format( now ), 5 );

			String _operatoreRecipient = getCodiceOperatoreRecipient( recipient );
			String _operatoreDonating = getCodiceOperatoreDonating( donating );
			String _codiceFile = getCodiceFile();
		    // Unlike the porting files, the name uses the recipient code, the timestamp, the
		    // donating code and the file code.
		    _nomeFile = new StringBuffer( String.valueOf( _operatoreRecipient ) ).append( data_ora ).append( _operatoreDonating ).append( _codiceFile ).append( ".xml" ).toString();	    		    			
    		
    		for( int j = 1; j <=numRic; j++ ) { 
    			//incrementa progressivo richieste
    			incrementaIndiceRichieste();           

				// Both codes are computed per request using the run-wide bounds, not per-file
				// ones.
				String _codicePrePost = getCodicePrePost( codPrePost, min_p, max_p );
				String _codAnalogicoDigitale = getCodiceAnalogicoDigitale( codAD, max );
    			
    			RichiestaXMLAOM o = new RichiestaXMLAOM();
                o.setTipo_messaggio("9");
                o.setCodice_operatore_recipient(_operatoreRecipient);
                o.setCodice_operatore_donating(_operatoreDonating);
                o.setCodice_richiesta_recipient(getCodiceRichiestaRecipient());
                o.setMsisdn( getMSISDN( "TIM" ) );
                o.setCodice_gruppo(getCodiceGruppo());
                o.setIccd_serialnumber(getIccdSerialNumber());
                o.setCodice_fiscale_partita_iva(getCodiceFiscalePartitaIVA());
                o.setCodice_pre_post_pagato(_codicePrePost);
                o.setCodice_analogico_digitale(_codAnalogicoDigitale);
                o.setData_cut_over(_data_cut_over);
                o.setNome_cliente(randomNomeCliente());
                o.setCognome_cliente(randomCognomeCliente());
                o.setTipo_documento(getTipoDocumento());
                o.setNumero_documento(getNumeroDocumento());
                o.setImsi(getImsi());
                o.setCodiceOperatoreVirtualeDonating(donVirt);
                o.setCodiceOperatoreVirtualeRecipient(recVirt);
                o.setFlagTc(flagTc);                
                
                o.createContent();                
                
                listaRecord.addElement(o);
                testProcessCache.addItem(TestProcessCache.XML, o);
    		}
    		_listaMNP = new RichiestaXMLAOM[listaRecord.size()];
    		_listaMNP = (RichiestaXMLAOM[]) listaRecord.toArray(_listaMNP);    		    		
    		String _data = new StringBuffer( data_ora.substring( 0, 4 ) ).append( "-" ).append( data_ora.substring( 4, 6 ) ).append( "-" ).append( data_ora.substring( 6, 8 ) ).toString();
    		String _ora = new StringBuffer( data_ora.substring( 8, 10 ) ).append( ":" ).append( data_ora.substring( 10, 12 ) ).append( ":" ).append( data_ora.substring( 12, 14 ) ).toString();	    		
    		generateHeader( _operatoreRecipient, _operatoreDonating, _data, _ora, new StringBuffer().append( _codiceFile ).toString() );
    		generateXML( TipoFile.ATTIVAZIONE_HOC, _nomeFile, _listaMNP );
    	}
    }
    
}
