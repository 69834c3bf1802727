/*
 * Stand-in for the maker's background-process (ISS) runner: runs each submitted process on a
 * thread of its own and keeps its results by the process id until they are read.
 */
package pt.bratevex.iss;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs processes in the background.
 */
public class ProcessRunner {

	private static final ProcessRunner instance = new ProcessRunner();

	public static ProcessRunner getInstance() {
		return instance;
	}

	private final Map<String, Future<ProcessResults>> processes = new ConcurrentHashMap<String, Future<ProcessResults>>();

	/**
	 * @return the results of the process, or null while it runs; a process that failed gives empty
	 *         results
	 * @throws IllegalArgumentException when no process has the id
	 */
	public ProcessResults getResults(String id) {
		Future<ProcessResults> process = processes.get(id);
		if (process == null)
			throw new IllegalArgumentException("No process " + id);
		if (!process.isDone())
			return null;
		try {
			ProcessResults results = process.get();
			return (results != null) ? results : new ProcessResults();
		} catch (InterruptedException | ExecutionException e) {
			return new ProcessResults();
		}
	}

	/**
	 * Starts the process on a new thread.
	 *
	 * @return the id of the process
	 */
	public String submit(final IProcess process) {
		String id = UUID.randomUUID().toString();
		FutureTask<ProcessResults> task = new FutureTask<ProcessResults>(process::execute);
		processes.put(id, task);
		Thread thread = new Thread(task, "iss-" + id);
		thread.setDaemon(true);
		thread.start();
		return id;
	}
}
