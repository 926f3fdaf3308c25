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
<%!
	/** Le proprieta' leggibili di un bean, come righe di tabella. */
	static String props(Object o) throws Exception
	{
		if (o == null)
			return "";
		StringBuffer b = new StringBuffer();
		java.beans.PropertyDescriptor[] pd = java.beans.Introspector.getBeanInfo(o.getClass(), Object.class).getPropertyDescriptors();
		for (int i = 0; i < pd.length; i++)
		{
			if (pd[i].getReadMethod() == null || pd[i].getReadMethod().getParameterTypes().length > 0)
				continue;
			Object v = null;
			try { v = pd[i].getReadMethod().invoke(o, new Object[0]); } catch (Exception e) { v = e.getMessage(); }
			if (v instanceof Object[])
				v = java.util.Arrays.asList((Object[]) v);
			b.append("<tr><td>").append(h(pd[i].getName())).append("</td><td>").append(h(v)).append("</td></tr>\n");
		}
		return b.toString();
	}
%>
<% String ctx = request.getContextPath(); %>
<html>
<head><title>Dettaglio richiesta</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Dettaglio richiesta</h2>
<%!
	/** yyyy-MM-dd... -> dd/MM/yyyy, come le leggono i comandi di modifica. */
	static String dmy(String s)
	{
		if (s == null || s.length() < 10 || s.charAt(4) != '-')
			return s == null ? "" : s;
		return s.substring(8, 10) + "/" + s.substring(5, 7) + "/" + s.substring(0, 4);
	}
	static String parola(String v, String a, String parolaA, String parolaB)
	{
		return v == null ? "" : (v.equalsIgnoreCase(a) || v.equalsIgnoreCase(parolaA) ? parolaA : parolaB);
	}
%>
<%
	mnp.objects.result.DettaglioRichiestaResult d = (mnp.objects.result.DettaglioRichiestaResult) request.getAttribute("resultBean");
	String proc = request.getParameter("proc");
	boolean beolo = Boolean.TRUE.equals(request.getAttribute("beolo"));
	mnp.objects.dao.Richiesta r = d == null ? null : d.getRichiesta();
