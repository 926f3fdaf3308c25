/*
 * Lists the archived report files for one of four fixed categories. execute always publishes the
 * category list. Only when the cmbCategoria parameter is given does it pick the matching archive
 * path from Resources and fill the report list through getListaFile, which keeps the ready plain
 * files in sorted order. The CrontabReportResult goes into the resultBean attribute and the
 * forward name is returned; on failure it returns Error.do with the exception instead.
 */
package mnp.command;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.ReportInfo;
import mnp.objects.result.CrontabReportResult;
import mnp.utility.Resources;

/**
 * Per il prelievo della lista dei report disponibili nell'area archivio report.
 */

public class VisualizzaListaReportCrontab extends AbstractCommand {
	
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {
		
		String retCommand                            = null;
		String[] listaCategoria                      = {"DONOR","RECIPIENT","AOM","SLA"};
		CrontabReportResult crontabReportResult      = null;
		String categoria                             = null;
		
		crontabReportResult = new CrontabReportResult();

		try {
					
			categoria = request.getParameter("cmbCategoria");
			crontabReportResult.setListaCategoriaReport(listaCategoria);
			
			
			// Without a category the page gets only the category choices; the chosen category and
			// the report list remain unset.
			if (categoria != null) {
				crontabReportResult.setCategoriaReport(categoria);
				if (categoria.equals("DONOR")) {
					crontabReportResult.setListaReport(getListaFile(Resources.getPathReportCrontabDonor()));
				} else if (categoria.equals("RECIPIENT")) {
					crontabReportResult.setListaReport(getListaFile(Resources.getPathReportCrontabRecipient()));
				} else if (categoria.equals("AOM")) {
					crontabReportResult.setListaReport(getListaFile(Resources.getPathReportCrontabAom()));
				} else if (categoria.equals("SLA")) {
					crontabReportResult.setListaReport(getListaFile(Resources.getPathReportCrontabSla()));
				} else {
					// Any value outside the four names, matched case-sensitively, lands in the
					// catch and forwards to Error.do.
					throw new UnsupportedOperationException();
				}
			}
		
	        
			retCommand = "VisualizzaListaReportCrontab.do";
			request.setAttribute("resultBean",crontabReportResult);
		
		}
		catch(Exception e) {
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);
		}
		
		return retCommand;
		
	}
	
	private ReportInfo[] getListaFile(String path) throws Exception {
		
		ReportInfo reportInfo                        = null;
		// The TreeSet orders entries by ReportInfo's natural ordering, so ReportInfo must be
		// comparable, and of two files that compare equal only the first is kept.
		TreeSet treeSet                              = new TreeSet();
		ReportInfo[] listaReportInfo				 = null;

		
		
		    File cartellaRep=new File(path);
            // A null listing, for a missing or unreadable directory, leads to a null result.
            File [] listaRep= cartellaRep.listFiles();
            
            if (listaRep!=null) {
            	
	            for (int i=0; i < listaRep.length ; i++){
	            	if ( ! listaRep[i].isDirectory())
	                	if (fileIsReady(listaRep[i])) {
	                		reportInfo= new ReportInfo();
	                		reportInfo.setDimensione(listaRep[i].length());
	                		reportInfo.setNome(listaRep[i].getName());
	                		reportInfo.setFullReportPath(listaRep[i].getAbsolutePath());
	            			treeSet.add(reportInfo);
	                		
	                	}
	                		
            	}
            	
            }
            
            // The array is filled in the set's ascending order; when the set is empty, null is
            // returned instead of an empty array.
            if (treeSet.size()>0) {
            		
                 	listaReportInfo = new ReportInfo[treeSet.size()];
                 	int i=0;
                 	Iterator iter = treeSet.iterator();
                 	while (iter.hasNext()) {
                 		listaReportInfo[i++] = (ReportInfo) iter.next(); 
                 	}
            
            }
		
            
        return listaReportInfo;
		
	}
	
	
	
    // il file e' considerato pronto se e' possibile rinominarlo su se stesso
    private boolean fileIsReady(File f) throws Exception {
	        
    	File f1=new File(f.getAbsolutePath());
    	// renameTo returns false rather than throwing, so a file that cannot be renamed onto
    	// itself is skipped.
    	return f.renameTo(f1);
	        
    }

}
