/*
 * Builds the detail page of one payment modalidade of a fee for the current account: a paged table
 * of its items, a paged table of its installments, and a "Modalidade" XML element that describes
 * it. init reads the request parameters and validator loads the account before run uses either.
 * run looks up the account's course to get the price table code, then calls buildItems,
 * buildPrestacoes and buildModalidade in that order. buildPrestacoes fills valorTotal and moeda,
 * and buildModalidade reads them through convertTotal, so the installments must be built first.
 */
package tasks.cxanet;

import controller.exceptions.TaskException;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import model.cse.dao.CSEFactoryHome;
import model.cse.dao.CursoData;
import model.cxa.ContaCorrenteData;
import model.cxa.ItemData;
import model.cxa.ModalidadeData;
import model.cxa.PrestacaoData;
import model.cxa.dao.CXAFactoryHome;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tasks.DIFBusinessLogic;
import tasks.DIFRequest;
import tasks.DIFSession;
import tasks.DIFTrace;
import tasks.DIFUser;
import tasks.SigesNetGroupConstants;
import viewhelper.util.xml.Datatable;

import util.dateutils.DateConverter;
import util.sql.OrderByClause;

public class DetalheModalidade extends DIFBusinessLogic {

  /**
   * Codes from the request, all parsed with Integer.valueOf when queried, so a missing or
   * non-numeric value throws NumberFormatException rather than SQLException.
   */
  private String codPropina;
  private String codModalidade;
  private String anoLectivo;
  private ContaCorrenteData conta;
  /**
   * The two tables page on their own: each has its own page counter, but both use numRowsPages as
   * rows per page.
   */
  private String itemsPageCounter;
  private String numItem;

  private String numRowsPages;
  private String prestacoesPageCounter;
  /**
   * Running sum of every installment's numeric value, added to by buildPrestacoes and formatted by
   * convertTotal.
   */
  private double valorTotal = 0;
  private String itemPago;

  /**
   * Currency text taken from the installments' formatted values; it stays empty if no installment
   * has one.
   */
  private String moeda = "";

  /**
   * Build data table to present the items of modalidade
   *
   * @param dom XML Document object 
   * @param preco codTabPre of course
   * @throws SQLException query error
   */
  private void buildItems(Document dom,
      Integer preco) throws SQLException {

    // Ordering option 0 carries the page to show and the page size into the query.
    OrderByClause orderBy =
      CXAFactoryHome.getFactory().getNewOrderByClause(0);

    orderBy.setNumPages(itemsPageCounter);
    orderBy.setRowsPerPage(numRowsPages);

    ArrayList<ItemData> items =
      CXAFactoryHome.getFactory().getItems(anoLectivo, preco,
        Integer.valueOf(codPropina), Integer.valueOf(codModalidade),
        Integer.valueOf(numItem), orderBy);

    // The count uses the same filters but no paging, so the table can report the total number of
    // pages.
    long resultCount =
      CXAFactoryHome.getFactory().countItems(anoLectivo, preco,
        Integer.valueOf(codPropina), Integer.valueOf(codModalidade),
        Integer.valueOf(numItem));

    Datatable datatable = new Datatable();

    datatable.setTotalPages(
        orderBy.getPagerQuery().getTotalPages(resultCount));

    // adicionar headers
    datatable.addHeader("descricao", "DESCITEM", false);
    datatable.addHeader("valor", "VALITEM", false);
    datatable.addHeader("tipoDisciplina", "TDISITEM", false);
    datatable.addHeader("tipoInscricao", "TIPINSITEM", false);
    datatable.addHeader("tipoAluno", "TIPALITEM", false);

    for (int i = 0; i < items.size(); i++) {
      //adicionar linha
      ItemData item = items.get(i);

      // Each row is keyed by the item code.
      datatable.startRow(item.getCodItem());
      // adicionar colunas
      datatable.addColumn("descricao", false, item.getDescricao(), null);

      datatable.addColumn("valor", false, item.getDescValor(), null);
      datatable.addColumn("tipoDisciplina", false, item.getDescTipoDisciplina(),
        null);
      datatable.addColumn("tipoInscricao", false, item.getDescTipoInscricao(),
        null);
      datatable.addColumn("tipoAluno", false, item.getDescTipoAluno(), null);
    }
    getContext().putResponse("Items", datatable);

  }

