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
<head><title>MNP - Login</title></head>
<body>
<h2>MNP - Login</h2>
<form method="post" action="<%= ctx %>/Login.do">
<table>
<tr><td>Utente</td><td><input type="text" name="user"></td></tr>
<tr><td>Profilo</td><td><input type="text" name="profilo"></td></tr>
</table>
<input type="hidden" name="ipAddress" value="<%= h(request.getRemoteAddr()) %>">
<input type="hidden" name="ipclient" value="<%= h(request.getRemoteAddr()) %>">
<input type="hidden" name="hostnameclient" value="<%= h(request.getRemoteHost()) %>">
<input type="hidden" name="utenzaclient" value="">
<input type="submit" value="Login">
</form>
</body>
</html>
