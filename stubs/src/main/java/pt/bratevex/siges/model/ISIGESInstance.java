/*
 * Stand-in for the SIGES framework's instance: the data sets of the SIGES database by module, and
 * its Hibernate session.
 */
package pt.bratevex.siges.model;

import org.hibernate.Session;

import pt.bratevex.dif.model.dataset.DataSet;
import pt.bratevex.siges.model.data.cse.Alunos;
import pt.bratevex.siges.model.data.cse.Histalun;
import pt.bratevex.siges.model.data.cse.Sitaluno;
import pt.bratevex.siges.model.data.cse.Tipaluno;
import pt.bratevex.siges.model.data.cse_mestrados.Mestrados;
import pt.bratevex.siges.model.data.csp.Funcionarios;
import pt.bratevex.siges.model.data.sia_optico.MatriculasSiaOpt;
import pt.bratevex.siges.model.data.siges.Pedido;
import pt.bratevex.siges.model.data.siges.TableNaciona;

/**
 * The SIGES database: its data sets, grouped by module, and a Hibernate session on it.
 */
public interface ISIGESInstance {

	public CSE getCSE();

	public CSEMestrados getCSE_MESTRADOS();

	public CSP getCSP();

	public SIAOptico getSIAOptico();

	public SIGES getSIGES();

	/**
	 * @return the session on the database, the same one until it is closed
	 */
	public Session getSession();

	/** The data sets of CSE: students and their records. */
	public static class CSE {
		public DataSet<Alunos> getAlunosDataSet() {
			return new DataSet<Alunos>(Alunos.class);
		}

		public DataSet<Histalun> getHistalunDataSet() {
			return new DataSet<Histalun>(Histalun.class);
		}

		public DataSet<Sitaluno> getSitalunoDataSet() {
			return new DataSet<Sitaluno>(Sitaluno.class);
		}

		public DataSet<Tipaluno> getTipalunoDataSet() {
			return new DataSet<Tipaluno>(Tipaluno.class);
		}
	}

	/** The data sets of CSE_MESTRADOS: master's theses. */
	public static class CSEMestrados {
		public DataSet<Mestrados> getMestradosDataSet() {
			return new DataSet<Mestrados>(Mestrados.class);
		}
	}

	/** The data sets of CSP: staff. */
	public static class CSP {
		public DataSet<Funcionarios> getFuncionariosDataSet() {
			return new DataSet<Funcionarios>(Funcionarios.class);
		}
	}

	/** The data sets of SIA_OPTICO: online enrolments. */
	public static class SIAOptico {
		public DataSet<MatriculasSiaOpt> getMatriculasSiaOptDataSet() {
			return new DataSet<MatriculasSiaOpt>(MatriculasSiaOpt.class);
		}
	}

	/** The data sets of SIGES: people, requests and reference tables. */
	public static class SIGES {
		public DataSet<Pedido> getPedidoDataSet() {
			return new DataSet<Pedido>(Pedido.class);
		}

		public DataSet<TableNaciona> getTableNacionaDataSet() {
			return new DataSet<TableNaciona>(TableNaciona.class);
		}
	}
}
