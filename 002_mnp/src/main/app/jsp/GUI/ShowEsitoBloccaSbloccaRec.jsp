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
<head><title>Esito blocco/sblocco richieste Recipient</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Esito blocco/sblocco richieste Recipient</h2>
<% List l = (List) request.getAttribute("returnBean"); %>
<p>Operazione: <%= h(request.getAttribute("op_type")) %></p>
<table border="1">
<tr><th>Id richiesta</th><th>Stato</th><th>TT</th><th>Data sblocco</th><th>Esito</th></tr>
<% for (int i = 0; l != null && i < l.size(); i++) { mnp.objects.result.ModificaRichiesteResult m = (mnp.objects.result.ModificaRichiesteResult) l.get(i); %>
<tr><td><a href="<%= ctx %>/ShowDettaglioRichiesta.do?proc=RECIPIENT&ric=<%= u(m.getId_richiesta()) %>"><%= h(m.getId_richiesta()) %></a></td><td><%= h(m.getStato()) %></td><td><%= h(m.getTT()) %></td><td><%= h(m.getData_sblocco()) %></td><td><%= h(m.getEsito()) %></td></tr>
<% } %>
</table>
</body>
</html>
