package viewhelper.util.filteringtable;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Esta classe visa realizar o tratamento de dados que 
 * vêm do cliente. 
 *
 */
@Deprecated
public class DataProcessor {

	
	/**
	 * Este metodo visa processar o id fornecido por parte
	 * do cliente, id este que identifica um elemento
	 * presente na dataTable.
	 * 
	 * @param id id do elemento fornecido por parte do cliente.
	 * @return Hashtable com tantos codigos da Tag quantos os identificadores especificados pelo id. 
	 */
	public static Hashtable<String, String>  decodeId(String id){
		
		Hashtable<String, String> listIds = new Hashtable<String, String>();
		// id must not be null. String.split drops trailing empty parts, so "a.b." gives two
		// entries.
		String[] idParts = id.split("\\.");
		
		for(int i = 0; i < idParts.length; i++ ){
			// Keys are the running count, so "a.b.c" maps to {"0"=a, "1"=b, "2"=c}.
			listIds.put(Integer.toString(listIds.size()), idParts[i]);
		}
		return listIds;
	}
	
	/**
	 * Este método processa e devolve um objecto de natureza Hashtable 
	 * que vai conter todos os elementos que foram especificados na string. 
	 * O conteudo é enviado em modo de String nome_valor;nome2_valor2
	 * que corresponde ao modo que os dados chegam ao servidor por parte do cliente.
	 * 
	 * @param dataSubmited String com código a submeter.
	 * @return Hashtable com o conteudo prevista para processar. 
	 */
	public static Hashtable<String, String> processSubmitedData(String dataSubmited){
		
		Hashtable<String, String> dataStatus = new Hashtable<String, String>();
		// A null input yields an empty table.
		if(dataSubmited != null){			
			StringTokenizer paresNomeValor = new StringTokenizer(dataSubmited, ";");
			while(paresNomeValor.hasMoreTokens()){
				String parNomeValor = paresNomeValor.nextToken();
				// Each ';'-separated pair is read in alternating name/value tokens split on '_'.
				// "a_1;b_2" gives {a=1, b=2}, and "a_1_b_2" also gives {a=1, b=2}. A later
				// duplicate name replaces the earlier value.
				StringTokenizer tokensNomeValor = new StringTokenizer(parNomeValor,"_");
				while(tokensNomeValor.hasMoreTokens()){
					String nome = tokensNomeValor.nextToken();
					// A name without a value token ("a_") gets the empty value.
					String valor = tokensNomeValor.hasMoreTokens() ? tokensNomeValor.nextToken() : "";
					dataStatus.put(nome,valor);
				}
			}
		}
		return dataStatus;	
	}
}
