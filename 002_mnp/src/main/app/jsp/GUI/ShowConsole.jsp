<%@ page contentType="text/html; charset=ISO-8859-1" pageEncoding="ISO-8859-1" import="java.util.*" %>
<%!
	static String h(Object o)
	{
		if (o == null)
			return "";
		String s = String.valueOf(o);
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '<') b.append("&lt;");
			else if (c == '>') b.append("&gt;");
			else if (c == '&') b.append("&amp;");
			else if (c == '"') b.append("&quot;");
			else b.append(c);
		}
		return b.toString();
	}
	static String u(String s) throws Exception
	{
		return s == null ? "" : java.net.URLEncoder.encode(s, "ISO-8859-1");
	}
%>
<% String ctx = request.getContextPath(); %>
<html>
<head><title>Console</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Console</h2>
<% { mnp.objects.dao.RefreshInfo ri = (mnp.objects.dao.RefreshInfo) application.getAttribute("refreshInfo"); if (ri != null) { %><p>Aggiornamento dati: inizio <%= h(ri.getDATA_INIZIO_REFRESH()) %>, fine <%= h(ri.getDATA_FINE_REFRESH()) %></p><% } } %>
<% if ("Y".equals(request.getAttribute("warningFlag"))) { %><p><b>Attenzione: i dati sono cambiati dall'ultima pagina visualizzata</b></p><% } %>
<%
	mnp.objects.result.ConsoleResult cr = (mnp.objects.result.ConsoleResult) request.getAttribute("resultBean");
	mnp.objects.dao.DonorConsole dc = cr == null ? null : cr.getDONOR_CONSOLE();
	mnp.objects.dao.RecipientConsole rc = cr == null ? null : cr.getRECIPIENT_CONSOLE();
	mnp.objects.dao.TerzePartiConsole tc = cr == null ? null : cr.getTERZEPARTI_CONSOLE();
%>
<h3>Donor</h3>
<% if (dc != null && dc.isRichiesteDaSbloccare()) { %><p><a href="<%= ctx %>/ShowListaRichiesteBloccate.do">Ci sono richieste Donor da sbloccare</a></p><% } %>
<table border="1">
<tr><th>Operatore recipient</th><th>Acquisite</th><th>Prese in carico</th><th>Ritardo presa in carico</th><th>In validazione TIM</th><th>Sospese</th><th>In validazione oggi</th><th>Ritardo validazione</th><th>Validate OK</th><th>Validate KO</th><th>Rifiutate</th><th>In cessazione</th><th>In cessazione oggi</th><th>Ritardo espletamento</th><th>Espletate</th><th>Annullate/scartate</th></tr>
<% for (Enumeration e = dc == null ? null : dc.getDonorConsole(); e != null && e.hasMoreElements(); ) { mnp.objects.dao.DonorConsoleRow r = (mnp.objects.dao.DonorConsoleRow) e.nextElement(); %>
<tr><td><%= h(r.getCODICE_OPERATORE_RECIPIENT()) %></td><td><%= r.getACQUISITE() %></td><td><%= r.getPRESE_IN_CARICO() %></td><td><%= r.getRITARDO_PRESA_IN_CARICO() %></td><td><%= r.getIN_VALIDAZIONE_TIM() %></td><td><%= r.getSOSPESE() %></td><td><%= r.getIN_VALIDAZIONE_OGGI() %></td><td><%= r.getRITARDO_VALIDAZIONE() %></td><td><%= r.getVALIDATE_OK() %></td><td><%= r.getVALIDATE_KO() %></td><td><%= r.getRIFIUTATE() %></td><td><%= r.getIN_CESSAZIONE() %></td><td><%= r.getIN_CESSAZIONE_OGGI() %></td><td><%= r.getRITARDO_ESPLETAMENTO() %></td><td><%= r.getESPLETATE() %></td><td><%= r.getANNULLATE_SCARTATE() %></td></tr>
<% } %>
</table>
<h3>Recipient</h3>
<% if (rc != null && rc.isRichiesteDaSbloccare()) { %><p>Ci sono richieste Recipient da sbloccare</p><% } %>
<table border="1">
<tr><th>Operatore donating</th><th>Acquisite/accodate</th><th>Scartate presa in carico</th><th>Inviate</th><th>Prese in carico</th><th>Mancate prese in carico</th><th>Validate</th><th>Mancate validate</th><th>Sospese</th><th>Attesa evasione</th><th>Ritardo evasione</th><th>Mancata evasione A</th><th>Mancata evasione B</th><th>Rifiutate</th><th>Annullate</th><th>Annullate gruppo</th><th>Evase</th></tr>
<% for (Enumeration e = rc == null ? null : rc.getRecipientConsole(); e != null && e.hasMoreElements(); ) { mnp.objects.dao.RecipientConsoleRow r = (mnp.objects.dao.RecipientConsoleRow) e.nextElement(); %>
<tr><td><%= h(r.getCODICE_OPERATORE_DONATING()) %></td><td><%= r.getACQUISITE_ACCODATE() %></td><td><%= r.getSCARTATE_PRESA_IN_CARICO() %></td><td><%= r.getINVIATE() %></td><td><%= r.getPRESE_IN_CARICO() %></td><td><%= r.getMANCATE_PRESE_IN_CARICO() %></td><td><%= r.getVALIDATE() %></td><td><%= r.getMANCATE_VALIDATE() %></td><td><%= r.getSOSPESE() %></td><td><%= r.getATTESA_EVASIONE() %></td><td><%= r.getRITARDO_EVASIONE() %></td><td><%= r.getMANCATA_EVASIONE_A() %></td><td><%= r.getMANCATA_EVASIONE_B() %></td><td><%= r.getRIFIUTATE() %></td><td><%= r.getANNULLATE() %></td><td><%= r.getANNULLATE_GRUPPO() %></td><td><%= r.getEVASE() %></td></tr>
<% } %>
</table>
<h3>Terze parti</h3>
<table border="1">
<tr><th>Operatore recipient</th><th>Acquisite</th><th>Scartate</th><th>Attesa evasione</th><th>Non evase</th><th>Non evase inviate</th><th>Evase</th><th>Espletate</th></tr>
<% for (Enumeration e = tc == null ? null : tc.getTerzePartiConsole(); e != null && e.hasMoreElements(); ) { mnp.objects.dao.TerzePartiConsoleRow r = (mnp.objects.dao.TerzePartiConsoleRow) e.nextElement(); %>
<tr><td><%= h(r.getCODICE_OPERATORE_RECIPIENT()) %></td><td><%= r.getACQUISITE() %></td><td><%= r.getSCARTATE() %></td><td><%= r.getATTESA_EVASIONE() %></td><td><%= r.getNON_EVASE() %></td><td><%= r.getNON_EVASE_INVIATE() %></td><td><%= r.getEVASE() %></td><td><%= r.getESPLETATE() %></td></tr>
<% } %>
</table>
</body>
</html>
