package tasks.taglibs.transferobjects.weekschedule;

/**
 * Keys of the stage messages the week schedule grid shows: the title of the time column and the
 * text of a free slot.
 */
public enum WeekSchedule_Messages {
	HORA, LIVRE
}