  /**
   * Build elements that identify the "modalidade"
   *
   * @param dom XML Document object 
   * @throws SQLException query error
   */
  private void buildModalidade(Document dom) throws SQLException {

    // The course is looked up again here only to get its price table code, which run also passes
    // to the two table builders.
    CursoData curso =
      CSEFactoryHome.getFactory().getCurso(Integer.valueOf(conta.getCodCurso()));

    ModalidadeData modalidade =
      CXAFactoryHome.getFactory().getModalidade(anoLectivo,
        Integer.valueOf(curso.getCdTabPre()),
        Integer.valueOf(codPropina), 
        Integer.valueOf(codModalidade),
        Integer.valueOf(numItem));
    
    // Counts the modalidades this account could pick for the same fee and year. It is read only
    // for permiteAlterar.
    long countModalidadeValidas =
    CXAFactoryHome.getFactory().countModalidadesValidas(Long.valueOf(conta.getCodConta()),
      anoLectivo, Integer.valueOf(curso.getCdTabPre()), 
      Integer.valueOf(codPropina));

    // With no matching modalidade no element is added, and the page gets only the two tables.
    if (modalidade == null) {
      return;
    }

    Element root = dom.createElement("Modalidade");

    root.setAttribute("descricao", modalidade.getDescricao());
    root.setAttribute("protegida", modalidade.getProtegida());
    // Must run after buildPrestacoes, or the total is still 0.
    root.setAttribute("valor", convertTotal());
    root.setAttribute("usaItems", modalidade.getUsaItems());
    root.setAttribute("prestacoes", modalidade.getPrestacoes());
    root.setAttribute("tipoAluno", modalidade.getDescTipoAluno());
    root.setAttribute("anoMin", modalidade.getAnoMin());
    root.setAttribute("anoMax", modalidade.getAnoMax());
    // Changing the modalidade is offered only when more than one valid choice exists.
    root.setAttribute("permiteAlterar", countModalidadeValidas > 1 ? "S" : "N");

    dom.getDocumentElement().appendChild(root);
  }

  /**
   * Build data table presenting the installments (prestacoes) of the
   * modalidade and accumulate their total value
   *
   * @param dom XML Document object 
   * @param preco codTabPre of course
   * @throws SQLException query error
   */
  private void buildPrestacoes(Document dom,
      Integer preco) throws SQLException {

    OrderByClause orderBy =
      CXAFactoryHome.getFactory().getNewOrderByClause(0);

    orderBy.setNumPages(prestacoesPageCounter);
    orderBy.setRowsPerPage(numRowsPages);

    ArrayList<PrestacaoData> prestacoes =
      CXAFactoryHome.getFactory().getPrestacoes(anoLectivo, preco,
        Integer.valueOf(codPropina), Integer.valueOf(codModalidade),
        Integer.valueOf(numItem), orderBy);

    long resultCount =
      CXAFactoryHome.getFactory().countPrestacoes(anoLectivo, preco,
        Integer.valueOf(codPropina), Integer.valueOf(codModalidade),
        Integer.valueOf(numItem));

    Datatable datatable = new Datatable();

    datatable.setTotalPages(
        orderBy.getPagerQuery().getTotalPages(resultCount));

    // adicionar headers
    datatable.addHeader("prestacao", "PRESTACAO", false);
    datatable.addHeader("dataVencimento", "DATAVENC", false);
    datatable.addHeader("valor", "VALITEM", false);
    datatable.addHeader("multaAcumula", "MULTAACUM", false);

    for (int i = 0; i < prestacoes.size(); i++) {
      PrestacaoData prestacao = prestacoes.get(i);

      //adicionar linha
      datatable.startRow(prestacao.getNumPrestacao());

      // adicionar colunas
      datatable.addColumn("prestacao", false, prestacao.getNumPrestacao(), null);

      try {
        // The due date is parsed and written back in the same dd-MM-yyyy pattern. Text that does
        // not parse is shown as "N/A" instead of failing the whole page.
        datatable.addColumn("dataVencimento", false, DateConverter.dateToString(
          DateConverter.stringToDate(prestacao.getDataVencimento(),
            "dd-MM-yyyy"), "dd-MM-yyyy"), null);
      }
      catch (ParseException e) {
        datatable.addColumn("dataVencimento", false, "N/A", null);
      }
      datatable.addColumn("valor", false, prestacao.getDescValor(), null);
      // Anything other than "S" counts as no, and the placeholders are left for the view to
      // resolve.
      datatable.addColumn("multaAcumula", false,
        prestacao.getMultaAcumula().equals("S") ? "${SIM}" : "${NAO}", null);
    }

    // Every installment of the modalidade is summed, whatever the page shown: one page holds them
    // all.
    OrderByClause todas =
      CXAFactoryHome.getFactory().getNewOrderByClause(0);

    todas.setRowsPerPage(String.valueOf(resultCount));

    for (PrestacaoData prestacao : CXAFactoryHome.getFactory().getPrestacoes(
        anoLectivo, preco, Integer.valueOf(codPropina),
        Integer.valueOf(codModalidade), Integer.valueOf(numItem), todas)) {
      // Installments without a formatted value add nothing and leave the currency unchanged.
      if (!"".equals(prestacao.getDescValor()) && prestacao.getDescValor() != null) {
        String[] splitTotal = prestacao.getDescValor().split(" ");
        // The currency is the word after the first space of the formatted value, and each
        // installment overwrites it, so the last one read wins.
        this.moeda = splitTotal[1];
        // The numeric value uses a decimal comma, turned into a dot before parsing: "150,50" gives
        // 150.5.
        String valor = prestacao.getValorNumerico().replace(",", ".");
        this.valorTotal += Double.valueOf(valor);
      }
    }
    getContext().putResponse("Prestacoes", datatable);

  }
  
