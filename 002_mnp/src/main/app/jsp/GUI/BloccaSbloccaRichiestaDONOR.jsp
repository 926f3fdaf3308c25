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
<%
	mnp.objects.result.ModificaRichiesteResult m = (mnp.objects.result.ModificaRichiesteResult) request.getAttribute("resultBean");
	// Con la conferma il blocco o lo sblocco verificato e' eseguito da ShowEsitoBloccaSblocca.
	if ("OK".equalsIgnoreCase(m.getEsito()) && request.getParameter("conferma") != null) {
%><jsp:forward page="/ShowEsitoBloccaSblocca.do"/><%
	}
%>
<html>
<head><title>Blocco/sblocco richiesta Donor</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Blocco/sblocco richiesta Donor</h2>
<p>Richiesta: <%= h(m.getId_richiesta()) %> - stato: <%= h(m.getStato()) %> (<%= "9".equals(m.getStato()) ? "blocco" : "sblocco" %>)</p>
<p>Esito: <b><%= h(m.getEsito()) %></b></p>
<% if ("OK".equalsIgnoreCase(m.getEsito())) { %>
<form method="post" action="<%= ctx %>/BloccaSbloccaRichiestaDONOR.do">
<input type="hidden" name="conferma" value="1">
<input type="hidden" name="id_richiesta" value="<%= h(m.getId_richiesta()) %>">
<input type="hidden" name="stato" value="<%= h(m.getStato()) %>">
TT <input type="text" name="TT">
<% if ("9".equals(m.getStato())) { %>Data sblocco (gg-mm-aaaa) <input type="text" name="data_sblocco"><% } %>
<input type="submit" value="Conferma">
</form>
<% } %>
</body>
</html>
