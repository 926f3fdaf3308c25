/*
 * Command-line driver that builds a batch of request records for one of six flows and sends each
 * record to a gateway client. Positional arguments are normalised first, and each flow then picks
 * its own extra arguments. A switch on the numeric flow code picks a generator, fills a Properties
 * object with the prepaid/postpaid code, donating operator and dealer, and calls generate.
 * Synchronous flows choose a gateway method name from the PRP/POP and FN/DN/RT codes, send each
 * record's tracciato with the obdenia type, and then save the generator's phone seed. Flow 21
 * sends asynchronously instead.
 */
package client;

import base.ProtectionManager;

import java.util.Properties;

import brirorex.GwOloClient;
import brirorex.IBAttivazioneBIT_FDGenerator;
import brirorex.IBAttivazioneBIT_TACSGenerator;
import brirorex.IBAttivazioneMSCGenerator;
import brirorex.IBAttivazioneMSPGenerator;
import brirorex.IBAttivazioneMspEXTGenerator;
import brirorex.IBAttivazioneSIDGenerator;
import brirorex.IBTracciato;
import brirorex.IBUpdateCutoverBITGenerator;

public class ClientIBSender {

	// Maps a flow name to its numeric code; anything else is returned unchanged
	private static String getTipoFlusso(String flusso){
		String tipoFlusso=null;
		// A null flow matches no branch and comes back as null, and Integer.parseInt then rejects
		// it with a NumberFormatException.
		if("SID".equalsIgnoreCase(flusso)) {
			tipoFlusso="20"; //FLUSSO_SID=20;
		}else if("MSP".equalsIgnoreCase(flusso)) {
			tipoFlusso="23";//FLUSSO_MSP=23;
		}else if("MSC".equalsIgnoreCase(flusso)) {
			tipoFlusso="24";//FLUSSO_MSC=24;
		}else if("BIT".equalsIgnoreCase(flusso)) {
			tipoFlusso="21";//FLUSSO_BIT=21;
		}else if("MSPCOOP".equalsIgnoreCase(flusso)) {
			tipoFlusso="25";//FLUSSO_MSPCOOP=25;
		}else if("SIMBA".equalsIgnoreCase(flusso)) {
			tipoFlusso="26";//FLUSSO_SIMBA=26;
		}
		else
			tipoFlusso=flusso;
		return tipoFlusso;			
	}
    
