package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.DonorConsoleDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.objects.dao.DonorConsole;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RecipientConsole;
import mnp.objects.dao.TerzePartiConsole;
import mnp.objects.result.ConsoleResult;

/**
 * Builds the console page bean with donor, recipient and terze parti sections, one row per OLO.
 */
public class ShowConsole extends AbstractCommand
{
  String retCommand;

  public ShowConsole()
  {
  }

  /**
   * An exception from any DAO sends Error.do with the exception as resultBean. resultBean is the
   * ConsoleResult only when all three sections were built.
   */
  public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception 
  {
    ConsoleResult consoleResult = new ConsoleResult();        
    try
    {
      // CREO I DAO CHE MI SERVONO PER RITORNARE I VALORI DI INTERESSE
      OloDAO oloDao = new OloDAO();
      // This DAO answers both the donor (D) and recipient (R) checks below. Each flag is only ever
      // turned on here, never off.
      BloccoSbloccoDAO bloccoSbloccoDao = new BloccoSbloccoDAO();
      
      // RECUPERO L'ELEMENTO DONOR PER LA CONSOLE DONOR
      DonorConsole donor = creaDonorConsole(oloDao.getOloByTerzeParti());
      
      // VERIFICO SE CI SONO RICHIESTE DONOR DA SBLOCCARE
      if (bloccoSbloccoDao.ciSonoRichiesteDaSbloccare("D"))
        donor.setRichiesteDaSbloccare(true);
      
      // RECUPERO L'ELEMENTO RECIPIENT PER LA COSNOLE RECIPIENT
      RecipientConsole recipient = creaRecipientConsole(oloDao.getOloByterzePartiScivolo());      
      
      // VERIFICO SE CI SONO RICHIESTE RECIPIENT DA SBLOCCARE
      if (bloccoSbloccoDao.ciSonoRichiesteDaSbloccare("R"))
        recipient.setRichiesteDaSbloccare(true);
      
      // RECUPERO L'ELEMENTO PER LA TERZA PARTE PER LA COSNOLE TERZE PARTI
      TerzePartiConsole terzaParte = creaTPConsole(oloDao.getOloByTerzeParti());
      
      // INFINE CREO IL BEAN DI RISULTATO
      consoleResult.setDONOR_CONSOLE(donor);
      // The donor and terze parti sections both come from getOloByTerzeParti; recipient comes from
      // getOloByterzePartiScivolo.
      consoleResult.setRECIPIENT_CONSOLE(recipient);
      consoleResult.setTERZEPARTI_CONSOLE(terzaParte);
        
      // INVIO IL BEAN DI RISULTATO
      request.setAttribute("resultBean", consoleResult);      
      
      // E DICO CHE LA PAGINA DA VISUALIZZARE E' QUELLA DELLA CONSOLE
      retCommand = "ShowConsole.do";
    }
    catch (Exception e)
    {
      retCommand = "Error.do";
      request.setAttribute("resultBean", e);
    }
      return retCommand;
  }
  
  /**
   * One row per OLO in array order. A failure on any row aborts the whole console, and the same
   * holds for the two builders below.
   */
  private DonorConsole creaDonorConsole(Olo[] operatori_rec) throws Exception
  {
    DonorConsole donorConsole = new DonorConsole();
    DonorConsoleDAO donorDao = new DonorConsoleDAO();
    
    // PER OGNI OLO AGGIUNGO LA RIGA DELLA DONOR CONSOLE
    for ( int i = 0; i < operatori_rec.length; i++ )
    {      
      donorConsole.putRow(donorDao.getDonorConsoleRow(operatori_rec[i]));
    }
	
    return donorConsole;
  }
  
  private RecipientConsole creaRecipientConsole(Olo[] operatori_don) throws Exception
  {
    RecipientConsole recipientConsole = new RecipientConsole();
    RecipientConsoleDAO recipientDao = new RecipientConsoleDAO();
    
    // PER OGNI OLO AGGIUNGO LA RIGA DELLA RECIPIENT CONSOLE
    for ( int i = 0; i < operatori_don.length; i++ )
    {
      recipientConsole.putRow(recipientDao.getRecipientConsoleRow(operatori_don[i]));
    }
		
    return recipientConsole;
  }
  
  private TerzePartiConsole creaTPConsole(Olo[] operatori_rec) throws Exception
  {
    TerzePartiConsole tpConsole = new TerzePartiConsole();
    TerzaParteConsoleDAO tpDao = new TerzaParteConsoleDAO();
    
    // PER OGNI OLO AGGIUNGO LA RIGA DELLA TERZE PARTI CONSOLE
    for ( int i = 0; i < operatori_rec.length; i++ )
    {
      tpConsole.putRow(tpDao.getTerzaParteConsoleRow(operatori_rec[i]));
    }

    return tpConsole;
  
  }
}
