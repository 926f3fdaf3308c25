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
<head><title>Richieste del file da inviare</title></head>
<body>
<h2>Richieste del file da inviare</h2>
<p><a href="<%= ctx %>/index.do">Console</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Acquisisci">Acquisisci</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Invio">Invio</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Reinvia">Reinvio</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Dir">Lista file</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Lout">Logout</a></p>

<% mnp.objects.ui.InviaBean b = (mnp.objects.ui.InviaBean) request.getAttribute("inviaBean");
   mnp.objects.ui.EsitoRichiestaCA[] e = b == null ? null : b.getEsitoRichiesta(); %>
<p>File: <%= h(b == null ? null : b.getNomeFile()) %> - Esito: <%= h(b == null ? null : b.getEsitoOperazione()) %></p>
<table border="1">
<tr><th>Richiesta AOM</th><th>Richiesta</th><th>Esito</th><th>Causale</th></tr>
<% for (int i = 0; e != null && i < e.length; i++) { %>
<tr><td><%= h(e[i].getRichiestaAOM()) %></td><td><%= h(e[i].getRichiesta()) %></td><td><%= h(e[i].getEsito()) %></td><td><%= h(e[i].getCausale()) %></td></tr>
<% } %>
</table>
<form method="post" action="<%= ctx %>/FileUploadServlet">
<input type="submit" name="btnIfoRich" value="Genera e invia">
</form>
</body>
</html>