	/**
	 * Positional arguments: 0 flow, 1 request count, 2 request type, 3 PRP/POP, 4 ACCODATA, 5
	 * numbering, 6 obdenia type, 7 dealer, 8 operator, 9 iccid. At least ten are always read. Flow
	 * 21 also needs index 10, flows 23, 24 and 25 need 11, and flow 26 needs 12. A missing index
	 * throws, and the catch below prints it and exits with a non-zero status.
	 */
	public static void main(String[] args) {
        // This call sits outside the try, so an exception it throws is not caught by the handler
        // at the end of main.
        ProtectionManager.check();
        try{
            // One gateway client serves the whole run, and every record of the batch goes through
            // it.
            GwOloClient gwolo = new GwOloClient();
            // The method name stays "NONE" when the PRP/POP or FN/DN/RT codes match no branch
            // below, and that value is still passed to synch_call.
            String metodo = "NONE";
            // The property keys differ by flow: flow 21 uses cod_pre_post and donating_cod_op,
            // while the other flows use codice_pre_postpagato and codice_operatore_donating.
            Properties p = new Properties();
            String tipoOperazione = null;

		// A non-numeric unmapped flow name makes parseInt throw, and the catch below exits with
		// status 1.
		int tipo_flusso = Integer.parseInt(getTipoFlusso(args[0]));
            int num_richieste = Integer.parseInt(args[1]);
            String tipo_richiesta = args[2]; //SCIVOLOTACS,STANDARD,ADHOC ...
            String pre_postpagato = args[3]; //PRP,POP 
            String accodata = args[4];       //ACCODATA,""
            String tipo_numbering = args[5]; //RT,FN,DN         
            String tipoObdenia=args[6];
            System.out.println("tipoinfobus: " + tipoObdenia);        
            String codiceDealer =args[7];
            String iccid = args[9];
		    // The flag defaults to "N" for flows 20 and 24 until the flow-specific reads below
		    // replace it.
		    String flagTC = "N";
		    String idContratto = null;
		    
		    // The literal NULL becomes an empty dealer code, while for the operator it becomes
		    // null, which later makes the code skip the donating-operator property.
		    if(codiceDealer.equalsIgnoreCase("NULL"))
		    	codiceDealer="";
            String operatore = args[8];
    		if(operatore.equalsIgnoreCase("NULL"))
    			operatore = null;
    		
    		// Index 10 is taken as the operation type whenever at least eleven arguments are
    		// given, so flows 23 and 25 also read it.
    		if(args.length>=11 ){    			   						    			
				tipoOperazione = args[10];
				if(tipoOperazione.equalsIgnoreCase("NULL")) {
		    		tipoOperazione = null;
	    		}
    		}

    		if(tipo_flusso==21){
				// For flow 21 index 10 is read both as the operation type above and as the flag
				// here, but case 21 only uses the flag.
				flagTC = args[10];
		    }    		
    		// Flows 23 and 25 take the flag from index 11. Flow 24 first takes it from index 11
    		// too, then re-reads it from index 10 and keeps index 11 as the contract id. The print
    		// of index 11 also throws when fewer than twelve arguments are given.
    		if(tipo_flusso==23 || tipo_flusso==25 || tipo_flusso==24 ){
				System.out.println(args[11]+"********************************************************");
				flagTC = args[11];					
		    	if(tipo_flusso==24) {
		    		flagTC = args[10];
					idContratto = args[11];
		    	}
		    }
		    			
			// For flow 26 the operation type is re-read from index 10 without the NULL-to-null
			// conversion done above, so the literal string NULL reaches the generator.
			if(tipo_flusso==26){
				tipoOperazione = args[10];   
				flagTC = args[12];
			}
    		
            // Each case builds its generator, fills the properties and sends the batch within the
            // case, so the Properties object is used by one flow only.
            switch(tipo_flusso){
                case 20:
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if(operatore != null)
                        p.setProperty("codice_operatore_donating",operatore);
                    IBAttivazioneSIDGenerator sid_factory = new IBAttivazioneSIDGenerator();
                    // Accodata is enabled only when index 4 equals ACCODATA, ignoring case, and
                    // any other value turns it off.
                    sid_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
	                sid_factory.setCodice_dealer(codiceDealer);
                    // The boolean passed to generate is true only for the SCIVOLOTACS request
                    // type; STANDARD, ADHOC or anything else passes false.
                    IBTracciato[] tSID = sid_factory.generate(num_richieste,p,("SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta))?true:false,iccid);
                        // Worked example: PRP with FN selects richiestaFMNPPre and POP with RT
                        // selects richiestaRTAbb. The same six-way choice is repeated in cases 24,
                        // 23 and 26.
                        if("PRP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPPre";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNPre";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTPre";
                            }
                        } 
                        else if("POP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPAbb";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNAbb";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTAbb";
                            }
                        }
                    // The records go out one at a time in array order, and an exception from any
                    // call skips the rest of the batch.
                    for(int i=0;i<tSID.length;i++){
                        gwolo.synch_call(metodo,tSID[i].getTracciato(),tipoObdenia);
                    }
                    // The seed is saved only after every record has been sent, so a failed call
                    // leaves it unsaved.
                    sid_factory.savePhoneSeed();
                    break;
                case 21:
                    System.out.println("BIT...");
                    // The empty array means an unknown request type sends nothing and saves no
                    // seed.
                    IBTracciato tBIT[]= new IBTracciato[0];
                    p.setProperty("cod_pre_post", pre_postpagato);
                    if(operatore != null)
                        p.setProperty("donating_cod_op", operatore);
                    p.setProperty("codiceDealer",codiceDealer);
                    
                    // STANDARD and ADHOC use the same generator and differ only in the boolean
                    // passed to generate: false for STANDARD, true for ADHOC.
                    if("STANDARD".equalsIgnoreCase(tipo_richiesta)) {
                        IBAttivazioneBIT_FDGenerator bit_factory = new IBAttivazioneBIT_FDGenerator();
                        bit_factory.setFlagTC(flagTC);
                        bit_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
                        tBIT = bit_factory.generate(num_richieste,p,false,iccid);
                        
                        bit_factory.savePhoneSeed();
                    }
                    else if("ADHOC".equalsIgnoreCase(tipo_richiesta)) {
                        IBAttivazioneBIT_FDGenerator bit_factory = new IBAttivazioneBIT_FDGenerator();
                        bit_factory.setFlagTC(flagTC);
                        bit_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
                        tBIT = bit_factory.generate(num_richieste,p,true,iccid);
                        
                        bit_factory.savePhoneSeed();
                    }
                    else if("SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta)) {
                        // The TACS generator gets no flag, dealer setter or iccid; the dealer
                        // reaches it only through the codiceDealer property.
                        IBAttivazioneBIT_TACSGenerator bit_factory = new IBAttivazioneBIT_TACSGenerator();
                        bit_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
                        tBIT = bit_factory.generate(num_richieste,p);
                        
                        bit_factory.savePhoneSeed();
                    }
                    else if("UPDATECUTOVER".equalsIgnoreCase(tipo_richiesta)) {
                        IBUpdateCutoverBITGenerator bit_factory = new IBUpdateCutoverBITGenerator();
                        // Here index 5 is parsed as an integer instead of an FN/DN/RT code, so a
                        // value like "RT" throws and the process exits with status 1.
                        tBIT = bit_factory.generate(num_richieste,p,Integer.parseInt(tipo_numbering));
                        
                        bit_factory.savePhoneSeed();
                    }

                    // BIT is sent asynchronously, without a method name or obdenia type. Its seed
                    // was already saved above, before sending.
                    for(int i=0;i<tBIT.length;i++){
                        gwolo.async_call(tBIT[i].getTracciato());
                    }
                    break;
                case 24:
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if(operatore != null)
                        p.setProperty("codice_operatore_donating",operatore);
                    // The MSC generator gets the flag from index 10 and the contract id from index
                    // 11, set up by the flow-24 branch before the switch.
                    IBAttivazioneMSCGenerator msc_factory = new IBAttivazioneMSCGenerator();
                    msc_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
	                // Unlike flows 23, 25 and 26, flow 24 puts no codiceDealer property in p and
	                // passes the dealer only through the setter.
	                msc_factory.setCodice_dealer(codiceDealer);
	                msc_factory.setFlagTC(flagTC);
					msc_factory.setIdContratto(idContratto);
                    IBTracciato[] tMSC = msc_factory.generate(num_richieste,p,"SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta)?true:false,iccid);
                        if("PRP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPPre";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNPre";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTPre";
                            }
                        } 
                        else if("POP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPAbb";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNAbb";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTAbb";
                            }
                        }
                    for(int i=0;i<tMSC.length;i++){
                        gwolo.synch_call(metodo,tMSC[i].getTracciato(),tipoObdenia);
                    }
                    msc_factory.savePhoneSeed();
                    break;
                case 23:
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if(operatore != null)
                        p.setProperty("codice_operatore_donating",operatore);
                    p.setProperty("codiceDealer",codiceDealer);
                    // Flows 23 and 25 share this generator class and differ only in the two
                    // constructor strings.
                    IBAttivazioneMSPGenerator msp_factory = new IBAttivazioneMSPGenerator("MSP","CRMC_FE");
                    msp_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
	                msp_factory.setCodice_dealer(codiceDealer);
					// The operation type is set only when it is non-null, so a NULL argument
					// leaves whatever value the generator already holds.
					if(tipoOperazione!=null){
						msp_factory.setTipoOperazione(tipoOperazione);
					}
                    msp_factory.setFlagTC(flagTC);
                    IBTracciato[] tMSP = msp_factory.generate(num_richieste,p,"SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta)?true:false,iccid);
                        if("PRP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPPre";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNPre";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTPre";
                            }
                        } 
                        else if("POP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPAbb";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNAbb";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTAbb";
                            }
                        }
                    for(int i=0;i<tMSP.length;i++){
                        gwolo.synch_call(metodo,tMSP[i].getTracciato(),tipoObdenia);
                    }
                    msp_factory.savePhoneSeed();
                    break;
                case 25:
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if(operatore != null)
                        p.setProperty("codice_operatore_donating",operatore);
                    p.setProperty("codiceDealer",codiceDealer);
                    // The cooperative variant is built with MSPCOOP and CRMCCOOP in place of MSP
                    // and CRMC_FE.
                    IBAttivazioneMSPGenerator mspcoop_factory = new IBAttivazioneMSPGenerator("MSPCOOP","CRMCCOOP");
                    mspcoop_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
	                mspcoop_factory.setCodice_dealer(codiceDealer);
                    mspcoop_factory.setFlagTC(flagTC);
					if(tipoOperazione!=null){
						mspcoop_factory.setTipoOperazione(tipoOperazione);
					}
                    IBTracciato[] tMSPCOOP = mspcoop_factory.generate(num_richieste,p,"SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta)?true:false,iccid);
                        // Only PRP is sent for this flow, and its method name can only be one of
                        // the three Pre variants. An FN/DN/RT mismatch still leaves it as "NONE".
                        if("PRP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPPre";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNPre";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTPre";
                            }
                        	for(int i=0;i<tMSPCOOP.length;i++){
                            	gwolo.synch_call(metodo,tMSPCOOP[i].getTracciato(),tipoObdenia);
                        	}
                            mspcoop_factory.savePhoneSeed();
                        }else{
                        	System.out.println("Le richieste MSPCOOP possono essere solo CO PRP");				
						} 
					
					break;
					
				case 26:
                    p.setProperty("codice_pre_postpagato", pre_postpagato);
                    if(operatore != null)
                        p.setProperty("codice_operatore_donating",operatore);
                    p.setProperty("codiceDealer",codiceDealer);
                    
                    // Flow 26 uses the extension generator with MSP and SIMBA, and its operation
                    // type goes through setTipoOperazioneMspExtension rather than
                    // setTipoOperazione.
                    IBAttivazioneMspEXTGenerator mspExt_factory = new IBAttivazioneMspEXTGenerator("MSP","SIMBA");
                    mspExt_factory.setAccodata("ACCODATA".equalsIgnoreCase(accodata));
	                mspExt_factory.setCodice_dealer(codiceDealer);
					// Unlike flows 23 and 25, the value is passed even when it is null.
					mspExt_factory.setTipoOperazioneMspExtension(tipoOperazione);
                    mspExt_factory.setFlagTC(flagTC);
                    IBTracciato[] tMSP_EXT = mspExt_factory.generate(num_richieste,p,"SCIVOLOTACS".equalsIgnoreCase(tipo_richiesta)?true:false,iccid);
                        if("PRP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPPre";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNPre";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTPre";
                            }
                        } 
                        else if("POP".equalsIgnoreCase(pre_postpagato)){
                            if("FN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaFMNPAbb";
                            }
                            else if("DN".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaDNAbb";
                            }
                            else if("RT".equalsIgnoreCase(tipo_numbering)){
                                metodo = "richiestaRTAbb";
                            }
                        }
                    for(int i=0;i<tMSP_EXT.length;i++){
                        gwolo.synch_call(metodo,tMSP_EXT[i].getTracciato(),tipoObdenia);
                    }
                    // As in the other synchronous flows, the seed is saved only after all records
                    // have been sent.
                    mspExt_factory.savePhoneSeed();
                    break;  
                // A flow code that parses but matches no case sends nothing and exits normally.
                default:
                    break;
            }
        }
        catch(Exception ex){
            // Failures are printed to standard output, and the process exits with a non-zero status.
            System.out.println("IBSender failed ex:");
			ex.printStackTrace(System.out);
			System.exit(1);
        }
    }    
}
