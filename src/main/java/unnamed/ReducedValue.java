/*
 * Printer-parser for a numeric date field kept to a reduced width relative to an optional base
 * date. getValue trims a value to the minimum width's limit when it lies within that span at or
 * above the base, and otherwise to the maximum width's limit. format, when parsing, records the
 * attempt in the parsed state whenever a base date exists. When exactly minWidth digits were read,
 * it also rebuilds the full value from the base's high part before storing it.
 */
package unnamed;

import java.util.ArrayList;

public final class ReducedValue extends NumericField {
   public static final SimpleDate BASE_DATE = SimpleDate.of(2000, 1, 1);
   public final DateLike baseValue;

   public ReducedValue(DateField inner, int minWidth, int maxWidth, DateLike baseValue, int subsequentWidth) {
      super(inner, minWidth, maxWidth, 4, subsequentWidth);
      this.baseValue = baseValue;
   }

   public ReducedValue(DateField field, DateLike baseValue) {
      super(field, 2, 2, 4);
      if (baseValue == null) {
         if (!field.range().contains(0L)) {
            CoroutineErrors.fail("The base value must be within the range of the field");
            throw null;
         }
         if (((long)NumericField.WIDTH_LIMITS[2] > 2147483647L)) {
            ResponseParser.throwDateTime("Unable to add printer-parser as the range exceeds the capacity of an int");
            throw null;
         }
      }
      this.baseValue = baseValue;
   }

   @Override
   public final long getValue(ContentHandler handler, long value) {
      int base = 0;
      // The remainder is taken on the absolute value, so negative inputs print their magnitude.
      long absValue = Math.abs(value);
      if (this.baseValue != null) {
         TemporalSource source = (TemporalSource) handler.temporal;
         CalendarSystem.from(source);
         base = SimpleDate.from(this.baseValue).get(this.field);
      }

      int[] limits = NumericField.WIDTH_LIMITS;
      if (value >= base) {
         int limit = limits[this.minWidth];
         // For example, with base 2000 and a limit of 100, value 2012 lies in [2000, 2100) and
         // gives 12, while 1999 falls back to the maximum width's limit.
         if (value < limit + base) {
            return absValue % (long)limit;
         }
      }

      return absValue % (long)limits[this.maxWidth];
   }

   @Override
   public final boolean isValid(ParseContext context) {
      // In non-strict parsing this reports false without consulting the superclass.
      if (!context.strict) {
         return false;
      }
      return super.isValid(context);
   }

   @Override
   public final int format(ParseContext context, long value, int start, int end) {
      int base = 0;
      if (this.baseValue != null) {
         context.currentParsed().getClass();
         if (context.chronology == null) {
            ZeroOffsetChronology instance = ZeroOffsetChronology.INSTANCE;
         }
         base = SimpleDate.from(this.baseValue).get(this.field);
         // Remember this parse so it can be resolved once the chronology is known
         ParsedState parsed = context.currentParsed();
         ArrayList reductions = parsed.pendingReductions;
         if (reductions == null) {
            reductions = new ArrayList(2);
            parsed.pendingReductions = reductions;
         }
         // Each record holds this printer-parser, the raw value and the start and end of the
         // parsed text.
         reductions.add(new Object[]{this, Long.valueOf(value), start, end});
      }
      int width = end - start;
      int minWidth = this.minWidth;
      // Example with base 2050, range 100 and two digits "12": lower = 2000 and value = 2012,
      // which is below 2050, so range is added to give 2112. With base 2000 the result stays 2012.
      if (width == minWidth && value >= 0L) {
         long range = NumericField.WIDTH_LIMITS[minWidth];
         long baseLong = (long)base;
         long lower = baseLong - baseLong % range;
         value = base > 0 ? lower + value : lower - value;
         if (value < baseLong) {
            value += range;
         }
      }
      return context.setParsedField(this.field, value, start, end);
   }

   @Override
   public final NumericField withoutBase() {
      // withoutBase produces instances with subsequentWidth -1, so an instance already at -1 is
      // returned as is.
      if (this.subsequentWidth == -1) {
         return this;
      }
      return new ReducedValue(this.field, this.minWidth, this.maxWidth, this.baseValue, -1);
   }

   @Override
   public final NumericField withSubsequentWidth(int extra) {
      // Adds extra to the current subsequent width and carries over the field, widths and base
      // value.
      return new ReducedValue(this.field, this.minWidth, this.maxWidth, this.baseValue, this.subsequentWidth + extra);
   }

   @Override
   public final String toString() {
      return "ReducedValue(" + (Object)this.field + "," + this.minWidth + "," + this.maxWidth + "," + (this.baseValue == null ? 0 : (Object)this.baseValue) + ")";
   }

}
