package viewhelper.html.util;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;

import javax.servlet.ServletConfig;

public class HtmlUtils {
	public final static int IGNORE_CASE = 0;

	public final static int LOWER_CASE = -1;
	
	public final static int UPPER_CASE = 1;
	
	/**
	 * Gera um nome para um novo objecto de acordo com o numero associado ao
	 * {@link baseName}. Imaginando que o baseName = "teste" deverá existir
	 * algures na página alguns elementos com o nome teste , testes1, testes2. O
	 * novo nome que se pretende criar é testes3.
	 * 
	 * @param baseName
	 *            Nome base do elemento, máscara
	 * @return Uma string com o novo nome gerado automaticamente.
	 */
	public static String generateName(String baseName) {
		// Scans suffixes from the end until one no longer parses; i ends at the first digit of the
		// numeric suffix. Example: "teste2" stops at "e2", keeps "teste" and returns "teste3";
		// "a10" gives "a11".
		int i = 0;
		int num = -1;
		try {
			for (i = baseName.length() - 1; i >= 0; i--) {
				num = Integer.parseInt(baseName.substring(i));
			}
		} catch (Exception ex) {
			// The first suffix that does not parse ends the scan.
		}
		// i is one before the suffix, or -1 when the whole name is a number or empty. With no
		// numeric suffix num is still -1, so it is reset to 0 and the result ends in 1: "teste"
		// gives "teste1".
		i++;
		if (num == -1)
			num = 0;
		String name = baseName.substring(0, i);
		num++;
		return name + num;
	}
	
	/**
	 * @return retorna uma password com 10 caracteres
	 */
	public static String generatePass() {
		String res = new String();
		Random rand = new SecureRandom();
		int i = 0;		
		while (i < 10) {
			// nextInt(255) draws 0 to 254. Only digits and the upper-case letters accepted by
			// isValidLetter are kept, so most draws are discarded and the loop runs until ten are
			// kept.
			char ch = (char) rand.nextInt(255);
			if (Character.isDigit(ch) || isValidLetter(ch, UPPER_CASE)) {
				res += ch + "";
				i++;
			}
		}		
		return res;
	}	
	/**
	 * Returns the absolute path, considering the full context path.( ex:
	 * portal/teste.jsp fullcontext = E://dif-p//pages//portal )
	 * 
	 * @param config
	 *            servlet configuration
	 * @return the absolute context path
	 */
	public static synchronized String getContextFullPath(ServletConfig config) {
		// The trailing separator lets callers append a relative file name directly.
		return config.getServletContext().getRealPath("") + File.separator;		
	}
	
	/**
	 * Gera um número aleatório.
	 * 
	 * @return uma String com um numero aleatório.
	 */
	public static String getDateRandom() {
		Random rad = new Random();
		// The digits of the current time are followed by a signed long, so the text may contain a
		// minus sign.
		return System.currentTimeMillis() + "" + rad.nextLong();
	}
		
	
	/**
	 * <p><b>Verifica valores de uma letra</b></p>
	 * <pre>
	 * isValidLetter('ç', IGNORE_CASE) = false
	 * isValidLetter('X', IGNORE_CASE) = true
	 * isValidLetter('x', IGNORE_CASE) = true
	 * isValidLetter('#', IGNORE_CASE) = false
	 * </pre>
	 * 
	 * 
	 * @param ch letra a validar
	 * @param caseSense variavel para validar se a letra deve ser verificada em upper case e/ou lower case 
	 * 0 - ignora caso, 
	 * negativo - só considera letras lower-cases,
	 * positivo - só considera letras upper-cases
	 * @return true , caso a letra seja válida
	 */
	public static boolean isValidLetter(char ch, int caseSense) {
		boolean res = false;
		// Lower case is tested first; upper case is tried only when caseSense allows it and the
		// lower-case test failed.
		if (caseSense <= 0)
			res = (ch >= 'a' && ch <= 'z');
		if (caseSense >= 0 && !res)
			res = (ch >= 'A' && ch <= 'Z');		
		return res;
	}
	
	/**
	 * Valida uma password
	 * Regras: deve ter entre 5 e 15 caracteres e caracteres válidos
	 * @param pass	password a validar
	 * @return	true caso seja válida
	 */
	public static boolean isValidPassword(String pass) {		
		boolean valid = true;
		// Every character must pass isValidLetter with IGNORE_CASE, so digits and symbols make the
		// password invalid; the length must be 5 to 15 inclusive.
		for(int i = 0; i < pass.length(); i++){
			if (!isValidLetter(pass.charAt(i), HtmlUtils.IGNORE_CASE)) {
				valid = false;
			}			
		}
		if (pass.length() > 15) {
			valid = false;
		}
		if (pass.length() < 5) {
			valid = false;
		}	
		return valid;
	}
}
