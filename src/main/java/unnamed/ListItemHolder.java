/*
 * Looks up a list row's two text views, two icons and an extra icon once, so a row view can be
 * bound without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemHolder {
    public final TextView text1;
    public final TextView text2;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView iconExtra;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields may be null.
     */
    public ListItemHolder(View view) {
        text1 = (TextView) view.findViewById(android.R.id.text1);
        text2 = (TextView) view.findViewById(android.R.id.text2);
        icon1 = (ImageView) view.findViewById(android.R.id.icon1);
        icon2 = (ImageView) view.findViewById(android.R.id.icon2);
        iconExtra = (ImageView) view.findViewById(R.id.icon_extra);
    }
}
