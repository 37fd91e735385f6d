package de.calteto.android.recyclerview.fastscroll;

/**
 * Interface an adapter implements to supply the text shown in the fast scroll bubble.
 */
public interface BubbleTextGetter {

    /** @return the bubble String for the item at <code>pos</code> in your adapter. */
    String getTextToShowInBubble(int pos);
}
