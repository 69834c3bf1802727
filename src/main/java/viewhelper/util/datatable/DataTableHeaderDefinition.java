package viewhelper.util.datatable;

/**
 * Representa o cabeçalho de uma coluna em
 * dataTable.
 * <p>
 * Cada um dos cabecalhos contém uma série de parametros
 * que traduzem as diferentes configurações necessárias
 * para a correcta visualização dos cabeçalhos em ecrã.
 * <p>
 * Os atributos são os seguintes:
 * <ul>
 * 		<li>label  - name do cabeçalho. Toda esta informação é efectivamente imprimida no ecrã.</li>
 * 		<li>abrev  - Nome abreviado do cabeçalho. Toda esta informação é efectivamente imprimida no ecrã.</li>
 * 		<li>colAlign  - Texto a alinhar do cabeçalho.</li>
 * 		<li>hasLink  - Indicação de parâmetro activo. Se true o cabeçalho possui um link.</li>
 * 		<li>showOrder  - Indica se é necessário ordenar o conteúdo da respectiva coluna.</li>
 * </ul>
 * 
 * @deprecated
 */
@Deprecated
public class DataTableHeaderDefinition {

	private String colAlign;
	private boolean hasLink;
	private String label;
	private String abrev;
	private boolean showOrder;
	private String width;
	private String colId;
	
	public DataTableHeaderDefinition() {
		super();
	}

	/**
	 * Este metodo cria um DataTableHeaderDefinition a partir 
	 * do Header obtido a partir do descritor. 
	 *
	 * @param header - Header
	 * @return DataTableHeaderDefinition
	 */
	public static DataTableHeaderDefinition fromXML(Header header){
		DataTableHeaderDefinition newInst = new DataTableHeaderDefinition();
		// header must not be null. Its property keys are case-sensitive: "hasOrder" is camel case,
		// while the others are lower case.
		newInst.setColAlign(header.getProperty("colalign"));
		newInst.setColumnId(header.getProperty("colid"));
		newInst.setLabel(header.getProperty("labelid"));
		newInst.setAbrev(header.getProperty("abbrevid"));
		String aux = header.getProperty("link");
		// True for "true" in any case or for exactly "yes". "Yes" or a missing value gives false.
		newInst.setLink(aux != null && (Boolean.parseBoolean(aux) || aux.equals("yes")));
		aux =  header.getProperty("hasOrder");
		newInst.setShowOrder(aux != null && (Boolean.parseBoolean(aux) || aux.equals("yes")));
		newInst.setWidth(header.getProperty("width"));
		
		return newInst;
	}
	
	/**
	 * @return the abrev
	 */
	public String getAbrev() {
		return this.abrev;
	}

	/**
	 * @return the colAlign
	 */
	public String getColAlign() {
		// An empty alignment is returned as null, so callers only need to test for null.
		return this.colAlign != null && !this.colAlign.equals("") ? this.colAlign : null;
	}

	/**
	 * @return the colId
	 */
	public String getColumnId() {
		return this.colId;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		// As with colAlign, an empty width becomes null.
		return this.width != null && !this.width.equals("") ? this.width : null;
	}

	/**
	 * @return the hasLink
	 */
	public boolean hasLink() {
		return this.hasLink;
	}

	/**
	 * @return the showOrder
	 */
	public boolean isShowOrder() {
		return showOrder;
	}

	/**
	 * @param abrev the abrev to set
	 */
	public void setAbrev(String abrev) {
		this.abrev = abrev;
	}

	/**
	 * @param colAlign the colAlign to set
	 */
	public void setColAlign(String colAlign) {
		this.colAlign = colAlign;
	}

	/**
	 * @param colId the colId to set
	 */
	public void setColumnId(String colId) {
		this.colId = colId;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @param hasLink the hasLink to set
	 */
	public void setLink(boolean hasLink) {
		this.hasLink = hasLink;
	}

	/**
	 * @param showOrder the showOrder to set
	 */
	public void setShowOrder(boolean showOrder) {
		this.showOrder = showOrder;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}
	
}
