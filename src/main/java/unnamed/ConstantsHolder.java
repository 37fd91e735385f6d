/*
 * Holds one shared SharedLambda, built with mode 9, as DEFAULT.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final SharedLambda DEFAULT = new SharedLambda((byte) 9);
}
