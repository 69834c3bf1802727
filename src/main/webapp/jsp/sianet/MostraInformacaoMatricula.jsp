<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map, tasks.DIFContext, viewhelper.util.msg.Message, tasks.taglibs.transferobjects.InformationHeader, org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- SIAnet: the state of the student's enrolment in the current year. --%>
<dif:document title="TITULO" usesAlerts="true">
<dif:messageView/>
<dif:body>
<%
	Map<String, Object> r = ((DIFContext) pageContext.getAttribute("difContext")).getResponseList();
	InformationHeader header = (InformationHeader) r.get("InformationHeader");
	Message m = (Message) pageContext.getAttribute("msgs");
%>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<% if (header != null) { %>
<dl id="informationHeader">
<% for (Map.Entry<String, String> entry : header.getInformation().entrySet()) { %>
  <dt><%= m.get(entry.getKey()) %></dt><dd><%= StringEscapeUtils.escapeHtml(entry.getValue()) %></dd>
<% } %>
</dl>
<% } %>

<h2>${msgs.get('ESTADO')}</h2>
<p id="estado"><dif:getValue name="estado"/> <dif:getValue name="descEstado"/> <dif:getValue name="cdMatricula"/></p>
<ul id="situacao">
<% for (String flag : new String[] {"novaMatricula", "reinscricao", "canContinuarMatricula", "matriculaFinalizada", "periodoInscricao",
		"periodoAntesInscricao", "periodoInscricaoTerminou", "processoInscricaoTerminou", "periodoInscricaoTurmas",
		"periodoEntreIscrEscTurmas", "processoTurmasTerminou", "prepararDados", "periodoAntesReinscricao", "avisoPreReinscri",
		"lockerActivo", "cursoActivo", "grauCursoValido", "hasPlanoRamo", "hasInscricoes", "anosInterrupcao", "protegido", "suspenso"}) { %>
  <li id="<%= flag %>" class="flag<%= r.get(flag) %>"><%= m.get(flag) %>: <%= m.get("S".equals(r.get(flag)) ? "SIM" : "NAO") %></li>
<% } %>
</ul>

<h2>${msgs.get('PERIODOS')}</h2>
<table id="periodos">
<tr><th>${msgs.get('PERIODO')}</th><th>${msgs.get('INICIO')}</th><th>${msgs.get('FIM')}</th></tr>
<tr id="periodoMatricula"><td>${msgs.get('MATRICULA')}</td><td><dif:getValue name="inicioInscricoes"/> <dif:getValue name="inicioInscricoesHora"/></td><td><dif:getValue name="fimInscricoes"/> <dif:getValue name="fimInscricoesHora"/></td></tr>
<tr id="periodoTurmas"><td>${msgs.get('TURMAS')}</td><td><dif:getValue name="dataInicioTurmas"/></td><td><dif:getValue name="dataFinalTurmas"/></td></tr>
<tr id="periodoPreparacao"><td>${msgs.get('PREPARACAO')}</td><td><%= r.get("dataInicioPreparacao") != null ? r.get("dataInicioPreparacao") : "" %></td><td><%= r.get("dataFinalPreparacao") != null ? r.get("dataFinalPreparacao") : "" %></td></tr>
<tr id="periodoReinscricao"><td>${msgs.get('PERIODOREINSCRICAO')}</td><td><%= r.get("dataInicioReinscricao") != null ? r.get("dataInicioReinscricao") : "" %></td><td><%= r.get("dataFinalReinscricao") != null ? r.get("dataFinalReinscricao") : "" %></td></tr>
</table>
<% if ("S".equals(r.get("periodoAntesInscricao"))) { %>
<p id="diasParaInicioInscricao">${msgs.get('DIASINICIOINSCRICAO')} <dif:getValue name="diasParaInicioInscricao"/></p>
<% } %>
<% if ("S".equals(r.get("periodoEntreIscrEscTurmas"))) { %>
<p id="diasParaInicioTurmas">${msgs.get('DIASINICIOTURMAS')} <dif:getValue name="diasParaInicioTurmas"/></p>
<% } %>

