<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Tags: the page frame. The document's title and the automatic alerts come from the stage (its
     messages and alert list); the alerts dialog opens with a message of the stage. --%>
<dif:document title="TITULO" usesAlerts="true">
<dif:messageView/>
<dif:styleSheet/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<p id="intro">${msgs.get('INTRO')}</p>
<p><a id="ajuda" href="javascript:difalertdialogAlert('${msgs.get('AJUDA')}', null);">${msgs.get('MOSTRARAJUDA')}</a></p>
</div>
</dif:body>
</dif:document>
