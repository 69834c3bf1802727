<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Dialogs: one asks whether to open the page of the request values, with a button for each
     answer; the other loads that page into itself. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:dialog identifier="confirmacao" title="${msgs.get('CONFIRMACAO')}" width="400" closeable="true">
<p>${msgs.get('PERGUNTA')}</p>
<dif:dialogButton text="${msgs.get('SIM')}" isDefault="true" jsFunction="window.location = 'DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=17'"/>
<dif:dialogButton text="${msgs.get('NAO')}" jsFunction="document.getElementById('resposta').innerHTML = '${msgs.get('FICOU')}'"/>
</dif:dialog>
<dif:dialog identifier="paginaValores" title="${msgs.get('VALORES')}" width="600" height="400" autoLoadTimeOut="30" autoLoad="DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=17"/>
<ul id="abrir">
  <li><a href="javascript:confirmacao_show();">${msgs.get('ABRIRCONFIRMACAO')}</a></li>
  <li><a href="javascript:paginaValores_show();">${msgs.get('ABRIRVALORES')}</a></li>
</ul>
<p id="resposta"></p>
</div>
</dif:body>
</dif:document>
