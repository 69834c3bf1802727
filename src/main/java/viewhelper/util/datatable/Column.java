package viewhelper.util.datatable;

import java.util.ArrayList;
import java.util.HashMap;

import tasks.taglibs.transferobjects.datatable.Comment;

/**
 * Representa uma Column de uma dataTable. É
 * uma estrutura de dados auxiliar na criação da dataTable.
 * @deprecated
 */
@Deprecated
public class Column {

	HashMap<String, String> properties = new HashMap<String, String>();

	ArrayList<Comment> comments = new ArrayList<Comment>();
	
	/**
	 * Adiciona as propriedades a uma Column.
	 * Note-se que nem todas as propriedades inseridas são usadas 
	 * na view. 
	 *  
	 * @param propertiesCollection - colecção de propriedades.
	 */
	public void addProperties(HashMap<String, String> propertiesCollection){
		// Keys that already exist are overwritten by the new values.
		properties.putAll(propertiesCollection);
	}
	
	/**
	 * Adiciona propriedade a uma Column.
	 * Note-se que nem todas as propriedades inseridas são usadas 
	 * na view. 
	 *  
	 * @param id - id da propriedade.
	 * @param value - valor da propriedade.
	 */
	public void addProperty(String id, String value){
		properties.put(id, value);
	}
	
	/**
	 * Devolve o valor da propriedade associada a 
	 * uma dada Column. 
	 * 
	 * @param property - id da propriedade.
	 * @return value - valor da propriedade.
	 */
	public String getProperty(String property){
		// Returns null for a property that was never added.
		return properties.get(property);
	}

	/**
	 * Devolve os comentários da Column, mostrados sob o seu valor.
	 *
	 * @return comments - lista de comentários.
	 */
	public ArrayList<Comment> getComments() {
		return comments;
	}
}
