package model.cxa.dao;

import java.sql.SQLException;
import java.util.ArrayList;

import model.cxa.ItemContaCorrenteData;
import model.cxa.ItemData;
import model.cxa.ModalidadeData;
import model.cxa.PrestacaoData;

import util.sql.OrderByClause;

/**
 * Data access of the CXA (current accounts and fees) data. A payment plan (modalidade) is found by
 * the academic year, the course's price table, the fee (propina), the plan and the fee's item
 * number in the price table.
 */
public interface CXAFactory {

	/**
	 * @return the number of payment plans of the fee that the account's student may choose
	 */
	long countModalidadesValidas(Long codConta, String anoLectivo, Integer cdTabPre, Integer codPropina)
			throws SQLException;

	long countItems(String anoLectivo, Integer cdTabPre, Integer codPropina, Integer codModalidade, Integer numItem)
			throws SQLException;

	long countPrestacoes(String anoLectivo, Integer cdTabPre, Integer codPropina, Integer codModalidade,
			Integer numItem) throws SQLException;

	/**
	 * @return the plan's items on the page of the clause
	 */
	ArrayList<ItemData> getItems(String anoLectivo, Integer cdTabPre, Integer codPropina, Integer codModalidade,
			Integer numItem, OrderByClause orderBy) throws SQLException;

	/**
	 * @return the items of the student's current account in the course, by year and number
	 */
	ArrayList<ItemContaCorrenteData> getItemsByCursoAluno(Integer cdCurso, Long cdAluno) throws SQLException;

	/**
	 * @return the payment plan, or null
	 */
	ModalidadeData getModalidade(String anoLectivo, Integer cdTabPre, Integer codPropina, Integer codModalidade,
			Integer numItem) throws SQLException;

	/**
	 * @return a clause for the first page; the lists keep their own order
	 */
	OrderByClause getNewOrderByClause(int fieldType);

	/**
	 * @return the plan's instalments on the page of the clause, by number
	 */
	ArrayList<PrestacaoData> getPrestacoes(String anoLectivo, Integer cdTabPre, Integer codPropina,
			Integer codModalidade, Integer numItem, OrderByClause orderBy) throws SQLException;
}
