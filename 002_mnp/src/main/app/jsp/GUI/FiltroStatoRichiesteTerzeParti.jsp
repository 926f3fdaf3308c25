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
<head><title>Stato richieste Terze Parti - filtro</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Stato richieste Terze Parti - filtro</h2>
<% mnp.objects.filter.TerzePartiFilter f = (mnp.objects.filter.TerzePartiFilter) request.getAttribute("resultBean"); %>
<form method="post" action="<%= ctx %>/ShowStateConsole.do">
<input type="hidden" name="tipo_processo" value="TERZA PARTE">
<table>
<tr><td>Data ricezione richiesta (gg/mm/aaaa)</td><td><input type="text" name="data_ricezione_richiesta"> oppure da <input type="text" name="data_ricezione_richiesta_da"> a <input type="text" name="data_ricezione_richiesta_a"></td></tr>
<tr><td>Data cut over (gg/mm/aaaa)</td><td><input type="text" name="data_cut_over"> oppure da <input type="text" name="data_cut_over_da"> a <input type="text" name="data_cut_over_a"></td></tr>
<tr><td>Operatori</td><td>
<% String[] op = f == null ? null : f.getOperatore(); %>
<input type="hidden" name="lenArray" value="<%= op == null ? 0 : op.length %>">
<% for (int i = 0; op != null && i < op.length; i++) { %><input type="checkbox" name="operatore" value="<%= h(op[i]) %>"><%= h(op[i]) %> <% } %>
</td></tr>
</table>
<input type="submit" value="Stato richieste">
</form>
</body>
</html>
