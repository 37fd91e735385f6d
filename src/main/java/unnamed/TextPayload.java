/*
 * Result value that carries a single string in text.
 */
package unnamed;

public final class TextPayload extends ResultUtils {
    public final String text;

    public TextPayload(String s) {
        this.text = s;
    }
}
