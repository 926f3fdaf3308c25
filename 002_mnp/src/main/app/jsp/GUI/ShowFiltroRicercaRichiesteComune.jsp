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
<head><title>Ricerca richieste - filtro comune</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Ricerca richieste - filtro comune</h2>
<%
	mnp.objects.filter.FiltroRichiesta f = (mnp.objects.filter.FiltroRichiesta) request.getAttribute("resultBean");
	String msisdn = "";
%>
<form method="post" action="<%= ctx %>/ShowProcessConsole.do">
<input type="hidden" name="abilitazione" value="1">
<table>
<tr><td>Id richiesta</td><td><input type="text" name="id_richiesta" value="<%= h("") %>"></td></tr>
<tr><td>MSISDN</td><td><input type="text" name="msisdn" value="<%= h(msisdn) %>"></td></tr>
<tr><td>Data ricezione richiesta (gg/mm/aaaa)</td><td><select name="data_ricezione_richiesta_clausola"><option>=</option><option>&lt;</option><option>&gt;</option><option>&lt;=</option><option>&gt;=</option><option>&lt;&gt;</option></select> <input type="text" name="data_ricezione_richiesta"></td></tr>
<tr><td>Data cut over (gg/mm/aaaa)</td><td><select name="data_cut_over_clausola"><option>=</option><option>&lt;</option><option>&gt;</option><option>&lt;=</option><option>&gt;=</option><option>&lt;&gt;</option></select> <input type="text" name="data_cut_over"></td></tr>
<tr><td>Tipo ricerca</td><td><select name="tipoRicerca"><option value="1">richieste correnti</option><option value="2">completa</option></select></td></tr>
<tr><td>Anche Beolo</td><td><input type="checkbox" name="beolo" value="1"></td></tr>
</table>
<input type="submit" value="Cerca">
</form>
</body>
</html>
