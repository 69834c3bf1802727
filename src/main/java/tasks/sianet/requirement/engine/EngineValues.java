package tasks.sianet.requirement.engine;

/**
 * The letters of the engine settings: when a requirement or document applies (M, first enrolment;
 * I, later enrolment; R, re-enrolment; E, class choice) and P, that its document is printed.
 */
public enum EngineValues {
	E, I, M, P, R
}
