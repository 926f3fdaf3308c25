package mnp.systemcontroller.formatcontroller;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

import mnp.database.dao.OloDAO;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.obdenia.IBFlowInWrapper;
import mnp.proxy.CodiciErrore;

/**
 * Subclasses supply the accepted subsystem names and the concrete DTO. checkAttivazione returns
 * that DTO with valido true and esito "00" only when every check passes.
 */
public abstract  class AbstractMspFormatController extends FormatController implements CodiciErrore{

	/**
	 * Da implementare per i sottosistemi interessati all'utilizzo della controller.
	 * Deve ritornare la lista di tutti i sottosistemi che si vuole verificare.
	 * @return List tutti i sottosistemi da verificare
	 */
	protected abstract List getSubSystemName();
	
	AbstractMspDTO mspDTO=null;
	
	/**
	 * Definisce la classe del DTO utilizzata dallo specifico sottosistema
	 * @return	Object		DTO specifico.
	 */
	protected abstract AbstractMspDTO createDTO();
	
	

	String TIPO_SERVIZIO=null;
	Hashtable tracciato=null;

	/**
	 * Verifica Mnemonico sottosistema
	 * @param subsys Mnemonico del sottosistema Mittente (con formato String)
	 * @return	boolean		TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	protected boolean chkSubsys(String subsys){
		if (isNull(subsys)){
			mspDTO.setEsito("48");
				return false;
		}else
			if (!getSubSystemName().contains(subsys.trim())){
				mspDTO.setEsito("48");
					return false;
			}	
		return true;
	}
	
	/**
	 * Controlla l'attributo cod_oper_don.
	 * @param cod_oper_don Codice Operatore Donatario (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chkCod_Oper_DonOk(String cod_oper_don){
		if(isNull(cod_oper_don)){
			mspDTO.setEsito("34");
			return false;
		}else
			if(TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE")){
				if(!cod_oper_don.equalsIgnoreCase("TIMT")){
					mspDTO.setEsito("18");
					return false;
				}
				else{
					return true;
				}
			}
			else{
				if(!checkCod_Op_DonatingKitAprile09(cod_oper_don)){
					mspDTO.setEsito("18");
					return false;
				}
				
				else
					if(!isValidXMLData(cod_oper_don).equalsIgnoreCase("OK")){
						mspDTO.setEsito("32");
						return false;
					}
				return true;
			}
	}
	
	/**
	 * Controlla l'attributo pre_tim.
	 * @param sprefisso_tim Prefisso TIM (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chkpre_tim(String sprefisso_tim){
		String sprefisso_aom=(String)tracciato.get("sprefisso_aom");
		// If either prefix is missing, the method returns true and the numeric check is skipped
		// too.
		if (isNull(sprefisso_tim)||isNull(sprefisso_aom))
			return true;
		else
			if (TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE")){
				// The prefix is rejected only when it is neither valid for the operator nor equal
				// to the AOM prefix.
				if (!(checkpre_olo(sprefisso_tim,"TIMT"))&& !sprefisso_tim.equalsIgnoreCase(sprefisso_aom)){
					mspDTO.setEsito("50");
					return false;
				}	
			}else if (!(checkpre_olo(sprefisso_tim,"TIMG")) && !(sprefisso_tim.equalsIgnoreCase(sprefisso_aom))){
				mspDTO.setEsito("50");
				return false;
			}
			
		if (!verifica_Num(sprefisso_tim.trim())){
			mspDTO.setEsito("01");
			return false;
		}
		return true;

		
	}
	
	/**
	 * Controlla l'attributo num_tim.
	 * @param snumero_tim Numero TIM (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chknum_tim(String snumero_tim){
		String sprefisso_tim=mspDTO.getPrefisso_TIM();
		String snumero_aom=(String)tracciato.get("snumero_aom");
			// The TIM prefix and the TIM number must be both present or both absent. Either one
			// without the other gives esito 49.
			if((isNull(sprefisso_tim)&&(!isNull(snumero_tim)))||((!isNull(sprefisso_tim))&&isNull(snumero_tim))){
				mspDTO.setEsito("49");
				return false;
			}else
				if(isNull(snumero_tim)||isNull(snumero_aom))
					return true;
				else{
					// For RICRTABB and RICRTPRE the TIM number is accepted here without the
					// numeric or length checks below.
					if (TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE")){
							return true;
						}else if (!(checkpre_olo(sprefisso_tim,"TIMG")) &&!(snumero_tim.equalsIgnoreCase(snumero_aom))){
								mspDTO.setEsito("02");
								return false;
							}
				if(!verifica_Num(snumero_tim.trim())){
					mspDTO.setEsito("02");
					return false;
				}
				// The trimmed length must be between 6 and 10, so "12345" fails and "1234567890"
				// passes.
				if (!(snumero_tim.trim().length()>=6)||!(snumero_tim.trim().length()<=10)){
					mspDTO.setEsito("02");
					return false;
				}
			}	
				return true;
	}
	
	/**
	 * Controlla l'attributo prefisso_aom.
	 * @param sprefisso_aom Prefisso Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chkpre_aom(String sprefisso_aom){
		String sprefisso_tim=mspDTO.getPrefisso_TIM();
			if(isNull(sprefisso_aom)){
				mspDTO.setEsito("35");
				return false;
			}else{
				if (TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE")){
					if (!(checkpre_olo(sprefisso_aom,"TIMT"))){
						mspDTO.setEsito("03");
						return false;
					}
				}else if (!(checkpre_olo(sprefisso_aom.trim(),""))){
					mspDTO.setEsito("03");
					return false;
				}
				
				if(!verifica_Num(sprefisso_aom.trim())){
					mspDTO.setEsito("03");
					return false;
				}
				
		}
			return true;
	}
	
	/**
	 * Controlla l'attributo num_aom.
	 * @param snumero_aom Numero_Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chknum_aom(String snumero_aom){
		String snumero_tim=mspDTO.getNumero_TIM();
			if(isNull(snumero_aom)){
				mspDTO.setEsito("36");
				return false;
			}else{
				if(!verifica_Num(snumero_aom.trim())){
					mspDTO.setEsito("04");
					return false;
				}
				if (!(snumero_aom.trim().length()>=6)||!(snumero_aom.trim().length()<=10)){
					mspDTO.setEsito("04");
					return false;
				}
				
				// Outside RICRTABB and RICRTPRE this always passes. For those two services the AOM
				// number must equal the TIM number, ignoring case and surrounding spaces, and a
				// mismatch reports esito 02.
				if (!(TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE"))||(snumero_tim.trim().equalsIgnoreCase(snumero_aom.trim()))){
					return true;
				}
				else{
					mspDTO.setEsito("02");
						return false;
				}
				
			}

	}
	
	/**
	 * Controlla l'attributo iccid_aom.
	 * @param siccid_aom Codice Iccid_Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_iccid_aom(String siccid_aom){
		String stipoServizio=(String)tracciato.get("scodice_tipo_servizio");
		// This reads scodice_tipo_servizio straight from tracciato because chk_cod_pre_post runs
		// later in checkAttivazione. The ICCID is mandatory only for PRP, and when present it must
		// be numeric with at most 19 characters.
		if(stipoServizio.equalsIgnoreCase("PRP")&& isNull(siccid_aom)){
			mspDTO.setEsito("37");
			return false;
		}else
			if(!isNull(siccid_aom)){
				if( siccid_aom.trim().length()>19 || !verifica_Num(siccid_aom.trim())){
					mspDTO.setEsito("05");
					return false;
				}
			}
		return true;
	}
	
	/**
	 * Controlla l'attributo cod_fisc.
	 * @param scodice_fiscale Codice Fiscale Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chkcod_fisc(String scodice_fiscale){
			if(isNull(scodice_fiscale)){
				return true;
			}else{
				if(!isValidXMLData(scodice_fiscale).equalsIgnoreCase("OK")){
					mspDTO.setEsito("32");
					return false;
				}else{
						// An apostrophe anywhere in the value makes it fail.
						if((is_in(scodice_fiscale,"\'"))){
							mspDTO.setEsito("19");
							return false;
						}else 
							return true;
				}
				
			}
		
	}
	
	/**
	 * Controlla l'attributo partita_iva.
	 * @param spartita_iva Partita Iva (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_piva(String spartita_iva){
		String scodice_fiscale=mspDTO.getCodice_fiscale();
		String scodice_pre_post=(String)tracciato.get("scodice_tipo_servizio");
		// For POP at least one of codice fiscale and partita IVA must be present.
		if (isNull(scodice_fiscale)&&isNull(spartita_iva)&& scodice_pre_post.equalsIgnoreCase("POP")){
			mspDTO.setEsito("20");
			return false;
		}else{
			
			if(isNull(spartita_iva))
				return true;
			else{
				if(!isValidXMLData(spartita_iva).equalsIgnoreCase("OK")){
					mspDTO.setEsito("32");
					return false;
				}else{	
						if((is_in(spartita_iva,"\'"))){
							mspDTO.setEsito("06");
							return false;
						}else 
							return true;
			
				}
			
			}
		}
	}
	
	/**
	 * Controlla l'attributo cod_pre_post.
	 * @param scodice_tipo_servizio Codice_Pre_Post_Pagato (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_cod_pre_post(String scodice_tipo_servizio){
			if(isNull(scodice_tipo_servizio)){
				mspDTO.setEsito("38");
				return false;
			}else{
				if(!isValidXMLData(scodice_tipo_servizio).equalsIgnoreCase("OK")){
					mspDTO.setEsito("32");
					return false;
				}else{	
						if(!verifica_PrePost(scodice_tipo_servizio)){
							mspDTO.setEsito("07");
							return false;
						}
						else return true;
				}
				
		
			}
	}
	
	
	/**
	 * Controlla l'attributo data_cut_over.
	 * @param sdata_cut_over Data Cut_Over (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_data_cut_over(String sdata_cut_over){
		if (isNull(sdata_cut_over)){
			// The cut-over date is mandatory only for RICRTABB and RICRTPRE. When present it must
			// match yyyyMMdd for every service.
			if (TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB")||TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE")){
				mspDTO.setEsito("39");
				return false;
			}
		
		}
		else
			if(!verifica_Data(sdata_cut_over.trim(),"yyyyMMdd")){
				mspDTO.setEsito("08");
				return false;
			}
		return true;
		
	}
	
	/**
	 * Controlla l'attributo cognome.
	 * @param scognome Cognome (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_cognome(String scognome){
		if(!isNull(scognome)){
			if (!(isValidXMLData(scognome).equalsIgnoreCase("OK"))){
				mspDTO.setEsito("32");
				return false;
			}
		}
		return true;
		
	
		
	}
	
	/**
	 * Controlla l'attributo nome.
	 * @param snome Nome (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_nome(String snome){
		if(!isNull(snome)){
			if (!(isValidXMLData(snome).equalsIgnoreCase("OK"))){
				mspDTO.setEsito("32");
				return false;
			}
		}
	return true;
	}
	
	/**
	 * Controlla l'attributo rag_soc.
	 * @param sragione_sociale Ragione Sociale Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_ragione_sociale(String sragione_sociale){
			String snome=mspDTO.getNome();
			String scognome=mspDTO.getCognome();
			
			// A single name part together with a ragione sociale is rejected: 40 for a missing
			// cognome, 41 for a missing nome.
			if ((isNull(scognome))&&(!isNull(snome)) && !isNull(sragione_sociale)){
				mspDTO.setEsito("40");
				return false;
			}else
				if ((!isNull(scognome)&&isNull(snome))&& !isNull(sragione_sociale)){
					mspDTO.setEsito("41");
					return false;
				}else
				if (!isNull(scognome) && !isNull(snome)|| !isNull(sragione_sociale)){
					if(!isValidXMLData(sragione_sociale).equalsIgnoreCase("OK")){
						mspDTO.setEsito("32");
						return false;
					}else return true;
				}
				else{
					mspDTO.setEsito("21");
					return false;
				}
			
	}
	
	/**
	 * Controlla l'attributo tipo_documento.
	 * @param stipo_documento Tipo_Documento (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_tipo_documento(String stipo_documento){
			if(isNull(stipo_documento)){
				mspDTO.setEsito("42");
				return false;
			}else{
				
				if (!(verifica_TipoDoc(stipo_documento.trim()))){
					mspDTO.setEsito("12");
					return false;
				}
			}
		return true;
			
	}
	
	/**
	 * Controlla l'attributo num_doc.
	 * @param snumero_documento Numero_Documento (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_numero_documento(String snumero_documento){
				if( isNull
						(snumero_documento) ){
					mspDTO.setEsito("43");
					return false;
					
				}else
				if(!isValidXMLData(snumero_documento).equalsIgnoreCase("OK")){
					mspDTO.setEsito("32");
					return false;
				}
				else{	
					if((is_in(snumero_documento,"\'"))){
						mspDTO.setEsito("13");
						return false;
					}	
				}
				return true;
	}
	
	
	
	/**
	 * Controlla l'attributo data_richiesta_operazione.
	 * @param sdata_richiesta_operazione Data Richiesta Operazione Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_data_richiesta_operazione(String sdata_richiesta_operazione)
	{
			if( isNull(sdata_richiesta_operazione) ){
				mspDTO.setEsito("44");
				return false;
			}else {
				if (!verifica_Data(sdata_richiesta_operazione.trim(),"yyyyMMddHHmmssSS"))
				{
					mspDTO.setEsito("14");
					return false;	
				}
				else
					return true;
		}
	
	
	}
	/**
	 * Controlla l'attributo tipo_operazione.
	 * @param stipo_operazione Tipo Operazione Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_tipo_operazione(String stipo_operazione){
		if (isNull(stipo_operazione)){
			mspDTO.setEsito("45");
			return false;
		}
			return true;
	}
	/**
	 * Controlla l'attributo cod_tecn.
	 * @param scodice_tecnologia Codice Tecnologia Aom (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	
	private boolean chk_tecnologia(String scodice_tecnologia, String subSys){
		String tecn=mspDTO.getTipo_operazione();
		if(isNull(scodice_tecnologia)){
			mspDTO.setEsito("46");
			return false;
		}
		if(!verifica_TipoOper_Tecn(tecn,scodice_tecnologia.trim(), subSys)){
			mspDTO.setEsito("22");
			return false;
		}
		return true;
	}
	
	/**
	 * Controlla l'attributo imsi.
	 * @param simsi IMSI (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private boolean chk_imsi(String simsi){
			if(isNull(simsi)){
				mspDTO.setEsito("47");
				return false;
			}else{
				if(!isValidXMLData(simsi).equalsIgnoreCase("OK")){
					mspDTO.setEsito("32");
					return false;
				}else
					if(simsi.trim().length()>15){
						mspDTO.setEsito("17");
						return false;
				
					}
			}
			
	
		return true;
	}
	
	
	/**
	 * Verifica la validita strutturale del tracciato ricevuto. 
	 * @param tracciato Tracciato del messaggio AOM (con formato Hashtable)
	 * @return AbstractMspDTO ritorna un DTO contenente le informazioni necessarie all'insert nel db.
	 */
	public AbstractMspDTO checkAttivazione(Hashtable tracciato){		
		// The private checks read mspDTO, TIPO_SERVIZIO and tracciato from fields rather than
		// parameters, so these three must be assigned before the first check runs. Each call
		// replaces all three.
		mspDTO=createDTO();
		this.TIPO_SERVIZIO=(String)tracciato.get("Tipo_servizio");
		this.tracciato=tracciato;
		String sAppoggio="";
		
		mspDTO.setValido(true);
		mspDTO.setEsito("00");
		mspDTO.setIdReqObdenia((String)tracciato.get("transIdReq"));
	
		sAppoggio=(String) tracciato.get("subsys");
		// Every later check is guarded by isValido(), so only the first failing check sets esito
		// and later checks cannot overwrite it. The setters below still run for every field.
		if (!(chkSubsys(sAppoggio))){
					mspDTO.setValido(false);
		}
		
		sAppoggio=(String) tracciato.get("scodice_opr_donating");	
		if (mspDTO.isValido()&&!(chkCod_Oper_DonOk(sAppoggio))){
					mspDTO.setValido(false);
		}
		mspDTO.setCodice_donating(sAppoggio);	
		
		sAppoggio=(String) tracciato.get("sprefisso_tim");
		if (mspDTO.isValido() && !(chkpre_tim(sAppoggio))) 
					mspDTO.setValido(false);
		mspDTO.setPrefisso_TIM(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("snumero_tim");
		// chknum_tim reads getPrefisso_TIM(), so this check has to stay after the setPrefisso_TIM
		// call above.
		if (mspDTO.isValido() && !(chknum_tim(sAppoggio))){
					mspDTO.setValido(false);
		}
		mspDTO.setNumero_TIM(sAppoggio.trim());

		sAppoggio=(String) tracciato.get("sprefisso_aom");
		if (mspDTO.isValido()&&(!chkpre_aom(sAppoggio))){
					mspDTO.setValido(false);
		}
		mspDTO.setPrefisso_AOM(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("snumero_aom");
		// chknum_aom reads getNumero_TIM(), so this check depends on setNumero_TIM having run
		// first.
		if (mspDTO.isValido() && (!chknum_aom(sAppoggio))){
					mspDTO.setValido(false);
		}
		mspDTO.setNumero_AOM(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("sserial_number");
		if(mspDTO.isValido() && (!chk_iccid_aom(sAppoggio))){
					mspDTO.setValido(false);
		}
		mspDTO.setIccid_AOM(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("scodice_fiscale");
		if (mspDTO.isValido() &&(!chkcod_fisc(sAppoggio))) 
					mspDTO.setValido(false);
		mspDTO.setCodice_fiscale(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("spartita_iva");
		// chk_piva reads getCodice_fiscale(), which is only filled by the setter just above.
		if (mspDTO.isValido() &&(!chk_piva(sAppoggio))) 
					mspDTO.setValido(false);
		mspDTO.setPartita_iva(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("scodice_tipo_servizio");
		if (mspDTO.isValido() && (!chk_cod_pre_post(sAppoggio)))
					mspDTO.setValido(false);
		mspDTO.setCodice_pre_post_pagato(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("sdata_cut_over");
		if(mspDTO.isValido() && (!chk_data_cut_over(sAppoggio))) 
					mspDTO.setValido(false);
		mspDTO.setData_cut_over(sAppoggio.trim());

		sAppoggio=(String) tracciato.get("scognome");
		if(mspDTO.isValido() && (!chk_cognome(sAppoggio)))
					mspDTO.setValido(false);
		mspDTO.setCognome(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("snome");
		if(mspDTO.isValido()&& (!chk_nome(sAppoggio)))
					mspDTO.setValido(false);
		mspDTO.setNome(sAppoggio.trim());

		sAppoggio=(String) tracciato.get("sragione_sociale");
		// chk_ragione_sociale reads nome and cognome from the DTO, so both setters above must run
		// first.
		if(mspDTO.isValido()&&(!chk_ragione_sociale(sAppoggio))) 
					mspDTO.setValido(false);
		mspDTO.setDenominazione_societa(sAppoggio.trim());
		
		sAppoggio=(String)tracciato.get("stipo_documento");
		if (mspDTO.isValido() &&(!chk_tipo_documento(sAppoggio))) 
					mspDTO.setValido(false);
		mspDTO.setTipo_documento(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("snumero_documento");
		if (mspDTO.isValido() &&(!chk_numero_documento(sAppoggio))) 
					mspDTO.setValido(false);
		mspDTO.setNumero_documento(sAppoggio.trim());

		
		sAppoggio=(String) tracciato.get("sdata_richiesta_operazione");
		// The date is stored only if the DTO is still valid at this point. If this check fails,
		// the full trimmed value is kept. If it passes, only the first 14 characters are kept, so
		// "2009041512304599" becomes "20090415123045".
		if (mspDTO.isValido())
		{
			if( !(chk_data_richiesta_operazione(sAppoggio)) )
			{
				mspDTO.setValido(false);
				mspDTO.setData_richiesta_operazione(sAppoggio.trim());
			}
			else
			{
				/*leggo solo i primi 14 caratteri in quanto sul db vogliamo la data ma non i millsecondi*/
				mspDTO.setData_richiesta_operazione(sAppoggio.substring(0,14).trim());
			}
		}
		
		sAppoggio=(String) tracciato.get("stipo_operazione");
		if (mspDTO.isValido() && (!chk_tipo_operazione(sAppoggio))) 
				mspDTO.setValido(false);

		mspDTO.setTipo_operazione(sAppoggio.trim());
		
		sAppoggio=(String) tracciato.get("scodice_tecnologia");	
		// chk_tecnologia takes tipo_operazione from the DTO, which is set only after
		// chk_tipo_operazione.
		if(mspDTO.isValido() && !(chk_tecnologia(sAppoggio, (String)tracciato.get("subsys")))) 				{
				mspDTO.setValido(false);
		}

		mspDTO.setTecnologia(sAppoggio.trim());
				
		sAppoggio=(String)tracciato.get("simsi_carta_sim");
		if (mspDTO.isValido()&& (!chk_imsi(sAppoggio))) 
				mspDTO.setValido(false);
		mspDTO.setImsi(sAppoggio.trim());
		
		//dato facoltativo per il Kitting o se l'operatore generico non ha il dato...
		sAppoggio=(String)tracciato.get("scodice_dealer");
		if (mspDTO.isValido() && (!chkCodiceDealer(sAppoggio))) 
				mspDTO.setValido(false);
		mspDTO.setCodice_dealer(sAppoggio.trim());
	
		//dati facoltativi per il gaming
		sAppoggio=(String)tracciato.get("scod_profilo_tariffario");
		// The same optional XML check is applied to both the tariff profile code and its
		// description.
		if (mspDTO.isValido() && (!chkProfiloTariffario(sAppoggio))) 
				mspDTO.setValido(false);
		mspDTO.setCod_ProfiloTariffario(sAppoggio.trim());
		sAppoggio=(String)tracciato.get("sdesc_profilo_tariffario");
		if (mspDTO.isValido() && (!chkProfiloTariffario(sAppoggio))) 
				mspDTO.setValido(false);
		mspDTO.setDesc_ProfiloTariffario(sAppoggio.trim());
		sAppoggio=(String)tracciato.get("flag_trasferimento_credito");
		// The esito is set here because this check, unlike the others, does not set it itself.
		if (mspDTO.isValido() && (!verificaFlagTrasferimentoCredito(sAppoggio))) {
			mspDTO.setEsito("55");
			mspDTO.setValido(false);
		}
		mspDTO.setFlagTrasferimentoCredito(sAppoggio.trim());
		
		return mspDTO;
	}

	/**
	 * Controlla la correttezza del prefisso tramite Riferimento OLO.
	 *  
	 * @param String prefix prefisso 
	 * @param String operatore
	 * @return Boolean true/false
	 */
	private boolean checkpre_olo(String prefix, String operatore){
		// A new DAO is created on every call. Any exception is logged and treated as an invalid
		// prefix, so database trouble shows up as a format error.
		OloDAO oloDAO=new OloDAO();
		try{
			if (oloDAO.isValidPrefix(prefix,operatore))	
				return true;
			else 
				return false;
		}catch (Exception e){
			System.out.println("Problemi di connessione al db");
			return false;
		}
	}
 	
	/**
	 * Controlla la correttezza della Data.
	 *  
	 * @param data Data da controllare
	 * @param format formato atteso della data
	 * @return boolean true se valida, false altrimenti
	 */
	private boolean verifica_Data(String data,String format){
		try{
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
			Date newdata = null; 
			// With non-lenient parsing, out-of-range fields are rejected, so "20091301" fails
			// instead of rolling over into the next year.
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			newdata = sdf.parse(data, pos);
			if (newdata == null || pos.getIndex() != data.length())
				return false;
			return true;
		}catch (Exception e){return false;}

	}
	

	/**
	 * Controlla la correttezza del tipo servizio attivazione pre/post.
	 *  
	 * @param String cod tipo di Servizio
	 * @return Boolean true/false
	 */
	private boolean verifica_PrePost(String cod){

		if (!(cod.equalsIgnoreCase("POP"))&&!(cod.equalsIgnoreCase("PRP")))
	    	return false;
		else	
		    return true;
	}

	/**
	 * Verifica se il tipo di Documento è valido.
	 *  
	 * @param String tipo di documento
	 * @return Boolean true/false
	 */
	private boolean verifica_TipoDoc(String tipodoc){
		
		// The value is trimmed and compared ignoring case, so " pa" is accepted.
		if (!tipodoc.trim().equalsIgnoreCase("PA") 
				&& !tipodoc.trim().equalsIgnoreCase("PS")
				&& !tipodoc.trim().equalsIgnoreCase("CI"))
		  return false;
		else
		return true;
	}

	/**
	 * Verifica la coerenza del tipo_operazione con codice tecnologia.
	 * @param tipoOp Tipo Operazione (con formato String)
	 * @param tecn Codice Tecnologia (con formato String)
	 * @param subSys Mnemonico del sottosistema Mittente (con formato String)
	 * @return true se il codice è correttamente presente nel sistema, false altrimenti.
	 */
	protected boolean verifica_TipoOper_Tecn(String tipoOp, String tecn, String subSys){
		// The only accepted pairs are MTG with 2 for RICRTABB and RICRTPRE, and ADN or FNP with 3
		// for every other service. Comparisons ignore case.
		if (TIPO_SERVIZIO.equalsIgnoreCase("RICRTABB") || TIPO_SERVIZIO.equalsIgnoreCase("RICRTPRE")){
			if (tipoOp.equalsIgnoreCase("MTG") && tecn.equalsIgnoreCase("2")){
				return true;
			}
		}
		else{
			if(tipoOp.equalsIgnoreCase("ADN") && tecn.equalsIgnoreCase("3"))
				return true;
			if(tipoOp.equalsIgnoreCase("FNP") && tecn.equalsIgnoreCase("3"))
				return true;
		}
		return false;
	}
		
	/**
	 * Controlla l'attributo codice_dealer che è facoltativo (richiesto per il Kitting, ma a volte ci sono
	 * richieste non di Kitting senza il dato).
	 * @param codDealer Codice Dealer (con formato String)
	 * @return boolean TRUE se il codice è correttamente presente nel sistema, FALSE altrimenti.
	 */
	private final boolean chkCodiceDealer(String codDealer){
		if (isNull(codDealer)){
			return true;
		}
		else{
			if (!isValidXMLData(codDealer.trim()).equalsIgnoreCase("OK")) {
				mspDTO.setEsito("32");
				return false;
			}
			return true;
		}
	}
	
	private boolean chkProfiloTariffario(String info_profilo){
		if(!isNull(info_profilo)){
			if (!(isValidXMLData(info_profilo.trim()).equalsIgnoreCase("OK"))){
				mspDTO.setEsito("32");
				return false;
			}
		}
	return true;
	}

	/**
	 * Costruisce il DTO scartato ed in errore. 
	 * @param dto parametro in input
	 * @param codiceErrore codice di errore
	 * @return AbstractMspDTO	Ritorna il DTO scartato.
	 */
	public AbstractMspDTO createScartiIn(IBFlowInWrapper dto,String codiceErrore){
		// This builds a fresh DTO and leaves the mspDTO, TIPO_SERVIZIO and tracciato fields
		// untouched.
		AbstractMspDTO scartiDTO=createDTO();
		scartiDTO.setTipo_servizio_sistema_mitt(dto.getIdService());
		scartiDTO.setIdReqObdenia(dto.getTid());
		scartiDTO.setRecordErrato(dto.getTracciato());
		scartiDTO.setValido(false);
		scartiDTO.setEsito(codiceErrore);
		return scartiDTO;	
	}

}
