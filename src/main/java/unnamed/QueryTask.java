/*
 * Runs one of many operations on a single string, chosen by kind, each time invoke receives its
 * input. Most kinds treat the input as a DatabaseConnection: they compile one SQL statement, bind
 * argument to its first placeholder, step it and close it in a finally block, then return Unit, a
 * Boolean, a value, a record or a list. The other kinds hand argument to logging, preference or
 * semantics helpers. The input's type must match what the chosen kind casts it to, or invoke
 * throws ClassCastException; any kind outside 0 to 28 runs the default update.
 */
package unnamed;

import android.util.Log;

import androidx.navigation.fragment.FragmentNavigator;

import com.urbanairship.json.JsonValue;

import java.util.ArrayList;

public final class QueryTask implements Action {
    /**
     * Bound to each statement's placeholder, or passed on as the log tag or helper value in the
     * non-SQL kinds.
     */
    public final String argument;
    /**
     * Selects the branch of invoke; the two typed constructors fix it at 0 and 19, while the byte
     * constructor accepts any value.
     */
    public final byte kind;
    

    public QueryTask(String str, byte b) {
        this.kind = b;
        this.argument = str;
    }

    /**
     * Fixes kind 0, the lookup of one schedule by scheduleId.
     */
    public QueryTask(String argument, ScheduleDao scheduleDao) {
        this.kind = 0;
        this.argument = argument;
    }

    /**
     * Fixes kind 19, which registers argument under PreferenceKeys.KEY.
     */
    public QueryTask(PreferenceKeys preferenceKeys, String argument) {
        this.kind = 19;
        this.argument = argument;
    }
    
   

