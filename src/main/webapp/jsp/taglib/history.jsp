<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Back link and history: the back link leads to the page visited before this one (none on the
     first page of the session); the links lead on to the other pages of the tags. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<dif:history/>
<h1>${msgs.get('TITULO')}</h1>
<dif:back><p id="voltar">\${link:VOLTAR}</p></dif:back>
<p>${msgs.get('EXPLICACAO')}</p>
<ul id="paginas">
  <li><dif:serviceLink application="99" service="TAGS" stage="13" labelMessage="SERVICOS"/></li>
  <li><dif:serviceLink application="99" service="TAGS" stage="15" labelMessage="CONTENTORES"/></li>
  <li><dif:serviceLink application="99" service="TAGS" stage="17" labelMessage="VALORES"/></li>
</ul>
</div>
</dif:body>
</dif:document>
