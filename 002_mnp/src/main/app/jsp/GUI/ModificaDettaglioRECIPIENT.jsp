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
	// Con la conferma le nuove date verificate sono salvate da ShowEsitoDettaglioRECIPIENT, con il TT indicato.
	if ("OK".equalsIgnoreCase(m.getEsito()) && request.getParameter("conferma") != null) {
		m.setTT(request.getParameter("TT"));
%><jsp:forward page="/ShowEsitoDettaglioRECIPIENT.do"/><%
	}
%>
<html>
<head><title>Modifica data validazione massima Recipient</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Modifica data validazione massima Recipient</h2>
<p>Richiesta: <%= h(m.getId_richiesta()) %></p>
<table border="1">
<tr><th></th><th>Attuale</th><th>Nuova</th></tr>
<tr><td>Data validazione massima</td><td><%= h(m.getData_val_max_old()) %></td><td><%= h(m.getData_val_max()) %></td></tr>
<tr><td>Data cut over calcolata</td><td><%= h(m.getData_cut_over_calc_old()) %></td><td><%= h(m.getData_cut_over_calc()) %></td></tr>
<tr><td>Data cut over</td><td><%= h(m.getData_cut_over_old()) %></td><td><%= h(m.getData_cut_over()) %></td></tr>
</table>
<p>Esito: <b><%= h(m.getEsito()) %></b></p>
<% if ("OK".equalsIgnoreCase(m.getEsito())) { %>
<form method="post" action="<%= ctx %>/ModificaDettaglioRECIPIENT.do">
<input type="hidden" name="conferma" value="1">
<input type="hidden" name="id_richiesta" value="<%= h(m.getId_richiesta()) %>">
<input type="hidden" name="data_val_max" value="<%= h(m.getData_val_max()) %>">
<input type="hidden" name="data_val_max_old" value="<%= h(m.getData_val_max_old()) %>">
<input type="hidden" name="data_cut_over_calc_old" value="<%= h(m.getData_cut_over_calc_old()) %>">
<input type="hidden" name="data_cut_over_old" value="<%= h(m.getData_cut_over_old()) %>">
<input type="hidden" name="data_ricezione_richiesta" value="<%= h(request.getParameter("data_ricezione_richiesta")) %>">
TT <input type="text" name="TT">
<input type="submit" value="Conferma">
</form>
<% } %>
</body>
</html>
