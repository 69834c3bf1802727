<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map, tasks.DIFContext" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Components, includes, background processes and documents: the page of the request values
     loaded into a component, a script included from the server, and the document of the user's
     payment plans, made in the background while the page polls its process. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:addScriptToImport src="difcore/AjaxRequest.js"/>
<dif:body>
<% Map<String, Object> r = ((DIFContext) pageContext.getAttribute("difContext")).getResponseList(); %>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>

<h2>${msgs.get('DOCUMENTO')}</h2>
<% if (r.get("documentID") != null) { %>
<p id="documento"><dif:documentGenerator id="documentoLink" documentID="${difContext.responseList.documentID}" message="${msgs.get('DESCARREGAR')}"/></p>
<% } else if (r.get("processId") != null) { %>
<p id="estado">${msgs.get('A_PREPARAR')}</p>
<dif:checkISSProcess ajaxMethodToExecute="estadoDocumento" resultsProcessingMethod="mostrarEstado"
	requestID='<%= (String) r.get("processId") %>'/>
<script type="text/javascript">
function mostrarEstado(request) {
	if (request.responseXML.documentElement.getAttribute('state') == 'RUNNING')
		setTimeout(function() { checkISSProcessState(); }, 1000);
	else
		window.location.href = 'DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=18';
}
checkISSProcessState();
</script>
<% } else { %>
<p id="semDocumento">${msgs.get('SEMDOCUMENTO')}</p>
<% } %>
<p id="novo"><a href="DIFTasks?_AP_=99&amp;_MD_=1&amp;_SR_=TAGS&amp;_ST_=18&amp;novo=true">${msgs.get('NOVO')}</a></p>

<h2>${msgs.get('COMPONENTE')}</h2>
<dif:component componentId="paginaValores" application="99" service="TAGS" stage="17" parameters="pesquisa=componente"><p>${msgs.get('A_CARREGAR')}</p></dif:component>
<script type="text/javascript">callAjax('${paginaValores}', 'paginaValores');</script>

<h2>${msgs.get('INCLUSAO')}</h2>
<script type="text/javascript"><dif:include url="/difcore/AjaxRequest.js"/></script>
</div>
</dif:body>
</dif:document>
