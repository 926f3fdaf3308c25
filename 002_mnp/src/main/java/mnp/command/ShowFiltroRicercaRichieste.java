/*
 * Prepares the search filter page for the request type chosen in "tipo_processo". execute builds
 * the matching filter object, fills its option lists from operator and OT lookups plus an optional
 * MSISDN parameter, stores it as "resultBean" and returns that type's view command. The two
 * private helpers turn DAO results into string arrays and rethrow lookup failures as
 * RuntimeException. execute's catch turns such a failure into "Error.do", with the exception as
 * "resultBean".
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.OloDAO;
import mnp.database.dao.OtDAO;
import mnp.objects.dao.AnagraficaOT;
import mnp.objects.dao.Olo;
import mnp.objects.filter.FiltroRichiestaCessPorting;
import mnp.objects.filter.FiltroRichiestaCessazione;
import mnp.objects.filter.FiltroRichiestaDonor;
import mnp.objects.filter.FiltroRichiestaRecipient;
import mnp.objects.filter.FiltroRichiestaTerzaParte;

public class ShowFiltroRicercaRichieste extends AbstractCommand
{
  public String execute(HttpServletRequest request, HttpServletResponse res)
    throws Exception
  {
    String retCommand = "";

    String sMsisdn = "";
    String[] aOperatoriC = null;
    String[] aOperatoriD = null;
    String[] aOperatoriR = null;

    // Matching is case-insensitive: null, empty or "*" lead to the common page, and a value that
    // matches no branch leaves retCommand as the empty string.
    String sGoTo = request.getParameter("tipo_processo");

    try {
      if ((sGoTo == null) || (sGoTo.equals(""))){
        retCommand = "ShowFiltroRicercaRichiesteComune.do";
      }
      else if (sGoTo.equalsIgnoreCase("*"))
      {
        retCommand = "ShowFiltroRicercaRichiesteComune.do";
      }
      else if (sGoTo.equalsIgnoreCase("RECIPIENT"))
      {
        // The recipient filter gets operators from getOloByterzePartiScivolo as donating
        // operators, plus the OT codes.
        FiltroRichiestaRecipient recipientF = new FiltroRichiestaRecipient();
        aOperatoriR = creaArrayOperatori("recipient");
        recipientF.setCodice_operatore_donating(aOperatoriR);
        String[] aOT = creaArrayOT();
        recipientF.setNome_ot(aOT);
        sMsisdn = request.getParameter("msisdnR");
        // Each type reads its own MSISDN parameter (msisdnR, msisdnD, msisdnC, msisdnP, msisdnCP).
        // It is set as a one-element array only when non-empty; otherwise the filter's MSISDN
        // stays unset.
        if ((sMsisdn != null) && (!sMsisdn.equals(""))){
          recipientF.setMsisdn(new String[] { sMsisdn });
        }
        request.removeAttribute("resultBean");
        request.setAttribute("resultBean", recipientF);
        retCommand = "ShowFiltroRicercaRichiesteRecipient.do";
      }
      else if (sGoTo.equalsIgnoreCase("DONOR"))
      {
        FiltroRichiestaDonor fd = new FiltroRichiestaDonor();
        String[] aOT = creaArrayOT();
        fd.setNome_ot(aOT);
        aOperatoriD = creaArrayOperatori("donor");
        fd.setCodice_operatore_donating(aOperatoriD);
        // The donor filter takes its donating operators from getOloTIM and its recipient operators
        // from the third-party list.
        aOperatoriC = creaArrayOperatori("");
        fd.setCodice_operatore_recipient(aOperatoriC);
        sMsisdn = request.getParameter("msisdnD");
        if ((sMsisdn != null) && (!sMsisdn.equals(""))) {
          fd.setMsisdn(new String[] { sMsisdn });
        }
        request.removeAttribute("resultBean");
        request.setAttribute("resultBean", fd);
        retCommand = "ShowFiltroRicercaRichiesteDonor.do";
      }
      else if (sGoTo.equalsIgnoreCase("CESSAZIONE"))
      {
        FiltroRichiestaCessazione cessFilter = new FiltroRichiestaCessazione();
        aOperatoriC = creaArrayOperatori("");
        cessFilter.setCodice_operatore_recipient(aOperatoriC);

        sMsisdn = request.getParameter("msisdnC");
        if ((sMsisdn != null) && (!sMsisdn.equals(""))) {
          cessFilter.setMsisdn(new String[] { sMsisdn });
        }
        request.removeAttribute("resultBean");
        request.setAttribute("resultBean", cessFilter);
        retCommand = "ShowFiltroRicercaRichiesteCessazione.do";
      }
      else if (sGoTo.equalsIgnoreCase("TERZA PARTE"))
      {
        FiltroRichiestaTerzaParte terzaParteFilter = new FiltroRichiestaTerzaParte();
        aOperatoriC = creaArrayOperatori("");
        terzaParteFilter.setCodice_operatore_donating(aOperatoriC);
        // The same third-party array serves as both the donating and the recipient list.
        terzaParteFilter.setCodice_operatore_recipient(aOperatoriC);

        sMsisdn = request.getParameter("msisdnP");
        if ((sMsisdn != null) && (!sMsisdn.equals(""))) {
          terzaParteFilter.setMsisdn(new String[] { sMsisdn });
        }
        request.removeAttribute("resultBean");
        request.setAttribute("resultBean", terzaParteFilter);
        retCommand = "ShowFiltroRicercaRichiesteTerzeParti.do";
      }
      else if (sGoTo.equalsIgnoreCase("CESSAZIONI VOLONTARIE"))
      {
        // For voluntary cessations a filter is built only when an MSISDN is given; without one no
        // resultBean is set, yet the same view is returned.
        sMsisdn = request.getParameter("msisdnCP");
        if ((sMsisdn != null) && (!sMsisdn.equals(""))) {
          FiltroRichiestaCessPorting cpFilter = new FiltroRichiestaCessPorting();

          cpFilter.setMsisdn(new String[] { sMsisdn });
          request.removeAttribute("resultBean");
          request.setAttribute("resultBean", cpFilter);
        }
        retCommand = "ShowFiltroRicercaRichiesteCessPorting.do";
      }
    }
    catch (Exception ex)
    {
      retCommand = "Error.do";
      request.setAttribute("resultBean", ex);
    }

    return retCommand;
  }

  /**
   * "recipient" selects getOloByterzePartiScivolo, "donor" selects getOloTIM, and any other value,
   * including "", selects getOloByTerzeParti. Each entry's desc_olo is copied in DAO order, so
   * three Olo entries give a three-element array. Any exception is rethrown as RuntimeException.
   */
  private String[] creaArrayOperatori(String tipo)
  {
    OloDAO oloD = new OloDAO();
    String[] aDescrOlo = null;
    Olo[] aOlo = (Olo[])null;
    try
    {
      if (tipo.equalsIgnoreCase("recipient"))
        aOlo = oloD.getOloByterzePartiScivolo();
      else if (tipo.equalsIgnoreCase("donor"))
        aOlo = oloD.getOloTIM();
      else {
        aOlo = oloD.getOloByTerzeParti();
      }
      aDescrOlo = new String[aOlo.length];

      for (int i = 0; i < aOlo.length; ++i)
      {
        aDescrOlo[i] = aOlo[i].getDesc_olo();
      }
    }
    catch (Exception ex)
    {
      throw new RuntimeException(ex);
    }
    return aDescrOlo;
  }

  /**
   * Copies CODICE_OT from each AnagraficaOT in DAO order; an empty result gives an empty array.
   */
  private String[] creaArrayOT()
  {
    OtDAO otD = new OtDAO();
    String[] aDescrOT = null;
    try
    {
      AnagraficaOT[] aOT = otD.getAnagraficaOT();
      aDescrOT = new String[aOT.length];

      for (int i = 0; i < aOT.length; ++i)
      {
        aDescrOT[i] = aOT[i].getCODICE_OT();
      }
    }
    catch (Exception ex)
    {
      throw new RuntimeException(ex);
    }

    // Any lookup error is passed on to the caller, as with the operator lists.
    return aDescrOT;
  }
}
