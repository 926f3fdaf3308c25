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
<head><title>Simulazione MSS</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Simulazione MSS</h2>
<% mnp.objects.result.SimulazioneMSSRichiesteResult res = (mnp.objects.result.SimulazioneMSSRichiesteResult) request.getAttribute("resultBean");
   mnp.objects.InfoSimulazioneRichieste[] r = res == null ? null : res.getRichieste(); %>
<p>Processo: <%= h(res == null ? null : res.getTipoProcesso()) %></p>
<table border="1">
<tr><th>Id richiesta</th><th>MSISDN</th><th>Stato</th><th>Operatore donor</th><th>Operatore recipient</th><th>Data evento</th><th>Avviso</th><th>Esito</th></tr>
<% for (int i = 0; r != null && i < r.length; i++) { %>
<tr><td><%= h(r[i].getId_richiesta()) %></td><td><%= h(r[i].getMsisdn()) %></td><td><%= h(r[i].getStato_da()) %></td><td><%= h(r[i].getCodiceOperatoreDonor()) %></td><td><%= h(r[i].getCodiceOperatoreRecipient()) %></td><td><%= h(r[i].getData_evento()) %></td><td><%= h(r[i].getWarning()) %></td><td><%= h(r[i].getEsito()) %></td></tr>
<% } %>
</table>
</body>
</html>
