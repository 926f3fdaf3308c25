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
	// Con la conferma la modifica verificata e' eseguita da ShowEsitoDettaglioDONOR sul bean di questa richiesta.
	if ("OK".equalsIgnoreCase(m.getEsito()) && request.getParameter("conferma") != null) {
%><jsp:forward page="/ShowEsitoDettaglioDONOR.do"/><%
	}
%>
<html>
<head><title>Modifica dati di cessazione Donor</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Modifica dati di cessazione Donor</h2>
<p>Richiesta: <%= h(m.getId_richiesta()) %></p>
<table border="1">
<tr><th></th><th>Attuale</th><th>Nuovo</th></tr>
<tr><td>Pre/post pagato</td><td><%= h(m.getCod_pre_post_old()) %></td><td><%= h(m.getCod_pre_post()) %></td></tr>
<tr><td>Analogico/digitale</td><td><%= h(m.getCod_analogico_digit_old()) %></td><td><%= h(m.getCod_analogico_digit()) %></td></tr>
<tr><td>Sistema di competenza</td><td><%= h(m.getSist_comp_old()) %></td><td><%= h(m.getSist_comp()) %></td></tr>
</table>
<p>Esito: <b><%= h(m.getEsito()) %></b></p>
<% if ("OK".equalsIgnoreCase(m.getEsito())) { %>
<form method="post" action="<%= ctx %>/ModificaDettaglioDONOR.do">
<input type="hidden" name="conferma" value="1">
<input type="hidden" name="id_richiesta" value="<%= h(m.getId_richiesta()) %>">
<input type="hidden" name="codice_pre_post_pagato" value="<%= h(m.getCod_pre_post()) %>">
<input type="hidden" name="codice_pre_post_pagato_old" value="<%= h(m.getCod_pre_post_old()) %>">
<input type="hidden" name="codice_analogico_digitale" value="<%= h(m.getCod_analogico_digit()) %>">
<input type="hidden" name="codice_analogico_digitale_old" value="<%= h(m.getCod_analogico_digit_old()) %>">
<input type="hidden" name="sist_comp" value="<%= h(m.getSist_comp()) %>">
<input type="hidden" name="sist_comp_old" value="<%= h(m.getSist_comp_old()) %>">
<input type="submit" value="Conferma">
</form>
<% } %>
</body>
</html>
