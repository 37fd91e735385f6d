/*
 * Value converter mapping one long to another and exposing int and long values.
 */
package unnamed;

public interface NumericConverter extends ValueConverter {
    long convert(long value);
    int getIntValue();
    long getLongValue();
}
