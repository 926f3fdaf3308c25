/*
 * Builds retrieve requests from a donor request or from a donor or recipient record, and converts
 * them to and from XML. The three DTO-building overloads fill the same fields in the same way. The
 * String overload instead parses a reply into a RetrieveGisp.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.gisp.RetrieveGisp;
import mnp.utility.Func;
import mnp.xml.dao.RetrieveGispXAO;

public class GispRetrieveDonorFormatController{
     
	public RetrieveGisp formatDTO( RichiestaDonor richiestaDonor) throws Exception{    	
     
		RetrieveGisp retrieveGisp = null;	
		retrieveGisp = new RetrieveGisp();
		retrieveGisp.setIdRichiesta(richiestaDonor.getId_richiesta());
		// The first two characters are dropped, so 393331234567 is sent as 3331234567, and the
		// record is marked with DaScodare 1.
		retrieveGisp.setMsisdn(richiestaDonor.getMsisdn().substring(2));
		retrieveGisp.setDaScodare(1);
		// Each call takes its own id from Func.createUniqueID rather than reusing the request id.
		retrieveGisp.setUniqueId(Func.createUniqueID());
		
        return retrieveGisp;
 
 	
 }

  /**
   * Parses a reply text with RetrieveGispXAO, the same class getTracciato uses to serialise.
   */
  public RetrieveGisp formatDTO(String tracciato) throws Exception{
		return RetrieveGispXAO.getRetrieveGispFromXmlResponse(tracciato);
	}

  public String getTracciato(RetrieveGisp retrieveGisp) throws Exception{
		return RetrieveGispXAO.getXmlFromRetrieveGisp(retrieveGisp);
	}
  
  public RetrieveGisp formatDTO(MnpGestRichDonorVirt dto) throws Exception
  {
	  RetrieveGisp retrieveGisp = null;	
	  retrieveGisp = new RetrieveGisp();
	  retrieveGisp.setIdRichiesta(dto.getIdRichiesta());
	  retrieveGisp.setMsisdn(dto.getMsisdn().substring(2));
	  retrieveGisp.setDaScodare(1);
	  retrieveGisp.setUniqueId(Func.createUniqueID());
		
	  return retrieveGisp;
	  
  }
  public RetrieveGisp formatDTO(MnpGestRichRecVirt dto) throws Exception
  {
	  RetrieveGisp retrieveGisp = null;	
	  retrieveGisp = new RetrieveGisp();
	  retrieveGisp.setIdRichiesta(dto.getIdRichiesta());
	  retrieveGisp.setMsisdn(dto.getMsisdn().substring(2));
	  retrieveGisp.setDaScodare(1);
	  retrieveGisp.setUniqueId(Func.createUniqueID());
		
	  return retrieveGisp;
	  
  }
  
  
}
