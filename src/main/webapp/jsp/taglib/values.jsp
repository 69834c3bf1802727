<%@ page contentType="text/html; charset=UTF-8" import="java.util.Map, org.apache.commons.lang.StringEscapeUtils" %>
<%@ taglib prefix="dif" uri="/WEB-INF/dif.tld" %>
<%-- Request and response values: the stage and language of the request and its parameter pesquisa,
     all its parameters, the user's name and the list of the pages of the tags. --%>
<dif:document title="TITULO">
<dif:messageView/>
<dif:body>
<dif:request name="servico" parameter="Service"/>
<dif:request name="etapa" parameter="Stage"/>
<dif:request name="lingua" parameter="Language"/>
<dif:request name="pesquisa" parameter="pesquisa"/>
<dif:requestView/>
<div id="content">
<h1>${msgs.get('TITULO')}</h1>
<p id="saudacao">${msgs.get('OLA')} <dif:getValue name="nome"/></p>

<h2>${msgs.get('PEDIDO')}</h2>
<dl id="pedido">
  <dt>${msgs.get('SERVICO')}</dt><dd id="servico">${servico}.${etapa}</dd>
  <dt>${msgs.get('LINGUA')}</dt><dd id="lingua">${lingua}</dd>
  <dt>${msgs.get('PESQUISA')}</dt><dd id="pesquisa"><%= StringEscapeUtils.escapeHtml((String) pageContext.getAttribute("pesquisa")) %></dd>
</dl>
<h2>${msgs.get('PARAMETROS')}</h2>
<dl id="parametros">
<% for (Map.Entry<?, ?> p : ((Map<?, ?>) pageContext.getAttribute("difparameters")).entrySet()) { %>
  <dt><%= StringEscapeUtils.escapeHtml(String.valueOf(p.getKey())) %></dt><dd><%= StringEscapeUtils.escapeHtml(String.valueOf(p.getValue())) %></dd>
<% } %>
</dl>

<h2>${msgs.get('PAGINAS')}</h2>
<ol id="paginas">
<dif:listIterator listName="paginas"><li><dif:getListPos listName="paginas" objName="pagina"/>${pagina} (${paginas_counter + 1})</li></dif:listIterator>
</ol>
<p id="primeira">${msgs.get('PRIMEIRA')} <dif:getListPos listName="paginas" objName="primeira" pos="0"/>${primeira}</p>
</div>
</dif:body>
</dif:document>
