<%@ page contentType="text/html; charset=UTF-8" import="tasks.DIFContext, org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Tags: the scripts and styles a page adds to the document's head and end, and the tab order of
     its fields. The greeting script takes its text from the stage's messages and the name from its
     responses. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:addScriptToImport src="difcore/AjaxRequest.js"/>
<dif:addCSSStyle>#saudacao { font-weight: bold; }</dif:addCSSStyle>
<dif:declareScript>function saudar(nome) { document.getElementById('saudacao').innerHTML = '${msgs.get('SAUDACAO')}, ' + nome + '!'; }</dif:declareScript>
<dif:body>
<% pageContext.setAttribute("nomeJS", StringEscapeUtils.escapeJavaScript(StringEscapeUtils.escapeHtml(
		(String) ((DIFContext) pageContext.getAttribute("difContext")).getResponseObject("nome")))); %>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<p id="saudacao"></p>
<p><label for="campo1">${msgs.get('CAMPO1')}</label> <input type="text" id="campo1" name="campo1" tabindex="<dif:tabIndexCounter/>"/></p>
<p><label for="campo2">${msgs.get('CAMPO2')}</label> <input type="text" id="campo2" name="campo2" tabindex="<dif:tabIndexCounter/>"/></p>
</div>
<dif:executeScriptOnEnd src="saudar('${nomeJS}');"/>
</dif:body>
</dif:document>
