package viewhelper.util;

import java.util.Map;

import tasks.TaskContext;
import tasks.applicationregistration.ApplicationRegistrationManager;
import tasks.taglibs.tagacess.ServiceDataUtil;

/**
 * Classe de utilização em view helpers para geração de links activos.
 */
public class LinkUtil {

	/**
	 * Padrão por defeito para links simples
	 */
	public static final String DEFAULT_PATTERN_TEXTMODE_LABEL = "@{label}";
	/**
	 * Padrão por defeito para links funcionais
	 */
	public static final String DEFAULT_PATTERN_LINKMODE_LABEL = "<a title=\"@{label}\" "
		+ "href=\"DIFTasks\" onclick=\"@{link};return false;\" " + ">@{label}</a>";
	/**
	 * Padrão para links funcionais em destaque
	 */
	public static final String DEFAULT_PATTERN_LINKMODE_HIGHLIGHT_LABEL = "<a class=\"highlight\" "
		+ "title=\"Destaque - @{label}\" href=\"DIFTasks\" "
		+ "onclick=\"@{link};return false;\" >@{label}</a>";

	/**
	 * Devolver a classe CSS correspondente à acção
	 * 
	 * @param label
	 * @param url
	 * @return classe CSS
	 */
	public static String getActionCSSClass(String label, String url) {
		// Matches are tried in this order and the first hit wins, so a url containing "print" gets
		// "print" even if the label says "voltar". url must not be null; label may be null and
		// then only url tests apply.
		String ccsClass = "";
		if (url.toLowerCase().contains("print") || url.toLowerCase().contains("imprimir")) {
			// The value starts with a space so it can be placed right after the tag name.
			ccsClass = " class=\"print\"";
		} else if (url.toLowerCase().contains("back") || (label != null && label.toLowerCase().contains(
			"voltar"))) {
			ccsClass = " class=\"back\"";
		} else if (url.toLowerCase().contains("close") || (label != null && label.toLowerCase().contains(
			"sair"))) {
			ccsClass = " class=\"exit\"";
		} else if (label != null && label.toLowerCase().contains("iniciar")) {
			ccsClass = " class=\"start\"";
		} else if (label != null && label.toLowerCase().contains("ajuda")) {
			ccsClass = " class=\"help\"";
		} else if (url.toLowerCase().contains("inserir") || (label != null && label.toLowerCase().contains(
			"inserir"))) {
			ccsClass = " class=\"add\"";
		} else if (url.toLowerCase().contains("limpar") || (label != null && label.toLowerCase().contains(
			"limpar"))) {
			ccsClass = " class=\"clear\"";
		} else if (url.toLowerCase().contains("pesquisa") || (label != null && label.toLowerCase().contains(
			"pesquisa"))) {
			ccsClass = " class=\"search\"";
		} else if (url.toLowerCase().contains("filt") || (label != null && label.toLowerCase().contains(
			"filt"))) {
			// Any url or label containing "filt" gets class "top", not a filter class.
			ccsClass = " class=\"top\"";
		} else if (url.toLowerCase().contains("grava") || (label != null && (label.toLowerCase().contains(
			"grava") || label.toLowerCase().contains("guarda")))) {
			ccsClass = " class=\"save\"";
		} else if (url.toLowerCase().contains("cancel") || (label != null && label.toLowerCase().contains(
			"cancel"))) {
			ccsClass = " class=\"cancel\"";
		} else if (url.toLowerCase().contains("continua") || (label != null && label.toLowerCase().contains(
			"continua"))) {
			ccsClass = " class=\"next\"";
		} else if (label != null && label.toLowerCase().contains("personaliza")) {
			ccsClass = " class=\"customize\"";
		} else if (label != null && label.toLowerCase().contains("expandir")) {
			ccsClass = " class=\"expand\"";
		} else if (label != null && label.toLowerCase().contains("enviar")) {
			ccsClass = " class=\"email\"";

		} else {
			// Fallback when no keyword matches, so a class attribute is always returned.
			ccsClass = " class=\"normallink\"";
		}
		return ccsClass;
	}

	/**
	 * Obter padrão activo por defeito, consoante o modo de apresentação pertende
	 * 
	 * @param showLink <b>true</b> que deve ser mostrado o link, <b>false</b> caso contrário.
	 * @return padrão por defeito
	 */
	public static String getDefaultLinkTemplate(boolean showLink) {
		// Both patterns use the @{label} placeholder; only the link pattern also uses @{link}.
		return showLink ? DEFAULT_PATTERN_LINKMODE_LABEL : DEFAULT_PATTERN_TEXTMODE_LABEL;
	}

	/**
	 * Verificar se deverá poder ser executado: a aplicação tem de estar registada e o utilizador
	 * tem de ter permissão sobre o serviço.
	 * @param taskContext
	 * @param provider
	 * @param application
	 * @param media
	 * @param service
	 * @param stage
	 * @param config
	 * @param params
	 * @return <b>true</b> se puder ser executado, <b>false</b> caso contrário
	 */
	public static boolean mayBeExecuted(TaskContext taskContext, Short provider, Short application,
		Short media, String service, Short stage, Short config, Map<String, String> params) {

		// The permission lookup runs only for a registered application.
		if (!ApplicationRegistrationManager.isApplicationRegisterer(provider, application)) {
			return false;
		}
		return ServiceDataUtil.hasUserPermition(taskContext, provider, application, media, service, stage,
			config, params);
	}
}
