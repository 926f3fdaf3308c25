/*
 * Shows the bonifica records of one porting request. execute reads id_richiesta and proc, loads
 * the request's own rows through GuiDAO for the given process, and for R and D also the manual
 * sblocca and blocca rows. It copies the rows into display objects, merges and sorts them, and
 * ottimizzaRecord reduces them to one entry per id_prog, each with HTML text from
 * ottieneDescrizione or built from the block dates. The list, or a one-record placeholder with an
 * esito message, goes into a ListaBonificheResult stored as "resultBean", and the view name is
 * returned. The instance fields carry the intermediate arrays between these steps.
 */
package mnp.command;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.GuiDAO;
import mnp.objects.AnagraficaBonifiche;
import mnp.objects.InfoBloccoSbloccoRichiesta;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.InfoBonificheRichiesteResult;
import mnp.objects.result.ListaBonificheResult;
import mnp.utility.comparator.BonificheRichiesteComparator;

public class ShowBonificaRichiesta extends AbstractCommand {
	
	/**
	 * Result bean filled at the end of execute with the final list and esito text; it is recreated
	 * on every call.
	 */
	ListaBonificheResult listaRichieste = null;
	/**
	 * Holds the raw DAO rows of the latest query; the direct, sblocca and blocca queries each
	 * overwrite it in turn.
	 */
	InfoBonificheRichiesteResult[] listaRichiesteBonificaResult = null;
	
  /**
   * Direct, unblock and block records concatenated in that order; the sort and ottimizzaRecord
   * both work on this array.
   */
  InfoBonificheRichiesta[] listaInfoBonificheTotali = null; // contiene tutte le bonifiche sulla richiesta, sia sua quella che sulle bloccasblocca
  /**
   * Output of ottimizzaRecord, or a one-element placeholder on empty or failing input; this is the
   * array the result bean exposes.
   */
  InfoBonificheRichiesta[] listaInfoBonificheTotaliOtt = null; // contiene tutte le bonifiche sulla richiesta, sia sua quella che sulle bloccasblocca ottimizzate
  InfoBonificheRichiesta[] listaInfoBonifiche = null; // contiene tutte le bonifiche sulla richiesta
  InfoBloccoSbloccoRichiesta[] listaInfoBlocca = null; // contiene tutte le bonifiche sulla richiesta di blocco
  InfoBloccoSbloccoRichiesta[] listaInfoSblocca = null; // contiene tutte le bonifiche sulla richiesta di sblocco
	
