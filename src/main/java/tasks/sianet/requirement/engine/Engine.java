package tasks.sianet.requirement.engine;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import modules.requirements.interfaces.RequirementModule;

import pt.bratevex.utils.ldap.exception.LDAPOperationException;

/**
 * The requirements engine: runs the requirement modules named in the engine settings
 * (engine.REQUIREMENTS, comma separated; engine.&lt;name&gt;.class gives each module's class and
 * engine.&lt;name&gt; the letters of the enrolments it applies to) on an enrolment's context.
 */
public class Engine {

	/**
	 * How a requirement's url is opened.
	 */
	public enum WindowType {
		REDIRECT
	}

	private final Hashtable<String, String> context;

	/**
	 * @param context the enrolment: codigoLectivo, codigoMatricula, tpMatricula, codigoCurso,
	 *        codigoAluno, ignorarBoletimMatricula
	 */
	public Engine(Hashtable<String, String> context) {
		this.context = context;
	}

	/**
	 * Checks each requirement that applies to the enrolment, in the order of the settings.
	 *
	 * @return the first requirement that applies and is not met, or null when none stops the
	 *         enrolment
	 */
	public RequirementModule process() throws LDAPOperationException {
		EngineSianetConfiguration configuration = EngineSianetConfiguration.getInstance();
		HashMap<String, RequirementModule> modules = new LinkedHashMap<String, RequirementModule>();
		String names = configuration.getProperty("REQUIREMENTS");
		for (String name : (names == null) ? new String[0] : names.split(",")) {
			name = name.trim();
			try {
				RequirementModule module = (RequirementModule) Class.forName(configuration.getProperty(name + ".class"))
						.getDeclaredConstructor().newInstance();
				if (configuration.getProperty(name) != null)
					module.setAvailability(configuration.getProperty(name));
				modules.put(name, module);
			} catch (ReflectiveOperationException | RuntimeException e) {
				throw new IllegalStateException("Cannot create the requirement " + name, e);
			}
		}
		RequirementModule failed = null;
		try {
			for (RequirementModule module : modules.values()) {
				module.inicialization(context, modules);
				if (module.isRequirementToProcess()) {
					module.processRequirementValidations();
					if (!module.isValid()) {
						failed = module;
						break;
					}
				}
			}
		} finally {
			for (RequirementModule module : modules.values())
				module.terminate();
		}
		return failed;
	}
}
