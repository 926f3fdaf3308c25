/*
 * Gates the simulator on an activation key that holds an expiry date. check reads the encrypted
 * key from the ATTIVAZIONE config section or the dbc.activationkey system property. It decrypts
 * the key with a Triple DES key built from a fixed passphrase and throws SecurityException once
 * that date has passed. The parsed date and the key are kept in static fields. cripta3DES and
 * decripta3DES depend on chiave3DES, which only createKey sets, so check must have reached
 * createKey first.
 */
package base;

import conf.SimConfFile;

import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import java.util.Base64;

public class ProtectionManager {

	private static Date date;
	final static String TRIPLE_DES_CHIPER = "DESede/ECB/PKCS5Padding";
	final static String TRIPLE_DES_KEY = "DESede";
	static String passphrase = "PLACEHOLDER_3DES_KEY_24B";
	static Key chiave3DES ;
			
	/**
	 * Funzione usata per controllare se l'esecuzione del simulatore è
	 * ancora ammessa
	 *
	 */
	public static void check() {
		boolean valid = true;
		try {
			// date stays null if decryption or parsing fails, so the whole lookup repeats on the
			// next call.
			if (date == null) {

				String epass=null;
				try {
					Properties p=SimConfFile.getInstance().ReadSection("ATTIVAZIONE");
                    epass=p.getProperty("activationkey");			
				} catch (Throwable t) {
					System.out.println("##################################################");
					System.out.println("IL FILE PROPERTIES PER LA CHIAVE DI ATTIVAZIONE NON E' STATO TROVATO");
					System.out.println("##################################################");
				}
				// The system property is the fallback both when the section cannot be read and
				// when it has no activationkey.
				if (epass==null)
				{
					epass = System.getProperty("dbc.activationkey");
				}	
				
				createKey();//genero la chiave
				SimpleDateFormat df=new SimpleDateFormat("yyyy.MM.dd");
				// The decrypted text must be a yyyy.MM.dd date; anything else makes parse throw
				// and the check fail.
				date = df.parse(decripta3DES(epass));
				
				
			}

			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			System.out.println("##################################################");
			System.out.println("SCADENZA CHIAVE: "+df.format(date));
			System.out.println("##################################################");
			// A parsed date is midnight at the start of that day in the default time zone, so the
			// key stops working as that day begins.
			if (System.currentTimeMillis() > date.getTime()) {
				valid = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			valid = false;
		}
		
		if (!valid) {
			throw new SecurityException("La chiave inserita non e' valida");
		}
	}
	
	/**
	 * Cripta utilizzando il TripleDES
	 * @param value testo da cifrare
	 * @return stringa cifrata
	 */
	public static String cripta3DES(String value) throws Exception{
		byte[] res=(byte[])null;
		Cipher cipher= Cipher.getInstance(TRIPLE_DES_CHIPER);
		cipher.init(Cipher.ENCRYPT_MODE, chiave3DES);
		byte[] val= value.getBytes();
		res=new byte[cipher.getOutputSize(val.length)];
		int n=cipher.update(val,0,val.length,res,0);
		n+=cipher.doFinal(res,n);
		// Output is MIME Base64, which breaks lines every 76 characters; decripta3DES uses the
		// MIME decoder, so it accepts that form.
		return toString(res, res.length);
	}

	/**
	 * Decripta una stringa cifrata col TripleDES
	 * @param value stringa da decriptare
	 * @return stringa decriptata
	 */
	public static String decripta3DES(String value) throws Exception {
		Cipher cipher =Cipher.getInstance(TRIPLE_DES_CHIPER);
		cipher.init(Cipher.DECRYPT_MODE, chiave3DES);
		return new String(cipher.doFinal(toByteArray(value)));
	}
	
	/**
	 * genera la chiave TripleDES a partire dalla passphrase
	 */
	private static void createKey() throws Exception {
		DESedeKeySpec keySpec=null;
		// DESedeKeySpec takes the first 24 bytes of the passphrase in the platform charset and
		// throws if there are fewer.
		keySpec= new DESedeKeySpec(passphrase.getBytes());
		chiave3DES=SecretKeyFactory.getInstance(TRIPLE_DES_KEY).generateSecret(keySpec);
	}
	
	private final static byte[] toByteArray(String s)throws Exception {
	  byte[] b = Base64.getMimeDecoder().decode(s);
	  return b;
	}
	
	private final static String toString(byte[] b, int length) {
	  String s = Base64.getMimeEncoder().encodeToString(b);
	  return s;
	}
	
}
