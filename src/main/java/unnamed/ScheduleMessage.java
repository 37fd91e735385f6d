/*
 * Builds log messages lazily for schedule processing. The mode chosen at construction picks the
 * text, and the string is only built when invoke is called.
 */
package unnamed;

public final class ScheduleMessage implements ComposeLambda2 {
    public final ScheduleEntity schedule;
    public final byte mode;

    public ScheduleMessage(ScheduleEntity scheduleEntity, byte b) {
        this.mode = b;
        this.schedule = scheduleEntity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Most modes append the entity's schedule field. Modes 1 and 5 append the whole
                // entity through its toString, and any mode above 6 falls to the default message.
                return "Processing next pending schedule for execution: " + this.schedule.schedule;
            case 1:
                return "Waiting for delay conditions ".concat(String.valueOf(this.schedule));
            case 2:
                return "Prepared schedule no longer up to date, no longer valid " + this.schedule.schedule;
            case 3:
                return "Prepared schedule no longer active, no longer valid " + this.schedule.schedule;
            case 4:
                return "Prepared schedule no longer valid " + this.schedule.schedule;
            case 5:
                return "Delay conditions met " + this.schedule;
            case 6:
                return "Schedule no loner ready for execution " + this.schedule.schedule;
            default:
                return "Attempting to execute " + this.schedule.schedule;
        }
    }
}