  public String execute(HttpServletRequest req, HttpServletResponse res)
		throws Exception {	
    
    GuiDAO guiDao = new GuiDAO();
    BloccoSbloccoDAO bloccoSbloccoDao = new BloccoSbloccoDAO();
		listaRichieste = new ListaBonificheResult();
    String descrizione = "";
    String esito = "OK";    
    String idRichiesta = null;
    Hashtable hash = null;
    String sProcesso = null;
    
    String retCommand = "ShowBonificaRichiesta.do";
      
    try
		{	
      // Neither parameter is checked. A missing proc makes the first equalsIgnoreCase throw. A
      // value other than R, D, C or K assigns none of the lists, so the merge works on whatever
      // the fields held before, which on a fresh instance is null and makes it throw. Both cases
      // land in the catch and report the DB message.
      idRichiesta = req.getParameter("id_richiesta");
      
      // PROCESSO AL QUALE SI RIFERISCE LA BONIFICA (R, D, C, K)
      sProcesso = req.getParameter("proc");
      
      //=============================================                                    
      // PRENDO PRIMA LE BONIFICHE DIRETTTAMENTE SULLA RICHIESTA
      //=============================================
      //----------------------------------------------------------------------
      // PROCESSO RECIPIENT
      //----------------------------------------------------------------------
      if (sProcesso.equalsIgnoreCase("R"))
      {
        listaRichiesteBonificaResult = guiDao.getBonificheRecipient(idRichiesta);
          // The description table is built from the direct rows only; block and unblock records
          // get their text later in ottimizzaRecord from their own dates.
          hash = ottieneDescrizione(listaRichiesteBonificaResult);
          listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
          listaInfoSblocca = new InfoBloccoSbloccoRichiesta[0];
          listaInfoBlocca  = new InfoBloccoSbloccoRichiesta[0];
          
          // PRENDO POI EVENTUALI INFO SU BLOCCHI O SBLOCCHI MANUALI SOLO SU QUELLA RICHIESTA
          listaRichiesteBonificaResult = guiDao.getBonificheSblocca(idRichiesta);
          // false leaves data_sblocco uncopied on unblock records, and ottimizzaRecord tests that
          // field for null to choose the SCONGELAMENTO wording.
          listaInfoSblocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult, false);
          listaRichiesteBonificaResult = guiDao.getBonificheBlocca(idRichiesta);
          // true copies data_sblocco, which makes ottimizzaRecord use the CONGELAMENTO wording
          // followed by the release date.
          listaInfoBlocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult, true);
      }
      //----------------------------------------------------------------------
      // PROCESSO DONOR
      //----------------------------------------------------------------------
      else if (sProcesso.equalsIgnoreCase("D"))
      {
          listaRichiesteBonificaResult = guiDao.getBonificheDonor(idRichiesta);
          hash = ottieneDescrizione(listaRichiesteBonificaResult);
          listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
          
          // PRENDO POI EVENTUALI INFO SU BLOCCHI O SBLOCCHI MANUALI SOLO SU QUELLA RICHIESTA
          listaRichiesteBonificaResult = guiDao.getBonificheSblocca(idRichiesta);
          listaInfoSblocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult, false);
          listaRichiesteBonificaResult = guiDao.getBonificheBlocca(idRichiesta);
          listaInfoBlocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult, true);
      }
      //----------------------------------------------------------------------
      // PROCESSO CESSAZIONE
      //----------------------------------------------------------------------
      else if (sProcesso.equalsIgnoreCase("C"))
      {
          listaRichiesteBonificaResult = guiDao.getBonificheCessazione(idRichiesta);
          hash = ottieneDescrizione(listaRichiesteBonificaResult);
          listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
          // C and K have no block or unblock rows, so empty arrays keep the merge lengths valid
          // with only direct records.
          listaInfoSblocca = new InfoBloccoSbloccoRichiesta[0];
          listaInfoBlocca = new InfoBloccoSbloccoRichiesta[0];                    
      }
      //----------------------------------------------------------------------
      // PROCESSO CESSAZIONE PORTING
      //----------------------------------------------------------------------
      else if (sProcesso.equalsIgnoreCase("K"))
      {
          listaRichiesteBonificaResult = guiDao.getBonificheCessPorting(idRichiesta);
          hash = ottieneDescrizione(listaRichiesteBonificaResult);
          listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
          listaInfoSblocca = new InfoBloccoSbloccoRichiesta[0];
          listaInfoBlocca = new InfoBloccoSbloccoRichiesta[0];           
      }     
      
      // QUINDI UNISCO LE VARIE LISTE DI BONIFICA
       listaInfoBonificheTotali = new InfoBonificheRichiesta[listaInfoBonifiche.length+listaInfoSblocca.length+listaInfoBlocca.length];
       System.arraycopy(listaInfoBonifiche, 0, listaInfoBonificheTotali, 0, listaInfoBonifiche.length);
       System.arraycopy(listaInfoSblocca, 0, listaInfoBonificheTotali, listaInfoBonifiche.length, listaInfoSblocca.length);
       System.arraycopy(listaInfoBlocca, 0, listaInfoBonificheTotali, listaInfoBonifiche.length+listaInfoSblocca.length, listaInfoBlocca.length);
       
       // ORDINO LE BONIFICHE E LE LAVORO PER ILLUSTRARE LA BONIFICA SULLA RICHIESTA IN ARGOMENTO
       BonificheRichiesteComparator comp = new BonificheRichiesteComparator();           
       // The order matters beyond display: ottimizzaRecord keeps the first record it meets for
       // each id_prog, so this sort decides which duplicate survives.
       Arrays.sort(listaInfoBonificheTotali, comp);    
       listaInfoBonificheTotaliOtt = ottimizzaRecord(listaInfoBonificheTotali, hash);       
       // null means no record had a data_operazione. A single record carrying only the request id
       // keeps the list non-empty while esito explains why.
       if (listaInfoBonificheTotaliOtt == null)
       {
         listaInfoBonificheTotaliOtt = new InfoBonificheRichiesta[1];
         listaInfoBonificheTotaliOtt[0] = new InfoBonificheRichiesta();
         listaInfoBonificheTotaliOtt[0].setId_richiesta(idRichiesta);
         esito = "Non esistono bonifiche associate a tale richiesta";
       }       
    }
		catch(Exception e)
		{
      // Any failure above, from the DB or elsewhere, replaces the whole list with the same
      // one-record placeholder.
      e.printStackTrace();      
      // BLOCCO PER PASSAGGIO DI RITORNO ALLA JSP
      listaInfoBonificheTotaliOtt = new InfoBonificheRichiesta[1];
      listaInfoBonificheTotaliOtt[0] = new InfoBonificheRichiesta();
      listaInfoBonificheTotaliOtt[0].setId_richiesta(idRichiesta);
      esito = "Problemi sul DB per tale richiesta";
		}              
    
    // These calls sit outside the try, so both the success and the failure paths publish a bean.
    listaRichieste.setListaRichieste(listaInfoBonificheTotaliOtt);
    listaRichieste.setEsito(esito);
		req.setAttribute("resultBean", listaRichieste);
    // The bean also goes into the existing session; getSession(false) does not create one.
    req.getSession(false).setAttribute("resultBean",listaRichieste);
		return retCommand;
	}
  
  /**
   * Copies each DAO row's common fields into a display record, keeping the row order. A null input
   * yields one empty record instead of null, so the merge can still read a length. If a copy
   * throws, the exception is printed and the array is returned as far as it was filled.
   */
  private InfoBonificheRichiesta[] caricaBonifiche (InfoBonificheRichiesteResult[] lista)
  {
    InfoBonificheRichiesta[] ret = null;
    try
    {
      if (lista != null)
      {
        ret = new InfoBonificheRichiesta[lista.length];
        for (int i=0;i<lista.length;i++)
        {
          ret[i] = new InfoBonificheRichiesta();
          ret[i].setId_prog(lista[i].getId_prog());
          ret[i].setId_richiesta(lista[i].getId_richiesta());
          ret[i].setUtente(lista[i].getUtente());
          ret[i].setIp_address(lista[i].getIp_address());
          ret[i].setTt(lista[i].getTt());
          ret[i].setTipo_processo(lista[i].getTipo_processo());
          ret[i].setData_operazione(lista[i].getData_operazione());
        }
      }
      else
      {
        ret = new InfoBonificheRichiesta[1];
        ret[0] = new InfoBonificheRichiesta();
      }            
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return ret;
  }

  // L'ULTIMO PARAMETRO INDICA SE COPIARE ANCHE LA DATA DI SBLOCCO (SOLO PER I BLOCCHI)
  private InfoBloccoSbloccoRichiesta[] caricaBonificheBloccaSblocca (InfoBonificheRichiesteResult[] lista, boolean blocca)
  {
    InfoBloccoSbloccoRichiesta[] ret = null;
    try
    {
      if (lista != null)
      {
        ret = new InfoBloccoSbloccoRichiesta[lista.length];
        for (int i=0;i<lista.length;i++)
        {
          ret[i] = new InfoBloccoSbloccoRichiesta();
          ret[i].setId_prog(lista[i].getId_prog());
          ret[i].setId_richiesta(lista[i].getId_richiesta());
          ret[i].setUtente(lista[i].getUtente());
          ret[i].setIp_address(lista[i].getIp_address());
          ret[i].setTt(lista[i].getTt());
          ret[i].setTipo_processo(lista[i].getTipo_processo());
          ret[i].setData_operazione(lista[i].getData_operazione());
          if (blocca)
            ret[i].setData_sblocco(lista[i].getData_sblocco());          
        }
      }
      else
      {
        ret = new InfoBloccoSbloccoRichiesta[1];
        ret[0] = new InfoBloccoSbloccoRichiesta();
      }            
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return ret;
  }
  
  // TIENE UNA SOLA VOCE PER OGNI ID_PROG DI BONIFICA E IMPOSTA LA DESCRIZIONE DI OGNI VOCE
  private InfoBonificheRichiesta[] ottimizzaRecord(InfoBonificheRichiesta[] lista, Hashtable hash)
  {
    // The first pass collects the distinct id_prog values of direct records that have a
    // data_operazione and counts dated block/unblock records. The second pass fills an array of
    // exactly that size. Example: sorted direct ids 5,5,7 plus one dated block record give size 3.
    // The first 5 is kept and removed from v, the second 5 is skipped, then 7 and the block record
    // follow.
    InfoBonificheRichiesta[] lista_ret = null;
    Vector v = new Vector();  
    int cont_blocco_sblocco=0;
    for (int i=0; i<lista.length; i++)
    {
      if (lista[i].getData_operazione() != null)
      {
        if (!(lista[i] instanceof InfoBloccoSbloccoRichiesta)) 
        {
          Integer pb = new Integer(lista[i].getId_prog());
          if (!v.contains(pb))
          {              
            v.addElement(pb);
          }
        }
        else
          cont_blocco_sblocco++;
      }
    }    
    // No dated record of either kind: null signals execute to build its placeholder.
    if ((v.size()+cont_blocco_sblocco) == 0)
      return lista_ret;
    
    lista_ret = new InfoBonificheRichiesta[v.size()+cont_blocco_sblocco];
    InfoBonificheRichiesta ogg = new InfoBonificheRichiesta();
    Integer pb;
    
    // cont starts at -1 and is pre-incremented, so the first kept record lands in slot 0. Each
    // kept record was counted in the first pass, so cont stays within the array.
    int cont = -1;
    for (int x=0; x<lista.length; x++)
    {
      if (!(lista[x] instanceof InfoBloccoSbloccoRichiesta)) 
      {
        pb = new Integer(lista[x].getId_prog());
        if (v.contains(pb))
        {   
          cont++;
          // Removing the id makes later records with the same id_prog fail the contains check, so
          // only the first one per id is kept.
          v.remove(pb);
          lista_ret[cont] = lista[x];
          // An id_prog missing from the table gets a null description.
          lista_ret[cont].setDescrizione((String)hash.get(pb));      
        }
      }
      else 
      {
        if (lista[x].getData_operazione() != null)
        {
          cont++;
          lista_ret[cont] = lista[x];
          String tipo_processo = ((InfoBloccoSbloccoRichiesta)lista[x]).getTipo_processo();
          // Without a data_sblocco the record reads as an unfreeze, otherwise as a freeze with its
          // release date. tipo_processo R selects the ACQUISITA/ACCODATA state, and any other
          // value the ACCETTATA state.
          if (((InfoBloccoSbloccoRichiesta)lista[x]).getData_sblocco() == null)
          {
            lista_ret[cont].setDescrizione(tipo_processo.equalsIgnoreCase("R") ? "SCONGELAMENTO VERSO LO STATO ACQUISITA/ACCODATA" : "SCONGELAMENTO VERSO LO STATO ACCETTATA");
          }
          else
          {
            String blocco_name_1 = (tipo_processo.equalsIgnoreCase("R") ? "CONGELAMENTO DALLO STATO ACQUISITA/ACCODATA<br>" : "CONGELAMENTO DALLO STATO ACCETTATA<br>");
            lista_ret[cont].setDescrizione(blocco_name_1+"LA DATA DI SBLOCCO E' SETTATA PER IL GIORNO : "+((InfoBloccoSbloccoRichiesta)lista[x]).getData_sblocco());
                
          }
        }
      }
    }
    return lista_ret;
  }    
  
   
  // COSTRUISCE LA DESCRIZIONE DI OGNI BONIFICA, INDICIZZATA PER ID_PROG
  private Hashtable ottieneDescrizione(InfoBonificheRichiesteResult[] lista)
  { 
    // Maps each id_prog to HTML text. Rows of the two variation kinds each add an old/new pair,
    // appended in input order to any text already stored for that id_prog. Simulation and
    // forced-cancel rows replace the entry. Other kinds use the row's own description when
    // present. An unmatched id_modifica adds nothing.
    String descrizione = "";
    Hashtable h = new Hashtable();
    try 
    {
      if (lista != null)
      {
        for (int i=0; i<lista.length; i++)
        {        
          Integer id_prog_bon = new Integer(lista[i].getId_prog());
          switch (lista[i].getId_bonifica())
          {
            case AnagraficaBonifiche.D_BON_VARIAZIONE_DATI_CESSAZIONE:
            {
              switch (lista[i].getId_modifica())
              {
                case AnagraficaBonifiche.D_MOD_SISTEMA_DI_COMPETENZA:
                {
                  descrizione = "SISTEMA DI COMPETENZA (precedente) : "+lista[i].getOld_val()+"<br>"+
                    "SISTEMA DI COMPETENZA (nuovo) : "+lista[i].getNew_val()+"<br><br>"; 
                  if (!h.containsKey(id_prog_bon))
                  { 
                    h.put(id_prog_bon, descrizione);
                  }   
                  else
                  {
                    String desc_prec = (String)h.get(id_prog_bon);
                    h.remove(id_prog_bon);
                    h.put(id_prog_bon, desc_prec+descrizione);
                  }                   
                  break;
                }        
                case AnagraficaBonifiche.D_MOD_CODICE_PRE_POST_PAGATO:
                {
                  descrizione = "CODICE PRE POST PAGATO (precedente) : "+lista[i].getOld_val()+"<br>"+
                    "CODICE PRE POST PAGATO (nuovo) : "+lista[i].getNew_val()+"<br><br>";
                  if (!h.containsKey(id_prog_bon))
                  { 
                    h.put(id_prog_bon, descrizione);
                  }   
                  else
                  {
                    String desc_prec = (String)h.get(id_prog_bon);
                    h.remove(id_prog_bon);
                    h.put(id_prog_bon, desc_prec+descrizione);
                  }
                  break;
                }
                case AnagraficaBonifiche.D_MOD_CODICE_ANALOGICO_DIGITALE:
                {
                  descrizione = "CODICE ANALOGICO DIGITALE (precedente) : "+lista[i].getOld_val()+"<br>"+
                    "CODICE ANALOGICO DIGITALE (nuovo) : "+lista[i].getNew_val()+"<br><br>"; 
                  if (!h.containsKey(id_prog_bon))
                  { 
                    h.put(id_prog_bon, descrizione);
                  }   
                  else
                  {
                    String desc_prec = (String)h.get(id_prog_bon);
                    h.remove(id_prog_bon);
                    h.put(id_prog_bon, desc_prec+descrizione);
                  }
                  break;
                }
                default:
                  break;
              }
              break;
            }        
            case AnagraficaBonifiche.D_BON_SIMULAZIONE_MSS:
            case AnagraficaBonifiche.R_BON_SIMULAZIONE_MSS:
            {
              // The nota is appended after " : " only when it is non-null. put overwrites any
              // earlier text for the same id_prog.
              descrizione = "SIMULAZIONE MSS"+(lista[i].getNota() == null ? "" : " : "+lista[i].getNota());                
              h.put(id_prog_bon, descrizione);
          
              break; 
            }
            case AnagraficaBonifiche.D_BON_ANNULLAMENTO_FORZATO:
            case AnagraficaBonifiche.R_BON_ANNULLAMENTO_FORZATO:
            {
              descrizione = "ANNULLAMENTO FORZATO"+(lista[i].getNota() == null ? "" : " : "+lista[i].getNota());                
              h.put(id_prog_bon, descrizione);
          
              break; 
            }
            case AnagraficaBonifiche.R_BON_VARIAZIONE_DATE_SCIVOLO_TACS:
            {
              switch (lista[i].getId_modifica())
              {
                case AnagraficaBonifiche.R_MOD_DATA_VALIDAZIONE_MASSIMA: 
                {
                  descrizione = "DATA VALIDAZIONE MASSIMA (precedente) : "+lista[i].getOld_val()+"<br>"
                    +"DATA VALIDAZIONE MASSIMA (nuovo) : "+lista[i].getNew_val()+"<br><br>";
                  if (!h.containsKey(id_prog_bon))
                  { 
                    h.put(id_prog_bon, descrizione);
                  }   
                  else
                  {
                    String desc_prec = (String)h.get(id_prog_bon);
                    h.remove(id_prog_bon);
                    h.put(id_prog_bon, desc_prec+descrizione);
                  }
                  
                  break;
                }
                case AnagraficaBonifiche.R_MOD_DATA_CUT_OVER_CALC:
                {
                  descrizione = "DATA CUT OVER CALC (precedente) : "+lista[i].getOld_val()+"<br>"
                    +"DATA CUT OVER CALC (nuovo) : "+lista[i].getNew_val()+"<br><br>";
                  if (!h.containsKey(id_prog_bon))
                  { 
                    h.put(id_prog_bon, descrizione);
                  }   
                  else
                  {
                    String desc_prec = (String)h.get(id_prog_bon);
                    h.remove(id_prog_bon);
                    h.put(id_prog_bon, desc_prec+descrizione);
                  }
                  break;
                }
                case AnagraficaBonifiche.R_MOD_DATA_CUT_OVER:
                {
                  // Example: two rows with id_prog 12, first DATA CUT OVER from a to b and then
                  // DATA CUT OVER CALC from c to d, leave one entry reading "DATA CUT OVER
                  // (precedente) : a<br>DATA CUT OVER (nuovo) : b<br><br>DATA CUT OVER CALC
                  // (precedente) : c<br>…".
                  descrizione = "DATA CUT OVER (precedente) : "+lista[i].getOld_val()+"<br>"
                    +"DATA CUT OVER (nuovo) : "+lista[i].getNew_val()+"<br><br>";
                  if (!h.containsKey(id_prog_bon))
                  { 
                    h.put(id_prog_bon, descrizione);
                  }   
                  else
                  {
                    String desc_prec = (String)h.get(id_prog_bon);
                    h.remove(id_prog_bon);
                    h.put(id_prog_bon, desc_prec+descrizione);
                  }
                  break;
                }
                default:
                  break;
              }
            
              break;
            }
        
            default:
            {
              // Rows without a description leave their id_prog out of the table. The names
              // SIMULAZIONE MSS and ANNULLAMENTO FORZATO, matched case-insensitively, get the nota
              // appended as in the dedicated cases.
              if (lista[i].getDescrizione() != null)
              {
                if (lista[i].getDescrizione().equalsIgnoreCase("SIMULAZIONE MSS"))
                  descrizione = "SIMULAZIONE MSS"+(lista[i].getNota() == null ? "" : " : "+lista[i].getNota());
                else if (lista[i].getDescrizione().equalsIgnoreCase("ANNULLAMENTO FORZATO"))
                  descrizione = "ANNULLAMENTO FORZATO"+(lista[i].getNota() == null ? "" : " : "+lista[i].getNota());                
                else
                  descrizione = lista[i].getDescrizione();
                h.put(id_prog_bon, descrizione);
              } 
              break;
            }          
          }
        }
      }
      
    }
    catch (Exception ex)
    {
    }
    // Exceptions in the loop are swallowed, so a failure midway returns the entries built so far.
    return h;
  }

}
