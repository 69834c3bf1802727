<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Tags: sortable column headers over the stage's Inscricoes. Each header's arrows send the form with
     the column's order (FORM_<column>, FORM_IND_<column>), in which the stage sorts the rows; the
     request's multi (on by default) says whether several columns sort at once. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<p id="intro">${msgs.get('INTRO')}</p>
<dif:form name="ordenacao" id="ordenacao" action="DIFTasks">
<% for (String name : new String[] {"_AP_", "_MD_", "_SR_", "_ST_", "multi"}) {
     if (request.getParameter(name) != null) { %>
<input type="hidden" name="<%= name %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(name)) %>"/>
<% } } %>
<dif:headers multiple="${empty param.multi ? 'on' : param.multi}">
<dif:defH id="codigo" text="${msgs.get('CODIGO')}"/>
<dif:defH id="nome" text="${msgs.get('NOME')}"/>
<dif:defH id="ects" text="${msgs.get('ECTS')}"/>
<dif:defH id="nota" text="${msgs.get('NOTA')}"/>
</dif:headers>
<dif:table moduleName="Inscricoes" id="inscricoes">
<dif:row><dif:header ref="codigo"/><dif:header ref="nome"/><dif:header ref="ects"/><dif:header ref="nota"/></dif:row>
<dif:row><dif:column attr="codigo"/><dif:column attr="nome"/><dif:column attr="ects" align="right"/><dif:column attr="nota" align="right"/></dif:row>
</dif:table>
</dif:form>
</div>
</dif:body>
</dif:document>
