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
<head><title>Dettaglio richieste duplicate</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Dettaglio richieste duplicate</h2>
<% mnp.objects.result.DuplicazioneRichiesteResult res = (mnp.objects.result.DuplicazioneRichiesteResult) request.getAttribute("resultBean");
   mnp.objects.dao.CrossRequest[] cr = res == null ? null : res.getCrossRequest(); %>
<p>Tipo duplicazione: <%= h(request.getParameter("selection")) %></p>

<table border="1">
<tr><th>Tipo duplicazione</th><th>Id richiesta Donor</th><th>Stato Donor</th><th>Data ricezione Donor</th><th>Id richiesta Recipient</th><th>Stato Recipient</th><th>Data ricezione Recipient</th><th>Data inserimento</th></tr>
<% for (int i = 0; cr != null && i < cr.length; i++) { if (cr[i] == null) continue; %>
<tr><td><%= cr[i].getDuplicationtype() %></td>
<td><a href="<%= ctx %>/ShowDettaglioRichiesta.do?proc=DONOR&ric=<%= u(cr[i].getIdRichiestaDonor()) %>"><%= h(cr[i].getIdRichiestaDonor()) %></a></td><td><%= res.getStatoRichiestaDonor()[i] %> <%= h(mnp.objects.StatoRichiesta.getStatoDescr(res.getStatoRichiestaDonor()[i])) %></td><td><%= h(cr[i].getDataRicezioneDonor()) %></td>
<td><a href="<%= ctx %>/ShowDettaglioRichiesta.do?proc=RECIPIENT&ric=<%= u(cr[i].getIdRichiestaRec()) %>"><%= h(cr[i].getIdRichiestaRec()) %></a></td><td><%= res.getStatoRichiestaRec()[i] %> <%= h(mnp.objects.StatoRichiestaRec.getStatoDescr(res.getStatoRichiestaRec()[i])) %></td><td><%= h(cr[i].getDataRicezioneRecipient()) %></td>
<td><%= h(cr[i].getDataInserimento()) %></td></tr>
<% } %>
</table>
</body>
</html>
