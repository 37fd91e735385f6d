/*
 * Holds one shared log tag, made by Logger4.tagOf from "Data".
 */
package unnamed;

public abstract class DataTags {
    public static final String TAG = Logger4.tagOf("Data");
}
