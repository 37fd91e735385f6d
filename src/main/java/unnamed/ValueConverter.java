/*
 * Applies one of thirty conversions to its argument, picked by the kind byte. Cases 0 and 1 run
 * SQL against a preferences table. Several cases only check or cast the argument and return
 * UnitValue.INSTANCE or a constant. Most later cases rebuild text and styling objects from saved
 * lists, often passing elements through restore functions held by Savers. Every exception leaves
 * invoke unchanged through rethrow.
 */
package unnamed;

import android.content.Context;

import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.observer.ResponseObserverKt;
import io.ktor.client.plugins.sse.SSEKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Converts a value according to {@code kind}: preference table access,
 * restoring saved lists and wrapping plain values.
 */
public final class ValueConverter implements Action {
	/**
	 * Values 0 to 28 are listed cases; any other value, including negative bytes, takes the
	 * default branch that wraps an Integer in IntKind.
	 */
	public final byte kind;

	public ValueConverter(byte kind) {
		this.kind = kind;
	}

	/**
	 * The owner argument is not kept; instances made this way always use kind 12, whose branch
	 * always throws.
	 */
	public ValueConverter(ConverterOwner owner) {
		this.kind = 12;
	}

	@Override
	public final Object invoke(Object it) {
		try {
			UnitValue unit = UnitValue.INSTANCE;
			switch (this.kind) {
			case 0: {
				SqlConnection connection = (SqlConnection) it;
				// Removes every row; the finally block closes the statement even if step throws.
				SqlStatement statement = connection.prepare("DELETE FROM preferences");
				try {
					statement.step();
				} finally {
					statement.close();
				}
				return unit;
			}
			case 1: {
				SqlConnection connection = (SqlConnection) it;
				// Only rows with lazy equal to 0 are selected, so each PreferenceEntry built below
				// gets lazy false.
				SqlStatement statement = connection.prepare("SELECT * FROM preferences WHERE lazy = 0");
				ArrayList list;
				try {
					// Columns are located by name once, before stepping, so the loop does not rely
					// on the column order that SELECT * yields.
					int idColumn = SqlColumns.indexOf(statement, "_id");
					int valueColumn = SqlColumns.indexOf(statement, "value");
					int lazyColumn = SqlColumns.indexOf(statement, "lazy");
					list = new ArrayList<>();
					// Each true step adds one entry; if the first step returns false, the result
					// is an empty list.
					while (statement.step()) {
						String id = statement.getText(idColumn);
						// A NULL in the value column gives a null value rather than text.
						String value = statement.isNull(valueColumn) ? null : statement.getText(valueColumn);
						boolean lazy = (int) statement.getLong(lazyColumn) != 0;
						list.add(new PreferenceEntry(id, value, lazy));
					}
				} finally {
					statement.close();
				}
				return list;
			}
			case 2:
				Objects.requireNonNull((Context) it);
				return ContextValue.DEFAULT;
			case 3:
				Objects.requireNonNull(it);
				return "?";
			// Kinds 4, 5, 9 and 13 only reject a null argument of the expected type. A null throws
			// NullPointerException, a wrong type throws ClassCastException, and otherwise unit is
			// returned.
			case 4:
				Objects.requireNonNull((Float) it);
				return unit;
			case 5:
				Objects.requireNonNull((Float) it);
				return unit;
			case 6: {
				// first entry whose type is REFRESH
				Iterator iterator = ((LoadStates) it).entries.iterator();
				Object found;
				// Stops at the first entry whose type is REFRESH. If the list is empty or has no
				// such entry, found becomes null and the branch returns null.
				do {
					if (!iterator.hasNext()) {
						found = null;
						break;
					}
					found = iterator.next();
				} while (((LoadEntry) found).type != LoadKind.REFRESH);
				LoadEntry entry = (LoadEntry) found;
				return entry != null ? entry.value : null;
			}
			case 7: {
				ValueBox box = (ValueBox) it;
				BoxDefault fallback = BoxDefaults.fallback;
				return BoxConversions.convert(box.content);
			}
			case 8:
				return ResponseObserverKt.a((ClientPluginBuilder) it);
			case 9:
				Objects.requireNonNull((Signal) it);
				return unit;
			case 10:
				Objects.requireNonNull((ValueItem) it);
				// Any non-null item gives the boxed Integer 0.
				return 0;
			case 11: {
				ValueItem item = (ValueItem) it;
				return item.value;
			}
			case 12:
				Objects.requireNonNull((ConverterInput) it);
				// Kind 12 never returns: after the null check it throws ConverterException.
				throw new ConverterException(0);
			case 13:
				Objects.requireNonNull((SqlStatement) it);
				return unit;
			case 14: {
				// Only casts the argument, so a null argument still yields unit.
				Marker marker = (Marker) it;
				return unit;
			}
			case 15:
				return SSEKt.a((ClientPluginBuilder) it);
			case 16:
				return new MapState((Map) it);
			case 17:
				// Kind 17 is the identity: the argument is returned unchanged.
				return it;
			case 18: {
				List list = (List) it;
				Action restoreStyle = (Action) Savers.styleSaver.restoreFunction;
				Boolean none = Boolean.FALSE;
				// The list needs at least four elements. Each element that is null or
				// Boolean.FALSE becomes a null style, and any other goes through the style saver.
				// For example, [FALSE, s, null, t] sets only the second and fourth styles.
				Object first = list.get(0);
				TextStyleSpan firstStyle = Checks.areEqual(first, none) || first == null ? null : (TextStyleSpan) restoreStyle.invoke(first);
				Object second = list.get(1);
				TextStyleSpan secondStyle = Checks.areEqual(second, none) || second == null ? null : (TextStyleSpan) restoreStyle.invoke(second);
				Object third = list.get(2);
				TextStyleSpan thirdStyle = Checks.areEqual(third, none) || third == null ? null : (TextStyleSpan) restoreStyle.invoke(third);
				Object fourth = list.get(3);
				TextStyleSpan fourthStyle = Checks.areEqual(fourth, none) || fourth == null ? null : (TextStyleSpan) restoreStyle.invoke(fourth);
				return new LinkStyleSet(firstStyle, secondStyle, thirdStyle, fourthStyle);
			}
			case 19: {
				List list = (List) it;
				// Element 1 holds the saved entries and element 0 the text. The text is checked
				// after the entries are restored, so a null text throws even when restoring
				// succeeded.
				Object saved = list.get(1);
				SaverEntry listSaver = Savers.listSaver;
				List entries = Checks.areEqual(saved, Boolean.FALSE) || saved == null ? null : (List) ((Action) listSaver.restoreFunction).invoke(saved);
				Object textValue = list.get(0);
				String text = textValue != null ? (String) textValue : null;
				Objects.requireNonNull(text);
				return new AnnotatedText(entries, text);
			}
			case 20:
				return new IntFlags((Integer) it);
			case 21: {
				List list = (List) it;
				// Any Number is accepted and narrowed to float, so an Integer 2 becomes 2.0f.
				float first = ((Number) list.get(0)).floatValue();
				float second = ((Number) list.get(1)).floatValue();
				return new GeometricTransform(first, second);
			}
			case 22: {
				List list = (List) it;
				Object indentCompanion = Indent.Companion;
				Object first = list.get(0);
				MeasureType[] types = TextMeasure.types;
				Action restoreMeasure = Savers.measureSaver.restore;
				Boolean none = Boolean.FALSE;
				Checks.areEqual(first, none);
				// A null element makes invoke throw NullPointerException. The Indent is built from
				// the packed longs of the two restored measures.
				TextMeasure firstMeasure = first != null ? (TextMeasure) restoreMeasure.invoke(first) : null;
				Objects.requireNonNull(firstMeasure);
				long firstValue = firstMeasure.packed;
				Object second = list.get(1);
				Checks.areEqual(second, none);
				TextMeasure secondMeasure = second != null ? (TextMeasure) restoreMeasure.invoke(second) : null;
				Objects.requireNonNull(secondMeasure);
				long secondValue = secondMeasure.packed;
				return new Indent(firstValue, secondValue);
			}
			case 23: {
				Object weightCompanion = FontWeight.Companion;
				return new FontWeight((Integer) it);
			}
			case 24:
				return new Baseline((Float) it);
			case 25: {
				List list = (List) it;
				Object first = list.get(0);
				Integer start = first != null ? (Integer) first : null;
				// Both bounds must be non-null Integers; Ranges.pack combines them into the single
				// value held by PackedRange.
				Objects.requireNonNull(start);
				int startValue = start.intValue();
				Object second = list.get(1);
				Integer end = second != null ? (Integer) second : null;
				Objects.requireNonNull(end);
				return new PackedRange(Ranges.pack(startValue, end.intValue()));
			}
			case 26: {
				List list = (List) it;
				Object shadowCompanion = ShadowStyle.Companion;
				Object first = list.get(0);
				int colorStability = ColorValue.STABILITY;
				Boolean none = Boolean.FALSE;
				Checks.areEqual(first, none);
				ColorValue color;
				if (first != null) {
					// a saved FALSE stands for an unspecified color
					if (Checks.areEqual(first, Boolean.FALSE)) {
						color = new ColorValue(ColorValue.UNSPECIFIED);
					} else {
						// Other entries are cast to Integer and converted by Colors.fromArgb, so a
						// non-Integer entry throws ClassCastException.
						color = new ColorValue(Colors.fromArgb((Integer) first));
					}
				} else {
					color = null;
				}
				// A null first element leaves color null and throws here.
				Objects.requireNonNull(color);
				long colorValue = color.packed;
				Object second = list.get(1);
				SaverHandle offsetSaver = Savers.offsetSaver;
				Checks.areEqual(second, none);
				PackedOffset offset = second != null ? (PackedOffset) offsetSaver.restore.invoke(second) : null;
				Objects.requireNonNull(offset);
				long offsetValue = offset.packed;
				Object third = list.get(2);
				Float thirdValue = third != null ? (Float) third : null;
				Objects.requireNonNull(thirdValue);
				// The float from element 2 is passed first, ahead of the color and the offset from
				// elements 0 and 1.
				return new ShadowStyle(thirdValue.floatValue(), colorValue, offsetValue);
			}
			case 27:
				return new IntMode((Integer) it);
			case 28: {
				List list = (List) it;
				Object first = list.get(0);
				String target = first != null ? (String) first : null;
				Objects.requireNonNull(target);
				Object second = list.get(1);
				SaverEntry linkStylesSaver = Savers.linkStylesSaver;
				// If element 1 is null or Boolean.FALSE, styles stays null; otherwise the link
				// styles saver restores it. The third LinkTarget argument is always null.
				LinkStyleSet styles = Checks.areEqual(second, Boolean.FALSE) || second == null ? null : (LinkStyleSet) ((Action) linkStylesSaver.restoreFunction).invoke(second);
				return new LinkTarget(target, styles, null);
			}
			default:
				// The argument must be an Integer, or a ClassCastException is raised and passed on
				// by the catch below.
				return new IntKind((Integer) it);
			}
		} catch (Throwable throwable) {
			// Every Throwable from any branch goes through rethrow and propagates as the same
			// object, without wrapping.
			throw rethrow(throwable);
		}
	}

	/**
	 * Throws its argument through an unchecked cast to the type variable, which erasure leaves
	 * unchecked, so checked exceptions escape invoke undeclared. It never actually returns; the
	 * return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T)throwable;
	}
}
