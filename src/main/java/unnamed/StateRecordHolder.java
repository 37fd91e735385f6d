/*
 * Exposes a first TimedValue record and accepts new ones at the front; mergeRecords returns null
 * unless overridden.
 */
package unnamed;

public interface StateRecordHolder {
    TimedValue getFirstStateRecord();

    void prependStateRecord(TimedValue timedValue);

    default TimedValue mergeRecords(TimedValue timedValue, TimedValue timedValue2, TimedValue timedValue3) {
        return null;
    }
}