  /**
   * Turns valorTotal into text with a decimal comma and the currency. For example, 150.5 formats
   * as "150.50", splits into "150" and "50", and is returned as "150,50 " followed by moeda.
   */
  private String convertTotal(){
    String totalFinal = "";
    // Locale.ROOT keeps the dot as the decimal separator, which the split just below relies on.
    totalFinal += String.format(java.util.Locale.ROOT, "%.2f", this.valorTotal);
    String[] tempValorSplited = totalFinal.split("\\.");
    
    if(tempValorSplited[1].length() != 2){
      tempValorSplited[1] += "0"; 
    }
    totalFinal = tempValorSplited[0]+","+tempValorSplited[1]+" "+this.getMoeda();
    return totalFinal;
  }

  public String getMoeda() {
    return this.moeda;
  }

  public double getValorTotal() {
    return this.valorTotal;
  }

  /**
   * Read input parameters of the page
   *
   * @return boolean verifying success conditions
   */
  public boolean init() {
    // Reads only strings and does no checks, so it always reports success. The page counters and
    // row count may be null when the request lacks them.
    DIFRequest request = getContext().getDIFRequest();

    codPropina = request.getStringAttribute("propina");
    anoLectivo = request.getStringAttribute("anoLectivo");
    codModalidade = request.getStringAttribute("modalidade");
    numItem = request.getStringAttribute("numItem");

    itemsPageCounter = (String) request.getAttribute("Items_pageCounter");
    numRowsPages = (String) request.getAttribute("MAX_NUM_ROWS");
    prestacoesPageCounter = (String) request.getAttribute("Prestacoes_pageCounter");

    // Passed through unchanged to the response by writeAtributes.
    itemPago = request.getStringAttribute("itemPago");
    return true;
  }

  /**
   * Business logic method
   *
   * @return boolean verifying success conditions
   */
  public boolean run() {

    Document dom = getContext().getXMLDocument();

    CursoData curso;
    DIFTrace objTrace = getContext().getDIFTrace();

    try {
      // Throws a NullPointerException, not SQLException, if validator did not load an account.
      curso =
        CSEFactoryHome.getFactory().getCurso(Integer.valueOf(
            conta.getCodCurso()));
      // build items datatable
      buildItems(dom, Integer.valueOf(curso.getCdTabPre()));

      // build prestacoes datatable
      buildPrestacoes(dom, Integer.valueOf(curso.getCdTabPre()));

      // build modalidade
      buildModalidade(dom);

      writeAtributes();
    }
    catch (SQLException e) {
      // Database errors are printed and traced, and the task reports failure. Responses already
      // put by the builders stay in place.
      e.printStackTrace();
      objTrace.doTrace(e.getLocalizedMessage(), 0);
      return false;

    }
    return true;
  }

  public void setMoeda(String moeda) {
    this.moeda = moeda;
  }

  public void setValorTotal(double valorTotal) {
    this.valorTotal = valorTotal;
  }

  /**
   * Loads the current account of the user
   *
   * @throws TaskException error checking validators
   */
  @Override
  public void validator() throws TaskException {
    DIFTrace objTrace = getContext().getDIFTrace();
    DIFUser objUser = getContext().getDIFUser();
    DIFSession objSession = getContext().getDIFSession();

    // The flag passed is whether the user belongs to the staff group.
    conta =
        CXANetTaskCommon.getContaCorrente(getContext(), objSession, objTrace,
        objUser.hasGroup(SigesNetGroupConstants.FUNCIONARIOS_IDENTIFIER));
  }

  /**
   * Echoes the request's itemPago value back to the page, even when it is null.
   */
  public void writeAtributes() {
    getContext().putResponse("itemPago", itemPago);
  }
}
