/*
 * Prepares the report-selection page. It reads the chosen process and report from the request and
 * fills a FilterResult with the list of processes, the report names and short descriptions of the
 * selected process, and the parameters of a selected report. It then stores the result as
 * "resultBean" and forwards to "ScegliReport.do". All parameters are read through getParameter,
 * which uses a RequestUploadUtil for POST requests and plain request parameters otherwise. Any DAO
 * failure forwards to "Error.do" with the exception as "resultBean".
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.ReportDAO;
import mnp.objects.dao.ReportParameter;
import mnp.objects.result.FilterResult;
import mnp.servlets.util.RequestUploadUtil;

public class ScegliReport extends AbstractCommand {
	String retCommand;
	String processo;
	String sNomeReport;
	FilterResult filterResult;
	ReportParameter reportP;
	ReportDAO reportDAO;
	/**
	 * getParameter reads r and request, so execute must assign both before the first parameter
	 * lookup.
	 */
	RequestUploadUtil r;
	HttpServletRequest   request;

	 public ScegliReport ()
	 {
 
	}

	public String execute (HttpServletRequest req,HttpServletResponse res) throws Exception
	  {
    
	  	request = req;
		String[] processi = {"DONOR","RECIPIENT","ALTRI"};
		String[] aNomiReport = null;
		String[] aBreve_desc = null;
	  	
	  	if (request.getMethod().equalsIgnoreCase("POST"))
	  	{
	  		r= new RequestUploadUtil(request);
	  	}

		filterResult = new FilterResult ();
		reportP = new ReportParameter ();
	  	reportDAO = new ReportDAO();

		try
		{
	  	  sNomeReport =  getParameter("cmbNomiReport");
	  	  processo =  getParameter("cmbTipoProcesso");
	  	  
	  	  // With no process chosen only the process list is filled. A report name, if one is sent,
	  	  // is ignored, because the report lookup sits inside the else branch.
	  	  if (getParameter("cmbTipoProcesso")==null)
	  	  {
	  		filterResult.setProcesso(processi);
   
	  	  }
	  	  else
	  	  {
		  // The comparison ignores case, so "donor" selects the DONOR reports just as "DONOR"
		  // does.
		  if (getParameter("cmbTipoProcesso").equalsIgnoreCase("DONOR"))
		  {
			filterResult.setSelectedprocess("DONOR");
			filterResult.setProcesso(processi);
                    //trova i report associati al processo donor
                    aNomiReport = reportDAO.searchNomeReportByProcesso("DONOR");
                    aBreve_desc = reportDAO.searchDescReportByProcesso("DONOR");
                    filterResult.setNome_report(aNomiReport);
                    filterResult.setBreve_desc(aBreve_desc);
                            
         }
         else
		 if (getParameter("cmbTipoProcesso").equalsIgnoreCase("RECIPIENT"))
		 {
			filterResult.setSelectedprocess("RECIPIENT");
			filterResult.setProcesso(processi);
			
                    //trova i report associati al processo recipient
                    aNomiReport = reportDAO.searchNomeReportByProcesso("RECIPIENT");
                    aBreve_desc = reportDAO.searchDescReportByProcesso("RECIPIENT");
                    filterResult.setNome_report(aNomiReport);
                    filterResult.setBreve_desc(aBreve_desc);                            
         }
		
		 else
		 if (getParameter("cmbTipoProcesso").equalsIgnoreCase("ALTRI"))
		 {
			filterResult.setSelectedprocess("ALTRI");
			filterResult.setProcesso(processi);
			
                    //trova i report associati al processo altri
                    aNomiReport = reportDAO.searchNomeReportByProcesso("ALTRI");
                    aBreve_desc = reportDAO.searchDescReportByProcesso("ALTRI");
                    filterResult.setNome_report(aNomiReport);
                    filterResult.setBreve_desc(aBreve_desc);    
		      
		 }
		 //CASO COMBO REPORT RIEMPITA 
		 if (sNomeReport != null && !sNomeReport.equalsIgnoreCase(""))
		 {
			//trova i parametri associati al report specifico
                        filterResult.setSelectedreport(sNomeReport);  
			reportP = reportDAO.searchReportParameterByReportName(sNomeReport);
			filterResult.setParametri(reportP);
		 }
	  	  }


			retCommand = "ScegliReport.do";
			req.setAttribute("resultBean", filterResult);	
			
		
			
     	}
     	catch (Exception e)
     	{
			retCommand = "Error.do";
			req.setAttribute("resultBean", e );
      	}
        
	   return retCommand;
	}


	/**
	 * Uses the upload wrapper, casting its value to String, when execute created one, and falls
	 * back to the servlet request otherwise.
	 */
	private String getParameter (String name)	throws Exception
	{
		if (r!=null)
	    return  (String) r.getParameter(name);
	    
	    return request.getParameter(name); 
	   
	}

}
