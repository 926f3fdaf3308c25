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
<head><title>Ricerca richieste - richieste per processo</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Ricerca richieste - richieste per processo</h2>
<% { mnp.objects.dao.RefreshInfo ri = (mnp.objects.dao.RefreshInfo) application.getAttribute("refreshInfo"); if (ri != null) { %><p>Aggiornamento dati: inizio <%= h(ri.getDATA_INIZIO_REFRESH()) %>, fine <%= h(ri.getDATA_FINE_REFRESH()) %></p><% } } %>
<% if ("Y".equals(request.getAttribute("warningFlag"))) { %><p><b>Attenzione: i dati sono cambiati dall'ultima pagina visualizzata</b></p><% } %>
<% mnp.objects.dao.ProcessConsole pc = (mnp.objects.dao.ProcessConsole) request.getAttribute("resultBean"); %>
<table border="1">
<tr><th>Processo</th><th>Richieste</th></tr>
<% String[] processi = { "DONOR", "RECIPIENT", "TERZA PARTE", "CESSAZIONE", "CESSAZIONI VOLONTARIE" };
   for (int i = 0; i < processi.length; i++) { mnp.objects.dao.ProcessRow r = pc == null ? null : pc.getProcessRow(processi[i]); if (r == null) continue; %>
<tr><td><a href="<%= ctx %>/ShowListaFiltroRicercaRichiesteCOMUNE.do?tipo_processo=<%= u(r.getProcesso()) %>"><%= h(r.getProcesso()) %></a></td><td><%= r.getNumero_richieste() %></td></tr>
<% } %>
</table>
</body>
</html>
