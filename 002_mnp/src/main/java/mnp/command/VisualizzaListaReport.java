/*
 * Lists the report files in the logged-in user's own folder for the view. execute reads the
 * LoginBean from the session and builds the folder path from it. It keeps each plain file that
 * passes the rename-onto-itself check and stores the ReportResult in the resultBean attribute
 * before returning the forward name. Any failure forwards to Error.do instead.
 */
package mnp.command;

import java.io.File;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.ReportDAO;
import mnp.objects.ReportInfo;
import mnp.objects.result.ReportResult;
import mnp.objects.ui.LoginBean;

/**
 * Per il prelievo della lista dei report disponibili nell'area utente.
 */

public class VisualizzaListaReport extends AbstractCommand {

	/**
	 * These fields are overwritten on every execute call rather than kept per request.
	 */
	String retCommand;
	ReportResult reportResult;
	LoginBean loginBean;
	ReportDAO reportDAO = new ReportDAO();

	/**
	Permette la ricerca dei report presenti nell'area utente del web user
	@param req richiesta http
	@param res risposta http
	@return retCommand forward
	@exception Exception
	*/

	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {

		String[] aNomiReport = null;
		String [] aBreve_desc= null;
		String userID=null;
		ReportInfo[] listaReportInfo=null;
		ReportInfo  reportInfo=null;
		String cartellaUtente=null;
		Vector filesOK=null;

		try{

					filesOK= new Vector();

					loginBean = ((LoginBean)req.getSession().getAttribute("LoginBean"));
					reportResult = new ReportResult();
                    // The user ID is appended to the directory without a separator, so
                    // getDirectoryUtente must already end with one; a missing LoginBean fails here
                    // and is routed to Error.do.
                    cartellaUtente=loginBean.getDirectoryUtente()+loginBean.getUserID().toUpperCase();
                    System.out.println("--------->>>> cartellaUtente "+cartellaUtente);
                    File cartellaRep=new File(cartellaUtente);
                    // listFiles returns null when the path is not a readable directory, which
                    // yields no reports rather than an error.
                    File [] listaRep= cartellaRep.listFiles();
                    if (listaRep!=null) {
                    for (int i=0; i < listaRep.length ; i++){
                			if (! listaRep[i].isDirectory())
                			{if (fileIsReady(listaRep[i])){
                				reportInfo= new ReportInfo();
                				reportInfo.setDimensione(listaRep[i].length());
                				reportInfo.setNome(listaRep[i].getName());
                				reportInfo.setFullReportPath(listaRep[i].getAbsolutePath()); 
                				filesOK.add(reportInfo); }
                			}
                		}
                    }
                    // With no ready files the array stays null, so the view receives null, not an
                    // empty array.
                    if ( filesOK.size()>0) {
                    	listaReportInfo=new ReportInfo[filesOK.size()];
	                 	listaReportInfo=(ReportInfo[]) filesOK.toArray(listaReportInfo);}
	                   	  reportResult.setListaReport(listaReportInfo); 
		    							
				retCommand = "VisualizzaListaReport.do";
				req.setAttribute("resultBean",reportResult);
		}
		catch(Exception e){
				retCommand = "Error.do";
				req.setAttribute("resultBean",e);
				e.printStackTrace();
		}
		return retCommand;
	}
	
	   // il file e' considerato pronto se e' possibile rinominarlo su se stesso
	   private boolean fileIsReady(File f) throws Exception{
	        File f1=new File(f.getAbsolutePath());
	        // renameTo reports failure with false instead of throwing, so a file that cannot be
	        // renamed is just left out of the list.
	        return f.renameTo(f1);      
	    }
}
