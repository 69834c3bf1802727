package model.sia.dao;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

import model.cse.dao.AlunoData;

import tasks.sianet.data.SessionConfigurations;
import tasks.sianet.data.SessionInscricao;
import tasks.sianet.data.SessionMatricula;

/**
 * The proof of an enrolment (comprovativo): the institution, year, course, plan, branch and class,
 * the student with the student's types and situation, the kind of enrolment and its ECTS.
 */
public class ComprovativoData {

	private final AlunoData aluno;
	private final PreHistoricoData historico;
	private final SessionMatricula matricula;
	private final String mestrado;
	private final String nomeInstituicao;
	private final boolean original;
	private final Collection<TipoAlunoData> tiposAluno;

	/**
	 * @param original false for the duplicate
	 * @param totalPrimeiraPagina the course units on the first page (the report's template lays
	 *        its pages out itself)
	 * @param totalRestantesPaginas the course units on the other pages
	 * @param mestrado the master's thesis line, or null
	 */
	public ComprovativoData(AlunoData aluno, PreHistoricoData historico, SessionMatricula matricula,
			SessionConfigurations configurations, Collection<TipoAlunoData> tiposAluno, String nomeInstituicao,
			boolean original, Integer totalPrimeiraPagina, Integer totalRestantesPaginas, String mestrado) {
		this.aluno = aluno;
		this.historico = historico;
		this.matricula = matricula;
		this.tiposAluno = tiposAluno;
		this.nomeInstituicao = nomeInstituicao;
		this.original = original;
		this.mestrado = mestrado;
	}

	public String getCdAluno() {
		return aluno.getCdAluno();
	}

	public String getCdCurso() {
		return historico.getCdCurso();
	}

	public String getCdMatricula() {
		return String.valueOf(matricula.getCdMatricula());
	}

	/**
	 * @return the kind of enrolment, marked when the proof is the duplicate
	 */
	public String getDescMatricula() {
		String kind = matricula.isReinscricao() ? "Reinscrição" : matricula.isTipoMatricula() ? "Matrícula" : "Inscrição";
		return original ? kind : kind + " (duplicado)";
	}

	public String getDescCurso() {
		return historico.getDsCurso();
	}

	public String getDsPlano() {
		return historico.getDsPlano();
	}

	public String getDsRamo() {
		return historico.getDsRamo();
	}

	/**
	 * @return the ECTS of all the enrolment's inscriptions
	 */
	public BigDecimal getEctsInscritos() {
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, SessionInscricao> kind : new Map[] { matricula.getDisciplinas(), matricula.getMelhorias(),
				matricula.getExtraCurriculares() }) {
			for (SessionInscricao inscricao : kind.values()) {
				if (inscricao.getEcts() != null)
					total = total.add(new BigDecimal(inscricao.getEcts()));
			}
		}
		return total;
	}

	/**
	 * @return the curricular year as shown, e.g. "2º ano"
	 */
	public String getLabelAnoSemestre() {
		return (matricula.getAnoSemestre() == null) ? "" : matricula.getAnoSemestre() + "º ano";
	}

	/**
	 * @return the academic year as shown, with its period, e.g. "2026/27 [1º Semestre]"
	 */
	public String getLabelLectivo() {
		return matricula.getLectivo() + (matricula.getPeriodo() != null ? " [" + matricula.getDescricaoPeriodo() + "]" : "");
	}

	public String getMestrado() {
		return mestrado;
	}

	public String getNmAluno() {
		return aluno.getNmAlunoInt();
	}

	public String getNomeMae() {
		return aluno.getNmMae();
	}

	public String getNomePai() {
		return aluno.getNmPai();
	}

	public Integer getPlano() {
		return matricula.getCdPlano();
	}

	public String getRamo() {
		return historico.getCdRamo();
	}

	public String getSituacao() {
		return aluno.getCdSituacaoForm();
	}

	/**
	 * @return the student's types, comma separated
	 */
	public String getTipoAluno() {
		StringBuffer result = new StringBuffer();
		for (TipoAlunoData tipo : tiposAluno) {
			if (result.length() > 0)
				result.append(", ");
			result.append(tipo.getDsTipoAluno());
		}
		return result.toString();
	}

	public String getTitulo() {
		return nomeInstituicao;
	}

	public String getTurma() {
		return matricula.getCdTurma();
	}
}
