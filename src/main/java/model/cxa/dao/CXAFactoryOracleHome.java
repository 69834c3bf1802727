/*
 * Implements CXAFactory with SQL text built once into static constants. Each method hands its
 * arguments to DaoHome, which binds them to the ? marks in order, opens a connection for each call
 * and maps rows onto beans by column alias. In the queries built on PLAN, the five plan-key values
 * come first and any page values after them.
 */
package model.cxa.dao;

import java.sql.SQLException;
import java.util.ArrayList;

import model.cxa.ItemContaCorrenteData;
import model.cxa.ItemData;
import model.cxa.ModalidadeData;
import model.cxa.PrestacaoData;
import model.dao.DaoHome;

import util.sql.OrderByClause;

/**
 * The CXA data access on the SIGES database.
 */
public class CXAFactoryOracleHome extends CXAFactoryHome {

	/**
	 * Shared by every caller through getHome; the class keeps no instance state.
	 */
	private static final CXAFactoryOracleHome instance = new CXAFactoryOracleHome();

	/** The key of a payment plan, as bound by the methods' arguments. */
	private static final String PLAN = " CD_LECTIVO = ? AND CD_TAB_PRE = ? AND CD_PROPINA = ? AND CD_MODALIDADE = ?"
			+ " AND NUM_ITEM = ?";

	/**
	 * Binds the pager's first row, then its row count; OFFSET skips that many rows, so 20 and 10
	 * return the 21st to 30th rows.
	 */
	private static final String PAGE = " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	/**
	 * Formats a number with two decimals, a leading zero and no padding, then swaps the point for
	 * a comma: 0.5 gives "0,50" and 1234.5 gives "1234,50".
	 */
	private static final String VALUE = "REPLACE(TO_CHAR(%s, 'FM999999990.00'), '.', ',')";

	/**
	 * Ordering by CD_ITEM before paging gives the pages a fixed order; the LEFT JOIN keeps items
	 * that have no matching student type.
	 */
	private static final String QUERY_ITEMS = "SELECT I.CD_ITEM AS codItem, I.DS_ITEM AS descricao, "
			+ String.format(VALUE, "I.VALOR") + " || ' ' || I.CD_MOEDA AS descValor,"
			+ " I.DS_TIPO_DISCIPLINA AS descTipoDisciplina, I.DS_TIPO_INSCRICAO AS descTipoInscricao,"
			+ " T.DS_TIP_ALU AS descTipoAluno FROM CXA.T_MODALIDADE_ITEMS I"
			+ " LEFT JOIN CSE.T_TBTIPALU T ON T.CD_TIP_ALU = I.CD_TIP_ALU WHERE" + PLAN + " ORDER BY I.CD_ITEM" + PAGE;

	private static final String COUNT_ITEMS = "SELECT COUNT(*) FROM CXA.T_MODALIDADE_ITEMS WHERE" + PLAN;

	/**
	 * Unlike the plan queries, this one appends a fixed ' EUR' in place of the row's currency and
	 * is not paged; the course binds before the student.
	 */
	private static final String QUERY_ITEMS_CONTA = "SELECT I.DS_ITEM AS descricao, " + String.format(VALUE, "I.VALOR")
			+ " || ' EUR' AS descValor, TO_CHAR(I.DT_VENCIMENTO, 'dd-MM-yyyy') AS dataVencimento,"
			+ " I.ENTIDADE_MB AS entidade, I.REFERENCIA_MB AS referencia FROM CXA.T_ITEMS_CONTA I"
			+ " JOIN CXA.T_CONTA_CORRENTE C ON C.CD_CONTA = I.CD_CONTA WHERE C.CD_CURSO = ? AND C.CD_ALUNO = ?"
			+ " ORDER BY I.CD_LECTIVO, I.NR_ITEM";

	/**
	 * valorNumerico is the same text as descValor without the currency code.
	 */
	private static final String QUERY_PRESTACOES = "SELECT NR_PRESTACAO AS numPrestacao,"
			+ " TO_CHAR(DT_VENCIMENTO, 'dd-MM-yyyy') AS dataVencimento, " + String.format(VALUE, "VALOR")
			+ " || ' ' || CD_MOEDA AS descValor, " + String.format(VALUE, "VALOR") + " AS valorNumerico,"
			+ " MULTA_ACUMULA AS multaAcumula FROM CXA.T_PRESTACOES WHERE" + PLAN + " ORDER BY NR_PRESTACAO" + PAGE;

	private static final String COUNT_PRESTACOES = "SELECT COUNT(*) FROM CXA.T_PRESTACOES WHERE" + PLAN;

