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
<head><title>Esito blocco/sblocco richiesta Donor</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Esito blocco/sblocco richiesta Donor</h2>
<% mnp.objects.result.ModificaRichiesteResult m = (mnp.objects.result.ModificaRichiesteResult) request.getAttribute("resultBean"); %>
<p>Richiesta: <a href="<%= ctx %>/ShowDettaglioRichiesta.do?proc=DONOR&ric=<%= u(m.getId_richiesta()) %>"><%= h(m.getId_richiesta()) %></a></p>
<p>Nuovo stato: <%= h(m.getStato()) %> - TT: <%= h(m.getTT()) %> - Data sblocco: <%= h(m.getData_sblocco()) %></p>
<p>Esito: <b><%= h(m.getEsito()) %></b></p>
</body>
</html>
