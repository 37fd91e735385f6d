/*
 * Thrown for an unpaired surrogate, with a message reading 'at index i3 of i4'.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i3, int i4) {
        super("Unpaired surrogate at index " + i3 + " of " + i4);
    }
}