    @Override
    public final Object invoke(Object obj) {

     switch (this.kind) {
         // Loads the schedule row whose scheduleId equals argument into a ScheduleRecord, or
         // returns null when no row matches; only the first row is read.
         case 0: {
             DatabaseConnection it = (DatabaseConnection) obj;
             String query = "SELECT * FROM schedules WHERE scheduleId = ?";
             final SqliteStatement sqliteStatement = it.compileStatement(query);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 // Indexes are looked up by name before stepping, so the reads below do not depend
                 // on the table's column order.
                 int columnIndexOrThrow = CursorUtils.getColumnIndex(sqliteStatement, "scheduleId");
                 int columnIndexOrThrow2 = CursorUtils.getColumnIndex(sqliteStatement, "group");
                 int columnIndexOrThrow3 = CursorUtils.getColumnIndex(sqliteStatement, "executionCount");
                 int columnIndexOrThrow4 = CursorUtils.getColumnIndex(sqliteStatement, "preparedScheduleInfo");
                 int columnIndexOrThrow5 = CursorUtils.getColumnIndex(sqliteStatement, "schedule");
                 int columnIndexOrThrow6 = CursorUtils.getColumnIndex(sqliteStatement, "scheduleState");
                 int columnIndexOrThrow7 = CursorUtils.getColumnIndex(sqliteStatement, "scheduleStateChangeDate");
                 int columnIndexOrThrow8 = CursorUtils.getColumnIndex(sqliteStatement, "triggerInfo");
                 int columnIndexOrThrow9 = CursorUtils.getColumnIndex(sqliteStatement, "triggerSessionId");
                 int columnIndexOrThrow10 = CursorUtils.getColumnIndex(sqliteStatement, "associatedData");
                 if (sqliteStatement.step()) {
                     String text = sqliteStatement.getString(columnIndexOrThrow);
                     String text2;
                     if (sqliteStatement.isNull(columnIndexOrThrow2)) {
                         text2 = null;
                     } else {
                         text2 = sqliteStatement.getString(columnIndexOrThrow2);
                     }
                     // Stored as a long and narrowed to int, so values beyond int range wrap.
                     int executionCount = (int) sqliteStatement.getLong(columnIndexOrThrow3);
                     String string;
                     if (sqliteStatement.isNull(columnIndexOrThrow4)) {
                         string = null;
                     } else {
                         string = sqliteStatement.getString(columnIndexOrThrow4);
                     }
                     // The nullable JSON columns are handed to parseJsonValue even when they are
                     // null.
                     JsonValue preparedInfo = JsonUtils.parseJsonValue(string);
                     String string2;
                     if (sqliteStatement.isNull(columnIndexOrThrow5)) {
                         string2 = null;
                     } else {
                         string2 = sqliteStatement.getString(columnIndexOrThrow5);
                     }
                     JsonValue schedule = JsonUtils.parseJsonValue(string2);
                     // The schedule column is the only one whose parsed value must not be null; a
                     // null result stops the read with IllegalStateException instead of building a
                     // record without a schedule.
                     if (schedule == null) {
                         throw new IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.");
                     }
                     // scheduleState, like scheduleId, is read without a null check, unlike the
                     // optional columns.
                     String string3 = sqliteStatement.getString(columnIndexOrThrow6);

                     long stateChangeDate = sqliteStatement.getLong(columnIndexOrThrow7);
                     String string4;
                     if (sqliteStatement.isNull(columnIndexOrThrow8)) {
                         string4 = null;
                     } else {
                         string4 = sqliteStatement.getString(columnIndexOrThrow8);
                     }
                     JsonValue triggerInfo = JsonUtils.parseJsonValue(string4);
                     String triggerSessionId;
                     if (sqliteStatement.isNull(columnIndexOrThrow9)) {
                         triggerSessionId = null;
                     } else {
                         triggerSessionId = sqliteStatement.getString(columnIndexOrThrow9);
                     }
                     String string5;
                     if (sqliteStatement.isNull(columnIndexOrThrow10)) {
                         string5 = null;
                     } else {
                         string5 = sqliteStatement.getString(columnIndexOrThrow10);
                     }
                     JsonValue associatedData = JsonUtils.parseJsonValue(string5);

                     return new ScheduleRecord(text, text2, executionCount, preparedInfo, schedule, string3, stateChangeDate, triggerInfo, triggerSessionId, associatedData);
                 }

                 // No matching row gives null, not an exception.
                 return null;
             } finally {
                 // Runs on every path, including the early return and the IllegalStateException
                 // above.
                 sqliteStatement.close();
             }
         }

         // Deletes every schedule in the group named by argument; the column is backtick-quoted
         // because GROUP is an SQL keyword.
         case 1: {
             DatabaseConnection dbc = (DatabaseConnection) obj;
             String sql = "DELETE FROM schedules WHERE `group` = ?";
             SqliteStatement sqliteStatement2 = dbc.compileStatement(sql);
             try {
                 sqliteStatement2.bindText(1, this.argument);
                 sqliteStatement2.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement2.close();
             }
         }

         // Deletes the cacheItems row with this key; key is quoted the same way as group above.
         case 2: {
             DatabaseConnection it1 = (DatabaseConnection) obj;
             String query1 = "delete from cacheItems where `key` = ?";
             final SqliteStatement sqliteStatement = it1.compileStatement(query1);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 sqliteStatement.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement.close();
             }
         }

