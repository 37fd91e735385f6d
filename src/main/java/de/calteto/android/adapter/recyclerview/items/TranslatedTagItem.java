/*
 * Wraps one translated tag as a row of view type 6 that has no stable id.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.TranslatedTag;

public class TranslatedTagItem implements Item {

    private final String TAG = TranslatedTagItem.class.getCanonicalName();

    public final TranslatedTag mTranslatedTag;

    public TranslatedTagItem(final TranslatedTag translatedTag) {
        mTranslatedTag = translatedTag;
    }

    @Override
    public final int getItemType() {
        return 6;
    }

    @Override
    public long getItemId() {
        // All tag rows share -1, so their ids cannot tell two tags apart.
        return -1L;
    }
}
