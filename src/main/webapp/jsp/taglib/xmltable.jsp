<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Tags: tables, conditions, variables and loops drawn from the stage's XML: a row of the table for
     each course unit of Inscricoes, the empty module Equivalencias, the periods of Periodos. The
     numbered messages are the label's (1) and the empty table's (2). --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:var name="curso"/>
<dif:var name="unidades" path="count(//Inscricoes/*)"/>
<p id="aluno">${msgs.get('ALUNO')}: <dif:label valuePath="//Aluno/@nome"/> (${curso}), ${unidades} ${msgs.get('UNIDADES')}</p>
<dif:if valueOf="//Inscricoes/*[@aprovada = 'S']"><p id="aprovadas">${msgs.get('APROVADAS')}</p></dif:if>
<dif:table moduleName="Inscricoes" id="inscricoes">
<tr><th>${msgs.get('CODIGO')}</th><th>${msgs.get('NOME')}</th><th>${msgs.get('ECTS')}</th><th>${msgs.get('NOTA')}</th><th>${msgs.get('ESTADO')}</th></tr>
<dif:row>
<dif:column attr="codigo"/>
<dif:column><dif:label valuePath="@nome"/></dif:column>
<dif:column attr="ects" align="right"/>
<dif:column align="right"><dif:label valuePath="@nota" msgId="1"/></dif:column>
<dif:column>\${estado}<dif:if valueOf="@aprovada = 'S'"> (${msgs.get('APROVADA')})</dif:if></dif:column>
</dif:row>
</dif:table>
<h2>${msgs.get('EQUIVALENCIAS')}</h2>
<dif:table moduleName="Equivalencias" id="equivalencias" emptyModuleMsgPos="1">
<dif:row><dif:column attr="codigo"/></dif:row>
</dif:table>
<h2>${msgs.get('PERIODOS')}</h2>
<ul id="periodos"><dif:iterator module="Periodos"><li>${codigo}: ${descricao}</li></dif:iterator></ul>
</div>
</dif:body>
</dif:document>
