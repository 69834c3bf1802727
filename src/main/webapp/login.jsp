<%@ page contentType="text/html; charset=UTF-8" import="java.util.Enumeration, org.apache.commons.lang.StringEscapeUtils" %>
<%-- The sign-in page: the controller shows it before any stage to a user who is not signed in,
     and the form sends the stage's parameters back with the login and password. --%>
<!DOCTYPE html>
<html lang="pt">
<head>
<meta charset="UTF-8"/>
<title>Autenticação</title>
<link href="css/css_diftemplate.css" rel="stylesheet" type="text/css"/>
</head>
<body>
<div id="content">
<h1>Autenticação</h1>
<% if (request.getAttribute("LOGIN_ERROR") != null) { %>
<p class="error"><%= StringEscapeUtils.escapeHtml((String) request.getAttribute("LOGIN_ERROR")) %></p>
<% } %>
<form method="post" action="DIFTasks">
<% for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
     String name = names.nextElement();
     if (name.equals("DIF_LOGIN") || name.equals("DIF_PASSWORD")) continue; %>
<input type="hidden" name="<%= StringEscapeUtils.escapeHtml(name) %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(name)) %>"/>
<% } %>
<p><label for="DIF_LOGIN">Utilizador</label> <input type="text" id="DIF_LOGIN" name="DIF_LOGIN"/></p>
<p><label for="DIF_PASSWORD">Palavra-passe</label> <input type="password" id="DIF_PASSWORD" name="DIF_PASSWORD"/></p>
<p><input type="submit" value="Entrar"/></p>
</form>
</div>
</body>
</html>
