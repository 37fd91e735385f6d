/*
 * Database callback whose byte variant picks which SQL operation runs on the connection it is
 * given. Each variant compiles the stored query, binds the argument list as text to parameters 1,
 * 2, 3 and so on, steps the statement and closes it in a finally block. Variant 0 reads schedule
 * rows into a list of ScheduleEntity. Variants 1 to 5 step once and return NoResult. Every other
 * variant does the same, but first turns each TagType argument into its string form. Checked
 * exceptions pass out unchanged through the rethrow helper.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import de.calteto.android.base.consts.TagType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatementListFunction implements Invocable {
    /**
     * Picks the branch in invoke: 0 to 5 have their own cases, and every other value takes the
     * default branch.
     */
    public final byte variant;
    /**
     * Values bound to the statement parameters in list order. They are Strings for variants 0 to 5
     * and TagType values for the default branch.
     */
    public final List args;
    public final String query;

    public StatementListFunction(String str, List list, byte b) {
        this.variant = b;
        this.query = str;
        this.args = list;
    }

    public StatementListFunction(String str, List list, Object ignored, byte b) {
        this.variant = b;
        this.query = str;
        this.args = list;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            byte b = this.variant;
            NoResult unit = NoResult.INSTANCE;
            List list = this.args;
            String str = this.query;
            switch (b) {
                case 0:
                    DatabaseConnection connection = (DatabaseConnection) p0;
                    connection.getClass();
                    // Compiled once per call and closed in the finally block below, even when
                    // binding, column lookup or row reading throws.
                    SqlStatement compileStatement = connection.compileStatement(str);
                    ArrayList rows;
                    try {
                        Iterator it = list.iterator();
                        // Parameter indexes are 1-based, so the first list element fills
                        // placeholder 1, the second fills 2, and so on.
                        int i = 1;
                        while (it.hasNext()) {
                            // Each element is cast to String, so a non-String element fails with a
                            // ClassCastException.
                            compileStatement.bindText(i, (String) it.next());
                            i++;
                        }
                        // Column indexes are looked up by name once, before any row is stepped, so
                        // each row read uses fixed indexes.
                        int scheduleIdIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "scheduleId");
                        int groupIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "group");
                        int executionCountIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "executionCount");
                        int preparedScheduleInfoIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "preparedScheduleInfo");
                        int scheduleIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "schedule");
                        int scheduleStateIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "scheduleState");
                        int scheduleStateChangeDateIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "scheduleStateChangeDate");
                        int triggerInfoIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "triggerInfo");
                        int triggerSessionIdIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "triggerSessionId");
                        int associatedDataIndex = StatementUtil.getColumnIndexOrThrow(compileStatement, "associatedData");
                        rows = new ArrayList<>();
                        // step moves to the next row and returns false after the last one, so an
                        // empty result gives an empty list, not null.
                        while (compileStatement.step()) {
                            String scheduleId = compileStatement.getText(scheduleIdIndex);
                            // Columns that may be empty are checked with isNull and read as null.
                            // scheduleId and scheduleState are read directly.
                            String group = compileStatement.isNull(groupIndex) ? null : compileStatement.getText(groupIndex);
                            // The stored integer is narrowed to int; a value outside int range
                            // would wrap.
                            int executionCount = (int) compileStatement.getLong(executionCountIndex);
                            // Each JSON text column is converted by JsonValueConverters, and a
                            // null column passes null in.
                            JsonValue preparedScheduleInfo = JsonValueConverters.toJsonValue(compileStatement.isNull(preparedScheduleInfoIndex) ? null : compileStatement.getText(preparedScheduleInfoIndex));
                            JsonValue schedule = JsonValueConverters.toJsonValue(compileStatement.isNull(scheduleIndex) ? null : compileStatement.getText(scheduleIndex));
                            // schedule is required: a null after conversion aborts the whole read
                            // with an IllegalStateException, and the finally block still closes
                            // the statement.
                            if (schedule == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.");
                            }
                            String scheduleState = compileStatement.getText(scheduleStateIndex);
                            // Read as a raw long; no date conversion happens here.
                            long scheduleStateChangeDate = compileStatement.getLong(scheduleStateChangeDateIndex);
                            JsonValue triggerInfo = JsonValueConverters.toJsonValue(compileStatement.isNull(triggerInfoIndex) ? null : compileStatement.getText(triggerInfoIndex));
                            String triggerSessionId = compileStatement.isNull(triggerSessionIdIndex) ? null : compileStatement.getText(triggerSessionIdIndex);
                            JsonValue associatedData = JsonValueConverters.toJsonValue(compileStatement.isNull(associatedDataIndex) ? null : compileStatement.getText(associatedDataIndex));
                            rows.add(new ScheduleEntity(scheduleId, group, executionCount, preparedScheduleInfo, schedule, scheduleState, scheduleStateChangeDate, triggerInfo, triggerSessionId, associatedData));
                        }
                    } finally {
                        compileStatement.close();
                    }
                    // Reached only after close has run; on this path the list is never null.
                    return rows;
                case 1:
                    DatabaseConnection connection2 = (DatabaseConnection) p0;
                    connection2.getClass();
                    SqlStatement compileStatement2 = connection2.compileStatement(str);
                    try {
                        Iterator it2 = list.iterator();
                        int i2 = 1;
                        while (it2.hasNext()) {
                            compileStatement2.bindText(i2, (String) it2.next());
                            i2++;
                        }
                        // Stepped once; any row it yields is not read.
                        compileStatement2.step();
                        // A return inside try still runs the finally block, so the statement is
                        // closed before NoResult is returned.
                        return unit;
                    } finally {
                        compileStatement2.close();
                    }
                // Cases 1 to 5 have the same code; each runs whatever query and arguments this
                // instance was built with.
                case 2:
                    DatabaseConnection connection3 = (DatabaseConnection) p0;
                    connection3.getClass();
                    SqlStatement compileStatement3 = connection3.compileStatement(str);
                    try {
                        Iterator it3 = list.iterator();
                        int i3 = 1;
                        while (it3.hasNext()) {
                            compileStatement3.bindText(i3, (String) it3.next());
                            i3++;
                        }
                        compileStatement3.step();
                        return unit;
                    } finally {
                        compileStatement3.close();
                    }
                case 3:
                    DatabaseConnection connection4 = (DatabaseConnection) p0;
                    connection4.getClass();
                    SqlStatement compileStatement4 = connection4.compileStatement(str);
                    try {
                        Iterator it4 = list.iterator();
                        int i4 = 1;
                        while (it4.hasNext()) {
                            compileStatement4.bindText(i4, (String) it4.next());
                            i4++;
                        }
                        compileStatement4.step();
                        return unit;
                    } finally {
                        compileStatement4.close();
                    }
                case 4:
                    DatabaseConnection connection5 = (DatabaseConnection) p0;
                    connection5.getClass();
                    SqlStatement compileStatement5 = connection5.compileStatement(str);
                    try {
                        Iterator it5 = list.iterator();
                        int i5 = 1;
                        while (it5.hasNext()) {
                            compileStatement5.bindText(i5, (String) it5.next());
                            i5++;
                        }
                        compileStatement5.step();
                        return unit;
                    } finally {
                        compileStatement5.close();
                    }
                case 5:
                    DatabaseConnection connection6 = (DatabaseConnection) p0;
                    connection6.getClass();
                    SqlStatement compileStatement6 = connection6.compileStatement(str);
                    try {
                        Iterator it6 = list.iterator();
                        int i6 = 1;
                        while (it6.hasNext()) {
                            compileStatement6.bindText(i6, (String) it6.next());
                            i6++;
                        }
                        compileStatement6.step();
                        return unit;
                    } finally {
                        compileStatement6.close();
                    }
                // Taken by any variant outside 0 to 5.
                default:
                    DatabaseConnection connection7 = (DatabaseConnection) p0;
                    connection7.getClass();
                    SqlStatement compileStatement7 = connection7.compileStatement(str);
                    try {
                        Iterator it7 = list.iterator();
                        int i7 = 1;
                        while (it7.hasNext()) {
                            // Elements must be TagType. ProfileStore turns each one into its
                            // string form before it is bound.
                            compileStatement7.bindText(i7, ProfileStore.tagTypeToString((TagType) it7.next()));
                            i7++;
                        }
                        compileStatement7.step();
                        return unit;
                    } finally {
                        compileStatement7.close();
                    }
            }
        } catch (Throwable th) {
            // Anything thrown inside, checked or not, is passed on unchanged.
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
