/*
 * Validates a proposed correction to a DONOR cessation request. It loads the request by
 * "id_richiesta" and requires that it be flagged for correction. It then checks the new system
 * code, prepaid/postpaid code and analog/digital code against their old values and against a fixed
 * set of allowed combinations. The outcome is a single message in esito, "OK" when every check
 * passes, returned under "resultBean" in a ModificaRichiesteResult with all new and old values.
 * The forward target is always "ModificaDettaglioDONOR.do", even after a database error.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.CessazioneDonorDao;
import mnp.objects.dao.CessazioneDonor;
import mnp.objects.result.ModificaRichiesteResult;

public class ModificaDettaglioDONOR extends AbstractCommand{
	public ModificaDettaglioDONOR()
	  {
	  }

	  public String execute(HttpServletRequest  req,
	                          HttpServletResponse res) throws Exception
	    {

	      String retCommand = null;
	      String idRichiesta = null;
	      String sistComp = null;
          String sistComp_old = null;
          String codAnalogicoDigit = null;
          String codAnalogicoDigit_old = null;
          String codPrePost  = null;
          String codPrePost_old = null;

          String esito = "OK";

	      CessazioneDonorDao cDao = null;
	      CessazioneDonor rich_cess = null;

	      retCommand = "ModificaDettaglioDONOR.do";

	      ModificaRichiesteResult modRichResult = new ModificaRichiesteResult();

	      idRichiesta = req.getParameter("id_richiesta");


	      codPrePost = req.getParameter("codice_pre_post_pagato");
	      codPrePost_old = req.getParameter("codice_pre_post_pagato_old");
	      sistComp = req.getParameter("sist_comp");
	      sistComp_old = req.getParameter("sist_comp_old");
	      codAnalogicoDigit =  req.getParameter("codice_analogico_digitale");
	      codAnalogicoDigit_old = req.getParameter("codice_analogico_digitale_old");

	      cDao = new CessazioneDonorDao();

          try
          {
          	
          	// A null or unknown id reaches the DAO as is; a null result yields the "not existing"
          	// message, and a thrown exception yields the database message below.
          	rich_cess = cDao.loadRequestCessazione(idRichiesta);
          	if (rich_cess == null)
          	{
          		esito = "Richiesta non esistente";
          	}
          	else
          	{    int da_bonificare = rich_cess.getDa_Bonificare();
          		 // A Da_Bonificare value of 0 stops the checks here; any other value, not only 1,
          		 // lets them run.
          		 if (da_bonificare == 0)
          		 {
          		 	esito = "La richiesta non necessita di bonifica";
          		 }
          		 else
          		 {
          		 	boolean equal_sist_comp = false;
          		 	// The comparison ignores case. Both values null counts as unchanged, while
          		 	// exactly one null counts as changed.
          		 	if (sistComp_old != null && sistComp != null)
          		 	{
          		 		if (sistComp_old.equalsIgnoreCase(sistComp))
          		 			equal_sist_comp = true;
          		 	}
          		 	else if (sistComp_old == null && sistComp == null)
          		 			equal_sist_comp = true;
          		 	
          		 	if (codPrePost == null || codAnalogicoDigit == null)
          		 	{
          		 		esito = "I dati immessi non sono congruenti";
          		 	}
          		 	else if (codPrePost.equalsIgnoreCase(codPrePost_old) && codAnalogicoDigit.equalsIgnoreCase(codAnalogicoDigit_old) && equal_sist_comp)
          		 	{
          		 		esito = "I dati immessi sono identici a quelli presenti sul DB";
          		 	}
          		 	else if (sistComp == null || sistComp.equals(""))
          		 	{
          		 		esito = "Il Sistema di competenza immesso non \u00e8 stato valorizzato";
          		 	}
          		 	else if ((sistComp.equalsIgnoreCase("ASP") && codPrePost.equalsIgnoreCase("PREPAGATO"))
          		 			 || (sistComp.equalsIgnoreCase("MSPCOOP")  && codPrePost.equalsIgnoreCase("PREPAGATO")) 
          		 			 || (sistComp.equalsIgnoreCase("DPPS") && codAnalogicoDigit.equalsIgnoreCase("DIGITALE") && codPrePost.equalsIgnoreCase("POSTPAGATO"))
          		 			 || (sistComp.equalsIgnoreCase("GSTM") && codAnalogicoDigit.equalsIgnoreCase("ANALOGICO") && codPrePost.equalsIgnoreCase("POSTPAGATO"))
          		 			 || (sistComp.equalsIgnoreCase("SIMBA") && codPrePost.equalsIgnoreCase("POSTPAGATO"))
          		 			 )
          		 	{
          		 		
          		 		
          		 		
          		 	}
          		 	else
          		 	{
          		 		esito = "I dati immessi non sono congruenti";
          		 	}
          		 }
          	}
          	
          	
          }//close try
          catch(Exception ex)
          {
          	ex.printStackTrace();
          	// After a load failure execution still reaches the result filling below, so the page
          	// gets back the submitted values together with this message.
          	esito = "Problemi sul DB";
          }
          
          modRichResult.setId_richiesta(idRichiesta);
          modRichResult.setCod_analogico_digit(codAnalogicoDigit);
          modRichResult.setCod_analogico_digit_old(codAnalogicoDigit_old);
          modRichResult.setCod_pre_post(codPrePost);
          modRichResult.setCod_pre_post_old(codPrePost_old);
          modRichResult.setSist_comp(sistComp);
          modRichResult.setSist_comp_old(sistComp_old);
          modRichResult.setEsito(esito);
	      req.setAttribute("resultBean", modRichResult);

	      return retCommand;

	    }


}
