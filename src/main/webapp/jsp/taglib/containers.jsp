<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Layout containers: tabs (one with the user's data, one loading the page of the request values),
     an accordion of two panes and a panel. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>

<h2>${msgs.get('SEPARADORES')}</h2>
<dif:tabContainer id="abas" selectedTab="dados">
<dif:linkPane id="dados" label="${msgs.get('DADOS')}">
<dl id="utilizador">
  <dt>${msgs.get('NOME')}</dt><dd><dif:label valuePath="//Utilizador/@nome"/></dd>
  <dt>${msgs.get('LOGIN')}</dt><dd><dif:label valuePath="//Utilizador/@login"/></dd>
  <dt>${msgs.get('GRUPOS')}</dt><dd><dif:label valuePath="//Utilizador/@grupos"/></dd>
</dl>
</dif:linkPane>
<dif:linkPane id="valores" label="${msgs.get('VALORES')}" href="DIFTasks?_AP_=99&_MD_=1&_SR_=TAGS&_ST_=17"/>
</dif:tabContainer>

<h2>${msgs.get('SECCOES')}</h2>
<dif:accordionContainer id="seccoes">
<dif:accordionPane messageId="MATRICULA" open="true"><p>${msgs.get('MATRICULATEXTO')}</p></dif:accordionPane>
<dif:accordionPane messageId="PROPINAS"><p>${msgs.get('PROPINASTEXTO')}</p></dif:accordionPane>
</dif:accordionContainer>

<h2>${msgs.get('PAINEL')}</h2>
<dif:panelContainer id="painel" heigth="120" width="400">
<p>${msgs.get('PAINELTEXTO')} <dif:label valuePath="//Utilizador/@nome"/></p>
</dif:panelContainer>
</div>
</dif:body>
</dif:document>
