/*
 * Splits a string into a Vector of tokens on a single-character separator, rejecting null input
 * and any separator that is null or not exactly one character.
 */
package mnp.Request;

import java.util.StringTokenizer;
import java.util.Vector;

public class ListTransformer {

  public ListTransformer(){
  }

	public Vector toVector(String lista,String separatore) throws ListTransformerException{

		if(lista == null)
			throw new ListTransformerException(getClassName() + "La lista è nulla");
		if(separatore == null)
                        throw new ListTransformerException(getClassName() + "Il separatore è nullo");
		if(separatore.length() != 1)
			throw new ListTransformerException(getClassName() + "Il separatore non è valido : [" + separatore + "]");

		// StringTokenizer merges consecutive separators and drops empty tokens, so "2,,5" yields
		// [2,5] and an empty string yields an empty Vector.
		StringTokenizer stRecord = new StringTokenizer(lista,separatore);
		Vector v=new Vector();
    while(stRecord.hasMoreElements()){
      v.addElement(stRecord.nextToken());
    }

    return v;
	}


	private String getClassName(){
		return getClass().getName()+" ";
	}
}
