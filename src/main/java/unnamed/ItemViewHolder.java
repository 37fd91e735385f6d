/*
 * RecyclerView holder for one item row; the constructor leaves textView and iconView null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public View iconView;

    public ItemViewHolder(final View view) {
        super(view);
    }
}
