package util;

/**
 * The words for yes and no in a language: Portuguese, or English for "en".
 */
public class SimNaoData {

	private static final SimNaoData ENGLISH = new SimNaoData("Yes", "No");
	private static final SimNaoData PORTUGUESE = new SimNaoData("Sim", "Não");

	/**
	 * @return the words of the language, Portuguese when it is null or unknown
	 */
	public static SimNaoData getData(String language) {
		return (language != null && language.toLowerCase().startsWith("en")) ? ENGLISH : PORTUGUESE;
	}

	private final String descNo;
	private final String descYes;

	private SimNaoData(String descYes, String descNo) {
		this.descYes = descYes;
		this.descNo = descNo;
	}

	public String getDescNo() {
		return descNo;
	}

	public String getDescYes() {
		return descYes;
	}
}
