/*
 * Validates an SID activation record that arrives as a Hashtable of string fields, and copies
 * those fields into an AttivazioneConsumer bean that carries a valid flag and a two-digit outcome
 * code. Checks run in a fixed order, and most are guarded by isValido(), so the first failing
 * section usually decides the code and later sections are skipped. A few sections run several
 * checks in a row without that guard, so a later failure in the same section replaces an earlier
 * code. Operator prefixes are checked through OloDAO, and dates are parsed strictly with
 * SimpleDateFormat. When Tipo_servizio is RICRTABB or RICRTPRE (holder requests), the
 * donating-operator, TIM-number, AOM-prefix, cut-over-date and operation-type rules change.
 */
package mnp.systemcontroller.formatcontroller;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import mnp.database.dao.OloDAO;
import mnp.objects.dao.sistemiConsumer.AttivazioneConsumer;
import mnp.proxy.CodiciErrore;

public class SidFormatController extends FormatController  implements CodiciErrore {
  
	  /**
	   * Returns the bean with esito "00" when every check passes. For example, subsys
	   * "SUBSYS_OTHER" sets 48, all later guarded checks are then skipped, and the remaining
	   * fields are still copied into the bean.
	   */
	  public AttivazioneConsumer checkAttivazione(Hashtable tracciato) {
		  AttivazioneConsumer beanSid     = new AttivazioneConsumer();
		  // campo holds the field currently being checked and is reused by every section; secondo
		  // and terzo hold the partner fields of paired checks.
		  String campo    = "";
		  String numeroTim    = "";
		  String secondo  = "";
		  String terzo = "";
		  

		  
		  //setto input a ok
		  beanSid.setValido(true);

		  //setto l' esito a 00
		  beanSid.setEsito("00");
		  // il tracciato SID non porta il flag di trasferimento del credito
		  beanSid.setFlagTrasferimentoCredito("N");
		  
		   ///////////////////////////////
		   //estraggo il Id di richiesta//
		   ///////////////////////////////
		  beanSid.setIdReqObdenia((String)tracciato.get("transIdReq"));
		      
		  /////////////
		  //check SID//
		  /////////////
		  
		  campo = (String)tracciato.get("subsys");
		  
		  //////////////////
		  //ERR                                          48
		  //////////////////
		  if(!isNull(campo)){
		    // A missing subsys passes this check; only a present value other than SUBSYS_SID,
		    // compared ignoring case, fails.
		    if(!(campo.equalsIgnoreCase("SUBSYS_SID")))
		      { 
		    	beanSid.setValido(false);
		        beanSid.setEsito("48");
		      }
		  }
		  // check tipo servizio
		  String scivolotacs = (String)tracciato.get("Tipo_servizio");
		// check codice OperatoreDonating
		        
		        campo = (String)tracciato.get("scodice_opr_donating");
		        // Order of tests: missing code gives 34, bad XML gives 32, then the operator rule
		        // gives 18. Holder requests accept only TIMT; other requests need
		        // checkCod_Op_DonatingKitAprile09 to accept the code, and TIMG is rejected even if
		        // it does.
		        if(beanSid.isValido()){
                                        //ERR                                          34
			  if(isNull(campo)){
				beanSid.setValido(false);
				beanSid.setEsito("34");
			  }
				//ERR                                          32
			  else if(!(isValidXMLData(campo).equalsIgnoreCase("OK"))){
				beanSid.setValido(false);
				beanSid.setEsito("32");
			  } else {
				  		// ERR                                          18
                        if (scivolotacs.equalsIgnoreCase("RICRTABB") || scivolotacs.equalsIgnoreCase("RICRTPRE")) {
                            // per le richieste abbinate agli intestatari si accetta solo l'operatore TIMT
                            if (!campo.equals("TIMT")) {
                                beanSid.setValido(false);
                                beanSid.setEsito("18");
                            }
                        } else if ( (!checkCod_Op_DonatingKitAprile09(campo)) || "TIMG".equals(campo)){
                            beanSid.setValido(false);
                            beanSid.setEsito("18");
                        }
			  }
      		}
		  
		  // Stored whether or not the checks above passed.
		  beanSid.setCodice_donating(campo);
		  
		  //check NUMERO GESTORE TIM
		        
		        campo   = (String)tracciato.get("sprefisso_tim");
		        numeroTim   = (String)tracciato.get("snumero_tim");
		        secondo = (String)tracciato.get("sprefisso_aom");
		        terzo   = (String)tracciato.get("snumero_aom");
			    //ERR                                          49
                if(beanSid.isValido()){           
                    // The TIM prefix and number must be both present or both absent. A prefix
                    // without a number gives 49.
                    if((isNull(campo) && !isNull(numeroTim)) || (!isNull(campo) && isNull(numeroTim))){
                            beanSid.setValido(false);
                            beanSid.setEsito("49");               
                    }
					else if(!isNull(campo) && !isNull(numeroTim)){
					
							// The TIM pair must equal the AOM pair when the prefix is not a TIMG
							// prefix or the request is a holder request. For example, a TIMG
							// prefix on an ordinary request skips the match, while the same prefix
							// on RICRTABB with a different AOM number gives 50.
							if((!checkpre_olo(campo,"TIMG") || scivolotacs.equalsIgnoreCase("RICRTABB") || scivolotacs.equalsIgnoreCase("RICRTPRE")) && (!campo.equals(secondo) || !numeroTim.equals(terzo))){
								//ERR                                          50
								beanSid.setValido(false);
								beanSid.setEsito("50");
							}        
							// Not guarded by the line above, so a non-numeric prefix gives 01 even
							// when 50 was just set.
							if(!verifica_Num(campo.trim())){
							  beanSid.setValido(false);
							  beanSid.setEsito("01");
							}
					}	
                }        
		  beanSid.setPrefisso_TIM(campo.trim());
		  
		  campo = (String)tracciato.get("snumero_tim");
		  // An absent TIM number is not checked here, because the pairing rule above already
		  // decided whether its absence is allowed.
		  if(isNull(campo)){
			beanSid.setNumero_TIM(campo.trim());
		  }
		  //ERR                                          02
		  else
		  {
		    if(beanSid.isValido()){
		                // The number must be numeric and 6 to 10 characters after trimming. A
		                // 5-digit number gives 02, and so does an 11-digit one.
		                if(!verifica_Num(campo.trim())){
				  beanSid.setValido(false);
				  beanSid.setEsito("02");
				}
		                else if(campo.trim().length() < 6 || campo.trim().length() > 10)
		                {
					  beanSid.setValido(false);
					  beanSid.setEsito("02");
		                }
		    }
		  }
		  beanSid.setNumero_TIM(campo.trim());
		  
		  //check Prefisso Alternative Operator
		        
		  campo = (String)tracciato.get("sprefisso_aom");
		  //ERR                                          35
		  //ERR                                          03
		  if(beanSid.isValido()){
		        // The AOM prefix is mandatory (35) and must be numeric (03) before the operator
		        // lookup runs.
		        if(isNull(campo)){
		          beanSid.setValido(false);
			  beanSid.setEsito("35");
			}
			else if(!verifica_Num(campo.trim())){
			  beanSid.setValido(false);
			  beanSid.setEsito("03");
			}
			 // PER RICHIESTE INTESTATARIO TIM
			else{
			    // For holder requests the AOM prefix must belong to TIMT. Otherwise it is checked
			    // against the empty operator code, which any OLO matches.
			    if ((scivolotacs.equalsIgnoreCase("RICRTABB") || scivolotacs.equalsIgnoreCase("RICRTPRE"))) {
				    if ( !checkpre_olo(campo,"TIMT")) {
				        beanSid.setValido(false);
				        beanSid.setEsito("03");
				    }
				}else{
				  if(!checkpre_olo(campo.trim(),"")){
				    beanSid.setValido(false);
					    beanSid.setEsito("03");
				  }
				}
			}
		  }
		  beanSid.setPrefisso_AOM(campo.trim());
		  
		  campo = (String)tracciato.get("snumero_aom");
		  //ERR                                          36
		  if(beanSid.isValido()){
		        if(isNull(campo)){
		          beanSid.setValido(false);
			  beanSid.setEsito("36");
			}
			else if (campo.trim().length() < 6 || campo.trim().length() > 10 || !verifica_Num(campo.trim())){
			  beanSid.setValido(false);
			  beanSid.setEsito("04");
			}
		  }
		  beanSid.setNumero_AOM(campo.trim());
		  
		  //check Serial Number(iccid_aom)
		        
		  campo = (String)tracciato.get("sserial_number");
		  //ERR                                          37
		  //ERR                                          05
		  if(beanSid.isValido()){
		        // The serial number is mandatory only for prepaid (PRP). The service code is read
		        // raw here because its own validation comes later in the method.
		        if(((String)tracciato.get("scodice_tipo_servizio")).equalsIgnoreCase("PRP") && isNull(campo)) 
		        {
				beanSid.setValido(false);
				beanSid.setEsito("37");
		        }
		        // A present serial number may have at most 19 digits, so a 20-digit value gives
		        // 05.
		        if(!isNull(campo) && (campo.trim().length() > 19 || !verifica_Num(campo.trim()))){
		                  beanSid.setValido(false);
			  beanSid.setEsito("05");
			}
		  }
		  beanSid.setIccid_AOM(campo.trim());        
		  
		  //check Codice Fiscale
		        
		  campo   = (String)tracciato.get("scodice_fiscale");
		  secondo = (String)tracciato.get("spartita_iva");
		        
		  // Both values are stored before they are validated.
		  beanSid.setCodice_fiscale(campo.trim());
		  beanSid.setPartita_iva(secondo.trim());
		  //ERR                                          20
		  //ERR                                          06
		  //ERR                                          19
		  if(beanSid.isValido()){
		        // With both identifiers missing, only postpaid (POP) records fail (20); prepaid
		        // records pass.
		        if(isNull(campo) && isNull(secondo))
		        {
			  if(  ((String)tracciato.get("scodice_tipo_servizio")).equals("POP") ){
			     	  beanSid.setValido(false);
			          beanSid.setEsito("20");
			  }
			}
			else{
			  if(!isNull(secondo)){
			    if(!(isValidXMLData(secondo).equalsIgnoreCase("OK"))){
			      beanSid.setValido(false);
			      beanSid.setEsito("32");
			    }
			    else if(is_in(secondo,"'")){
			      beanSid.setValido(false);
			      beanSid.setEsito("06");
			    }
			  }
			  // This runs right after the VAT check without re-testing isValido, so a fiscal-code
			  // failure (32 or 19) replaces a VAT code of 06 or 32.
			  if(!isNull(campo)){
    			    if(!(isValidXMLData(campo).equalsIgnoreCase("OK"))){
    			      beanSid.setValido(false);
    			      beanSid.setEsito("32");
    			    }
    			    else if(is_in(campo,"'")){
			      beanSid.setValido(false);
			      beanSid.setEsito("19");
			    }
			  }
			}
		  }
		  
		  //check Codice Tipo Servizio
		        
		  campo = (String)tracciato.get("scodice_tipo_servizio");
		  //ERR                                          38
		  //ERR                                          07
		  if(beanSid.isValido()){
			  
			  // Missing gives 38. The value must be exactly POP or PRP, case-sensitive, giving 07
			  // otherwise, and the XML check (32) runs only after that.
			  if (isNull(campo)) {
				  	beanSid.setValido(false);
				  	beanSid.setEsito("38");
			  }
			  else if(!verifica_PrePost(campo))
			  {
			      beanSid.setValido(false);
			      beanSid.setEsito("07");
			  }
			  
			  else if(!(isValidXMLData(campo).equalsIgnoreCase("OK")))
			  {
			      beanSid.setValido(false);
			      beanSid.setEsito("32");
			  }
		  }
		  
		  beanSid.setCodice_pre_post_pagato(campo.trim());
		  
		  //check Data Cut-Over
		        
		  campo = (String)tracciato.get("sdata_cut_over");
		  //ERR                                          08
		  if(beanSid.isValido()){
		        // The cut-over date is optional for ordinary requests but required for holder
		        // requests (39). A present date must parse strictly as yyyyMMdd (08).
		        if (isNull(campo))
			{
				if (scivolotacs.equalsIgnoreCase("RICRTABB") || scivolotacs.equalsIgnoreCase("RICRTPRE"))
				{
					beanSid.setValido(false);
					beanSid.setEsito("39");
				}
			}
			
			else if(!verifica_Data(campo.trim(),"yyyyMMdd"))
			{
				beanSid.setValido(false);
				beanSid.setEsito("08");
			}
			
		  	
		  }
		  beanSid.setData_cut_over(campo.trim());
		  
		  //check Cognome, Nome, Ragione Sociale
		        
		  campo   = (String)tracciato.get("scognome");
		  secondo = (String)tracciato.get("snome");
		  terzo   = (String)tracciato.get("sragione_sociale");
		  //ERR                                          21
		  if(beanSid.isValido()){
		        // Without a company name, both surname and first name are required (21). With a
		        // company name, surname and first name become optional.
		        if(isNull(terzo))
		        {
		                if(!isNull(campo) && !isNull(secondo))
		                {
		                        if(!isNull(campo) && !(isValidXMLData(campo).equalsIgnoreCase("OK")))
		                        {
		                    beanSid.setValido(false);
		                    beanSid.setEsito("32");
		                }
		                                
		                        if(!isNull(secondo) && !(isValidXMLData(secondo).equalsIgnoreCase("OK")))
		                        {
		                    beanSid.setValido(false);
		                    beanSid.setEsito("32");
		                }       
		        } 
		        else
		        {
		                beanSid.setValido(false);
		                    beanSid.setEsito("21");
		        }      
		 	}
		        else
		        {
		                // These checks run one after another with no isValido guard, so the last
		                // failure wins. A surname with bad XML and no first name first sets 32,
		                // then 41.
		                if(!(isValidXMLData(terzo).equalsIgnoreCase("OK")))
		                {
		            beanSid.setValido(false);
		            beanSid.setEsito("32");
		        }
		                           
		        if(!isNull(campo) && !(isValidXMLData(campo).equalsIgnoreCase("OK")))
		        {
		            beanSid.setValido(false);
		            beanSid.setEsito("32");
		        }
		                
		        if(!isNull(secondo) && !(isValidXMLData(secondo).equalsIgnoreCase("OK")))
		        {
		            beanSid.setValido(false);
		            beanSid.setEsito("32");
		         }
		                    //ERR                                          40
		                if (isNull(campo) && !isNull(secondo)) {
		                beanSid.setValido(false);
		                beanSid.setEsito("40");
		            //ERR                                          41
		                } else if (isNull(secondo) && !isNull(campo)) {
		                        beanSid.setValido(false);
		                        beanSid.setEsito("41");
		                }
		        }
		  }
		  beanSid.setCognome(campo.trim());
		  beanSid.setNome(secondo.trim());
		  beanSid.setDenominazione_societa(terzo.trim());         
		        
		  //check Tipo Documento
		  campo = (String)tracciato.get("stipo_documento");
		  //ERR                                          42
		  //ERR                                          12
		  if(beanSid.isValido()){
		        // The document type is mandatory (42) and must be PA, PS or CI (12).
		        if(isNull(campo)){
		          beanSid.setValido(false);
			  beanSid.setEsito("42");
			}
			else if(!verifica_TipoDoc(campo.trim())){
			  beanSid.setValido(false);
			  beanSid.setEsito("12");
			}
		  }
		  beanSid.setTipo_documento(campo.trim());
		  
		  //check Numero Documento
		  campo = (String)tracciato.get("snumero_documento");
		  //ERR                                          43
		  //ERR                                          32
		  //ERR                                          13
		  if(beanSid.isValido()){
		        // The document number is mandatory (43), must pass the XML check (32), and must
		        // not contain an apostrophe (13).
		        if(isNull(campo)){
		          beanSid.setValido(false);
			  beanSid.setEsito("43");
			}
			else if(!(isValidXMLData(campo).equalsIgnoreCase("OK"))){
			  beanSid.setValido(false);
			  beanSid.setEsito("32");
			} else if(is_in(campo,"'")){
			  beanSid.setValido(false);
			  beanSid.setEsito("13");
			}
		  }
		  beanSid.setNumero_documento(campo.trim());
		  
		  //check Data di richiesta operazione
		  campo = (String)tracciato.get("sdata_richiesta_operazione");
		  //ERR                                          44
		  //ERR                                          14
		  if(!isNull(campo)){
		    if(beanSid.isValido()){
		      // The 16-character pattern adds two fraction digits after the seconds. The XML check
		      // below runs regardless of this result, so 32 can replace 14.
		      if(!verifica_Data(campo.trim(),"yyyyMMddHHmmssSS")){
		        beanSid.setValido(false);
			beanSid.setEsito("14");
		      }
		      if(!(isValidXMLData(campo).equalsIgnoreCase("OK"))){
			beanSid.setValido(false);
			beanSid.setEsito("32");
		      }
		    }
		    // Keeps only the first 14 characters (the part up to the seconds). This runs even when
		    // the record is already invalid.
		    beanSid.setData_richiesta_operazione(campo.substring(0,14).trim());
		  } else if(beanSid.isValido()){
		    // An absent request date is an error (44) only while the record is still valid. If an
		    // earlier check failed, this field is left unset.
		    beanSid.setValido(false);
		    beanSid.setEsito("44");
		    
		    beanSid.setData_richiesta_operazione(campo.trim());
		  }
		  
		  //check Tipo Operazione e codice tecnologia
		        
		  campo   = (String)tracciato.get("stipo_operazione");
		  secondo = (String)tracciato.get("scodice_tecnologia"); 
		  //ERR                                          45
		  //ERR                                          46
		  //ERR                                          22
		  if(beanSid.isValido()){
		        // Each value is checked for presence (45, 46), then the pair is checked for an
		        // allowed combination (22).
		        if(isNull(campo)){
		          beanSid.setValido(false);
			  beanSid.setEsito("45");
			}
			else if(isNull(secondo)){
			  beanSid.setValido(false);
			  beanSid.setEsito("46");
			}
		
			else if( !verifica_TipoOper_Tecn(campo.trim(),secondo.trim(),scivolotacs) ) {
			  
			  beanSid.setValido(false);
			  beanSid.setEsito("22");
			
		        }
		        
		      }
		  beanSid.setTipo_operazione(campo.trim());
		  beanSid.setTecnologia(secondo.trim());
		  
		  //check Imsi
		  campo = (String)tracciato.get("simsi_carta_sim");
		  //ERR                                          47
		  //ERR                                          17
		  if(beanSid.isValido()){
		        if(isNull(campo)){
		          beanSid.setValido(false);
			  beanSid.setEsito("47");
		        }
			else if(!(isValidXMLData(campo).equalsIgnoreCase("OK"))){
			  beanSid.setValido(false);
			  beanSid.setEsito("32");
			}
			else if( campo.trim().length() == 16){
			  beanSid.setValido(false);
			  beanSid.setEsito("17");
			}
		  }
		  beanSid.setImsi(campo.trim());
		  
		  campo = (String)tracciato.get("scodice_dealer");
		  // The dealer code is optional; only a present value with bad XML fails (32).
		  if(beanSid.isValido()){
		        if(!chkCodiceDealer(campo))
		        {
		                beanSid.setValido(false);
		                beanSid.setEsito("32");
		        }
		  }
		  beanSid.setCodice_dealer(campo.trim()); 
		        
		  campo = (String)tracciato.get("scod_profilo_tariffario");
			// The tariff code and description use the same rule: they may be absent, but a present
			// value must pass the XML check (32).
			if(beanSid.isValido()){
				if(!chkProfiloTariffario(campo))
				{
					beanSid.setValido(false);
					beanSid.setEsito("32");
				}	        	
			}
			beanSid.setCod_ProfiloTariffario(campo.trim());	 
			
			campo = (String)tracciato.get("sdesc_profilo_tariffario");
			if(beanSid.isValido()){
				if(!chkProfiloTariffario(campo))
				{
					beanSid.setValido(false);
					beanSid.setEsito("32");
				}	        	
			}
			beanSid.setDesc_ProfiloTariffario(campo.trim());	   	        
		  return beanSid;
		}
	  /**
	   * Creates a new DAO on each call. Any exception is printed and returns false, so a database
	   * failure shows up to checkAttivazione as an invalid prefix (50 or 03) rather than as its
	   * own code.
	   */
	  public boolean checkpre_olo(String prefix,String operatore){
	      OloDAO oloDAO = new OloDAO();
	      try{
	        if(oloDAO.isValidPrefix(prefix,operatore)){
	          return true;
	        }
	        else return false;
	      }
	    catch(Exception e){
	      System.out.println("Problemi di connessione al db");
	      return false;
	    }
	  }

