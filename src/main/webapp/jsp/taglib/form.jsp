<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Tags: a form of text inputs filled from the stage's XML (Aluno), with their validation scripts
     (error texts: the stage's numbered messages) and hints; it sends the record back to the stage. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:form name="ficha" id="ficha" action="DIFTasks">
<% for (String name : new String[] {"_AP_", "_MD_", "_SR_", "_ST_"}) { %>
<input type="hidden" name="<%= name %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(name)) %>"/>
<% } %>
<p><label for="email">${msgs.get('EMAIL')}</label> <dif:text id="email" name="email" module="Aluno" attribute="email" validation="txt/email" msgNum="0" size="40"/></p>
<dif:hint id="email" source="email" message="${msgs.get('HINTEMAIL')}" action="ON_EMPTY_SHOW"/>
<p><label for="nome">${msgs.get('NOME')}</label> <dif:text id="nome" name="nome" path="//Aluno/@nome" obrigatorio="true" maxLenght="60" size="40"/></p>
<p><label for="ano">${msgs.get('ANO')}</label> <dif:text id="ano" name="ano" path="//Aluno/@anoCurricular" isInt="true" maxLenght="1" size="1"/></p>
<p><label for="nascimento_dia">${msgs.get('NASCIMENTO')}</label> <dif:date id="nascimento" path="//Aluno/@nascimento" obrigatorio="true" msgNum="1" readOnly="false"/></p>
<p><label for="observacoes">${msgs.get('OBSERVACOES')}</label><br/>
<dif:textArea id="observacoes" name="observacoes" cols="50" rows="3"><dif:label valuePath="//Aluno/@observacoes"/></dif:textArea></p>
<dif:hint id="observacoes" source="observacoes" message="${msgs.get('HINTOBSERVACOES')}" action="ON_EMPTY_HIDE"/>
<p><input type="button" id="gravar" value="${msgs.get('GRAVAR')}" onclick="doSubmit_ficha();"/></p>
</dif:form>
</div>
</dif:body>
</dif:document>