         // Tells whether any dependency row names argument as prerequisite_id: the single row
         // holds 1 or 0, so with 2 matching rows getLong gives 1 and the result is true.
         case 3: {
             DatabaseConnection it1 = (DatabaseConnection) obj;
             String query =  "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?";
             final SqliteStatement sqliteStatement = it1.compileStatement(query);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 boolean z = false;
                 if (sqliteStatement.step()) {
                     if (((int) sqliteStatement.getLong(0)) != 0) {
                         z = true;
                     }
                     return z;
                 }
                 // COUNT without GROUP BY yields one row, so this false is reached only if step
                 // reports none.
                 return false;
             } finally {
                 sqliteStatement.close();
             }
         }
         // Collects the work_spec_id of every dependency row that has this prerequisite; no match
         // gives an empty list.
         case 4: {
             DatabaseConnection it1 = (DatabaseConnection) obj;
             String query1 = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
             final SqliteStatement sqliteStatement = it1.compileStatement(query1);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 ArrayList arrayList = new ArrayList();
                 while (sqliteStatement.step()) {
                     arrayList.add(sqliteStatement.getString(0));
                 }
                 return arrayList;
             } finally {
                 sqliteStatement.close();
             }
         }
         // True when the work spec named by argument has no prerequisite whose workspec state is
         // anything but 2. If every prerequisite is at state 2, or there is none, the count is 0
         // and the comparison yields 1.
         case 5: {
             DatabaseConnection it1 = (DatabaseConnection) obj;
             String query2 = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)" ;
             final SqliteStatement sqliteStatement = it1.compileStatement(query2);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 boolean z = false;
                 if (sqliteStatement.step()) {
                     if (((int) sqliteStatement.getLong(0)) != 0) {
                         z = true;
                     }
                     return z;
                 }
                 return false;
             } finally {
                 sqliteStatement.close();
             }
         }
         // Deletes the EpisodeBookmarkUserData rows whose favoriteId is argument.
         case 6: {
             DatabaseConnection dbc = (DatabaseConnection) obj;
             String sql2 = "DELETE FROM EpisodeBookmarkUserData WHERE favoriteId = ?";
             SqliteStatement sqliteStatement3 = dbc.compileStatement(sql2);
             try {
                 sqliteStatement3.bindText(1, this.argument);
                 sqliteStatement3.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement3.close();
             }
         }
         // Reads the episode's speed as a Float, narrowing the stored double to float; a missing
         // row or a null speed gives null.
         case 7: {
             DatabaseConnection it1 = (DatabaseConnection) obj;
             String query0 = "SELECT speed FROM EpisodeUserData p WHERE episodeId = ?";
             final SqliteStatement sqliteStatement = it1.compileStatement(query0);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 if (sqliteStatement.step() && !sqliteStatement.isNull(0)) {
                     return Float.valueOf((float) sqliteStatement.getDouble(0));
                 }
                 return null;
             } finally {
                 sqliteStatement.close();
             }
         }
         // Sets detailSeen to 1 for the episode; if there is no row, nothing changes.
         case 8: {
             DatabaseConnection dbc2 = (DatabaseConnection) obj;
             String sql0 = "UPDATE EpisodeUserData SET detailSeen = 1 WHERE episodeId = ?";
             SqliteStatement sqliteStatement = dbc2.compileStatement(sql0);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 sqliteStatement.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement.close();
             }
         }
         // Resets playbackDone to 0 and playbackDoneTime to null on the episode's recent-data row.
         case 9: {
             DatabaseConnection dbc22 = (DatabaseConnection) obj;
             String sql02 = "UPDATE EpisodeRecentUserDataRaw SET playbackDone = 0, " +
                 "playbackDoneTime = null WHERE episodeId = ?";
             SqliteStatement sqliteStatement00 = dbc22.compileStatement(sql02);
             try {
                 sqliteStatement00.bindText(1, this.argument);
                 sqliteStatement00.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement00.close();
             }
         }
         // Removes the episode's recent-data row outright, whereas kind 13 only flags it.
         case 10: {
             DatabaseConnection conn = (DatabaseConnection) obj;
             String sql05 = "DELETE FROM EpisodeRecentUserDataRaw WHERE episodeId = ?";
             SqliteStatement stmt = conn.compileStatement(sql05);
             try {
                 stmt.bindText(1, this.argument);
                 stmt.step();
                 return Unit.INSTANCE;
             } finally {
                 stmt.close();
             }
         }
         // isSynced is bound as parameter 1 with the constant 1, so argument goes to parameter 2.
         case 11: {
             DatabaseConnection conn = (DatabaseConnection) obj;
             String sql055 = "UPDATE EpisodeRecentUserDataRaw SET isSynced = ? WHERE episodeId = ?";
             SqliteStatement sqliteStatement = conn.compileStatement(sql055);
             try {
                 sqliteStatement.bindLong(1, 1L);
                 sqliteStatement.bindText(2, this.argument);
                 sqliteStatement.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement.close();
             }
         }
         // Returns the episode's parentId, or null when there is no row or the column is null.
         case 12: {
             DatabaseConnection conn12 = (DatabaseConnection) obj;
             String sql12 = "SELECT parentId FROM EpisodeCoreData WHERE id = ?";
             SqliteStatement sqliteStatement12 = conn12.compileStatement(sql12);
             try {
                 sqliteStatement12.bindText(1, this.argument);
                 String string = null;
                 if (sqliteStatement12.step() && !sqliteStatement12.isNull(0)) {
                     string = sqliteStatement12.getString(0);
                 }
                 return string;
             } finally {
                 sqliteStatement12.close();
             }
         }
         // Flags the episode's recent-data row for deletion and resets isSynced to 0 in one
         // statement, leaving the row in place.
         case 13: {
             DatabaseConnection dbc12 = (DatabaseConnection) obj;
             String sql012 = "UPDATE EpisodeRecentUserDataRaw SET isMarkedForDeletion = 1, isSynced = 0 WHERE episodeId = ?";
             SqliteStatement sqliteStatement012 = dbc12.compileStatement(sql012);
             try {
                 sqliteStatement012.bindText(1, this.argument);
                 sqliteStatement012.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement012.close();
             }
         }
         // Deletes the events whose eventId is argument.
         case 14: {
             DatabaseConnection dbc14 = (DatabaseConnection) obj;
             String sql014 = "DELETE FROM events WHERE eventId = ?";
             SqliteStatement sqliteStatement014 = dbc14.compileStatement(sql014);
             try {
                 sqliteStatement014.bindText(1, this.argument);
                 sqliteStatement014.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement014.close();
             }
         }
         // Deletes the session's events, then returns CountHelper.count on the same connection as
         // an Integer, so whatever it counts is taken after the delete.
         case 15: {
             DatabaseConnection it15 = (DatabaseConnection) obj;
             String query15 = "DELETE FROM events WHERE sessionId = ?";
             final SqliteStatement sqliteStatement = it15.compileStatement(query15);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 sqliteStatement.step();
                 int c = CountHelper.count(it15);
                 return Integer.valueOf(c);
             } finally {
                 sqliteStatement.close();
             }
         }
         // Passes argument and the CarrierInfo input to FragmentNavigator.b and returns its result
         // unchanged.
         case 16: {
             CarrierInfo carrier = (CarrierInfo) obj;
             return FragmentNavigator.b(this.argument, carrier);
         }
         // Loads the constraint whose constraintId is argument into a ConstraintRecord, or returns
         // null when there is no row; id and count are narrowed from long to int, while range
         // stays a long.
         case 17: {
             DatabaseConnection it17 = (DatabaseConnection) obj;
             String query17 = "SELECT * FROM constraints WHERE (constraintId = ? )";
             final SqliteStatement sqliteStatement = it17.compileStatement(query17);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 int _cursorIndexOfId = CursorUtils.getColumnIndex(sqliteStatement, "id");
                 int _cursorIndexOfConstraintId = CursorUtils.getColumnIndex(sqliteStatement, "constraintId");
                 int _cursorIndexOfCount = CursorUtils.getColumnIndex(sqliteStatement, "count");
                 int _cursorIndexOfRange = CursorUtils.getColumnIndex(sqliteStatement, "range");
                 ConstraintRecord constraintRecord  = null;
                 if (sqliteStatement.step()) {
                     constraintRecord = new ConstraintRecord();
                     constraintRecord.id = (int) sqliteStatement.getLong(_cursorIndexOfId);
                     if (sqliteStatement.isNull(_cursorIndexOfConstraintId)) {
                         constraintRecord.constraintId = null;
                     } else {
                         constraintRecord.constraintId = sqliteStatement.getString(_cursorIndexOfConstraintId);
                     }
                     constraintRecord.count = (int) sqliteStatement.getLong(_cursorIndexOfCount);
                     constraintRecord.range = sqliteStatement.getLong(_cursorIndexOfRange);
                 } else {
                     constraintRecord = null;
                 }
                 return constraintRecord;
             } finally {
                 sqliteStatement.close();
             }
         }
         // Lists every occurrence with this parentConstraintId in ascending timeStamp order; none
         // gives an empty list.
         case 18: {
             DatabaseConnection it18 = (DatabaseConnection) obj;
             String query18 = "SELECT * FROM occurrences WHERE parentConstraintId = ? ORDER BY timeStamp ASC";
             final SqliteStatement sqliteStatement = it18.compileStatement(query18);
             try {
                 sqliteStatement.bindText(1, this.argument);
                 int _cursorIndexOfId = CursorUtils.getColumnIndex(sqliteStatement, "id");
                 int _cursorIndexOfParentConstraintId = CursorUtils.getColumnIndex(sqliteStatement, "parentConstraintId");
                 int _cursorIndexOfTimeStamp = CursorUtils.getColumnIndex(sqliteStatement, "timeStamp");
                 ArrayList _result = new ArrayList();
                 while (sqliteStatement.step()) {
                     // A new record is built for each row, so no two list entries share an
                     // instance.
                     OccurrenceRecord occurrenceRecord = new OccurrenceRecord();
                     occurrenceRecord.id = (int) sqliteStatement.getLong(_cursorIndexOfId);
                     if (sqliteStatement.isNull(_cursorIndexOfParentConstraintId)) {
                         occurrenceRecord.parentConstraintId = null;
                     } else {
                         occurrenceRecord.parentConstraintId = sqliteStatement.getString(_cursorIndexOfParentConstraintId);
                     }
                     occurrenceRecord.timeStamp = sqliteStatement.getLong(_cursorIndexOfTimeStamp);
                     _result.add(occurrenceRecord);
                 }
                 return _result;
             } finally {
                 sqliteStatement.close();
             }
         }
         // Registers argument under PreferenceKeys.KEY on the Processor, then runs
         // PreferenceKeys.setup with the same value, in that order; this kind returns null, not
         // Unit.
         case 19: {
             Processor switcher = (Processor) obj;
             switcher.register(PreferenceKeys.KEY, this.argument);
             PreferenceKeys.setup(switcher, this.argument);
             return null;
         }
         // Puts argument through SemanticsKeys.put, then sets the int 5 with putInt; kind 21 runs
         // exactly the same two calls.
         case 20: {
             ResultListener output = (ResultListener) obj;
             SemanticsKeys.put(output, this.argument);
             SemanticsKeys.putInt(output, 5);
             return Unit.INSTANCE;
         }
         case 21: {
             ResultListener output21 = (ResultListener) obj;
             SemanticsKeys.put(output21, this.argument);
             SemanticsKeys.putInt(output21, 5);
             return Unit.INSTANCE;
         }
         // Logs the input string at debug level, with argument as the tag.
         case 22: {
             String message22 = (String) obj;
             Log.d(this.argument, message22);
             return Unit.INSTANCE;
         }
         // Same as kind 22, at info level.
         case 23: {
             String message23 = (String) obj;
             Log.i(this.argument, message23);
             return Unit.INSTANCE;
         }
         // Same as kind 22, at verbose level.
         case 24: {
             String message24 = (String) obj;
             Log.v(this.argument, message24);
             return Unit.INSTANCE;
         }
         // Makes only the SemanticsKeys.put call, without the putInt that kinds 20 and 21 add;
         // kinds 26 to 28 are identical.
         case 25: {
             ResultListener damp = (ResultListener) obj;
             SemanticsKeys.put(damp, this.argument);
             return Unit.INSTANCE;
         }
         case 26: {
             ResultListener damp26 = (ResultListener) obj;
             SemanticsKeys.put(damp26, this.argument);
             return Unit.INSTANCE;
         }
         case 27: {
             ResultListener damp27 = (ResultListener) obj;
             SemanticsKeys.put(damp27, this.argument);
             return Unit.INSTANCE;
         }
         case 28: {
             ResultListener damp28 = (ResultListener) obj;
             SemanticsKeys.put(damp28, this.argument);
             return Unit.INSTANCE;
         }
         // Handles every byte value not matched above, negative values included. It flags the
         // station's StationRecentUserDataRaw row for deletion and clears isSynced, as kind 13
         // does for episodes.
         default: {
             DatabaseConnection dbc00 = (DatabaseConnection) obj;
             String sql00 = "UPDATE StationRecentUserDataRaw SET isMarkedForDeletion = 1, isSynced = 0 WHERE stationId = ?";
             SqliteStatement sqliteStatement00 = dbc00.compileStatement(sql00);
             try {
                 sqliteStatement00.bindText(1, this.argument);
                 sqliteStatement00.step();
                 return Unit.INSTANCE;
             } finally {
                 sqliteStatement00.close();
             }
         }
     }
    }
}
