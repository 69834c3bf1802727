/*
 * Stand-in for the maker's background-process (ISS) interface.
 */
package pt.bratevex.iss;

/**
 * A process that runs in the background and leaves its results.
 */
public interface IProcess {

	public ProcessResults execute();
}
