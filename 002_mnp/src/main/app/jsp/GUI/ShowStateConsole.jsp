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
<head><title>Stato richieste</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Stato richieste</h2>
<% { mnp.objects.dao.RefreshInfo ri = (mnp.objects.dao.RefreshInfo) application.getAttribute("refreshInfo"); if (ri != null) { %><p>Aggiornamento dati: inizio <%= h(ri.getDATA_INIZIO_REFRESH()) %>, fine <%= h(ri.getDATA_FINE_REFRESH()) %></p><% } } %>
<% if ("Y".equals(request.getAttribute("warningFlag"))) { %><p><b>Attenzione: i dati sono cambiati dall'ultima pagina visualizzata</b></p><% } %>
<% mnp.objects.dao.StateConsole sc = (mnp.objects.dao.StateConsole) request.getAttribute("resultBean"); %>
<p>Processo: <%= h(request.getAttribute("tipo_processo")) %></p>
<table border="1">
<tr><th>Stato</th><th>Verde</th><th>Giallo</th><th>Rosso</th></tr>
<% for (Enumeration e = sc == null ? null : sc.getStateConsole(); e != null && e.hasMoreElements(); ) { mnp.objects.dao.StateRow r = (mnp.objects.dao.StateRow) e.nextElement(); %>
<tr><td><%= h(r.getSTATO()) %></td><td><%= r.getGREEN() %></td><td><%= r.getYELLOW() < 0 ? "" : String.valueOf(r.getYELLOW()) %></td><td><%= r.getRED() < 0 ? "" : String.valueOf(r.getRED()) %></td></tr>
<% } %>
</table>
</body>
</html>
