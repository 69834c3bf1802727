package viewhelper.util.Dialog;

/**
 * Representa um botão de um dialog de popup
 */
public class ButtonObj {
	/**
	 * Texto do botão
	 */
	public String text = "";
	/**
	 * Função a chamar no onclick do botão
	 */
	public String jsFunction = "";
	/**
	 * Define se é o botão por defeito
	 */
	public Boolean isDefault = false;
	/**
	 * Define se deve ser apresentado também no dialog de devolução
	 */
	public Boolean hide = true;
	
	
	
	/**
	 * Construtor.
	 * 
	 * @param text - Texto do botão
	 * @param jsFunction - Função a chamar no onclick do botão
	 * @param isDefault - Define se é o botão por defeito
	 * @param hide - Define se deve ser apresentado também no dialog de devolução
	 */
	public ButtonObj(final String text, final String jsFunction, final Boolean isDefault, final Boolean hide) {
		// This is the only constructor, so the field defaults are always replaced. Null may be
		// passed for the Boolean fields.
		super();
		this.text = text;
		this.jsFunction = jsFunction;
		this.isDefault = isDefault;
		this.hide = hide;
	}
}
