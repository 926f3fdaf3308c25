/*
 * Field checks and formatting helpers shared by the format controllers. They cover length and
 * digit checks on phone and SIM identifiers, date parsing through DateUtils, operator lookups and
 * float formatting. The instance methods keep no state between calls.
 */
package mnp.systemcontroller.formatcontroller;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.Vector;

import mnp.database.AnagOperatori;
import mnp.database.dao.OloDAO;
import mnp.objects.TCConstants;
import mnp.objects.dao.Olo;
import mnp.utility.DateUtils;

public class FormatController{
	
	protected static int NUM_PREFIX_LENGTH = 3;
	protected static int CCC_LENGTH = 2;

	public static int MIN_LENGTH_MSISDN = 9;
	public static int MAX_LENGTH_MSISDN = 13;
	public static int LENGTH_IMSI = 15;

	public static int LENGTH_COD_MSS = 1;

	
	/**
	 * Returns the first '<' or '>' found, for example '<' for 'a<b>', or 'OK' when neither occurs.
	 */
	protected static String isValidXMLData(String inStr){
		HashSet set = new HashSet();
		
		set.add("<");
		set.add(">");
		String s;
		
		for (int i=0; i< inStr.length(); i++){
			s =  String.valueOf(inStr.charAt(i));
			if (set.contains(s))
				return s;
		}
		
		return "OK";
	}


	public boolean isNull(String cod){
		if (cod == null || cod.trim().length() == 0)
			return true;
		else
			return false;
	}

	protected boolean checkDataisOk(String sData){
		try{
			DateUtils.stringToDate(sData);
			return true;
		}catch(Exception e){
			return false;	
		}
	}

	protected boolean checkDataisOk(String sData, String format){
		try{
			DateUtils.toDate(sData, format);
			return true;
		}catch(Exception e){
			return false;	
		}
	}

	
	/**
	 * Compares each single character of s with car, so a car longer than one character never
	 * matches.
	 */
	protected boolean is_in(String s, String car){
		int i = 0;
		boolean isin = false;
		String c;
		
		while(i < s.length() && isin == false){
			c =  String.valueOf(s.charAt(i));
			isin = c.equals(car);
			i++;
		}
		
		return isin;
	}
	
	/**
	 * Needs 9 to 13 characters that Long.parseLong accepts.
	 */
	protected boolean verifica_MSISDN(String msisdn){
		if (msisdn.length() < MIN_LENGTH_MSISDN || msisdn.length() > MAX_LENGTH_MSISDN) 
			return false;
		try{
			Long.parseLong(msisdn);
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Checks only the length, 15, not the content.
	 */
	protected boolean verifica_IMSI(String imsi){
		if (imsi.length() != LENGTH_IMSI) 
			return false;
		
		return true;
	}
	
	protected boolean verifica_COD_MSS(String cod){

		try{
			// A null code throws inside the try and is reported as false.
			if (cod.length() != LENGTH_COD_MSS) 
				return false;
			
			switch (cod.charAt(0)) {
				case 'I': return true;
				case 'C': return true;
				case 'D': return true;
				default: return false;
			} 
			
		}catch(Exception e){
			return false;
		}
	}


	protected String truncString (String val, int len) {

	   	if (val == null)
	    	return "";

	    if (val.length() <= len)
	    	return val;
	    else
	    	return val.substring(0, len);

	}

	/**
	 * Matches the code exactly, case included, against the descriptions of the operators returned
	 * by getOloByTerzeParti, read from the database on every call. A failed read prints a message
	 * and returns false.
	 */
	public boolean checkCod_Op_Donating(String codOpDon){
		Vector vect = new Vector();
		Olo[] olo = null;
		OloDAO oloDAO = new OloDAO();
		
		try{
			olo = oloDAO.getOloByTerzeParti();
		}catch(Exception ex){
			System.out.println("Problemi di connessione al db");
			return false;
		}

		for (int i = 0; i < olo.length; i++) {
			vect.addElement(olo[i].getDesc_olo()); 
		}		
		if (vect.contains(codOpDon))
			return true;
		else
			return false;
	}
	
	public boolean checkCod_Op_DonatingKitAprile09(String codOpDon){
		
		return AnagOperatori.isValidOperator(codOpDon);
	}
	
	
	
	public static boolean verifica_Num(String num){
		try{
			Long.parseLong(num);
			return true;
		}catch(Exception e){
			return false;
		}		
	}

	/**
	 * Null or blank is rejected; otherwise only Y or N, in either case, is accepted.
	 */
	public boolean verificaFlagTrasferimentoCredito(String flag){
		if(!this.isNull(flag)){
			if(!flag.equalsIgnoreCase("Y") && !flag.equalsIgnoreCase("N")){
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * False when blank or when it contains any entry of TCConstants.LITERAL_NON_CONSENTITI as a
	 * substring.
	 */
	public boolean verificaIdContratto(String idContratto){
		boolean toReturn = true;
		if(!this.isNull(idContratto)){
			for(int i=0;i<TCConstants.LITERAL_NON_CONSENTITI.length;i++){
				if(idContratto.indexOf(TCConstants.LITERAL_NON_CONSENTITI[i])!=-1){
					toReturn = false;
				}
			}
		}else{
	    	toReturn = false;
	    }
		return toReturn;
	}
	
	/**
	 * Uses '.' as the decimal separator whatever the default locale, with no grouping: 1234.5f
	 * with '0.00' gives '1234.50'.
	 */
	protected String formatFloat(float number, String format){
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		DecimalFormat myFormatter  = new DecimalFormat(format,dfs);
		myFormatter.setGroupingUsed(false);
		return myFormatter.format(number);
	}
}
