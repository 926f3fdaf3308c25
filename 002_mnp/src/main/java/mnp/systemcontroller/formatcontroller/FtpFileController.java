/*
 * Recognises an incoming file by its name and returns the matching system's file details, or null.
 * The constructor loads the system descriptors once. checkFileIn stores the name in sNomeFile.
 * chkTipo_Flusso then walks the descriptors until one's prefix starts the name and loads that
 * prefix's ordered name patterns into pattern. chkToken consumes the rest of the name one
 * fixed-length token at a time. All three share sNomeFile, pattern and infoSis, so an instance
 * checks one name at a time.
 */
package mnp.systemcontroller.formatcontroller;

import java.sql.SQLException;
import java.text.SimpleDateFormat;

import mnp.database.dao.SistemiInterniDAO;
import mnp.exception.ftp.BadFileFormatException;
import mnp.log.ProcessLogger;
import mnp.objects.InfoSistemiFile;
import mnp.objects.dao.SistemiInterniFlussiInfo;
import mnp.objects.dao.SistemiInterniPatternInfo;
import mnp.utility.DateUtils;

public class FtpFileController  {

  private InfoSistemiFile infoSis = null;
  private SistemiInterniFlussiInfo[]  sistemi = null;
  private SimpleDateFormat sdf = null;
  private SistemiInterniPatternInfo[] pattern = null;
  private String sNomeFile = null;
  private ProcessLogger      log = null;


  /**
   * A null descriptor list aborts construction.
   */
  public FtpFileController(ProcessLogger log) throws Exception
  {

    SistemiInterniDAO sistemiDAO = new SistemiInterniDAO();
    this.log = log;
    sistemi = sistemiDAO.getSistemiFilesInfo();
    if (sistemi == null)
      throw new Exception();
      

  }

  private boolean chkDateFormat(String data,String pattern)
  {
      try{
          DateUtils.toDate(data,pattern);

      }catch(Exception pEx){
          return false;
      }
      return true;
  }

  private boolean chkStringFormat(String stringa, String pattern)
  {
    if(stringa.equalsIgnoreCase(pattern))
      return true;
    else
      return false;
  }

  /**
   * Ignores the pattern: any text that Integer.parseInt accepts passes, so a token beyond the int
   * range fails.
   */
  private boolean chkNumberFormat(String numero, String pattern){
     try{
        Integer.parseInt(numero);
     }catch(NumberFormatException ex){
        return false;
     }
     return true;

  }