%>
<p>Processo: <%= h(proc) %><%= beolo ? " (Beolo)" : "" %></p>
<% if (r == null) { %><p>Richiesta non trovata</p><% } else { %>
<table border="1">
<%= props(r) %>
<tr><td>note</td><td><%= h(d.getNote()) %></td></tr>
<tr><td>data cut over effettiva</td><td><%= h(d.getDataCutOverEffettiva()) %></td></tr>
<tr><td>data invio</td><td><%= h(d.getDataInvio()) %></td></tr>
</table>
<% } %>
<h3>Storico</h3>
<% mnp.objects.dao.Storico[] st = d == null ? null : d.getStorico();
   for (int i = 0; st != null && i < st.length; i++) { %>
<table border="1"><%= props(st[i]) %></table><br>
<% } %>
<h3>File XML</h3>
<table border="1">
<tr><th>Verso</th><th>File</th><th>Ack</th><th>Risultato ack</th><th>Esito parser</th></tr>
<% for (int k = 0; k < 2; k++) {
	mnp.objects.dao.FileXMLInfo[] fx = d == null ? null : (k == 0 ? d.getFileXMLin() : d.getFileXMLout());
	for (int i = 0; fx != null && i < fx.length; i++) {
		String nome = fx[i].getFILEXML() == null || fx[i].getFILEXML().getFileName() == null ? null : String.valueOf(fx[i].getFILEXML().getFileName().getNomeFile()); %>
<tr><td><%= k == 0 ? "in" : "out" %></td><td><a href="<%= ctx %>/ShowFileXMLWindow.do?nome_file=<%= u(nome) %>&in_out=<%= k == 0 ? 1 : 0 %>"><%= h(nome) %></a></td><td><%= h(fx[i].getNOME_ACK()) %></td><td><%= h(fx[i].getRISULTATO_ACK()) %></td><td><%= h(fx[i].getESITO_PARSER()) %></td></tr>
<% } } %>
</table>
<% if (r != null && !beolo && "DONOR".equals(proc)) { mnp.objects.dao.RichiestaDonor rd = (mnp.objects.dao.RichiestaDonor) r; %>
<h3>Modifica dati di cessazione</h3>
<form method="post" action="<%= ctx %>/ModificaDettaglioDONOR.do">
<input type="hidden" name="id_richiesta" value="<%= h(rd.getId_richiesta()) %>">
<input type="hidden" name="codice_pre_post_pagato_old" value="<%= h(parola(rd.getCodice_pre_post_pagato(), "PRP", "PREPAGATO", "POSTPAGATO")) %>">
<input type="hidden" name="codice_analogico_digitale_old" value="<%= h(parola(rd.getCodice_analogico_digitale(), "A", "ANALOGICO", "DIGITALE")) %>">
<input type="hidden" name="sist_comp_old" value="<%= h(rd.getSist_comp()) %>">
Pre/post pagato <select name="codice_pre_post_pagato"><option>PREPAGATO</option><option>POSTPAGATO</option></select>
Analogico/digitale <select name="codice_analogico_digitale"><option>ANALOGICO</option><option>DIGITALE</option></select>
Sistema di competenza <input type="text" name="sist_comp" value="<%= h(rd.getSist_comp()) %>">
<input type="submit" value="Modifica">
</form>
<p><a href="<%= ctx %>/BloccaSbloccaRichiestaDONOR.do?id_richiesta=<%= u(rd.getId_richiesta()) %>&stato=<%= rd.getStato() %>"><%= rd.getStato() == 99 ? "Sblocca" : "Blocca" %></a>
 | <a href="<%= ctx %>/ShowBonificaRichiesta.do?id_richiesta=<%= u(rd.getId_richiesta()) %>&proc=D">Bonifiche</a>
 | <a href="<%= ctx %>/ShowRichiesteDaAnnullare.do?tipoProcesso=D&id_richiesta=<%= u(rd.getId_richiesta()) %>">Annulla</a></p>
<% } else if (r != null && !beolo && "RECIPIENT".equals(proc)) { mnp.objects.dao.RichiestaRecipient rr = (mnp.objects.dao.RichiestaRecipient) r; %>
<h3>Modifica data validazione massima</h3>
<form method="post" action="<%= ctx %>/ModificaDettaglioRECIPIENT.do">
<input type="hidden" name="id_richiesta" value="<%= h(rr.getId_richiesta()) %>">
<input type="hidden" name="data_val_max_old" value="<%= h(dmy(rr.getData_validazione_max())) %>">
<input type="hidden" name="data_cut_over_calc_old" value="<%= h(dmy(rr.getData_cut_over_calc())) %>">
<input type="hidden" name="data_cut_over_old" value="<%= h(dmy(rr.getData_cut_over())) %>">
<input type="hidden" name="data_ricezione_richiesta" value="<%= h(dmy(rr.getDataricezionerichiesta())) %>">
Nuova data validazione massima (gg/mm/aaaa) <input type="text" name="data_val_max">
<input type="submit" value="Modifica">
</form>
<p><a href="<%= ctx %>/BloccaSbloccaRichiestaRECIPIENT.do?id_richiesta=<%= u(rr.getId_richiesta()) %>&stato=<%= rr.getStato() %>">Blocca/Sblocca</a>
 | <a href="<%= ctx %>/ShowBonificaRichiesta.do?id_richiesta=<%= u(rr.getId_richiesta()) %>&proc=R">Bonifiche</a>
 | <a href="<%= ctx %>/ShowRichiesteDaAnnullare.do?tipoProcesso=R&id_richiesta=<%= u(rr.getId_richiesta()) %>">Annulla</a></p>
<% } else if (r != null && !beolo && "CESSAZIONI VOLONTARIE".equals(proc)) { %>
<p><a href="<%= ctx %>/ShowBonificaRichiesta.do?id_richiesta=<%= u(request.getParameter("ric")) %>&proc=K">Bonifiche</a>
 | <a href="<%= ctx %>/ShowRichiesteDaAnnullare.do?tipoProcesso=K&id_richiesta=<%= u(request.getParameter("ric")) %>">Annulla</a></p>
<% } else if (r != null && !beolo && "CESSAZIONE".equals(proc)) { %>
<p><a href="<%= ctx %>/ShowBonificaRichiesta.do?id_richiesta=<%= u(request.getParameter("ric")) %>&proc=C">Bonifiche</a></p>
<% } %>
</body>
</html>
