/*
 * Builds MVNO porting-in activation requests as XML, filling each MVNOToDbcPortingInRecipient with
 * given or generated subscriber data. generateXml checks the argument count, clears the shared
 * TestProcessCache and delegates to generateXmlAttivazione. That method loops numRichieste times,
 * serialising each request, caching it under TISCALI_IN and advancing the inherited request index.
 * postGenerate is a separate hook that calls the inherited savePhoneSeed.
 */
package xml;

import db.ManagerDAO;

import java.text.SimpleDateFormat;
import java.util.Date;

import mnp.utility.UUIDHelper;
import mnp.xml.dao.mvno.MVNOToDbcPortingInRecipient;

import testUtil.TestProcessCache;

public class XMLMvnoPortingInGenerator extends AbstractXmlGenerator
{
	private static final String MISTO = "MISTO";
	private static final String TISC = "TISC";
	private static final String NOVE = "NOVE";
	private static final String COOP = "COOP";
	private static final String FNP = "FNP";
	private static final String ACCODATA = "ACCODATA";
	

	/**
	 * The request timestamp is 14 digits from year to second. The cut-over pattern holds only
	 * year, month and day and is assigned to the inherited cutover_date_format before the loop.
	 */
	private String richiesta_operazione_format_string = "yyyyMMddHHmmss";
	private String cut_over_format_string = "yyyyMMdd";
	private SimpleDateFormat richiesta_operazione_format =  new SimpleDateFormat(richiesta_operazione_format_string);
	
	//TestCachManager
	protected TestProcessCache testProcessCache = TestProcessCache.getInstance();
	
	
	public XMLMvnoPortingInGenerator()
	{
		managerDAO = new ManagerDAO();
	}
	
	/**
	 * Parametri:
	 * |NUMERO RICHIESTE|PRE|POST|MISTO|RECIPIENT (TISC|NOVE|COOP)|DONATING|MISTO|ACCODATA|PREFISSO|TELEFONO|ICCID|CF/PIVA(SI/NO)|FLAG_TRASFERIMENTO_CREDITO|
	 */

	public String[] generateXml(String[] args) throws Exception
	{
		// Exactly eleven arguments are required. args[0] is not read, args[1] is the request
		// count, and args[2] to args[10] feed the fields below.
		if (args.length != 11)
		{
			throw new IllegalArgumentException("Numero parametri errati!");
		}
		
		// clear cache
		testProcessCache.clear();
		
		return generateXmlAttivazione(args);
	}
					
	
	/**
	 * Generazione degli xml di attivazione
	 * @param args: |NUMERO RICHIESTE|PRE|POST|MISTO|RECIPIENT (TISC|NOVE|COOP)|DONATING|MISTO|ACCODATA|PREFISSO|NUMERO TELEFONO|ICCID|CF/PIVA(SI/NO)|FLAG_TRASFERIMENTO_CREDITO|
	 */
	public String[] generateXmlAttivazione(String[] args) throws Exception
	{
		// A non-numeric count throws NumberFormatException, zero gives an empty array, and a
		// negative count fails when the array is created.
		int numRichieste =  Integer.parseInt(args[1]);
		// With index 40 and 5 requests, the window passed to the operator and pre/post pickers is
		// 40 to 45. The window stays fixed while the loop advances the index.
		int min_p = index;
		int max_p = index + numRichieste;
		String records[] = new String[numRichieste];
				
		MVNOToDbcPortingInRecipient attivazione = null;
		
		String prePostPagato = args[2];	  
		String recipient = args[3]; 
		String donating = args[4]; 
		String accodata = args[5]; 
		String prefisso = args[6]; 
		String telefono = args[7];
		String iccid = args[8];
		String cod_fiscale = args[9];
		String flag_trasferimento_credito = args[10];

		// This comparison ignores case, so donating "tisc" with recipient TISC is rejected. The
		// recipient itself must match TISC, NOVE or COOP exactly.
		if (donating.equalsIgnoreCase(recipient))
		{
			throw new Exception("Operatore Donating uguale all'operatore Recipient");
		}
		if (recipient.equals(TISC) || recipient.equals(NOVE) || recipient.equals(COOP))
		{
			;//ok
		}
		else
		{
			throw new Exception("Operatore recipient sconosciuto: " + recipient);
		}
		
		cutover_date_format =  new SimpleDateFormat(cut_over_format_string);
		
		// For any other value setAccodata is not called at all.
		if (accodata.equals(ACCODATA))
			setAccodata(true);
		
		
		for(int i=0; i<numRichieste; i++)
		{					
			attivazione = new MVNOToDbcPortingInRecipient();
			
			
			// With MISTO, donating and prePostPagato are picked again for each request. The credit
			// transfer flag is picked only on the first pass and later requests reuse it.
			String donatingRichiesta = donating.equals(MISTO) ? getCodiceOperatoreOLO(min_p, max_p) : donating;
						
			String tipoUtenza = prePostPagato.equals(MISTO) ? getPrePost(min_p, max_p) : prePostPagato;
						
			attivazione.setCODICE_RECIPIENT(recipient);
			attivazione.setCODICE_DONATING(donatingRichiesta);
			// Prefix, number and ICCID each take the given value unless it is "NULL" in any case;
			// then a new value is generated for each request.
			attivazione.setPREFISSO_AOM(!"NULL".equalsIgnoreCase(prefisso) ? prefisso : randomPrefisso());
			attivazione.setNUMERO_TELEFONO_AOM(!"NULL".equalsIgnoreCase(telefono) ? telefono : getTelefono());
			attivazione.setICCID_AOM(!"NULL".equalsIgnoreCase(iccid) ? iccid : getIccdSerialNumber());
			// Only "SI" fills the tax code and VAT number. The VAT number is the first 11
			// characters of a second getCodiceFiscalePartitaIVA call.
			if ("SI".equalsIgnoreCase(cod_fiscale))
			{
				attivazione.setCODICE_FISCALE(getCodiceFiscalePartitaIVA());
				attivazione.setPARTITA_IVA(getCodiceFiscalePartitaIVA().substring(0, 11));
			}
			attivazione.setTIPO_UTENZA(tipoUtenza);
			attivazione.setDATA_CUT_OVER(getDataCutover());
			attivazione.setCOGNOME(randomCognomeCliente());
			attivazione.setNOME(randomNomeCliente());
			attivazione.setRAGIONE_SOCIALE(randomNomeCliente() + " S.R.L.");
			attivazione.setTIPO_DOCUMENTO(getTipoDocumento());
			attivazione.setNUMERO_DOCUMENTO(getNumeroDocumento());
			attivazione.setDATA_RICHIESTA_OPERAZIONE(richiesta_operazione_format.format(new Date()));
			attivazione.setTIPO_OPERAZIONE(FNP);
			attivazione.setPROFILO("TODO");
			attivazione.setIMSI(getImsi());
			attivazione.setBUSINESS_ID(UUIDHelper.generateBusinessID());
			
			if (flag_trasferimento_credito.equalsIgnoreCase("NULL"))
				flag_trasferimento_credito = randomFlagYN();
			
			attivazione.setFLAG_TRASFERIMENTO_CREDITO(flag_trasferimento_credito);
			
			records[i] = getXmlFromCastorObject(attivazione, false);
			
			// Requests are cached in loop order, matching the returned records.
			testProcessCache.addItem(TestProcessCache.TISCALI_IN, attivazione);
			
			incrementaIndiceRichieste();
		}
						
		return records;
	}

	public void postGenerate() throws Exception
	{
		savePhoneSeed();
	}
	
	
}
