/*
 * A TRANSLATED_TAG row wrapping one TranslatedTag, with id -1 and a shortcut to the tag's
 * localized text.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;

/**
 * TranslatedTagItem item
 */
public class TranslatedTagItem implements Item {

    private final String TAG = TranslatedTagItem.class.getCanonicalName();

    private final TranslatedTag mTranslatedTag;

    public TranslatedTagItem(TranslatedTag translatedTag) {
        mTranslatedTag = translatedTag;
    }

    public String getLocalizedTranslatedTag() {
        // Delegates on every call, so a null tag fails here with NullPointerException. The row id
        // does not depend on the tag.
        return mTranslatedTag.getLocalized();
    }

    @Override
    public int getItemType() {
        return ItemTypes.TRANSLATED_TAG;
    }

    @Override
    public long getItemId() {
        return -1;
    }

    public TranslatedTag getTranslatedTag() {
        return mTranslatedTag;
    }
}
