/*
 * Holds a fixed line and a banner made of that line twice around a newline.
 */
package unnamed;

public abstract class TextConstants {
    public static final String line = "HHHHHHHHHH";
    public static final String banner;

    static {
        banner = MessageHelpers.concatThree(line, "\n", line);
    }
}
