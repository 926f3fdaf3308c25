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
<head><title>Report dell'utente</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Report dell'utente</h2>
<% mnp.objects.result.ReportResult rr = (mnp.objects.result.ReportResult) request.getAttribute("resultBean");
   mnp.objects.ReportInfo[] l = rr == null ? null : rr.getListaReport(); %>
<table border="1">
<tr><th>Report</th><th>Dimensione</th><th>Percorso</th></tr>
<% for (int i = 0; l != null && i < l.length; i++) { %>
<tr><td><%= h(l[i].getNome()) %></td><td><%= l[i].getDimensione() %></td><td><%= h(l[i].getFullReportPath()) %></td></tr>
<% } %>
</table>
<% if (l == null) { %><p>Nessun report</p><% } %>
</body>
</html>
