package modules.requirements.interfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import pt.bratevex.utils.ldap.exception.LDAPOperationException;

import tasks.sianet.requirement.engine.Engine;

/**
 * A requirement an enrolment must meet before it is finalized. The requirements engine gives it the
 * enrolment's context, asks whether it applies and validates it; a requirement that applies and is
 * not valid sends the student to its url.
 */
public interface RequirementModule {

	/** @return true when the requirement is checked whatever its dependencies */
	boolean bypassDependencies();

	/** @return a message shown with the requirement's own, or null */
	String getAdicionalMessage();

	/** @return the kinds of enrolment (EngineValues letters) the requirement applies to */
	String getAvailability();

	/** @return the data the requirement identifies the enrolment by */
	String getData();

	/** @return the names of the requirements that must be met first */
	ArrayList<String> getDependencies();

	String getName();

	/** @return where the student meets the requirement */
	String getUrl();

	/** @return the key of the message shown when the requirement is or is not met */
	String getValidMessage(boolean valid);

	/** @return how the requirement's url is opened */
	Engine.WindowType getWindowType();

	/**
	 * Gives the requirement the enrolment's context and the other requirements, by name.
	 */
	void inicialization(Hashtable<String, String> context, HashMap<String, RequirementModule> implementations);

	/** @return true when the requirement is met outside this program */
	boolean isExternal();

	/** @return true when the requirement applies to the enrolment */
	boolean isRequirementToProcess() throws LDAPOperationException;

	boolean isValid();

	/**
	 * Checks the requirement; isValid answers afterwards.
	 */
	void processRequirementValidations() throws LDAPOperationException;

	void setAvailability(String availability);

	void setData(String data);

	void setValid(boolean valid);

	/**
	 * Releases what the requirement holds.
	 */
	void terminate();
}
