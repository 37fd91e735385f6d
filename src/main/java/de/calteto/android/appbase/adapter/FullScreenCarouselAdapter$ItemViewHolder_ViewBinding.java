/*
 * Attaches an ImageView to FullScreenCarouselAdapter.ItemViewHolder. The constructor stores the
 * holder and assigns its playableLogo from source under R.id.playableLogo with ImageView.class,
 * and unbind later drops that field and the holder.
 */
package de.calteto.android.appbase.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

public final class FullScreenCarouselAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public FullScreenCarouselAdapter.ItemViewHolder holder;

    public FullScreenCarouselAdapter$ItemViewHolder_ViewBinding(FullScreenCarouselAdapter.ItemViewHolder holder,
            View source) {
        this.holder = holder;

        holder.playableLogo = c.a(c.b(source, R.id.playableLogo, "field 'playableLogo'"), R.id.playableLogo,
                "field 'playableLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        FullScreenCarouselAdapter.ItemViewHolder holder = this.holder;
        // A null holder means unbind already ran, so a second call throws instead of passing
        // silently.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.playableLogo = null;
        }
    }
}
