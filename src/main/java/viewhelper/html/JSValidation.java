package viewhelper.html;

/** 
 * <p>
 * Allows access to the creation of custom JavaScript validations instances.
 * One can implement this interface to create a specific validation.
 * </p>
 */
public interface JSValidation extends Cloneable
{
	/**
	 * Codes for addProperty's tipo argument, together with OBRIGATORIO.
	 */
	static final byte MAX_VALUE = 0; //Valor máximo
	static final byte MIN_VALUE = 1;	//Valor mínimo

	/**
	 * default Script to test if the VALOR Object contains or not some information inserted
	 * by user input.
	 */
	public static final String CHECK_OBRIGATORIO_CALL = " hasData('?')";
	/**
	 * The ? in CHECK_OBRIGATORIO_CALL stands for the element id. hasData returns false and moves
	 * focus to the element when its value is empty. Focus errors are swallowed so the check still
	 * returns.
	 */
	public static final String CHECK_OBRIGATORIO_SCRIPT = "function hasData(checkId){ "
			+ "var filled = !(document.getElementById(checkId).value==''); "
			+ "if(!filled ) { "
			+ "try{ "
			+ "document.getElementById(checkId).focus(); "
			+ "} catch (err){} } "
			+ "return filled; "
			+ "};";

	public static final byte OBRIGATORIO = 5; //Obrigatorio

	/**
	 * evaluates and decides what values from parameters is of interest inside an object of this class.
	 * @param tipo possible values: MIN_VALUE, MAX_VALUE, OBRIGATORIO
	 * @param valor 
	 */
	public void addProperty(byte tipo, String valor);

	public Object clone();

	/**
	 * get a String to call the JavaScript validation function.
	 * The question marks (?) of the call template are replaced with the corresponding values of this instance.
	 * 
	 * @return the JavaScript call for the validation rule represented by this instance.
	 */
	public String getFunctionCall();

	public String getObrigatorioValidationScript();

	/**
	 * @return the JavaScript code of the validation rule represented by this instance.
	 */
	public String getValidationScript();

	public void setErrorMsg(String string);

	public void setObjectId(String _objectId);
}
