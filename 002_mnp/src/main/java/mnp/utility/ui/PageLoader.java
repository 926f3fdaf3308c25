/*
 * Builds the option lists and labels for the file-sending pages: file type codes from TipoFile,
 * process codes D, R, P and K with their display names, the file types each process allows,
 * recipient names read from the database, and flags telling the page when a selection allows
 * several recipients. Holds no state; each method works only from its argument or a database read.
 */
package mnp.utility.ui;

import java.util.Vector;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.objects.Olo;
import mnp.objects.TipoFile;

public class PageLoader {

  public PageLoader() {
  }
  
  public int[] getTipoFile() {

    // The TipoFile constants are static, so reading them through this null reference resolves to
    // the class and raises no NullPointerException.
    TipoFile tipoFile = null;
    int aTipoFile[] = new int[8];

    aTipoFile[0] = tipoFile.ATTIVAZIONE;
    aTipoFile[1] = tipoFile.ATTIVAZIONE_HOC;
    aTipoFile[2] = tipoFile.ANNULLAMENTO;
    aTipoFile[3] = tipoFile.CESSAZIONE;
    aTipoFile[4] = tipoFile.ESPLETAMENTO;
    aTipoFile[5] = tipoFile.PORTING;
    aTipoFile[6] = tipoFile.PRESAINCARICO;
    aTipoFile[7] = tipoFile.VALIDAZIONE;

    return aTipoFile;
  }

  public String[] getTipoProcesso() {

    String aTipoProcesso[] = new String[4];
    aTipoProcesso[0] = "D";
    aTipoProcesso[1] = "R";
    aTipoProcesso[2] = "P";
    aTipoProcesso[3] = "K";

    return aTipoProcesso;
  }

  public String tipoFileInt2String(int iTipoFile) {

    String sTipoFile = "";
    switch (iTipoFile) {
      case TipoFile.ATTIVAZIONE:
        sTipoFile = "ATTIVAZIONE";
        break;
      case TipoFile.VALIDAZIONE:
        sTipoFile = "VALIDAZIONE";
        break;
      case TipoFile.PORTING:
        sTipoFile = "PORTING";
        break;
      case TipoFile.ANNULLAMENTO:
        sTipoFile = "ANNULLAMENTO";
        break;
      case TipoFile.PRESAINCARICO:
        sTipoFile = "PRESAINCARICO";
        break;
      case TipoFile.ESPLETAMENTO:
        sTipoFile = "ESPLETAMENTO";
        break;
      case TipoFile.CESSAZIONE:
        sTipoFile = "CESSAZIONE";
        break;
      case TipoFile.ATTIVAZIONE_HOC:
        sTipoFile = "ATTIVAZIONE_HOC";
        break;
      default:
       // An unknown code gives a run of blanks, not an empty string.
       sTipoFile = "           ";
        break;
    }

    return sTipoFile;

  }

  /**
   * Case-sensitive match; an unknown code returns an empty string and a null argument throws
   * NullPointerException.
   */
  public String tipoProcesso2String(String sProcesso) {

    String sTipoProcesso = "";
    if (sProcesso.equals("D")) {
      sTipoProcesso = "DONOR";
    }
    else if (sProcesso.equals("R")) {
      sTipoProcesso = "RECIPIENT";
    }
    else if (sProcesso.equals("P")) {
      sTipoProcesso = "PORTING";
    }
    else if (sProcesso.equals("K")) {
      sTipoProcesso = "CESS.PORTING";
    }

    return sTipoProcesso;
  }

  /**
   * Returns null for any code other than D, R, P or K; D allows three file types, the others one
   * each.
   */
  public int[] getTipoFileSpecifico(String sProcesso) {
    int arrTipoFile[] = null;
    TipoFile tipoFile = null;
    if (sProcesso.equals("D")) {
      arrTipoFile = new int[] {
          tipoFile.PRESAINCARICO, tipoFile.VALIDAZIONE, tipoFile.ESPLETAMENTO};
    }
    else if (sProcesso.equals("R")) {
      arrTipoFile = new int[] {tipoFile.PORTING};
    }
    else if (sProcesso.equals("P")) {
      arrTipoFile = new int[] {tipoFile.ESPLETAMENTO};
    }
    else if (sProcesso.equals("K")) {
      arrTipoFile = new int[] {tipoFile.CESSAZIONE};
    }

    return arrTipoFile;
  }

  /**
   * Recipients come from every Olo description except TIMT, TIMG and NPTS, compared ignoring case.
   * If the database read fails, the trace is printed and the names gathered so far are returned,
   * so the result is never null but may be empty.
   */
  public String[] getDestinatario() throws Exception {

    String aDestinatari[] = null;
    Olo olo[] = new Olo[]{};
    Vector v = new Vector();

    try {
      BusinessOperation db = DBFrontEnd.getInstance();
      int con = 0;
      olo = db.getAllOlo();
      int x = 0, len = olo.length;
      for (x = 0; x < len; x++) {
        // esclude TIMT, TIMG e NPTS dai destinatari
        if (!(olo[x].getDescr_olo().equalsIgnoreCase("TIMT") || olo[x].getDescr_olo().equalsIgnoreCase("TIMG")||olo[x].getDescr_olo().equalsIgnoreCase("NPTS")))
          v.addElement(olo[x].getDescr_olo());

      }

    }
    catch (Exception e) {
      e.printStackTrace();

    }
    
    aDestinatari = new String[v.size()];
    v.copyInto(aDestinatari);
    return aDestinatari;
  }

  /**
   * Joins with " , " between items and nothing after the last: {"A","B"} gives "A , B"; an empty
   * array gives an empty string.
   */
  public String destinatarioArr2String(String aDestinatario[]) {

    String sDestinatarii = "";
    int len = aDestinatario.length;
    for (int i = 0; i < len; i++) {
      if ( (len == 0) || (i == len - 1)) {
        sDestinatarii += aDestinatario[i];
      }
      else {
        sDestinatarii += aDestinatario[i] + " , ";
      }
    }

    return sDestinatarii;
  }
  
  public String isMultipleDestProc(String sTipoProcesso){
    String isMultiple = "";
    // Only processes K and R, in any letter case, allow several recipients; the page gets
    // "multiple" or an empty string.
    if(sTipoProcesso.equalsIgnoreCase("K") || sTipoProcesso.equalsIgnoreCase("R")){
      isMultiple = "multiple";
    }
    return isMultiple;
  }
  
  public String isMultipleDestTipoFile(String sTipoFile){
    String isMultiple = "";
    // The file type arrives as text and is parsed here; a non-numeric value throws
    // NumberFormatException.
    Integer ITipoFile = new Integer(sTipoFile);
    int iTipoFile = ITipoFile.intValue() ;
    if(iTipoFile == TipoFile.CESSAZIONE || iTipoFile == TipoFile.PORTING ){
      isMultiple = "multiple";
    }
    return isMultiple;
  }


}
