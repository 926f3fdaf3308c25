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
<head><title>Blocco/sblocco richieste Recipient</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Blocco/sblocco richieste Recipient</h2>
<%
	List l = (List) request.getAttribute("resultBean");
	Integer opType = (Integer) request.getAttribute("op_type");
	Integer esitoGlobale = (Integer) request.getAttribute("esito_globale");
	boolean blocco = opType != null && opType.intValue() == mnp.command.BloccoSbloccoRecipient.OP_BLOCCO;
%>
<p>Operazione: <%= blocco ? "blocco" : "sblocco" %></p>
<table border="1">
<tr><th>Id richiesta</th><th>Stato</th><th>Esito</th></tr>
<% for (int i = 0; l != null && i < l.size(); i++) { mnp.objects.result.ModificaRichiesteResult m = (mnp.objects.result.ModificaRichiesteResult) l.get(i); %>
<tr><td><%= h(m.getId_richiesta()) %></td><td><%= h(m.getStato()) %></td><td><%= h(m.getEsito()) %></td></tr>
<% } %>
</table>
<% if (esitoGlobale != null && esitoGlobale.intValue() == mnp.command.BloccoSbloccoRecipient.ESITO_GLOBALE_OK) { %>
<form method="post" action="<%= ctx %>/ShowEsitoBloccaSbloccaRec.do">
<input type="hidden" name="op_type" value="<%= opType %>">
TT <input type="text" name="TT">
<% if (blocco) { %>Data sblocco (gg-mm-aaaa) <input type="text" name="data_sblocco"><% } %>
<input type="submit" value="Conferma">
</form>
<% } else { %><p>Nessuna richiesta da bloccare/sbloccare</p><% } %>
</body>
</html>
