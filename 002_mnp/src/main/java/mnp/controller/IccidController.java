package mnp.controller;

/**
 * Controller aplicativo per la gestione dei controlli sull'ICCID, utilizzati nelle richieste di portabilita'
 */

public class IccidController {

	/**
	 * Permette di controllare che lo ICCID fornito in ingresso al gestore sia corretto
	 * @param iccid l'ICCID in ingresso al gestore
	 * @return una stringa contenente l'ICCID controllato alla fine, null se l'ICCID e' nullo o vuoto
	 * @throws Exception
	 */
	public String controlloIccid(String iccid) throws Exception{
		
		String iccid1=null;
		String iccid2=null;
		String iccid3=null;
		String iccid4=null;
		String iccid5=null;
		String iccid6=null;
		String iccid7=null;
		String iccid8=null;
		StringBuffer iccid_nuovo=new StringBuffer(); 
		
		// Null or empty input returns null.
		if(iccid!=null && !iccid.equals("")){
			// Input of any length other than 19 is returned unchanged, and so is a 19-character
			// value without the 893901 prefix.
			if((iccid.length()!=19)){
				
				iccid_nuovo.append(iccid);
				
			}else{
				
				// Every rewriting branch yields 19 characters: 6+4+9, 6+5+8 or 6+1+12.
				iccid1 = iccid.substring(0,6);
				iccid2 = iccid.substring(6,15);
				iccid3 = iccid.substring(15,19);
				iccid4 = "0000";
				iccid5 = "00000";
				iccid6 = iccid.substring(6,14);
				iccid7 = "0";
				iccid8 = iccid.substring(6,18);
				
				if(!iccid1.equalsIgnoreCase("893901")){
					iccid_nuovo.append(iccid);
				}else if(iccidBlank(iccid) && !iccidLettera(iccid)){
					iccid_nuovo.append(iccid1).append(iccid4).append(iccid.substring(6,15));
				}else if(!iccidBlank(iccid) && Character.isLetter(iccid.charAt(16))){
					iccid_nuovo.append(iccid1).append(iccid4).append(iccid2);
				}else if(!iccidBlank(iccid) && Character.isLetter(iccid.charAt(15)) && Character.isLetter(iccid.charAt(18))){
					iccid_nuovo.append(iccid1).append(iccid5).append(iccid6);
				}else if(!iccidBlank(iccid) && Character.isLetter(iccid.charAt(18))){
					iccid_nuovo.append(iccid1).append(iccid4).append(iccid.substring(6,15));
				}else if(iccidBlank(iccid) && Character.isLetter(iccid.charAt(18))){
					iccid_nuovo.append(iccid1).append(iccid5).append(iccid.substring(6, 14));
				}else if(!iccidBlank(iccid) && Character.isLetter(iccid.charAt(17))){
					iccid_nuovo.append(iccid1).append(iccid5).append(iccid.substring(6,14));
				}else if(!iccidBlank(iccid) && !iccidLettera(iccid)){
					// Example: 8939010001234567890 has zeros at indexes 6-8 and a 1 at index 9. It
					// becomes 893901 + 0 + 000123456789 = 8939010000123456789, and the last
					// character is dropped.
					if(iccidMatchChar(iccid,'0',6) && iccidMatchChar(iccid,'0',7) && iccidMatchChar(iccid,'0',8) && !iccidMatchChar(iccid,'0',9)){
						iccid_nuovo.append(iccid1).append(iccid7).append(iccid8);
					}else{
						iccid_nuovo.append(iccid);
					}
				}else{
					iccid_nuovo.append(iccid);
				}
			}
		}else{
			iccid_nuovo=null;
		}
		
		if (iccid_nuovo==null)
			return null;
		else
			return iccid_nuovo.toString();
	}
	
	/**
	 * Stabilisce se all'interno dell'ICCID sono presenti spazi vuoti
	 * @param iccid l'ICCID che viene controllato
	 * @return true l'ICCID contiene degli spazi vuoti al suo interno, false altrimenti
	 */
	public boolean iccidBlank(String iccid) {
		int quanti=0;
		boolean ret=false;

		// Only the space character counts, not tabs or other whitespace.
		for (int i=0; i<iccid.length(); i++) {
			if(iccid.charAt(i)==' ')
				quanti++;
		}

		if(quanti!=0)
			ret=true;
		else
			ret=false;

		return ret;
	}

	/**
	 * Stabilisce se all'interno dell'ICCID sono presenti lettere
	 * @param iccid l'ICCID che viene controllato
	 * @return true l'ICCID contiene delle lettere al suo interno, false altrimenti
	 */
	public boolean iccidLettera(String iccid) {
		boolean ritorno=false;
		int quanti=0;

		for (int i=0; i<iccid.length(); i++) {
			// Character.isLetter also accepts non-ASCII letters.
			if (Character.isLetter(iccid.charAt(i)))
				quanti++;
		}

		if(quanti!=0)
			ritorno=true;
		else
			ritorno=false;

		return ritorno;
	}

	/**
	 * Stabilisce se nella posizione indicata dell'ICCID e' presente il carattere indicato
	 * @param iccid l'ICCID del quale si vuole controllare il carattere
	 * @param matchChar carattere atteso
	 * @param posizione posizione del carattere da controllare
	 * @return true se il carattere in posizione <i>posizione</i> e' <i>matchChar</i>, false altrimenti
	 */
	public boolean iccidMatchChar(String iccid, char matchChar, int posizione) {
		boolean ret=false;

		// This throws StringIndexOutOfBoundsException when posizione falls outside the string.
		// controlloIccid only passes indexes 6 to 9 on 19-character values.
		if(iccid.charAt(posizione)==matchChar)
			ret=true;

		return ret;
	}

	public static String checkRequestIccid(String iccd, String codice_pre_post_pagato) throws Exception{
		IccidController iccidcontr = new IccidController();
		String return_iccd=iccd;
	
		// Any exception is swallowed, including one from a null codice_pre_post_pagato, and the
		// input ICCID is then returned unchanged.
		try{
			//il controllo si salta solo nel caso di una prepagata senza ICCID
			if(!codice_pre_post_pagato.equals("PRP") || iccd!=null)
				return_iccd = iccidcontr.controlloIccid(iccd);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return return_iccd;
	}
}