	  /**
	   * True when the prefix is registered for TIMT or TIMG; the TIMG lookup runs only if TIMT
	   * does not match. Errors are handled the same way as in checkpre_olo.
	   */
	  public boolean checkpre_tim(String prefix){
	      OloDAO oloDAO = new OloDAO();
	      try{
	          if(oloDAO.isValidPrefix(prefix,"TIMT") || oloDAO.isValidPrefix(prefix,"TIMG")){
	          
	            return true;
	           }
	           else{
	            return false;
	           }
	      }
	    catch(Exception e){
	      System.out.println("Problemi di connessione al db");
	      return false;
	    }
	  }
	  /**
	   * The parse is not lenient, so out-of-range fields such as month 13 are rejected instead of
	   * rolled over. Any exception thrown by the parse, for example on null input, yields false.
	   */
	  public boolean verifica_Data(String data, String format){
	    	try{
	           SimpleDateFormat sdf = new  SimpleDateFormat(format);
	        	sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
	        	Date newdata = null;
	        	sdf.setLenient(false);
	          ParsePosition pos = new ParsePosition(0);
	          newdata = sdf.parse(data, pos);
	          // parse() stops at the first character it cannot use without throwing, so the
	          // position check is what rejects values with trailing extra characters.
	          if (newdata == null || pos.getIndex() != data.length())
	            return false;
	          return true;
	      }
	      catch(Exception e){
	        return false;
	      }
	  }
	  /**
	   * An exact, case-sensitive match, unlike the ignoring-case checks on Tipo_servizio.
	   */
	  public boolean verifica_PrePost(String cod){
	    if(!cod.equals("POP") && !cod.equals("PRP"))
	      return false;
	    else return true;
	  }
	  /**
	   * Trims its own input, so values with surrounding spaces still match.
	   */
	  public boolean verifica_TipoDoc(String tipodoc){
	    if(tipodoc.trim().equals("PA"))
		return true;
	    if(tipodoc.trim().equals("PS"))
		return true;
	    if(tipodoc.trim().equals("CI"))
		return true;
	   return false;
	  }
	  /**
	   * Ordinary requests allow ADN or FNP with technology "3"; holder requests allow only MTG
	   * with technology "2". All comparisons are exact and case-sensitive.
	   */
	  public boolean verifica_TipoOper_Tecn(String to,String tec,String scivolotacs_){

                if(!scivolotacs_.equalsIgnoreCase("RICRTABB") && !scivolotacs_.equalsIgnoreCase("RICRTPRE")){
                 if(to.equals("ADN") && tec.equals("3")){
                    return true;
                  }
                  if(to.equals("FNP")&& tec.equals("3")){
                   return true;
                  }
                }
                else if(to.equals("MTG") && tec.equals("2")){
                    return true;
                }
	  return false;
	  }
	  
	  /**
	   * An absent dealer code is accepted; only a present value is run through the XML check,
	   * after trimming.
	   */
	  private final boolean chkCodiceDealer(String codDealer){
			if(!isNull(codDealer) && !(isValidXMLData( codDealer.trim() ).equalsIgnoreCase("OK")))
			{
				return false;
			}
			return true;
		}
		
		/**
		 * Used for both the tariff-profile code and its description; an absent value is accepted.
		 */
		private boolean chkProfiloTariffario(String info_profilo){
			if(!isNull(info_profilo) && !(isValidXMLData( info_profilo.trim() ).equalsIgnoreCase("OK")))
			{
				return false;
			}
			return true;
		}
  }
