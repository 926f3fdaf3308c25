package mnp.utility;

import java.util.Hashtable;

public class functions
{

  /**
   * Percent-escapes every char from 0 to 255 except ASCII digits, letters and '\n'. The hex is not
   * zero-padded: ' ' (32) gives "%20" but tab (9) gives "%9". Chars above 255 pass through
   * unchanged.
   */
  public static String ParamString(String s)
  {
    Hashtable H = loadParamHT();
    return sostituteChars(s, H);
  }

  /**
   * Only &, ' and " are escaped; < and > stay as they are.
   */
  public static String HtmlString(String s)
  {
    Hashtable H = loadHtmlHT();
    return sostituteChars(s, H);
  }

  /**
   * Works like HtmlString, but text between '<' and the next '>' is left untouched, so attribute
   * values inside tags are not escaped.
   */
  public static String xmlString(String s)
  {
    Hashtable H = loadHtmlHT();
    boolean inTag = false;
    char openTag = '<';
    char closeTag = '>';

    StringBuffer sb = new StringBuffer(s);
    for(int i = 0; i < sb.length(); i++)
    {
      char c = sb.charAt(i);
      if(c == openTag)
      {
        inTag = true;
      }

      // se ho un carattere speciale (keySet di H) fuori da un tag lo sostituisco !
      Character chara = new Character(c);
      if(!inTag && H.containsKey(chara))
      {
        sb.deleteCharAt(i);
        String sost = (String) H.get(chara);
        sb.insert(i, sost);

        // la lunghezza dello stringBuffer aumenta
        // quindi devo aumentare anche l'indice i della lunghezza sostituita - 1
        i += sost.length() - 1;
      }

      if(inTag && c == closeTag){
        inTag = false;
      }
    }
    return sb.toString();
  }

  static String sostituteChars(String s, Hashtable H)
  {
    StringBuffer sb = new StringBuffer(s);
    for(int i = 0; i < sb.length(); i++)
    {
      // se ho un carattere speciale (keySet di H) lo sostituisco !
      Character c = new Character(sb.charAt(i));
      if(H.containsKey(c))
      {
        // Skipping past the inserted text is required, otherwise the "&" inside "&amp;" would be
        // replaced again without end.
        sb.deleteCharAt(i);
        String sost = (String) H.get(c);
        sb.insert(i, sost);

        // la lunghezza dello stringBuffer aumenta
        // quindi devo aumentare anche l'indice i della lunghezza sostituita - 1
        i += sost.length() - 1;
      }
    }
    return sb.toString();
  }

  private static Hashtable loadParamHT()
  {
    Hashtable h = new Hashtable();
    for(int i = 0; i < 256; i++)
    {
      if((i <= '/' || i >= ':') &&
         (i <= '@' || i >= '[') &&
         (i <= '`' || i >= '{'))
      {
        if(i != '\n')
          h.put(new Character( (char) i), "%" + Integer.toHexString(i));
      }
    }
    return h;
  }

  private static Hashtable loadHtmlHT()
  {
    Hashtable h = new Hashtable();
    h.put(new Character('&'), "&amp;");
    h.put(new Character('\''), "&apos;");
    h.put(new Character('\"'), "&quot;");
    return h;
  }

  /**
   * Questo metodo rimuove i caratteri di controllo CR,LF e TAB
   * e li sostituisce con blank.
   * Più caratteri di controllo consecutivi diventano 1 solo blank
   */
  public static String deleteCRLF(String stringa) {

    String ret = "";
    // null gives "". The flag is true while the last character copied was not CR, LF or TAB. So
    // "a\r\n\tb" becomes "a b", and a leading run also yields a single blank.
    boolean bool = true;

     if(stringa == null)  return ret;

     char LF = '\n';
     char CR = '\r';
     char TAB = '\t';

     for(int i = 0;i < stringa.length(); i++) {

        if( stringa.charAt(i) == CR || stringa.charAt(i) == LF ||
            stringa.charAt(i) == TAB)  {
         //Il carattere e' di controllo quindi lo sostituisco con un blank
           if(bool)
             ret += " ";
           bool = false;
        }
        else {
          ret += stringa.charAt(i);
          bool = true;
        }

     }

     return ret;
  }

}
