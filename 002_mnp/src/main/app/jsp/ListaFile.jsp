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
<head><title>Lista file</title></head>
<body>
<h2>Lista file</h2>
<p><a href="<%= ctx %>/index.do">Console</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Acquisisci">Acquisisci</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Invio">Invio</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Reinvia">Reinvio</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Dir">Lista file</a> | <a href="<%= ctx %>/MainDispatcher?nomePagina=Lout">Logout</a></p>

<% mnp.objects.ui.ListaFileBean b = (mnp.objects.ui.ListaFileBean) request.getAttribute("listaFileBean");
   String[] nomi = b == null ? null : b.getNomeFileSenzaUtente();
   String[] path = b == null ? null : b.getPathAssoluto(); %>
<p>Cartella: <%= h(b == null ? null : b.getNomeDir()) %> - Esito: <%= h(b == null ? null : b.getEsitoOperazione()) %></p>
<% if (b != null && b.getNomeFileZip() != null) { %><p>Archivio: <a href="<%= ctx %>/<%= h(b.getPathRelativoZip()) %>"><%= h(b.getNomeFileZip()) %></a> (<%= h(b.getPathAssolutoZip()) %>)</p><% } %>
<form method="post" action="<%= ctx %>/FileUploadServlet">
<table border="1">
<% for (int i = 0; path != null && i < path.length; i++) { %>
<tr><td><input type="checkbox" name="chkFile" value="<%= h(path[i]) %>"></td><td><%= h(nomi != null && i < nomi.length ? nomi[i] : path[i]) %></td></tr>
<% } %>
</table>
<input type="submit" name="btnDownload" value="Crea zip">
<input type="submit" name="btnDeleteFile" value="Elimina">
</form>
</body>
</html>
