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
<head><title>Esito annullamento richieste</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Esito annullamento richieste</h2>
<% mnp.objects.result.AnnullamentoRichiesteResult res = (mnp.objects.result.AnnullamentoRichiesteResult) request.getAttribute("resultBean");
   mnp.objects.InfoAnnullamentoRichieste[] r = res == null ? null : res.getRichieste(); %>
<table border="1">
<tr><th>Id richiesta</th><th>Processo</th><th>MSISDN</th><th>Stato</th><th>Operatore donor</th><th>Operatore recipient</th><th>Tipo cliente</th><th>Esito</th><th>Data annullamento</th><th>TT</th></tr>
<% for (int i = 0; r != null && i < r.length; i++) { %>
<tr><td><%= h(r[i].getId_richiesta()) %></td><td><%= h(r[i].getTipo_processo()) %></td><td><%= h(r[i].getMsisdn()) %></td><td><%= h(r[i].getStato_da_descr()) %></td><td><%= h(r[i].getCodiceOperatoreDonor()) %></td><td><%= h(r[i].getCodiceOperatoreRecipient()) %></td><td><%= h(r[i].getTipo_cliente()) %></td><td><%= h(r[i].getEsito()) %></td><td><%= h(r[i].getData_annullamento()) %></td><td><%= h(r[i].getTt()) %></td></tr>
<% } %>
</table>
</body>
</html>