	/**
	 * The instalment count is correlated on all five key columns, so it matches what
	 * countPrestacoes returns for the same plan.
	 */
	private static final String QUERY_MODALIDADE = "SELECT M.DS_MODALIDADE AS descricao, M.PROTEGIDA AS protegida,"
			+ " M.USA_ITEMS AS usaItems, (SELECT COUNT(*) FROM CXA.T_PRESTACOES P WHERE P.CD_LECTIVO = M.CD_LECTIVO"
			+ " AND P.CD_TAB_PRE = M.CD_TAB_PRE AND P.CD_PROPINA = M.CD_PROPINA AND P.CD_MODALIDADE = M.CD_MODALIDADE"
			+ " AND P.NUM_ITEM = M.NUM_ITEM) AS prestacoes, T.DS_TIP_ALU AS descTipoAluno, M.ANO_MIN AS anoMin,"
			+ " M.ANO_MAX AS anoMax FROM CXA.T_MODALIDADES M LEFT JOIN CSE.T_TBTIPALU T ON T.CD_TIP_ALU = M.CD_TIP_ALU"
			+ " WHERE" + PLAN;

	/**
	 * A plan may be chosen when it is not protected and names no student type, or one the account's
	 * student has in that year.
	 */
	private static final String COUNT_MODALIDADES_VALIDAS = "SELECT COUNT(*) FROM CXA.T_MODALIDADES M"
			+ " WHERE M.CD_LECTIVO = ? AND M.CD_TAB_PRE = ? AND M.CD_PROPINA = ? AND M.PROTEGIDA = 'N'"
			+ " AND (M.CD_TIP_ALU IS NULL OR M.CD_TIP_ALU IN (SELECT T.CD_TIP_ALU FROM CSE.T_TIPALUNO T"
			+ " JOIN CXA.T_CONTA_CORRENTE C ON C.CD_CURSO = T.CD_CURSO AND C.CD_ALUNO = T.CD_ALUNO"
			+ " WHERE C.CD_CONTA = ? AND T.CD_LECTIVO = M.CD_LECTIVO))";

	public static CXAFactoryOracleHome getHome() {
		return instance;
	}

	public long countItems(String anoLectivo, Integer cdTabPre, Integer codPropina, Integer codModalidade,
			Integer numItem) throws SQLException {
		return DaoHome.queryNumber(COUNT_ITEMS, anoLectivo, cdTabPre, codPropina, codModalidade, numItem);
	}

	public long countModalidadesValidas(Long codConta, String anoLectivo, Integer cdTabPre, Integer codPropina)
			throws SQLException {
		// codConta comes first in the signature but binds last, matching the one ? inside the
		// student-type subquery.
		return DaoHome.queryNumber(COUNT_MODALIDADES_VALIDAS, anoLectivo, cdTabPre, codPropina, codConta);
	}

	public long countPrestacoes(String anoLectivo, Integer cdTabPre, Integer codPropina, Integer codModalidade,
			Integer numItem) throws SQLException {
		return DaoHome.queryNumber(COUNT_PRESTACOES, anoLectivo, cdTabPre, codPropina, codModalidade, numItem);
	}

	public ArrayList<ItemData> getItems(String anoLectivo, Integer cdTabPre, Integer codPropina,
			Integer codModalidade, Integer numItem, OrderByClause orderBy) throws SQLException {
		// The offset and row count are bound after the five key values because PAGE follows PLAN
		// in the SQL.
		return DaoHome.queryList(QUERY_ITEMS, ItemData.class, anoLectivo, cdTabPre, codPropina, codModalidade,
				numItem, orderBy.getPagerQuery().getFirstRow(), orderBy.getPagerQuery().getRowsPerPage());
	}

	public ArrayList<ItemContaCorrenteData> getItemsByCursoAluno(Integer cdCurso, Long cdAluno) throws SQLException {
		return DaoHome.queryList(QUERY_ITEMS_CONTA, ItemContaCorrenteData.class, cdCurso, cdAluno);
	}

	public ModalidadeData getModalidade(String anoLectivo, Integer cdTabPre, Integer codPropina,
			Integer codModalidade, Integer numItem) throws SQLException {
		// Null when no plan has this key, since queryOne returns null on an empty result.
		return DaoHome.queryOne(QUERY_MODALIDADE, ModalidadeData.class, anoLectivo, cdTabPre, codPropina,
				codModalidade, numItem);
	}

	/**
	 * fieldType is not read; each call returns a new clause, and the row order comes from each
	 * query's own ORDER BY.
	 */
	public OrderByClause getNewOrderByClause(int fieldType) {
		return new OrderByClause();
	}

	public ArrayList<PrestacaoData> getPrestacoes(String anoLectivo, Integer cdTabPre, Integer codPropina,
			Integer codModalidade, Integer numItem, OrderByClause orderBy) throws SQLException {
		// Pages follow NR_PRESTACAO, so the first page holds the lowest-numbered instalments.
		return DaoHome.queryList(QUERY_PRESTACOES, PrestacaoData.class, anoLectivo, cdTabPre, codPropina,
				codModalidade, numItem, orderBy.getPagerQuery().getFirstRow(), orderBy.getPagerQuery().getRowsPerPage());
	}
}
