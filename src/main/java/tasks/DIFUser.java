package tasks;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The user of a request: signed in with a login, name and groups, or anonymous.
 */
public class DIFUser {

	private final Set<String> groups = new HashSet<String>();
	private final String login;
	private final String name;

	/**
	 * An anonymous user.
	 */
	public DIFUser() {
		this(null, null, new HashSet<String>());
	}

	public DIFUser(String login, String name, Collection<String> groups) {
		this.login = login;
		this.name = name;
		this.groups.addAll(groups);
	}

	public String getLogin() {
		return login;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the ids of the user's groups
	 */
	public Set<String> getGroups() {
		return groups;
	}

	/**
	 * @return true when the user belongs to the group
	 */
	public boolean hasGroup(Short group) {
		return group != null && groups.contains(group.toString());
	}

	public boolean isUserLogged() {
		return login != null;
	}
}
