/*
 * Stand-in for the SIGES data model: a person (SIGES.T_INDIVIDUO).
 */
package pt.bratevex.siges.model.data.siges;

import java.util.Date;

import pt.bratevex.dif.model.dataset.LazyEntity;
import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Join;
import pt.bratevex.dif.model.dataset.Mapping.Table;
import pt.bratevex.dif.model.dataset.PropertyPath;

/**
 * A person: a student or a member of staff, with identification, address and contacts.
 */
@Table("SIGES.T_INDIVIDUO")
public class Individuo extends LazyEntity {

	@Id
	@Column("ID_INDIVIDUO")
	private Long idIndividuo;
	@Column("NM_COMPLETO")
	private String nameCompleto;
	@Column("PROTEGIDO")
	private Character protegido;
	@Column("DT_NASCIMENTO")
	private Date dateNascimento;
	@Column("IDENTIFICACAO")
	private String identificacao;
	@Column("DT_VALD_ID")
	private Date dateValdId;
	@Column("NR_CONTRIBUINTE")
	private String numberContribuinte;
	@Column("DS_MORADA")
	private String descMorada;
	@Column("NR_TELEMOVEL")
	private String numberTelemovel;
	@Column("NR_TELEFONE")
	private String numberTelefone;
	@Column("EMAIL")
	private String email;
	@Column("NM_PAI")
	private String namePai;
	@Column("NM_MAE")
	private String nameMae;
	@Join("CD_TIPO_ID")
	private TableTiposId tableTiposId;
	@Join(value = "CD_PAIS_FISCAL", to = "CD_NACIONA")
	private TableNaciona tableNacionaByCdPaisFiscal;
	@Join({ "CD_POSTAL", "CD_SUBCOD" })
	private TablePostais tablePostaisByIndividuoCodPostalFk;
	@Join("CD_NATURAL")
	private TableNatural tableNaturalByCdNatural;
	@Join(value = "CD_FREG_MORADA", to = "CD_NATURAL")
	private TableNatural tableNaturalByCdFregMorada;

	public Date getDateNascimento() {
		return dateNascimento;
	}

	public Date getDateValdId() {
		return dateValdId;
	}

	public String getDescMorada() {
		return descMorada;
	}

	public String getEmail() {
		return email;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public String getNameCompleto() {
		return nameCompleto;
	}

	public String getNameMae() {
		return nameMae;
	}

	public String getNamePai() {
		return namePai;
	}

	public String getNumberContribuinte() {
		return numberContribuinte;
	}

	public String getNumberTelefone() {
		return numberTelefone;
	}

	public String getNumberTelemovel() {
		return numberTelemovel;
	}

	public Character getProtegido() {
		return protegido;
	}

	public TableNaciona getTableNacionaByCdPaisFiscal() {
		load("tableNacionaByCdPaisFiscal");
		return tableNacionaByCdPaisFiscal;
	}

	public TableNatural getTableNaturalByCdFregMorada() {
		load("tableNaturalByCdFregMorada");
		return tableNaturalByCdFregMorada;
	}

	public TableNatural getTableNaturalByCdNatural() {
		load("tableNaturalByCdNatural");
		return tableNaturalByCdNatural;
	}

	public TablePostais getTablePostaisByIndividuoCodPostalFk() {
		load("tablePostaisByIndividuoCodPostalFk");
		return tablePostaisByIndividuoCodPostalFk;
	}

	public TableTiposId getTableTiposId() {
		load("tableTiposId");
		return tableTiposId;
	}

	/** The property paths of a person. */
	public static class Paths extends PropertyPath {
		public Paths(PropertyPath parent, String name) {
			super(parent, name);
		}

		public String IDINDIVIDUO() {
			return property("idIndividuo");
		}

		public PropertyPath tableNacionaByCdPaisFiscal() {
			return new PropertyPath(this, "tableNacionaByCdPaisFiscal");
		}

		public PropertyPath tableNaturalByCdNatural() {
			return new PropertyPath(this, "tableNaturalByCdNatural");
		}

		public PropertyPath tablePostaisByIndividuoCodPostalFk() {
			return new PropertyPath(this, "tablePostaisByIndividuoCodPostalFk");
		}

		public PropertyPath tableTiposId() {
			return new PropertyPath(this, "tableTiposId");
		}
	}
}
