package controller;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pt.bratevex.utils.common.collections.CaseInsensitiveHashMap;

/**
 * One stage of a service, as the stages settings describe it: its business object, its view, the
 * groups that may run it, its messages and its parameters.
 */
public class Stage {

	/**
	 * The business object and view of a stage.
	 */
	public static class StageData {

		private final String businessObject;
		private final String view;

		StageData(String businessObject, String view) {
			this.businessObject = businessObject;
			this.view = view;
		}

		/** @return the class name of the stage's business object */
		public String getBusinessObject() {
			return businessObject;
		}

		/** @return the path of the stage's view JSP */
		public String getView() {
			return view;
		}
	}

	/**
	 * The configuration object and view of a stage's configuration.
	 */
	public static class StageConfigData {

		private final String configObject;
		private final String view;

		StageConfigData(String configObject, String view) {
			this.configObject = configObject;
			this.view = view;
		}

		public String getConfigObject() {
			return configObject;
		}

		public String getView() {
			return view;
		}
	}

	private final Set<String> groups = new HashSet<String>();
	private final CaseInsensitiveHashMap<String> messages = new CaseInsensitiveHashMap<String>();
	private final Map<String, String> parameters = new HashMap<String, String>();
	private String serviceName;
	private StageConfigData stageConfigData = new StageConfigData(null, null);
	private StageData stageData = new StageData(null, null);

	/**
	 * Sets one property of the stages settings: class, view, name, groups, config.class,
	 * config.view, msg.&lt;key&gt; or param.&lt;name&gt;.
	 */
	void setProperty(String property, String value) {
		if ("class".equals(property))
			stageData = new StageData(value, stageData.getView());
		else if ("view".equals(property))
			stageData = new StageData(stageData.getBusinessObject(), value);
		else if ("name".equals(property))
			serviceName = value;
		else if ("groups".equals(property)) {
			for (String group : value.split(","))
				if (group.trim().length() > 0)
					groups.add(group.trim());
		} else if ("config.class".equals(property))
			stageConfigData = new StageConfigData(value, stageConfigData.getView());
		else if ("config.view".equals(property))
			stageConfigData = new StageConfigData(stageConfigData.getConfigObject(), value);
		else if (property.startsWith("msg."))
			messages.put(property.substring(4), value);
		else if (property.startsWith("param."))
			parameters.put(property.substring(6), value);
	}

	/**
	 * @return true when the stage names no groups (any signed-in user may run it) or one of the
	 *         given group ids
	 */
	public boolean mayRun(Set<String> userGroups) {
		return groups.isEmpty() || !Collections.disjoint(groups, userGroups);
	}

	public CaseInsensitiveHashMap<String> getMessages() {
		return messages;
	}

	/**
	 * @return the parameters the stage's business object is configured with, by name
	 */
	public Map<String, String> getParameters() {
		return parameters;
	}

	public String getServiceName() {
		return serviceName;
	}

	public StageConfigData getStageConfigData() {
		return stageConfigData;
	}

	public StageData getStageData() {
		return stageData;
	}
}
