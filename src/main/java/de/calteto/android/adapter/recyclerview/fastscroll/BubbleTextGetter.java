package de.calteto.android.adapter.recyclerview.fastscroll;

/**
 * Provides the text to show in the scroller based on the position in the list
 */
public interface BubbleTextGetter {

  /**
   * pos is an adapter position; the result is shown in the scroller bubble.
   */
  String getTextToShowInBubble(int pos);
}
