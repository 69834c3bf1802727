package model.sia.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.cse.dao.AlunoData;
import model.cxa.ItemContaCorrenteData;

/**
 * The ATM (Multibanco) references of a student's enrolment: the student, the year, course and branch,
 * and each item of the student's current account with its value, due date, entity and reference.
 */
public class ReferenciasMBData {

	private final AlunoData aluno;
	private final String cdCurso;
	private final String cdRamo;
	private final String dsCurso;
	private final String dsRamo;
	private final List<ItemContaCorrenteData> items = new ArrayList<ItemContaCorrenteData>();
	private final String lectivo;
	private final String nomeInstituicao;

	/**
	 * @param lectivo the label of the year, e.g. "2019/20 [1º Semestre]"
	 * @param items the account's items, read here to their end
	 */
	public ReferenciasMBData(AlunoData aluno, String lectivo, String cdRamo, String dsRamo, String cdCurso,
			String dsCurso, String nomeInstituicao, Iterator<ItemContaCorrenteData> items) {
		this.aluno = aluno;
		this.lectivo = lectivo;
		this.cdRamo = cdRamo;
		this.dsRamo = dsRamo;
		this.cdCurso = cdCurso;
		this.dsCurso = dsCurso;
		this.nomeInstituicao = nomeInstituicao;
		while (items != null && items.hasNext())
			this.items.add(items.next());
	}

	public String getCdAluno() {
		return aluno.getCdAluno();
	}

	public String getCdCurso() {
		return cdCurso;
	}

	public String getCdRamo() {
		return cdRamo;
	}

	public String getDsCurso() {
		return dsCurso;
	}

	public String getDsRamo() {
		return dsRamo;
	}

	/**
	 * @return the account's items, in order
	 */
	public List<ItemContaCorrenteData> getItems() {
		return items;
	}

	public String getLectivo() {
		return lectivo;
	}

	public String getNmAluno() {
		return aluno.getNmAlunoInt();
	}

	public String getNomeInstituicao() {
		return nomeInstituicao;
	}
}
