package mnp.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import mnp.database.dao.RefreshDAO;
import mnp.objects.dao.RefreshInfo;

public class RefreshDataUtil  extends HttpServlet {
  public RefreshDataUtil() {
  }

  /**
   * @param req HttpServletRequest
   * @param context ServletContext
   */
  public void getRefreshInfo(HttpServletRequest req, ServletContext context){
    RefreshDAO refreshDAO = new RefreshDAO();
    RefreshInfo info = null;
    RefreshInfo info_old = null;
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    String dataOggi = sdf.format(new Date());
    int lockRefresh = -1;

    try{
      /* recupero le informazioni sul refresh dal database */
      info = refreshDAO.getRefreshInfo();


      /* recupero il flag lock_refresh: se è uguale a 0 allora è attiva la modalità
         normale. Se è uguale a 1 si è in modalità alta concorrenza */
      lockRefresh = info.getLOCK_REFRESH();


      // The lock is on the shared context, and the context attribute is read inside it. lockRefresh
      // values other than 0 and 1 leave both context and request untouched.
      synchronized (context) {
        /* recupero le informazioni memorizzate in memoria sull'ultimo refresh */
        info_old = (RefreshInfo)context.getAttribute("refreshInfo");
        /* controllo il flag lock_refresh e di conseguenza le informazioni memorizzate in memoria e nel database */
        switch (lockRefresh) {
          /* entro nel case 0 se la modalità "alta concorrenza" è disattivata */
          case 0:{
            // In normal mode the context always ends up holding the database object itself.
            if(info_old == null)
              /* nel caso in cui le informazioni non sono state inizializzate, 
              allora le inizializzo*/
              info_old = info;
            else{
              if(info.compareTo(info_old) > 0){
                info_old = info;
                req.setAttribute("warningFlag", "Y");
              }
            }
            info_old = info;
            context.setAttribute("refreshInfo", info_old);
            break;
          }
          /* entro nel case 1 se la modalità "alta concorrenza" è attivata */
          case 1:{
            // In high-concurrency mode the very first call already raises the warning.
            if(info_old == null){
              /* nel caso in cui le informazioni non sono state inizializzate, 
              allora le inizializzo*/
              info_old = info;
              req.setAttribute("warningFlag", "Y");
            }
            else{
              // The stored object is kept and changed in place, so the new dates are visible
              // through the context attribute even before setAttribute runs.
              if(info.compareTo(info_old) > 0){
                /* bisogna solo aggiornare la data di inizio refresh */
                info_old.setDATA_INIZIO_REFRESH(info.getDATA_INIZIO_REFRESH());
                req.setAttribute("warningFlag", "Y");
             }
            }
            /* la data di fine refresh è sempre quella di oggi */
            info_old.setDATA_FINE_REFRESH(dataOggi);
            context.setAttribute("refreshInfo", info_old);
            break;
          }
        }
      }
    }catch(Exception ex){
      System.out.println("RefreshDataUtil");
    }
  }

}
