/*
 * Abstract home for course enrolment calendars. It fixes the property names a result row maps to
 * and declares the single lookup by course, which a database-specific subclass implements.
 */
package model.sia.dao;

import java.sql.SQLException;

import model.dao.DaoHome;

public abstract class SIACalendarioInscricaoCursoHome extends DaoHome<SIACalendarioInscricaoCursoData> {
	

	/**
	 * Each FIELD_ value is spelled exactly like a property of SIACalendarioInscricaoCursoData and
	 * a column alias in the Oracle subclass query.
	 */
	public static final String FIELD_CD_CURSO = "CdCurso";	
	public static final String FIELD_DT_INICIO = "DtInicio";
	public static final String FIELD_DT_FIM = "DtFim";
	public static final String FIELD_DT_INICIO_TURMAS = "DtInicioTurmas";
	public static final String FIELD_DT_FIM_TURMAS = "DtFimTurmas";
	public static final String FIELD_DISPONIVEL = "Disponivel";
	public static final String FIELD_MODO_ESCOLHA_TURMAS = "ModoEscolhaTurmas";
	/**
	 * The constant's name says INSCR, but its value keeps the property's own spelling,
	 * EscolhaTurmasIncrDef; the value is what matches.
	 */
	public static final String FIELD_ESCOLHA_TURMAS_INSCR_DEF = "EscolhaTurmasIncrDef";
	public static final String FIELD_PERIODO_INSCRE_TURMAS = "PeriodoIncricaoTurmas";
	public static final String FIELD_PERIODO_ENTRE_INCR_E_ESC_TURMAS = "PeriodoEntreIscrEscTurmas";
	public static final String FIELD_DT_PREPARACAO_FINAL = "DtPreparacaoFinal";
	public static final String FIELD_DT_PREPARACAO_INICIAL = "DtPreparacaoInicial";
	public static final String FIELD_PERIODO_PREPARACAO = "PeriodoPreparacao";
	public static final String FIELD_DT_REINSC_INICIAL	= "DtReinscInicial";
	public static final String FIELD_DT_REINSC_FINAL = "DtReinscFinal";
	public static final String FIELD_PERIODO_REINSCRICAO = "PeriodoReinscricao";
	public static final String FIELD_PERIODO_ANTES_REINSCRICAO = "PeriodoAntesReinscricao";
	
	/**
	 * The subclass passes this to curRowData as the type each result row is turned into.
	 */
	protected final Class<SIACalendarioInscricaoCursoData> DATA_OBJECT_CLASS = SIACalendarioInscricaoCursoData.class;
	
	public abstract SIACalendarioInscricaoCursoData getCalendarioInscricaoByCurso(Integer ID_CURSO) throws SQLException;
	
}
