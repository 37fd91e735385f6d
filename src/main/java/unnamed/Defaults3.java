/*
 * Two bitmap format preferences, with ARGB_8888 as the default.
 */
package unnamed;

public enum Defaults3 {
   PREFER_ARGB_8888,
   PREFER_RGB_565;

   public static final Defaults3 DEFAULT = PREFER_ARGB_8888;
}
