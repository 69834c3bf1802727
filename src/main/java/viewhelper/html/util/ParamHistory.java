package viewhelper.html.util;

/**
* Tráta a manipulação de valores dos parâmetros. Permite gerir os métodos da função do nextStart e prevStart.<br> 
* Estes dados ser guardados como String e apenas quando se torna necessário é que estes podem ser convertidos para tipos numericos.
*/
public class ParamHistory {
	/**
	* Direcção para previsualização do próximo parâmetro.
	*/
	public final static char SEGUINTE = 's';
	
	/**
	* Direcção para previsualização do parâmetro anterior.
	*/
	public final static char ANTERIOR = 'a';
	
	/**
	* Tipo de separador utilizado.
	*/
	public final static String SEPARADOR = ",";
	
	/**
	* String com o caminho do histórico.
	*/
	protected String hist = null;
	
	/**
	* Inicialização da classe.
	*/
	public ParamHistory() {
		super();	 	
		// A new history holds the single value "-1", the same value previewLastParam reports for
		// an empty history.
		hist = "-1";   
	}
	
	/**
	* Inicialização da classe com um histórico.
	* 
	* @param _hist histórico inicial.
	*/
	public ParamHistory(String _hist) {  
		super();
		if (_hist == null) { // caso o histórico seja nulo então tem de se iniciar.
			hist = "-1";
		} else {
			// Any non-null text is kept as given; an empty string starts a history with no leading
			// separator.
			hist = _hist;
		}
	}
	
	/**
	* Adiciona historico dado como String.
	*  
	* @param param histórico a adicionar, dado como String.
	*/
	public void addToHistory(String param) {
		hist = previewAddToHistory(param);
	}		
	
	/**
	* Retorna a String com o historico formatado actualmente.
	* 
	* @return histórico actual.
	*/
	public String getHist() {
		return hist;
	}
	
	/**
	* Retorna o historico formatado com o novo valor adicionado ao final do historico actual.
	* Valor é dado com float para ser convertido.
	* 
	* @param param histórico a adicionar, dado como float.
	* @return String com o histórico a previsualizar.
	*/
	public String previewAddToHistory(float param) {
		// Float text keeps a decimal part, so 10f becomes "10.0", which previewLastParamInt and
		// previewLastParamLong cannot parse.
		return previewAddToHistory(param + "");
	}
	
	/**
	* Retorna o historico formatado com o novo valor adicionado ao final do historico actual.
	* Valor é dado com inteiro para ser convertido.
	* 
	* @param param histórico a adicionar, dado como inteiro.
	* @return String com o histórico a previsualizar.
	*/
	public String previewAddToHistory(int param) {
		return previewAddToHistory(param + "");
	}
	
	/**
	* Retorna o historico formatado com o novo valor adicionado ao final do historico actual.
	* Valor é dado com long para ser convertido.
	* 
	* @param param histórico a adicionar, dado como long.
	* @return String com o histórico a previsualizar.
	*/
	public String previewAddToHistory(long param) {
		return previewAddToHistory(param + "");
	}
	
	/**
	* Retorna o historico formatado com o novo valor adicionado ao final do historico actual.
	* 
	* @param param histórico a adicionar, dado como String.
	* @return String com o histórico a previsualizar.
	*/
	public String previewAddToHistory(String param) {
		if (hist.equals("")) {
			// An empty history takes the value alone, so no leading separator appears. Example:
			// "-1" plus "20" gives "-1,20"; "" plus "20" gives "20".
			return param;
		}	
		return hist + SEPARADOR + param;
	}
	
	/**
	* Retorna o historico formatado tirando o último parâmetro.
	* 
	* @return String com o histórico a previsualizar.
	*/
	public String previewHistWithOutLastParam() {
		// A single value has nothing before it, so the result is empty. Example: "-1,10,20" gives
		// "-1,10".
		if (hist.indexOf(SEPARADOR) == -1) {
			return "";
		}
		int index = hist.lastIndexOf(SEPARADOR);
		return hist.substring(0, index);
	}
	
	/**
	* Retorna uma string com o último parâmetro que se pode considerar, verificando
	* se ainda existem parametros antes do último.
	* 
	* @return String com o último parâmetro.
	*/		
	public String previewLastParam() {
		return previewLastParam(getHist());
	}
	
	/**
	* Retorna uma string com o último parâmetro que se pode considerar.
	* 
	* @param histCheck string com o histórico a verificar.
	* @return String com o último parâmetro.
	*/	
	private String previewLastParam(String histCheck) {
		if (histCheck.indexOf(SEPARADOR) == -1) {
			// An empty history reads as "-1"; text without a separator is itself the last value.
			if (histCheck.equals("")) {
				return "-1";
			}
			return histCheck;
		}
		int index = histCheck.lastIndexOf(SEPARADOR);
		return histCheck.substring(index + 1);
	}
	
	/**
	* Retorna um valor do tipo float relativo ao último parâmetro de previsualização.
	* 
	* @return valor float correspondente ao último parâmetro.
	*/	
	public float previewLastParamFloat() {
		return Float.parseFloat(previewLastParam(getHist()));
	}
	
	/**
	* Retorna um valor do tipo int relativo ao último parâmetro de previsualização.
	* 
	* @return valor int correspondente ao último parâmetro.
	*/	
	public int previewLastParamInt() {
		// Throws NumberFormatException when the last value is not integer text.
		return Integer.parseInt(previewLastParam(getHist()));
	}
	
	/**
	* Retorna um valor do tipo long relativo ao último parâmetro de previsualização.
	* 
	* @return valor long correspondente ao último parâmetro.
	*/	
	public long previewLastParamLong() {
		return Long.parseLong(previewLastParam(getHist()));
	}
	
	/**
	* Retorna uma string com o penúltimo parâmetro após ser tirado o último parâmetro.
	* 
	* @return String com o penúltimo parâmetro após ser tirado o último parâmetro.
	*/		
	public String previewPreviewsParam() {
		// Example: "-1,10,20" gives "10"; "-1" gives "" and therefore "-1".
		return previewLastParam(previewHistWithOutLastParam());
	}
}
