<%@ page contentType="text/html; charset=UTF-8" import="org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Tags: choice inputs filled from the stage's XML (Cursos, Regimes, Documentos, Aluno) and responses
     (turnos, turno, posicaoRegime, entregues), and a combo box that looks localities up in the
     stage's JSON store (urlLocalidades); the form sends the choices back to the stage. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<dif:form name="escolhas" id="escolhas" action="DIFTasks">
<% for (String name : new String[] {"_AP_", "_MD_", "_SR_", "_ST_"}) { %>
<input type="hidden" name="<%= name %>" value="<%= StringEscapeUtils.escapeHtml(request.getParameter(name)) %>"/>
<% } %>
<p><label for="curso">${msgs.get('CURSO')}</label> <dif:select id="curso" name="curso" path="//Cursos" valueAttr="codigo" descAttr="nome" selValue="//Aluno/@curso" emptyValue="0" emptyDesc="${msgs.get('ESCOLHA')}"/></p>
<p><label for="turno">${msgs.get('TURNO')}</label> <dif:select id="turno" name="turno" listName="turnos" valueAttr="value" descAttr="description" selValue="${difContext.responseList.turno}"><dif:option value="" desc="${msgs.get('INDIFERENTE')}" selected="${empty difContext.responseList.turno}"/></dif:select></p>
<p><label for="bolseiro">${msgs.get('BOLSEIRO')}</label> <dif:yesNoSelect id="bolseiro" name="bolseiro" selValue="//Aluno/@bolseiro" wline="true"/></p>
<fieldset id="regime"><legend>${msgs.get('REGIME')}</legend>
<dif:radioGroup name="regime" selected="${difContext.responseList.posicaoRegime}">
<dif:radio id="regime1" path="//Regimes/Regime[1]/@codigo"/> <label for="regime1"><dif:label valuePath="//Regimes/Regime[1]/@descricao"/></label>
<dif:radio id="regime2" path="//Regimes/Regime[2]/@codigo"/> <label for="regime2"><dif:label valuePath="//Regimes/Regime[2]/@descricao"/></label>
<dif:radio id="regime3" path="//Regimes/Regime[3]/@codigo"/> <label for="regime3"><dif:label valuePath="//Regimes/Regime[3]/@descricao"/></label>
</dif:radioGroup>
</fieldset>
<fieldset id="documentos"><legend>${msgs.get('DOCUMENTOS')}</legend>
<dif:check id="docBI" name="doc_BI" path="//Documentos/Documento[1]/@codigo" checked="${difContext.responseList.entregues.BI}"/> <label for="docBI"><dif:label valuePath="//Documentos/Documento[1]/@descricao"/></label>
<dif:check id="docFOTO" name="doc_FOTO" path="//Documentos/Documento[2]/@codigo" checked="${difContext.responseList.entregues.FOTO}"/> <label for="docFOTO"><dif:label valuePath="//Documentos/Documento[2]/@descricao"/></label>
</fieldset>
<p><label for="localidadeCombo">${msgs.get('LOCALIDADE')}</label></p>
<dif:comboBox id="localidade" dataUrl="${difContext.responseList.urlLocalidades}" mode="remote" maxListLength="10" width="220"
	selectedValue="${difContext.responseList.localidade}" comboDescriptions="${difContext.responseList.descLocalidade}"
	emptyText="${msgs.get('ESCREVA')}" hint="${msgs.get('HINTLOCALIDADE')}"/>
<p><input type="button" id="gravar" value="${msgs.get('GRAVAR')}" onclick="doSubmit_escolhas();"/></p>
</dif:form>
</div>
</dif:body>
</dif:document>
