/*
 * When the class is initialised, loads sales-channel descriptions, one per line, from the file
 * named by the canaliVenditaBIT_file system property. It then hands out a randomly picked entry on
 * each request.
 */
package conf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CanaleVenditaBit {

    private static List canaliVendita = new ArrayList();

    static {
        String path = System.getProperty(
                "canaliVenditaBIT_file", "");
        if ((path != null) && (path.length() != 0)) {
			try {
                File f = new File(path);
                // A missing file is skipped silently and leaves the list empty.
                // FileNotFoundException can still arise if the file exists but cannot be opened.
                if ( f.exists() ) {
                    BufferedReader br = new BufferedReader(new FileReader(f));
                    try {
                        String fileLine;
                        while((fileLine = br.readLine()) != null ) {
                            // Every line is kept as read, blank ones included, so a blank line can
                            // be returned as a description.
                            canaliVendita.add(fileLine);
                        }
                    } finally {
                        br.close();
                    }
                }
 			} catch (FileNotFoundException e) {
				System.err.println("Impossibile trovare il file d'inizializzazione per Canali Vendita BIT : " +
				System.getProperty("canaliVenditaBIT_file",
						""));
				System.err.println("Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
			} catch (IOException ex) {
				System.err.println("Errore di lettura durante l'inizializzazione!");
			}
        } else {
			System.out.println("ERRORE NELLE VARIABILI DI AMBIENTE DELLA JVM. MANCA IL PARAMETRO 'canaliVenditaBIT_file'");
        }
    }

    //metodo per ottenere la descrizione di un canale di vendita, in modo random
    public static String getNextDescrizioneCanaleVendita() {
    	
        // A new Random is created on each call. The list is filled only once, so changes to the
        // file after class initialisation are not seen.
        Random randomGen = new Random();
        String canale = "";
        int numCan = canaliVendita.size();
        // nextInt(numCan) gives 0..numCan - 1, each index with the same chance. With an empty
        // list the description stays empty.
        if (numCan > 0) {
            int indice = randomGen.nextInt(numCan);
            canale = (String) canaliVendita.get(indice);
        }
        return canale;
    }

}
