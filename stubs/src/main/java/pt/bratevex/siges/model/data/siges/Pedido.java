/*
 * Stand-in for the SIGES data model: a request filed by a student (SIGES.T_PEDIDOS).
 */
package pt.bratevex.siges.model.data.siges;

import pt.bratevex.dif.model.dataset.Mapping.Column;
import pt.bratevex.dif.model.dataset.Mapping.Id;
import pt.bratevex.dif.model.dataset.Mapping.Table;

/**
 * A request: what it is for, its type, its data and its state (P pending, A accepted...).
 */
@Table("SIGES.T_PEDIDOS")
public class Pedido {

	@Id
	@Column("ID")
	private Long id;
	@Column("ID_PEDIDO")
	private String idPedido;
	@Column("TIPO_PEDIDO")
	private String tipoPedido;
	@Column("DADOS_PEDIDO")
	private String dadosPedido;
	@Column("ESTADO")
	private Character estado;
}
