<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- SIAnet: the download link of the enrolment's joined proof. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<p id="comprovativo"><dif:documentGenerator id="comprovativoLink" documentID="${difContext.responseList.documentID}" message="${msgs.get('DESCARREGAR')}"/></p>
</div>
</dif:body>
</dif:document>
