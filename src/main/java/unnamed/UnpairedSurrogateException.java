package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * Both indices are folded into the message text.
     */
    public UnpairedSurrogateException(int i3, int i4) {
        super(PreferenceWriter.concat(
                i3, i4, "Unpaired surrogate at index ", " of "));
    }
}
