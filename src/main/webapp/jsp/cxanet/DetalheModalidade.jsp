<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- CXAnet: one payment plan (modalidade) of a fee, with its items and instalments. --%>
<dif:document title="TITULO" usesAlerts="true">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:if valueOf="//Modalidade">
<dl id="modalidade">
  <dt>${msgs.get('MODALIDADE')}</dt><dd><dif:label valuePath="//Modalidade/@descricao"/></dd>
  <dt>${msgs.get('VALORTOTAL')}</dt><dd id="valorTotal"><dif:label valuePath="//Modalidade/@valor"/></dd>
  <dt>${msgs.get('NUMPRESTACOES')}</dt><dd><dif:label valuePath="//Modalidade/@prestacoes"/></dd>
  <dt>${msgs.get('TIPOALUNO')}</dt><dd><dif:label valuePath="//Modalidade/@tipoAluno"/></dd>
  <dt>${msgs.get('ANOS')}</dt><dd><dif:label valuePath="//Modalidade/@anoMin"/> - <dif:label valuePath="//Modalidade/@anoMax"/></dd>
  <dt>${msgs.get('PERMITEALTERAR')}</dt><dd><dif:label valuePath="//Modalidade/@permiteAlterar"/></dd>
</dl>
</dif:if>
<dif:form name="detalheModalidade" id="detalheModalidade" action="DIFTasks">
<% for (String name : new String[] {"_PR_", "_AP_", "_MD_", "_SR_", "_ST_", "propina", "anoLectivo", "modalidade", "numItem", "itemPago", "MAX_NUM_ROWS", "cd_aluno", "cd_curso"}) {
     if (request.getParameter(name) != null) { %>
<input type="hidden" name="<%= name %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(name)) %>"/>
<% } } %>
<h2>${msgs.get('ITEMS')}</h2>
<dif:datatable path="//Items" summary="Items" emptyTableLabel="${msgs.get('SEMDADOS')}"/>
<h2>${msgs.get('PRESTACOES')}</h2>
<dif:datatable path="//Prestacoes" summary="Prestacoes" emptyTableLabel="${msgs.get('SEMDADOS')}"/>
</dif:form>
</div>
</dif:body>
</dif:document>