  /**
   * Patterns with the same posizione are alternatives for one segment. Example: prefix length 3,
   * then a numero pattern of length 3 and an estensione '.TXT' of length 4. For 'ABC123.txt', the
   * token '123' parses and the recursion reads '.txt' from index 6. With no patterns left it
   * matches, because it ends exactly at the name's length, 10. A failed token is logged and thrown
   * as BadFileFormatException.
   */
  private boolean chkToken(int inizioToken,int nextPatt) throws BadFileFormatException,Exception
  {
    String SToken = null;
    int fineToken = 0;
    boolean match = false;
    int posizione = 0;
    try{
      fineToken = inizioToken+pattern[nextPatt].getLunghezza();
      posizione = pattern[nextPatt].getPosizione();

      try{
        SToken = sNomeFile.substring(inizioToken,fineToken);
      }
      catch (Exception ex)
      {
        // A token running past the end of the name becomes this exception, so the handler below
        // can try the next alternative at the same position.
        throw new ArrayIndexOutOfBoundsException();
      }

      if(pattern[nextPatt].getTipo().equals("estensione"))
        match = chkStringFormat(SToken,pattern[nextPatt].getPattern());

      if(pattern[nextPatt].getTipo().equals("data"))
        match = chkDateFormat(SToken,pattern[nextPatt].getPattern());

      if(pattern[nextPatt].getTipo().equals("numero"))
        match = chkNumberFormat(SToken,pattern[nextPatt].getPattern());

      if(pattern[nextPatt].getTipo().equals("costante"))
        match = chkStringFormat(SToken,pattern[nextPatt].getPattern());

      nextPatt++;

      if (nextPatt < pattern.length){
        // The current alternative failed, so try the next one for the same segment from the same
        // start.
        if (pattern[nextPatt].getPosizione() == posizione && match == false)
        {
          match = chkToken(inizioToken,nextPatt);
        }
        else
          if (fineToken < sNomeFile.length() && match == true){
            inizioToken = fineToken;
            // After a match, skip the remaining alternatives for this segment before reading the
            // next one.
            while (pattern[nextPatt].getPosizione() == posizione && nextPatt < pattern.length-1)
              nextPatt ++;
            match = chkToken(inizioToken,nextPatt);
          }
          else 
            if (fineToken == sNomeFile.length() && pattern[nextPatt].getPosizione() > posizione){
              match = false;
            }
      }
      else
        if (fineToken != sNomeFile.length())
          match = false;

      if (match==false){
          log.write("7207", sNomeFile, 3, sNomeFile);
          throw new mnp.exception.ftp.BadFileFormatException("NOME FILE ERRATO IN "+SToken);
      }

    }
    catch(ArrayIndexOutOfBoundsException outofex )
    {
      match = false;
      nextPatt++;
      // If the next pattern is an alternative for the same segment, retry with it; otherwise the
      // name is too short for this segment.
      if (nextPatt < pattern.length){
        if (pattern[nextPatt].getPosizione() == posizione && match == false)
          match = chkToken(inizioToken,nextPatt);
        else
          throw new mnp.exception.ftp.BadFileFormatException(outofex.getMessage()+"");
      }
    }
    catch(SQLException ex )
    {
      throw new mnp.exception.ftp.BadFileFormatException(ex.getMessage()+"");
    }

    return match;
  }

  /**
   * x indexes sistemi, and the recursion moves to the next descriptor until a prefix matches or x
   * passes the end. infoSis is cleared first, so it stays null unless chkToken succeeds. A
   * matching prefix with no patterns ends the search with null.
   */
  private void chkTipo_Flusso(int x)throws BadFileFormatException
  {
    int inizioToken = 0;
    int fineToken = 0;
    infoSis = null;

    try{
      if (x == sistemi.length) {
        log.write("7207", sNomeFile, 3, sNomeFile);
        throw new mnp.exception.ftp.BadFileFormatException("PREFISSO FILE NON ESISTENSTE");
      }

      if (sNomeFile.startsWith(sistemi[x].getPrefisso()))
      {

        SistemiInterniDAO sisDao = new SistemiInterniDAO();
        pattern = sisDao.getSistemiPatternInfo(sistemi[x].getPrefisso());

        if (pattern != null){


          inizioToken = sistemi[x].getPrefisso().length();
          if (chkToken(inizioToken,0))
          {
            infoSis = new InfoSistemiFile();
            infoSis.setId_sistema(sistemi[x].getId_sistema());
            infoSis.setNotification_type(sistemi[x].getNotification_type());
            infoSis.setNome_file(sNomeFile);
            infoSis.setPath_file_in(sistemi[x].getPath_file_in());
            infoSis.setGestione(sistemi[x].getGestione());
            // The sync file name is copied only when it is non-empty.
            if (sistemi[x].getSyncFile() != null && !sistemi[x].getSyncFile().equals(""))  
                infoSis.setSyncFile(sistemi[x].getSyncFile());
          }
        }

      }
      else{
        x++;
        chkTipo_Flusso(x);
      }

    }catch(BadFileFormatException BFex){
      throw BFex;
    }catch(Exception ex){
      throw new mnp.exception.ftp.BadFileFormatException(ex.getMessage());
    }
  }

  /**
   * Errors are logged rather than thrown, so callers see only a null result for an unknown or
   * malformed name.
   */
  public InfoSistemiFile checkFileIn(String sNomeFile)
  {
    this.sNomeFile = sNomeFile;

    try{
      chkTipo_Flusso(0);
    }catch(BadFileFormatException BFex){
      log.write("9999", BFex.getMessage()+"");
    }catch(Exception ex){
      log.write("9999", ex.getMessage()+"");
    }
        return infoSis;

  }

}
