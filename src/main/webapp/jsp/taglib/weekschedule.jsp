<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- The week schedule grid of the week's classes (horarioSemanal.aulas), a record per
     hour with a field per day. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<script type="text/javascript">
var horarioSemanal = ${difContext.responseList.horarioSemanal};
</script>
<dif:weekSchedule id="grelha" weekDays="${difContext.responseList.diasSemana}" data="${difContext.responseList.camposSemana}"
	jsonStore="horarioSemanal" jsonData="aulas" weekdayWidth="120" timeWidth="60"/>
</div>
</dif:body>
</dif:document>
