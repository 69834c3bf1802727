package viewhelper.util.datatable;

import java.util.HashMap;

/**
 * Representa uma colecção de propriedades de um cabeçalho
 * de uma coluna de uma dataTable. É uma estrutura de dados
 * auxiliar na criação da dataTable.
 * <p>
 * As propriedades de um cabeçalho podem conter os seguintes dados.
 * 
 * <ul>
 * 		<li>labelid  - Label do cabeçalho</li>
 * 		<li>abbrevid  - Label abreviado</li>
 * 		<li>colid - Coluna associada ao cabeçalho</li>
 * 		<li>width - largura do cabeçalho </li>
 * 		<li>hasOrder - Indica se deve ou não existir a possibilidade de ordenar
 * a coluna </li>
 * 		<li>link - Indica se deve ou não existir link associado ao cabeçalho </li>
 *  	<li>colalign  - Texto a alinhar do cabeçalho. </li>
 * </ul>
 * 
 * @deprecated
 */
@Deprecated
public class Header {
	
	HashMap<String, String> headerProperties = new HashMap<String, String>();
	
	/**
	 * Adiciona os colecção de propriedades ao header.
	 * Note-se que nem todas as propriedades inseridas são usadas 
	 * na view. Ver documentação da Classe.
	 * @param properties - colecção de propriedades.
	 */
	public void addProperties(HashMap<String, String> properties){
		// Existing properties with the same key are overwritten.
		headerProperties.putAll(properties);
	}
	
	/**
	 * Adiciona propriedade ao header.
	 * Note-se que nem todas as propriedades inseridas são usadas 
	 * na view. Ver documentação da Classe.
	 * @param id - id da propriedade.
	 * @param value - valor da propriedade.
	 */
	public void addProperty(String id, String value){
		headerProperties.put(id, value);
	}
	
	/**
	 * Returns the internal map, so changes made by the caller change this header.
	 */
	public HashMap<String, String> getProperties(){
		return this.headerProperties;
	}
	
	/**
	 * Devolve o valor da propriedade associada a 
	 * um dado header.
	 * 
	 * @param id - id da propriedade.
	 * @return value - valor da propriedade.
	 */
	public String getProperty(String id){
		// Returns null when the id was never set, for example "link" or "hasOrder". fromXML treats
		// that as false.
		return headerProperties.get(id);
	}
}
