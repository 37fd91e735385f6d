/*
 * Player control view that marks itself as a card playable after running init on its attributes,
 * but only in the constructors that receive an AttributeSet.
 */
package de.calteto.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player control view for card playables
 */
public class CardPlayablePlayerControlView extends PlayablePlayerControlView {
    private static final String TAG = "CardPlayablePlayerControlView";

    public CardPlayablePlayerControlView(Context context) {
        // This constructor calls neither init nor setCardPlayable, so views built this way keep
        // the parent's defaults.
        super(context);
    }

    public CardPlayablePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        setCardPlayable(true);
    }

    public CardPlayablePlayerControlView(Context context,
                                         AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        setCardPlayable(true);
    }
}
