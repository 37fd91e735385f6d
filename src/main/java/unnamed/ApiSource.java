/*
 * Two numbered API sources whose number is 1 for any nonzero constructor value and 0 otherwise.
 */
package unnamed;

public enum ApiSource implements NumberedEnum {
    SOURCE_UNKNOWN(0),
    FL_LEGACY_V1(1);

    public final boolean nonZero;

    ApiSource(int number) {
        this.nonZero = number != 0;
    }

    @Override
    public final int getNumber() {
        return this.nonZero ? 1 : 0;
    }
}
