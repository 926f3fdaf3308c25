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
<head><title>Scelta report</title></head>
<body>
<p><a href="<%= ctx %>/index.do">Menu</a> | <a href="<%= ctx %>/ShowConsole.do">Console</a></p>
<h2>Scelta report</h2>
<% mnp.objects.result.FilterResult f = (mnp.objects.result.FilterResult) request.getAttribute("resultBean");
   String[] proc = f == null ? null : f.getProcesso();
   String[] nomi = f == null ? null : f.getNome_report();
   String[] desc = f == null ? null : f.getBreve_desc();
   mnp.objects.dao.ReportParameter par = f == null ? null : f.getParametri(); %>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/ScegliReport.do">
Processo <select name="cmbTipoProcesso">
<% for (int i = 0; proc != null && i < proc.length; i++) { %><option <%= proc[i].equals(f.getSelectedprocess()) ? "selected" : "" %>><%= h(proc[i]) %></option><% } %>
</select>
<% if (nomi != null) { %>
Report <select name="cmbNomiReport">
<% for (int i = 0; i < nomi.length; i++) { %><option value="<%= h(nomi[i]) %>" <%= nomi[i].equals(f.getSelectedreport()) ? "selected" : "" %>><%= h(nomi[i]) %> - <%= h(desc != null && i < desc.length ? desc[i] : "") %></option><% } %>
</select>
<% } %>
<input type="submit" value="Scegli">
</form>
<% if (f != null && f.getSelectedreport() != null) { %>
<h3>Report <%= h(f.getSelectedreport()) %></h3>
<% if (par != null) { %><p>Parametro: <%= h(par.getNome_parametro()) %> (<%= h(par.getTipo()) %>) <%= h(par.getLabel_info()) %> - <%= h(par.getDescrizione()) %></p><% } %>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/LanciaReport.do">
<input type="hidden" name="cmbNomiReport" value="<%= h(f.getSelectedreport()) %>">
<table>
<tr><td>Data inizio</td><td><input type="text" name="txtdata_IN"></td></tr>
<tr><td>Data fine</td><td><input type="text" name="txtdata_FI"></td></tr>
<tr><td>Data</td><td><input type="text" name="txt_YYYY"></td></tr>
<tr><td>File di input</td><td><input type="file" name="file"></td></tr>
</table>
<input type="submit" value="Lancia report">
</form>
<% } %>
</body>
</html>
