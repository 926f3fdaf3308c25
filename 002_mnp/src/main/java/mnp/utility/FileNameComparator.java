package mnp.utility;

import java.util.Comparator;

/**
 * Comparator che serve al fine di garantire che i files in ingresso vengano
 * trattati nell'ordine corretto: a parita' di nome, prima il file dati e
 * poi il relativo .CTR.
 *
 */

public class FileNameComparator implements Comparator {

    /**
     * Names must be at least four characters long. Stems compare case-sensitively, a CTR sorts
     * after the data file with the same stem, and only identical names compare equal.
     */
    public int compare(Object fn1, Object fn2) {
		/*
		 * This function will prefer CTRs as the last entry in the tree for files with the same name.
		 */
        String FileName1 = (String) fn1;
        String FileName2 = (String) fn2;
		String n1 = FileName1.substring(0, FileName1.length() - 4);
		String n2 = FileName2.substring(0, FileName2.length() - 4);
        String e1 = FileName1.substring(FileName1.length() - 4, FileName1.length());
        String e2 = FileName2.substring(FileName2.length() - 4, FileName2.length());
		int v = n1.compareTo(n2);
		if (v != 0) return v;
		if (e1.equalsIgnoreCase(".CTR") != e2.equalsIgnoreCase(".CTR")){
			if (e1.equalsIgnoreCase(".CTR")) return 1;
			else return -1;
		}
        return FileName1.compareTo(FileName2);
    }

    /**
     * The comparator holds no state, so all instances are equal.
     */
    public boolean equals(Object obj){
        return (obj instanceof FileNameComparator);
    }


}
