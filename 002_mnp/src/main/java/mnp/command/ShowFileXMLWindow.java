/*
 * Loads an XML file record by the "nome_file" and "in_out" request parameters and hands it to the
 * view under "resultBean".
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.FileXMLDAO;
import mnp.xml.parser.FileXML;

public class ShowFileXMLWindow extends AbstractCommand{

	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		String retCommand = "";
		
		try{
			String sNomeFile = request.getParameter("nome_file");
			// A missing or non-numeric "in_out" throws here and leads to "Error.do", with the
			// exception as "resultBean".
			int iIn_Out = Integer.parseInt(request.getParameter("in_out"));
			
			FileXMLDAO fileDao = new FileXMLDAO();
			FileXML file = fileDao.getFileXMLByName(sNomeFile, iIn_Out);
			
			request.setAttribute("resultBean",file);
			retCommand = "ShowFileXMLWindow.do";
		}
		catch(Exception e){
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);
		}
		
		return retCommand;
	}	
	
}
