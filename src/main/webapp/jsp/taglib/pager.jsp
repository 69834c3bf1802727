<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Tags: a pager over the stage's Estudantes, one page of MAX_NUM_ROWS rows (5 by default) with the
     number of pages in TotalPags; the links send the form with the page asked for (pageCounter). --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:form name="paginacao" id="paginacao" action="DIFTasks">
<% for (String name : new String[] {"_AP_", "_MD_", "_SR_", "_ST_", "MAX_NUM_ROWS"}) {
     if (request.getParameter(name) != null) { %>
<input type="hidden" name="<%= name %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(name)) %>"/>
<% } } %>
<dif:pageListControler pagerModule="Estudantes"/>
<dif:table moduleName="Estudantes" id="estudantes">
<tr><th>${msgs.get('NUMERO')}</th><th>${msgs.get('NOME')}</th><th>${msgs.get('CURSO')}</th></tr>
<dif:row><dif:column attr="numero"/><dif:column attr="nome"/><dif:column attr="curso"/></dif:row>
</dif:table>
<p id="paginas"><dif:paginaAnterior>&laquo; ${msgs.get('ANTERIOR')}</dif:paginaAnterior>
<dif:pageListNumber format="${msgs.get('PAGINA')}"/>
<dif:paginaSeguinte>${msgs.get('SEGUINTE')} &raquo;</dif:paginaSeguinte></p>
</dif:form>
</div>
</dif:body>
</dif:document>