<dif:if valueOf="//Periodos">
<h2>${msgs.get('PERIODOSLECTIVOS')}</h2>
<ul id="periodosLectivos">
<dif:iterator module="//Periodos"><li><%= pageContext.getAttribute("cdDuracao") %></li></dif:iterator>
</ul>
</dif:if>

<h2>${msgs.get('AVISOS')}</h2>
<ul id="avisos">
<% if ("S".equals(r.get("situacaoExclusao"))) { %><li id="situacaoExclusao">${msgs.get('SITUACAOEXCLUSAO')} <%= StringEscapeUtils.escapeHtml(String.valueOf(r.get("situacaoAluno"))) %></li><% } %>
<% if ("N".equals(r.get("temTipoAluno"))) { %><li id="temTipoAluno">${msgs.get('SEMTIPOALUNO')}</li><% } %>
<% if ("S".equals(r.get("situacaoAlunoExclusaoHistoricoAnterior"))) { %><li>${msgs.get('SITUACAOHISTORICO')} <%= StringEscapeUtils.escapeHtml(String.valueOf(r.get("descSituacoesAlunoExclPrep"))) %></li><% } %>
<% if ("S".equals(r.get("tipoAlunoExclusaoHistoricoAnterior"))) { %><li>${msgs.get('TIPOHISTORICO')} <%= StringEscapeUtils.escapeHtml(String.valueOf(r.get("descTiposAlunoExclPrep"))) %></li><% } %>
<% if ("S".equals(r.get("ExcluirAluASCurHistAntSejaUltPlanEst"))) { %><li>${msgs.get('ULTIMOANO')}</li><% } %>
<% if ("S".equals(r.get("ultrapassouNumeroMaximoAlteracoes"))) { %><li>${msgs.get('MAXALTERACOES')} <dif:getValue name="dataUltimaAlteracao"/></li><% } %>
<% if ("S".equals(r.get("UltrapassouDiasUteisAposInscricao"))) { %><li>${msgs.get('DIASUTEIS')}</li><% } %>
<% if ("S".equals(r.get("anosInterrupcao"))) { %><li>${msgs.get('INTERRUPCAO')} <dif:getValue name="anoAnterior"/></li><% } %>
<% if ("S".equals(r.get("lockerActivo"))) { %><li>${msgs.get('BLOQUEADA')}</li><% } %>
</ul>
<div id="htmlPersonalizado"><%= r.get("htmlPersonalizadoFinalInscri") %></div>

<h2>${msgs.get('OPCOES')}</h2>
<ul id="opcoes">
<% if ("S".equals(r.get("printOption"))) { %><li id="printOption"><a href="DIFTasks?_AP_=18&amp;_MD_=1&amp;_SR_=MATRIC&amp;_ST_=3">${msgs.get('IMPRIMIR')}</a></li><% } %>
<% if ("S".equals(r.get("printReinscOption"))) { %><li id="printReinscOption"><a href="DIFTasks?_AP_=18&amp;_MD_=1&amp;_SR_=MATRIC&amp;_ST_=3&amp;documento=JOINED_REINSC">${msgs.get('IMPRIMIRREINSCRICAO')}</a></li><% } %>
<% if ("S".equals(r.get("reinscricao"))) { %><li id="reinscricaoOption">${msgs.get('REINSCREVER')}</li><% } %>
<% if ("S".equals(r.get("periodoInscricao")) && "N".equals(r.get("matriculaFinalizada")) && !"".equals(r.get("cdMatricula")) && !"S".equals(r.get("situacaoExclusao"))) { %><li id="finalizarOption"><a href="DIFTasks?_AP_=18&amp;_MD_=1&amp;_SR_=MATRIC&amp;_ST_=2">${msgs.get('FINALIZAR')}</a></li><% } %>
</ul>
</div>
</dif:body>
</dif:document>
