/*
 * Passes longValue at index 1 and intValue at index 2 to the e method of the cf9 it receives, then
 * returns agb.a.
 */
package unnamed;

public final class FieldWriter2 implements Action {
    public final int intValue;
    public final long longValue;
    public final byte kind;

    public FieldWriter2(long longValue, int intValue, byte kind) {
        this.kind = kind;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    @Override 
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        int dispatchKey = kind;
        
        // All four branches make identical calls, so every kind value behaves the same. getClass
        // throws NullPointerException on a null argument before either e call runs, and an
        // argument that is not a cf9 throws ClassCastException.
        if (dispatchKey == 0) {
            cf9 statement0 = (cf9) obj;
            statement0.getClass();
            statement0.e(1, this.longValue);
            statement0.e(2, this.intValue);
        } else if (dispatchKey == 1) {
            cf9 statement1 = (cf9) obj;
            statement1.getClass();
            statement1.e(1, this.longValue);
            statement1.e(2, this.intValue);
        } else if (dispatchKey == 2) {
            cf9 statement2 = (cf9) obj;
            statement2.getClass();
            statement2.e(1, this.longValue);
            statement2.e(2, this.intValue);
        } else {
            cf9 statement3 = (cf9) obj;
            statement3.getClass();
            statement3.e(1, this.longValue);
            statement3.e(2, this.intValue);
        }
        return agb.a;
    }
}
