<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- The navigation bar of the response object navbar, its body ending the menu. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<dif:navigationBar titleMenuMessage="MENU" descriptionMenuMessage="DESCRICAO_MENU" editMenuMessage="PERSONALIZAR"
	createForumMessage="CRIAR_FORUM">
<dif:menu url="DIFTasks?_AP_=99&amp;_MD_=1&amp;_SR_=TAGS&amp;_ST_=12"/>
<li><a href="javascript:window.print();">${msgs.get('IMPRIMIR')}</a></li>
</dif:navigationBar>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<p>${msgs.get('AJUDA')}</p>
</div>
</dif:body>
</dif:document>
