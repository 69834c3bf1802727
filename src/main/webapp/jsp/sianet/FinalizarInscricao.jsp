<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map, tasks.DIFContext, org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- SIAnet: finalizing the enrolment. A requirement not met sends the student to its page; otherwise
     the page polls the finalizing process until it ends and shows its result. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:addScriptToImport src="difcore/AjaxRequest.js"/>
<dif:body>
<% Map<String, Object> r = ((DIFContext) pageContext.getAttribute("difContext")).getResponseList(); %>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<% if (r.get("requirementUrl") != null) { %>
<p id="requirement">${msgs.get('REQUISITO')}</p>
<script type="text/javascript">
window.location.href = '<%= StringEscapeUtils.escapeJavaScript((String) r.get("requirementUrl")) %>';
</script>
<% } else { %>
<p id="state">${msgs.get('A_FINALIZAR')}</p>
<ul id="errors"></ul>
<dif:checkISSProcess ajaxMethodToExecute="checkProcess" resultsProcessingMethod="showProcessResults"
	requestID='<%= (String) r.get("processId") %>'/>
<script type="text/javascript">
function showProcessResults(request) {
	var process = request.responseXML.documentElement;
	if (process.getAttribute('state') == 'RUNNING') {
		setTimeout(function() { checkISSProcessState(); }, 1000);
		return;
	}
	var errors = process.getElementsByTagName('Erro');
	var list = document.getElementById('errors');
	for (var i = 0; i < errors.length; i++) {
		var item = document.createElement('li');
		item.appendChild(document.createTextNode(errors[i].textContent));
		list.appendChild(item);
	}
	document.getElementById('state').innerHTML = errors.length == 0 ? '${msgs.get('FINALIZADA')}' : '${msgs.get('ERROS')}';
	document.getElementById('back').style.display = '';
}
checkISSProcessState();
</script>
<% } %>
<p id="back" style="display:none"><a href="DIFTasks?_AP_=18&amp;_MD_=1&amp;_SR_=MATRIC&amp;_ST_=1&amp;cd_aluno=<%= pageContext.getSession().getAttribute("SIGESNET_SIA_CD_ALUNO") %>&amp;cd_curso=<%= pageContext.getSession().getAttribute("SIGESNET_SIA_CD_CURSO") %>">${msgs.get('VOLTAR')}</a></p>
</div>
</dif:body>
</dif:document>
