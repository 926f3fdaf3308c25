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
<head><title>MNP - Console web</title></head>
<body>
<h2>MNP - Console web</h2>
<% mnp.objects.ui.LoginBean lb = (mnp.objects.ui.LoginBean) session.getAttribute("LoginBean"); %>
<p>Utente: <%= h(lb == null ? null : lb.getUserID()) %> - Profilo: <%= h(lb == null ? null : lb.getCodiceProfilo()) %></p>
<ul>
<li><a href="<%= ctx %>/ShowConsole.do">Console</a></li>
<li><a href="<%= ctx %>/ShowListaRichiesteBloccate.do">Richieste Donor bloccate</a></li>
<li><a href="<%= ctx %>/ShowRichiesteDuplicate.do">Richieste duplicate</a></li>
<li><a href="<%= ctx %>/ScegliReport.do">Lancia report</a> | <a href="<%= ctx %>/VisualizzaListaReport.do">Report dell'utente</a> | <a href="<%= ctx %>/VisualizzaListaReportCrontab.do">Report del crontab</a></li>
<li><a href="<%= ctx %>/MainDispatcher?nomePagina=Acquisisci">Gestione file AOM</a></li>
<li><a href="<%= ctx %>/MainDispatcher?nomePagina=Lout">Logout</a></li>
</ul>
<h3>Ricerca richieste</h3>
<form method="post" action="<%= ctx %>/ShowFiltroRicercaRichieste.do">Filtro comune <input type="hidden" name="tipo_processo" value="*"> <input type="submit" value="Filtro"></form>
<form method="post" action="<%= ctx %>/ShowFiltroRicercaRichieste.do">Donor <input type="hidden" name="tipo_processo" value="DONOR"> MSISDN <input type="text" name="msisdnD"> <input type="submit" value="Filtro"></form>
<form method="post" action="<%= ctx %>/ShowFiltroRicercaRichieste.do">Recipient <input type="hidden" name="tipo_processo" value="RECIPIENT"> MSISDN <input type="text" name="msisdnR"> <input type="submit" value="Filtro"></form>
<form method="post" action="<%= ctx %>/ShowFiltroRicercaRichieste.do">Terze parti <input type="hidden" name="tipo_processo" value="TERZA PARTE"> MSISDN <input type="text" name="msisdnP"> <input type="submit" value="Filtro"></form>
<form method="post" action="<%= ctx %>/ShowFiltroRicercaRichieste.do">Cessazione <input type="hidden" name="tipo_processo" value="CESSAZIONE"> MSISDN <input type="text" name="msisdnC"> <input type="submit" value="Filtro"></form>
<form method="post" action="<%= ctx %>/ShowFiltroRicercaRichieste.do">Cessazioni volontarie <input type="hidden" name="tipo_processo" value="CESSAZIONI VOLONTARIE"> MSISDN <input type="text" name="msisdnCP"> <input type="submit" value="Filtro"></form>
<h3>Stato richieste</h3>
<form method="post" action="<%= ctx %>/ShowFiltroStatoRichieste.do">
<select name="tipo_processo"><option>DONOR</option><option>RECIPIENT</option><option>TERZA PARTE</option></select>
<input type="submit" value="Filtro">
</form>
<h3>Annullamento richieste</h3>
<form method="post" action="<%= ctx %>/ShowRichiesteDaAnnullare.do">
Processo <select name="tipoProcesso"><option value="D">Donor</option><option value="R">Recipient</option><option value="K">Cessazione porting</option></select><br>
Id richieste<br><textarea name="id_richiesta" rows="4" cols="40"></textarea><br>
<input type="submit" value="Verifica">
</form>
<h3>Simulazione MSS</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/ShowRichiesteDaSimulareMSS.do">
Processo <select name="tipoProcesso"><option value="D">Donor</option><option value="R">Recipient</option><option value="C">Cessazione</option></select><br>
File (id_richiesta[,yyyyMMddHHmmss] per riga) <input type="file" name="simulazioneFile"><br>
<input type="submit" value="Verifica">
</form>
<h3>Blocco/sblocco massivo Recipient</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/BloccaSbloccaRichiesteRECIPIENT.do">
<input type="radio" name="bloccoSbloccoRadio" value="blocco" checked>Blocco
<input type="radio" name="bloccoSbloccoRadio" value="sblocco">Sblocco<br>
File (un id_richiesta per riga) <input type="file" name="bloccoSbloccoFile"><br>
<input type="submit" value="Verifica">
</form>
</body>
</html>
