<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- The data table of a response object (Disciplinas), with its headers, sort links,
     year separators, note, pages and operations; a unit's name shows the unit chosen. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:form name="disciplinas" id="disciplinas" action="DIFTasks">
<input type="hidden" name="_AP_" value="99"/>
<input type="hidden" name="_MD_" value="1"/>
<input type="hidden" name="_SR_" value="TAGS"/>
<input type="hidden" name="_ST_" value="8"/>
<input type="hidden" name="detalhe" value=""/>
<dif:datatable path="//Disciplinas" summary="${msgs.get('TITULO')}" linkFunctionName="detalhe"
	emptyTableLabel="${msgs.get('SEMDADOS')}" previousPageLabel="${msgs.get('ANTERIOR')}" nextPageLabel="${msgs.get('SEGUINTE')}">
	<dif:tableheader columnId="codigo" showOrder="true"/>
	<dif:tableheader columnId="descricao" showOrder="true" isLink="true"/>
	<dif:tableheader columnId="ects" colAlign="right" width="10%"/>
	<dif:tableheader columnId="estado"/>
	<dif:operation url="javascript:window.print();" message="IMPRIMIR"/>
	<dif:operation url="DIFTasks?_AP_=99&amp;_MD_=1&amp;_SR_=TAGS&amp;_ST_=12" message="VOLTAR"/>
</dif:datatable>
</dif:form>
<script type="text/javascript">
function Disciplinas_detalhe(rowId, colId) {
	document.getElementById('disciplinas').detalhe.value = rowId;
	doSubmit_disciplinas();
}
</script>
<% if (((tasks.DIFContext) pageContext.getAttribute("difContext")).getResponseObject("detalhe") != null) { %>
<p id="detalhe">${msgs.get('ESCOLHIDA')} ${difContext.responseList.detalhe}</p>
<% } %>
</div>
</dif:body>
</dif:document>
