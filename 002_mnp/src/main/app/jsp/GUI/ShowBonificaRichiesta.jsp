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
<head><title>Bonifiche della richiesta</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Bonifiche della richiesta</h2>
<% mnp.objects.result.ListaBonificheResult b = (mnp.objects.result.ListaBonificheResult) request.getAttribute("resultBean");
   mnp.objects.InfoBonificheRichiesta[] l = b == null ? null : b.getListaRichieste(); %>
<p>Esito: <%= h(b == null ? null : b.getEsito()) %></p>
<table border="1">
<tr><th>Id richiesta</th><th>Data operazione</th><th>Utente</th><th>Indirizzo IP</th><th>TT</th><th>Descrizione</th><th>Nota</th></tr>
<% for (int i = 0; l != null && i < l.length; i++) { %>
<tr><td><%= h(l[i].getId_richiesta()) %></td><td><%= h(l[i].getData_operazione()) %></td><td><%= h(l[i].getUtente()) %></td><td><%= h(l[i].getIp_address()) %></td><td><%= h(l[i].getTt()) %></td><td><%= l[i].getDescrizione() == null ? "" : l[i].getDescrizione() %></td><td><%= h(l[i].getNota()) %></td></tr>
<% } %>
</table>
</body>
</html>
