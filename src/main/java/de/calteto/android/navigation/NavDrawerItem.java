/*
 * Immutable drawer row: type picks the simple or prime layout, id is the click and highlight key,
 * and iconResId and title fill the row.
 */
package de.calteto.android.navigation;

public class NavDrawerItem{
    public static final int TYPE_SIMPLE = 0;
    public static final int TYPE_PRIME = 1;

    public final int type;
    public final int id;
    public final int iconResId;
    public final String title;

    public NavDrawerItem(int type, int id, int iconResId, String title) {
        this.type = type;
        this.id = id;
        this.iconResId = iconResId;
        this.title = title;
    }
}
