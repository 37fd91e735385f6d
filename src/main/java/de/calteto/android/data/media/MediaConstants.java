/*
 * Holds shared media constants. The private constructor throws, so no instance can ever be
 * created.
 */
package de.calteto.android.data.media;

public final class MediaConstants {

    public static final int DURATION_INFINITE = -1;

    private MediaConstants() {
        throw new AssertionError("Constants collection class, do not instantiate");
    }


}
