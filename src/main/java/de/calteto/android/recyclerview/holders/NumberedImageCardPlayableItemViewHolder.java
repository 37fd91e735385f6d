/*
 * Colored card holder that adds a one-based rank label to each row. bindView first runs the
 * parent's binding and then writes the rank into the text view and shows its container. Both views
 * are the @BindView fields, which the matching view binder fills and clears.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.calteto.android.R;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;

import timber.log.Timber;

public class NumberedImageCardPlayableItemViewHolder extends ColoredCardPlayableItemViewHolder
{
    private static final String TAG = NumberedImageCardPlayableItemViewHolder.class.getSimpleName();

    @BindView(R.id.textView_position) TextView        positionTextView;
    @BindView(R.id.rl_position_container) FrameLayout positionContainer;


    public NumberedImageCardPlayableItemViewHolder(final PlayableActionListener playableActionListener, final View itemView, final OnItemClickListener onItemClickListener)
    {
        super(playableActionListener, itemView, onItemClickListener);
    }

    @Override
    public void bindView(final Item item, final int position)
    {
        super.bindView(item, position);

        try
        {
            // Adapter positions start at zero, so position 0 is shown as "1" and position 4 as
            // "5".
            positionTextView.setText("" + (position + 1));
            positionContainer.setVisibility(View.VISIBLE);

        }
        catch (Exception e)
        {
            // Any failure while setting the rank is logged under TAG rather than thrown, leaving
            // the parent's binding of the row in place.
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }
}
