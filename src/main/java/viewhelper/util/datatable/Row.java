package viewhelper.util.datatable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Representa uma Row de uma dataTable. É
 * uma estrutura de dados auxiliar na criação da dataTable.
 * <p>
 * Uma Row de uma dataTable pode ser caracterizada por um conjunto de 
 * propriedades (id, estilo) e por as colunas correspondentes  
 * a celula de visualização.
 * 
 * @see Column
 * @deprecated
 */
@Deprecated
public class Row {
	
	private String rowId;
	private HashMap<String,Column> columns = new HashMap<String,Column>();
	private HashMap<String, String> properties = new HashMap<String, String>();
	private ArrayList<String> columnsIdentifiers = new ArrayList<String>();
	
	/**
	 * Adiciona uma Column, associada ao id fornecido, 
	 * à Row.
	 * 
	 * @param id - id da Column.
	 * @param column - Column
	 */
	public void addColumn(String id, Column column){
		// The id list keeps the order columns were added. A repeated id appears twice in the list,
		// but both entries resolve to the last Column stored.
		columnsIdentifiers.add(id);
		columns.put(id, column);
	}
	
	/**
	 * Adiciona propriedades a uma Row da tabela.
	 * 
	 * @param propertiesCollection - colecção de propriedades.
	 */
	public void addProperties(HashMap<String, String> propertiesCollection){
		properties.putAll(propertiesCollection);
	}
	
	/**
	 * Adiciona propriedade a uma Row da tabela.
	 * 
	 * @param id - id da propriedade.
	 * @param value - valor da propriedade.
	 */
	public void addProperty(String id, String value){
		properties.put(id, value);
	}
	
	/**
	 * Devolve a Column associada ao id fornecido.
	 * 
	 * @param id id do header associado à Column.
	 * @return Column associada ao header.
	 */
	public Column getColumnById(String id){
		return columns.get(id);
	}
	
	/**
	 * @return Ids das colunas. Esta informação pode ser utilizada para obter
	 * posteriormente a Column.
	 */
	public ArrayList<String> getColumns() {
		// Returns the internal list, so changes made by the caller change the row's column order.
		return this.columnsIdentifiers;
	}
	
	public String getProperty(String propertieName){
		return this.properties.get(propertieName);
	}
	

	public String getRowId() {
		// rowId is kept apart from the properties map. addProperty("rowId", ...) does not set it.
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}
}
