/*
 * Coded exception that passes its int code and two strings unchanged to CodedException.
 */
package unnamed;

public final class ViewException extends CodedException {
    public ViewException(int i, String str, String str2) {
        super(i, str, str2);
    }
}
