package conf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

/**
 * Reads tab-separated lines of system key, code and description at class load, from the file named
 * by system property profiliTariffari_file. nextProfiloTariffario then chooses the current profile
 * that the getters read.
 */
public class ProfiliTariffari{
	
	/** E' vettore di 3 hashtable, rispettivamente: 
	 * 		0 -> codice Profilo, descrizione Profilo
	 * 		1 -> codice Offerta, descrizione Offerta
	 * 		2 -> codice Accordo, descrizione Accordo
	 */
	private static Hashtable[] profili ={ new Hashtable(), new Hashtable(), new Hashtable() };
	private static Random random=new Random(System.currentTimeMillis());
	private static Set profiliSet = new HashSet();
	private static Set profiliComplessiSet = new HashSet();
	private static String[] profiloTariffario = {""};

	static{
		
		profiliSet.add("MSC");
		profiliSet.add("MSP");
		profiliSet.add("SID");
		profiliSet.add("BIT");
		profiliSet.add("MSPCOOP");
		profiliComplessiSet.add("BIT");
		
		
		//CARICAMENTO PROFILI
		String path=System.getProperty("profiliTariffari_file","");

		// Tables stay empty, so every known system yields empty codes and descriptions.
		if (path==null || path.length()==0){
			System.out.println("ERRORE NELLE VARIABILI DI AMBIENTE DELLA JVM. MANCA IL PARAMETRO 'profiliTariffari_file'");
			System.out.println("Tutti i sistemi conosciuti forniranno codice e descrizione vuoti!");
		} else {
			File f=new File(path);
			if (f.exists()){
				BufferedReader br = null;
				try {
					br = new BufferedReader(new FileReader(f));
					String line;
					String[] fileLine;
					while ( (line=br.readLine())!=null ){
						line=line.trim();
						// Blank lines and lines starting with # are skipped.
						if (line.length() != 0 && !line.startsWith("#")){
							fileLine=splittedLine(line);
							// Always three fields from here on. Extra columns are dropped, and
							// missing ones become "".
							fileLine=Validate(fileLine);
							
							if (profiliSet.contains(fileLine[0])){
								setCoupleValues(fileLine, 0);
							} else if (fileLine[0].length() >= 2 && profiliComplessiSet.contains(fileLine[0].substring(0, fileLine[0].length()-2))){
								if (fileLine[0].endsWith("AC")){
									setCoupleValues(fileLine, 2);
								} else if (fileLine[0].endsWith("OF")){
									setCoupleValues(fileLine, 1);
								}
							} 
						}
					}
				} catch (FileNotFoundException  e) {
					System.err.println("Impossibile trovare il file d'inizializzazione per ProfiliTariffari : "+System.getProperty("profiliTariffari_file",""));
					System.err.println("Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
				} catch (IOException e){
					System.err.println("Errore di lettura durante l'inizializzazione!");
				} finally {
					if (br != null) {
						try {
							br.close();
						} catch (IOException e) {
						}
					}
				}
			} else {
				System.err.println("Impossibile trovare il file d'inizializzazione per ProfiliTariffari : "+System.getProperty("profiliTariffari_file",""));
				System.err.println("Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");	
			}
		}
		
	}
	
	
	private static String[] splittedLine(String line) {
		// split drops trailing empty fields, e.g. "MSC\tc1\t" gives two fields, and Validate then
		// fills the missing description with "".
		String[] splittedLine=line.split("\t");
		Vector vTemp= new Vector();
		for(int i=0;i<splittedLine.length;i++){
			vTemp.add(splittedLine[i]);
		}
		return (String[]) vTemp.toArray(new String[0]);
	}
	
	private static String[] Validate(String[] terna){
		if (terna==null) return new String[] {"","",""};
		switch(terna.length){
		case 0:
			return new String[] {"","",""};
		case 1:
			return new String[] {terna[0], "", ""};
		case 2:
			return new String[] {terna[0], terna[1], ""};
		default:
			return new String[] {terna[0], terna[1], terna[2]};
		}
	}
	
	
	/**
	 * Restituisce il codice ovvero la descrizione di 
	 * profilo, offerta e accordo in base all'indice passato <br>
	 * @param index, posizione nel profilo tariffario corrente
	 * @return il valore, o la stringa vuota se l'indice non e' presente
	 */
	private static String get(int index){
		// A simple profile holds only two slots, so the offer and accord getters return "" for it.
		if (profiloTariffario.length>index){
			return profiloTariffario[index];
		} else return "";
	}
	
	public static String getCodiceProfilo(){
		return get(0);
	}
	
	public static String getDescrizioneProfilo(){
		return get(1);
	}
	
	public static String getCodiceOfferta(){
		return get(2);
	}
	
	public static String getDescrizioneOfferta(){
		return get(3);
	}
	
	public static String getCodiceAccordo(){
		return get(4);
	}
	
	public static String getDescrizioneAccordo(){
		return get(5);
	}
	

	/**
	 * Aggiunge all'hashtable giusta (0 profilo, 1 offerta, 2 accordo)
	 * la coppia (codice, descrizione) presa da una terna (chiave, codice, descrizione),
	 * accodandola al vettore associato alla chiave.
	 * @param values terna letta dal file
	 * @param index indice dell'hashtable
	 */
	private static void setCoupleValues(String[] values, int index) {
		String key = values[0];
		if (index > 0) {
			// Strip the suffix so offer and accord entries share the system key used for lookup.
			key = key.substring(0, key.length() - 2);
		}
		Vector vettore = (Vector) profili[index].get(key);
		if (vettore == null) {
			vettore = new Vector();
		}
		vettore.add(new String[] { values[1], values[2] });
		// Pairs are appended, never replaced. A repeated line makes that pair more likely to be
		// drawn.
		profili[index].put(key, vettore);
	}
	
	
	/**
	 * Restituisce, in un'array di stringhe di due soli elementi, 
	 * una coppia codice descrizione scelta a caso.<br> 
	 * Se no, restituisce a tutte e due le etichette la stringa vuota
	 * @param coppiaCodiceDescr, vettore con le coppie codice descrizione
	 * @return String[](codice, descrizione)
	 */
	private static String[] getCodiceDescr(Vector coppiaCodiceDescr){
		if (coppiaCodiceDescr!=null && coppiaCodiceDescr.size()!=0){
			// Uniform random pick among all pairs loaded for the key.
			return (String[])coppiaCodiceDescr.elementAt(random.nextInt(coppiaCodiceDescr.size()));	
		} else return new String[] {"",""};
	}
	


	/**
	 * Imposta il profilo tariffario per il sistema mittente
	 * @param type (sistema mittente)
	 * @throws RuntimeException nel caso in cui type non sia un sistema conosciuto
	 */
	public static String[] nextProfiloTariffario(String type){
		String[] profilo;
		// The result holds six slots: profile code and description, then offer, then accord,
		// matching get(0)..get(5).
		if (profiliComplessiSet.contains(type)){
			profilo = new String[6];
			String[] tmp=getCodiceDescr((Vector)profili[0].get(type));
			boolean profiloNull = "".equals(tmp[0]) && "".equals(tmp[1]);
			// Each pass stores the current pair and fetches the next table's pair. i=1 fills 0-1
			// and fetches offers, i=2 fills 2-3 and fetches accords, and i=3 fills 4-5. With an
			// empty profile pair, tmp is never refreshed, so all six slots are "".
			for(int i = 1; i < 4; i++){
				profilo[2*(i-1)] = tmp[0]; profilo[2*i-1] = tmp[1];
				if(!profiloNull && i < 3){tmp = getCodiceDescr((Vector)profili[i].get(type));}
			}
		} else if (profiliSet.contains(type)){
			System.out.println("TYPE: "+type);
			profilo = getCodiceDescr((Vector)profili[0].get(type));
		} else {
			// Reset before throwing so the getters return "" rather than the previous system's
			// values.
			profiloTariffario = new String[] {"", "", "", "", "", ""};
			throw new RuntimeException("Sistema Mittente sconosciuto : "+type);
		}
		// The array becomes the current profile read by the getters. The caller gets a clone, so
		// editing it does not change later getter results.
		return (profiloTariffario = profilo).clone();
	}
	
	
	
	
	public static void main(String[] args){
		for (int x=0; x<3; x++){
			Enumeration ens=profili[x].keys();
			while (ens.hasMoreElements()){
				String s = (String)ens.nextElement();
				Vector ss = (Vector)profili[x].get(s);
				System.out.println(s);
				for(int i=0;i<ss.size();i++){
					String[] sss = (String[])ss.elementAt(i);
					System.out.print("\t\t");
					for(int j=0; j<sss.length;j++){
						System.out.print("|"+sss[j]+"|\t");
					}
					System.out.println();
				}
				System.out.println();
			}
		}
		for (int i=0;i<50;i++){
			double r=Math.random();
			// Draws MSP, MSC and BIT with 0.24 each, SID with 0.18 and XXX with 0.10. XXX
			// exercises the unknown-system exception.
			String sist=(r<0.24d?"MSP":(r<0.48d?"MSC":(r<0.72d?"BIT":(r<0.9d?"SID":"XXX"))));
			try {
				nextProfiloTariffario(sist);
				System.out.print(sist);
				System.out.println("CODICE PROFILO :"+getCodiceProfilo()+"; DESCRIZIONE "+getDescrizioneProfilo());
				System.out.println("CODICE ACCORDO :"+getCodiceAccordo()+"; DESCRIZIONE "+getDescrizioneAccordo());
				System.out.println("CODICE OFFERTA :"+getCodiceOfferta()+"; DESCRIZIONE "+getDescrizioneOfferta());
				System.out.println();
				System.out.println(sist+"\t"+getCodiceProfilo()+"\t"+getDescrizioneProfilo()+"\t"+getCodiceOfferta()+"\t"+getDescrizioneOfferta()+"\t"+getCodiceAccordo()+"\t"+getDescrizioneAccordo());
			} catch (Exception rte){System.err.println(rte.getMessage());}
		}
	}
	
}
