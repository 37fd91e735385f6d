/*
 * Exposes the shared Constants instance to implementers as Companion.
 */
package unnamed;

public abstract interface ConstantsHolder2 {
    public static final Constants Companion = Constants.INSTANCE;
}
