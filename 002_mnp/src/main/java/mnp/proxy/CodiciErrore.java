/*
 * Shared error codes, kept as constants of an interface, so they are implicitly public, static and
 * final, and an implementing class can use them without qualifying them. Each code is a two-digit,
 * zero-padded String. The values run in sequence from "01" to "55" with no repeats, so a code maps
 * back to one constant. Any new code should take the next free number as a two-digit string, to
 * keep the width fixed.
 */
package mnp.proxy;

public interface CodiciErrore
{
	String ERR_PREFTIM = "01";
    String ERR_NUMTIM = "02";
    String ERR_PREAOM = "03";
    String ERR_NUMAOM = "04";
    String ERR_SERIALNUM = "05";
    String ERR_PARTITAIVA = "06";
    String ERR_CODICEPREPOST = "07";
    String ERR_DATACUTOVER = "08";
    String ERR_COGNOME = "09";
    String ERR_NOME = "10";
    String ERR_DENSOC = "11";
    String ERR_TIPODOC = "12";
    String ERR_NUMDOC = "13";
    String ERR_DATARICOP = "14";
    String ERR_TIPOOP = "15";
    String ERR_TECN = "16";
    String ERR_IMSI = "17";
    String ERR_CODOPERDON = "18";
    String ERR_CODFIS = "19";
    String ERR_CODFIS_PIVA_NULL = "20";
    String ERR_NOME_DENOM_NULL = "21";
    String ERR_TIPOOP_TECN = "22";
    String ERR_FileNotFound = "23";
    String ERR_IOException = "24";        
    String RequestException = "25";
    String ERR_INSERTDB = "26";
    String ERR_GENERICO = "27";
    String ERR_CODATTIVITA = "28";
    String ERR_MSISDN = "29";
    String ERR_DATAESPLETAMENTO = "30";
    
    String MssRequestException = "31";
    String LITERAL_NOT_ALLOWED = "32";
	String ERR_LOG = "33";    	
		
	/**
	 * The codes from "34" onwards go on numbering from the previous group, so a code alone still
	 * tells which constant it is.
	 */
	String NULL_CODOPERDON = "34";
	String NULL_PREAOM = "35";
	String NULL_NUMAOM = "36";
	String NULL_SERIALNUM = "37";
	String NULL_CODICEPREPOST = "38";
	String NULL_DATACUTOVER = "39";
	String NULL_COGNOME = "40";
	String NULL_NOME = "41";
	String NULL_TIPODOC = "42";
	String NULL_NUMDOC = "43";
	String NULL_DATARICOP = "44";
	String NULL_TIPOOP = "45";
	String NULL_TECN = "46";
	String NULL_IMSI = "47";	
	
	String ERR_SUBSYS = "48";

	String NULL_PREF_NUM_TIM = "49";
	String ERR_PREF_NUM_TIM = "50";
	
	String ERR_CODA_NON_TROVATA = "51";
	String ERR_INSER_IN_CODA = "52";
	
	String ERR_CHECKTRANSACTION = "53";
	
	String NULL_CODICE_ORDINE_MSP_EXT = "54";  
	
	String ERR_FLAG_TC_NON_VALIDO = "55";  
}
