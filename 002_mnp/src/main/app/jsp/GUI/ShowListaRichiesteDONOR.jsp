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
<head><title>Lista richieste Donor</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Lista richieste Donor</h2>
<% { mnp.objects.dao.RefreshInfo ri = (mnp.objects.dao.RefreshInfo) application.getAttribute("refreshInfo"); if (ri != null) { %><p>Aggiornamento dati: inizio <%= h(ri.getDATA_INIZIO_REFRESH()) %>, fine <%= h(ri.getDATA_FINE_REFRESH()) %></p><% } } %>
<% if ("Y".equals(request.getAttribute("warningFlag"))) { %><p><b>Attenzione: i dati sono cambiati dall'ultima pagina visualizzata</b></p><% } %>
<%
	mnp.objects.result.ListaRichiesteDonorResult res = (mnp.objects.result.ListaRichiesteDonorResult) request.getAttribute("resultBean");
	mnp.objects.dao.RichiestaDonor[] lista = res == null ? null : res.getListaRchieste();
	mnp.objects.PageInfo pi = (mnp.objects.PageInfo) request.getAttribute("pageInfo");
	String cmd = (String) request.getAttribute("originalCommand");
%>
<form method="post" action="<%= ctx %>/ShowRichiesteDaAnnullare.do">
<input type="hidden" name="tipoProcesso" value="D">
<table border="1">
<tr><th></th><th>Id richiesta</th><th>MSISDN</th><th>Stato</th><th>Data ricezione</th><th>Data sblocco</th></tr>
<% for (int i = 0; lista != null && i < lista.length; i++) { mnp.objects.dao.RichiestaDonor r = lista[i]; %>
<tr><td><input type="checkbox" name="id_richiesta" value="<%= h(r.getId_richiesta()) %>"></td><td><a href="<%= ctx %>/ShowDettaglioRichiesta.do?proc=DONOR&ric=<%= u(r.getId_richiesta()) %>&is_beolo=<%= (r instanceof mnp.objects.dao.beolo.RichiestaDonorBeolo) %>"><%= h(r.getId_richiesta()) %></a></td><td><%= h(r.getMsisdn()) %></td><td><%= r.getStato() %> <%= h(mnp.objects.StatoRichiesta.getStatoDescr(r.getStato())) %></td><td><%= h(r.getDataricezionerichiesta()) %></td><td><%= h(r.getData_sblocco()) %></td></tr>
<% } %>
</table>
<input type="submit" value="Annulla le richieste selezionate">
</form>
<% if (lista == null) { %><p>Nessuna richiesta trovata</p><% } %>
<% if (pi != null && cmd != null) { %>
<p>Pagina <%= pi.getPage() < 1 ? 1 : pi.getPage() %> di <%= pi.getMaxPage() %>
<% if (pi.getPage() > 1) { %> <a href="<%= h(cmd) %>?page=<%= pi.getPage() - 1 %>&tipo_processo=DONOR">precedente</a><% } %>
<% if (pi.getPage() < pi.getMaxPage()) { %> <a href="<%= h(cmd) %>?page=<%= (pi.getPage() < 1 ? 1 : pi.getPage()) + 1 %>&tipo_processo=DONOR">successiva</a><% } %>
</p>
<% } %>
</body>
</html>
