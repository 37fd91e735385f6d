/*
 * Packs many unrelated two-argument functions into one Function2: the kind byte set at
 * construction picks the branch that invoke runs, and each branch casts p0 and p1 to the types it
 * needs. Branches include equality tests on items or keys, an ordering by favourite rank, savers
 * that turn style values into lists or plain values through Savers and a SaveScope, and collection
 * of saved state from holders. Case 0 works out how long to wait until the current schedule window
 * ends or the next one starts.
 */
package unnamed;

import de.calteto.android.base.models.FavoriteUserData;
import de.calteto.android.base.models.Favoriteable;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Streamable;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryModifyRequestContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class DispatchFunction implements Function2 {
    /**
     * Fixed at construction, so an instance always runs the same branch; any value other than 0 to
     * 28 falls to the default branch.
     */
    public final byte kind;

    public DispatchFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1){
        byte kind = this.kind;
        switch (kind){
            default:
                // Reads the UnitType's raw long and answers 0 or 1 for the two raw values checked,
                // and Boolean false for any other.
                long unitType = ((UnitType) p1).packed;
                if(UnitType.equalsRaw(unitType, 8589934592L)){
                    return 0;
                }else if(UnitType.equalsRaw(unitType, 4294967296L)){
                    return 1;
                }else{
                    return false;
                }
            case 1:
                return PayloadUtils.objectsEqual(p0, p1);
            case 2:
                return ((LocaleListValue) p1).value;
            case 3:
                Streamable left = (Streamable) p0;
                Streamable right = (Streamable) p1;
                // Inverse of case 1, applied to media identifiers: true when the two streamables'
                // identifiers differ.
                return !(PayloadUtils.objectsEqual(left.getMediaIdentifier(), right.getMediaIdentifier()));
            case 4:
                return HttpRequestRetryConfig.g((HttpRetryModifyRequestContext) p0, (HttpRequestBuilder) p1);
            case 5:
                Map savedState = ((FlowHolder) p1).performSave();
                // An empty saved map is turned into null, so nothing is stored for a holder that
                // saved nothing.
                return savedState.isEmpty() ? null : savedState;
            case 6:
                // Compares keys by reference, unlike case 7, which uses objectsEqual; two equal
                // but distinct key objects count as different here.
                return ((StateEntry) p0).key == ((StateEntry) p1).key;
            case 7:
                return PayloadUtils.objectsEqual(((ListEntry) p0).key, ((ListEntry) p1).key);
            case 8:
                Favoriteable leftFavoriteable = (Playable) p0;
                Favoriteable rightFavoriteable = (Playable) p1;
                FavoriteUserData leftFavorite = leftFavoriteable.getFavorite();
                // Entries without favourite data rank as Integer.MAX_VALUE, so they order after
                // ranked ones. Left rank 3 against right rank 5 gives -2; left rank 3 against none
                // gives 3 - MAX_VALUE, a negative number; two entries without data give 0.
                int leftRank = leftFavorite != null ? leftFavorite.getFavoriteRank() : Integer.MAX_VALUE;
                FavoriteUserData rightFavorite = rightFavoriteable.getFavorite();
                return leftRank - (rightFavorite != null ? rightFavorite.getFavoriteRank() : Integer.MAX_VALUE);
            case 9:
                return (Integer) p0 + 1;
            case 10:
                StateHolder stateHolder = (StateHolder) p1;
                Map savedStates = stateHolder.savedStates;
                ScatterTable registries = stateHolder.registries;
                Object[] keys = registries.keys;
                Object[] values = registries.values;
                long[] metadata = registries.metadata;
                // The final metadata word is never walked as a group, and an array of fewer than
                // two words skips the loop and leaves savedStates as it is.
                int lastGroup = metadata.length - 2;
                // walks the occupied slots of the table, eight slots per metadata word
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // A word whose bit test equals the constant holds no occupied slot and is
                        // skipped whole; any other word is checked byte by byte.
                        if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // Every group except the last checks 8 slots. On the last group, group
                            // - lastGroup is 0, its complement is -1, and -1 >>> 31 is 1, so only
                            // 7 slots are read, and the break below ends the walk there.
                            int slots = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // The low byte of the shifted word belongs to the current slot,
                                // and a value below 128 marks it occupied; the shift by 8 after
                                // each slot brings the next slot's byte down.
                                if ((255 & word) < 128) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Map registryState = ((FlowCollectorHolder) values[index]).performSave();
                                    // Keeps savedStates in step with the registries: a registry
                                    // that now saves nothing has its old entry removed, so no
                                    // earlier state is left behind for it.
                                    if (registryState.isEmpty()) {
                                        savedStates.remove(key);
                                    } else {
                                        savedStates.put(key, registryState);
                                    }
                                }
                                word >>= 8;
                            }
                            if (slots != 8) {
                                break;
                            } else if (group == lastGroup) {
                                break;
                            }
                        } else if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // As in case 5, an empty result is returned as null.
                return savedStates.isEmpty() ? null : savedStates;
            case 11:
                return p1;
            case 12:
                SaveScope taggedScope = (SaveScope) p0;
                TaggedValue taggedValue = (TaggedValue) p1;
                // The tag is kept as it is and only the value goes through taggedValueSaver,
                // giving [tag, savedValue].
                return CollectionUtils.arrayListOf(new Object[]{taggedValue.tag, Savers.save(taggedValue.value, Savers.taggedValueSaver, taggedScope)});
            case 13:
                return ((TextDecorationValue) p1).value;
            case 14:
                TransformValue transformValue = (TransformValue) p1;
                // The list always holds scale first and skew second.
                return CollectionUtils.arrayListOf(new Float[]{transformValue.scale, transformValue.skew});
            case 15:
                SaveScope indentScope = (SaveScope) p0;
                IndentValue indent = (IndentValue) p1;
                // Each indent length is wrapped in a UnitValue so that both go through
                // textUnitSaver, giving [firstLine, restLine].
                return CollectionUtils.arrayListOf(new Object[]{Savers.save(new UnitValue(indent.firstLine), Savers.textUnitSaver, indentScope), Savers.save(new UnitValue(indent.restLine), Savers.textUnitSaver, indentScope)});
            case 16:
                return ((FontWeight) p1).weight;
            case 17:
                SaveScope urlScope = (SaveScope) p0;
                UrlLink urlLink = (UrlLink) p1;
                return CollectionUtils.arrayListOf(new Object[]{urlLink.target, Savers.save(urlLink.styles, Savers.stylesSaver, urlScope)});
            case 18:
                return ((BaselineShiftValue) p1).value;
            case 19:
                SaveScope listScope = (SaveScope) p0;
                List items = (List) p1;
                ArrayList savedItems = new ArrayList<>(items.size());
                int itemCount = items.size();
                for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                    // Saves each item in list order with itemSaver, into a list sized to the item
                    // count up front.
                    savedItems.add(Savers.save((VersionedValue) items.get(itemIndex), Savers.itemSaver, listScope));
                }
                return savedItems;
            case 20:
                PackedRange range = (PackedRange) p1;
                // Splits the packed long into its high and low 32 bits: a packed value of (5L <<
                // 32) | 9 gives [5, 9].
                return CollectionUtils.arrayListOf(new Integer[]{(int) (range.packed >> 32), (int) (range.packed & 4294967295L)});
            case 21:
                SaveScope shadowScope = (SaveScope) p0;
                ShadowValue shadow = (ShadowValue) p1;
                // Colour and offset are wrapped and saved through their own savers, while
                // blurRadius is stored directly, as [color, offset, blurRadius].
                return CollectionUtils.arrayListOf(new Object[]{Savers.save(new Color2(shadow.color), Savers.colorSaver, shadowScope), Savers.save(new OffsetValue(shadow.offset), Savers.offsetSaver, shadowScope), shadow.blurRadius});
            case 22:
                return ((TextAlignValue) p1).value;
            case 23:
                return ((TextDirectionValue) p1).value;
            case 24:
                return ((LineHeightValue) p1).value;
            case 25:
                return ((FontStyleValue) p1).value;
            case 26:
                return ((FontSynthesisValue) p1).value;
            case 27:
                SaveScope unitScope = (SaveScope) p0;
                // The UNSPECIFIED value is saved as Boolean.FALSE instead of a list; any other
                // value becomes [numeric value, saved unit type].
                return UnitValue.equalsRaw(((UnitValue) p1).packed, UnitValue.UNSPECIFIED) ? Boolean.FALSE : CollectionUtils.arrayListOf(new Object[]{UnitValue.numericValue(((UnitValue) p1).packed), Savers.save(new UnitType(UnitValue.unitTypeOf(((UnitValue) p1).packed)), Savers.unitTypeSaver, unitScope)});
            case 28:
                SaveScope clickableScope = (SaveScope) p0;
                ClickableLink clickableLink = (ClickableLink) p1;
                // Same [target, savedStyles] shape as case 17.
                return CollectionUtils.arrayListOf(new Object[]{clickableLink.target, Savers.save(clickableLink.styles, Savers.stylesSaver, clickableScope)});
            case 0:
                // Returns a ScheduleDelay until the open active window ends or the next upcoming
                // window starts, or ScheduleIdle when neither applies.
                ScheduleConfig scheduleConfig = (ScheduleConfig) p0;
                Date date = (Date) p1;
                // Occurrences are computed in the device's default time zone at the time of the
                // call.
                TimeZone timeZone = TimeZone.getDefault();
                Iterable activeSchedules = scheduleConfig.activeSchedules;
                TimeWindow activeWindow = null;
                // A null activeSchedules leaves activeWindow null, which leads on to the upcoming
                // branch.
                if (activeSchedules != null) {
                    ArrayList<TimeWindow> windows = new ArrayList<>();
                    for (Schedule schedule : (Iterable<Schedule>) activeSchedules) {
                        TimeWindow window = schedule.occurrenceAt(date, timeZone);
                        if (window != null) {
                            windows.add(window);
                        }
                    }
                    ArrayList<TimeWindow> openWindows = new ArrayList<>();
                    for (TimeWindow window : windows) {
                        // Only windows that contain the date count as open; schedules with no
                        // occurrence were already dropped above.
                        if (window.contains(date)) {
                            openWindows.add(window);
                        }
                    }
                    // the open window that ends first
                    Iterator it = openWindows.iterator();
                    Object earliestEnding;
                    if (!it.hasNext()) {
                        earliestEnding = null;
                    } else {
                        earliestEnding = it.next();
                        if (it.hasNext()) {
                            Object earliestEnd = ((TimeWindow) earliestEnding).end;
                            do {
                                Object candidate = it.next();
                                Object candidateEnd = ((TimeWindow) candidate).end;
                                // The strict greater-than keeps the first window found when end
                                // times tie.
                                if (((Comparable) earliestEnd).compareTo(candidateEnd) > 0) {
                                    earliestEnding = candidate;
                                    earliestEnd = candidateEnd;
                                }
                            } while (it.hasNext());
                        }
                    }
                    activeWindow = (TimeWindow) earliestEnding;
                }
                TimeUnit2 millis = TimeUnit2.MILLISECONDS;
                TimeUnit2 seconds = TimeUnit2.SECONDS;
                if (activeWindow != null) {
                    // The time left (end minus date in milliseconds, for example 90000 when the
                    // window ends 90 s after date) is passed with one second to ViewUtils.maxOf,
                    // and its rawValue becomes the delay.
                    return new ScheduleDelay(((Duration) ViewUtils.maxOf(new Duration(DurationFactory.ofInt(1, seconds)), new Duration(DurationFactory.ofLong(activeWindow.end.getTime() - date.getTime(), millis)))).rawValue);
                } else if (scheduleConfig.upcomingSchedules != null) {
                    ArrayList<TimeWindow> upcomingWindows = new ArrayList<>();
                    for (Schedule schedule : (Iterable<Schedule>) scheduleConfig.upcomingSchedules) {
                        TimeWindow window = schedule.occurrenceAt(date, timeZone);
                        if (window != null) {
                            upcomingWindows.add(window);
                        }
                    }
                    // the window that starts first
                    Iterator it2 = upcomingWindows.iterator();
                    Object earliestStarting;
                    if (!it2.hasNext()) {
                        earliestStarting = null;
                    } else {
                        earliestStarting = it2.next();
                        if (it2.hasNext()) {
                            Object earliestStart = ((TimeWindow) earliestStarting).start;
                            do {
                                Object candidate = it2.next();
                                Object candidateStart = ((TimeWindow) candidate).start;
                                // Ties on start time keep the first window found.
                                if (((Comparable) earliestStart).compareTo(candidateStart) > 0) {
                                    earliestStarting = candidate;
                                    earliestStart = candidateStart;
                                }
                            } while (it2.hasNext());
                        }
                    }
                    TimeWindow nextWindow = (TimeWindow) earliestStarting;

                    // If there is no upcoming window, or it already contains date, the result is
                    // ScheduleIdle rather than a delay.
                    if (nextWindow == null || nextWindow.contains(date)) {
                        return ScheduleIdle.INSTANCE;
                    } else {
                        // Same delay rule as the active case, but measured to the window's start.
                        return new ScheduleDelay(((Duration) ViewUtils.maxOf(new Duration(DurationFactory.ofInt(1, seconds)), new Duration(DurationFactory.ofLong(nextWindow.start.getTime() - date.getTime(), millis)))).rawValue);
                    }
                } else {
                    return ScheduleIdle.INSTANCE;
                }
        }
    }
}
