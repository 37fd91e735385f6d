/*
 * Callbacks for scroll progress and for reaching a scroll limit, reported per axis.
 */
package unnamed;

public interface ScrollListener {
    void onScrollProgress(int remainingHorizontal, int remainingVertical, int scrollDeltaY, int scrollDeltaX);

    void onScrollLimit(int horizontalUnscrolled, int verticalUnscrolled, int widthUsed, boolean selfInitiated);
}
