/*
 * Four stub behaviors, each mapped to a fixed numeric code from 0 to 3 that getNumber reports.
 */
package unnamed;

public enum StubBehavior implements NumberedEnum
{
    RETURNS_CONSTANT(0), 
    CALLS(1), 
    RETURNS_NOT_NULL(2), 
    RETURNS_RESULT_OF(3);
    
    public final byte code;
    
    private StubBehavior(final int n) {
        this.code = (byte)n;
    }
    
    @Override
    public final int getNumber() {
        return this.code;
    }
}
