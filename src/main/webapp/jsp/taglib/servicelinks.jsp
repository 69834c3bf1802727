<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map, tasks.DIFContext, org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Service links: a link to a stage drawn in each mode for a user who may not run it, the home page
     groups of the user's services (links to the stages the user may not run are left out or shown
     as text), and a function link to each of the student's payment plans. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<%
	Map<String, Object> r = ((DIFContext) pageContext.getAttribute("difContext")).getResponseList();
	pageContext.setAttribute("itemlink", "<li>@{linkHTML}</li>");
	pageContext.setAttribute("itemtext", "<li>@{label}</li>");
%>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<p id="destaque"><dif:serviceLink application="99" service="TAGS" stage="14" labelMessage="HISTORICO" showHighlight="true">@{linkHTML} ${msgs.get('HISTORICODESC')}</dif:serviceLink></p>

<h2>${msgs.get('MODOS')}</h2>
<ul id="modos">
  <li id="modoSempre">${msgs.get('SEMPRE')} <dif:serviceLink application="2" service="123" labelMessage="PORTAL" mode="always"/></li>
  <li id="modoLeitura">${msgs.get('LEITURA')} <dif:serviceLink application="2" service="123" labelMessage="PORTAL" mode="readonly"/></li>
  <li id="modoEscondido">${msgs.get('ESCONDIDO')} <dif:serviceLink application="2" service="123" labelMessage="PORTAL" mode="hide"/></li>
</ul>

<dif:homepageGroups title="${msgs.get('SERVICOS')}">
  <dif:homepageGroup title="${msgs.get('GRUPOALUNO')}">
<% if (r.get("matricula") != null) { %>
    <dif:homepageLink application="18" service="MATRIC" labelMessage="MATRICULA" parameters="${difContext.responseList.matricula}" viewTemplate="item"/>
<% } if (r.get("modalidade") != null) { %>
    <dif:homepageLink application="5" service="DETMOD" labelMessage="MODALIDADE" parameters="${difContext.responseList.modalidade}" viewTemplate="item"/>
<% } %>
    <dif:homepageLink application="18" service="MATRIC" stage="4" labelMessage="TURMAS" viewTemplate="item"/>
  </dif:homepageGroup>
  <dif:homepageGroup title="${msgs.get('GRUPOPAGINAS')}">
    <dif:homepageLink application="99" service="TAGS" stage="14" labelMessage="HISTORICO" viewTemplate="item"/>
    <dif:homepageLink application="99" service="TAGS" stage="15" labelMessage="CONTENTORES" viewTemplate="item"/>
    <dif:homepageLink application="99" service="TAGS" stage="16" labelMessage="DIALOGOS" viewTemplate="item"/>
    <dif:homepageLink application="99" service="TAGS" stage="17" labelMessage="VALORES" viewTemplate="item"/>
    <dif:homepageLink application="99" service="TAGS" stage="18" labelMessage="COMPONENTES" viewTemplate="item"/>
  </dif:homepageGroup>
  <dif:homepageGroup title="${msgs.get('GRUPOPORTAL')}">
    <dif:homepageLink application="2" service="123" labelMessage="PORTAL" viewTemplate="item"/>
  </dif:homepageGroup>
  <dif:homepageGroup title="${msgs.get('GRUPOOUTROS')}">
    <dif:homepageLink application="2" service="123" labelMessage="PORTAL" mode="readonly" viewTemplate="item"/>
  </dif:homepageGroup>
  <dif:homepageGroup title="${msgs.get('GRUPOAJUDA')}" contentype="fixed"><li>${msgs.get('AJUDA')}</li></dif:homepageGroup>
</dif:homepageGroups>

<h2>${msgs.get('MODALIDADES')}</h2>
<dif:linkFunction name="abrirModalidade" application="5" media="1" service="DETMOD" stage="1" rowIdName="modalidade"/>
<ul id="modalidades">
<dif:iterator module="//Modalidades">
  <li><dif:link functionJS="abrirModalidade(${modalidade}, null, 'propina=${propina}', 'anoLectivo=${anoLectivo}', 'numItem=${numItem}', 'cd_curso=${cdCurso}')"
	title="${msgs.get('MODALIDADE')}" cssClass="normallink"><%= StringEscapeUtils.escapeHtml((String) pageContext.getAttribute("descricao")) %></dif:link></li>
</dif:iterator>
</ul>
</div>
</dif:body>
</dif:document>
