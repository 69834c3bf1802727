<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- The timetable of the XML TimeTable horario, a week at a time (semana). --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:timeTable id="horario" titleMsg="${msgs.get('HORARIO')}" printMsg="${msgs.get('IMPRIMIR')}"
	closeMsg="${msgs.get('FECHAR')}" dateParamName="semana"/>
<p class="printhide"><a href="javascript:imprimirHorario();">${msgs.get('IMPRIMIR')}</a></p>
</div>
</dif:body>
</dif:document>
