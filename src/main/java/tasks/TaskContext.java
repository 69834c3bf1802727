package tasks;

/**
 * What a permission check knows of the task that asks it: the user.
 */
public class TaskContext {

	private final DIFUser user;

	public TaskContext(DIFUser user) {
		this.user = user;
	}

	public DIFUser getUser() {
		return user;
	}
}
