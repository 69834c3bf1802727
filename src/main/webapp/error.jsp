<%@ page contentType="text/html; charset=UTF-8" import="controller.DIFExceptionDataHandler, org.apache.commons.lang.StringEscapeUtils" %>
<%-- The error of a stage that could not be served, shown instead of its view. --%>
<% DIFExceptionDataHandler error = (DIFExceptionDataHandler) request.getAttribute("EXCEPTION_HANDLER"); %>
<!DOCTYPE html>
<html lang="pt">
<head>
<meta charset="UTF-8"/>
<title>Erro</title>
<link href="css/css_diftemplate.css" rel="stylesheet" type="text/css"/>
</head>
<body>
<div id="content">
<h1>Erro</h1>
<p class="error" id="stageError"><%= StringEscapeUtils.escapeHtml(StringEscapeUtils.unescapeHtml(error != null ? error.getMessage() : "")) %></p>
<p><a href="javascript:history.back();">Voltar</a></p>
</div>
</body>
</html>
