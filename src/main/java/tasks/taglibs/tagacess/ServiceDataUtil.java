package tasks.taglibs.tagacess;

import java.util.Map;

import controller.Stage;
import controller.StageRegistry;

import tasks.TaskContext;

/**
 * Tells whether a user may run a stage.
 */
public class ServiceDataUtil {

	/**
	 * A user may run a stage of the stages settings when the stage names no groups or the user
	 * belongs to one of them.
	 *
	 * @return true when the user of the task may run the stage
	 */
	public static boolean hasUserPermition(TaskContext taskContext, Short provider, Short application, Short media,
			String service, Short stage, Short config, Map<String, String> params) {
		Stage found = StageRegistry.getStage(provider, application, media, service, stage);
		return found != null && found.mayRun(taskContext.getUser().getGroups());
	}
}
