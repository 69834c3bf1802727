<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- A filtering table (Unidades) and the course-unit choice table (Normais) of response
     objects; saving posts the choices (valuesNormais) back to the stage. The choice table's grid is
     an ExtJS one, which its tag imports. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:form name="escolha" id="escolha" action="DIFTasks">
<input type="hidden" name="_AP_" value="99"/>
<input type="hidden" name="_MD_" value="1"/>
<input type="hidden" name="_SR_" value="TAGS"/>
<input type="hidden" name="_ST_" value="9"/>
<h2>${msgs.get('UNIDADES')}</h2>
<dif:difFilteringTable id="Unidades" empty="${msgs.get('SEMDADOS')}" emptyChild="${msgs.get('SEMDADOS')}"/>
<h2>${msgs.get('ESCOLHA')}</h2>
<dif:escolhaDisciplinasTable id="Normais" empty="${msgs.get('SEMDADOS')}"/>
<p><input type="button" id="gravar" value="${msgs.get('GRAVAR')}" onclick="${requestScope.submitfunctions} doSubmit_escolha();"/></p>
</dif:form>
<p id="escolhidas">${msgs.get('ESCOLHIDAS')} ${difContext.responseList.escolhidas}</p>
</div>
</dif:body>
</dif:document>
