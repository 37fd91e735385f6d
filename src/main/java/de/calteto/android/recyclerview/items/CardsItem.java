/*
 * A single CARDS row holding exactly three translated tags plus their section type, with id -1.
 * The constructor enforces the count and keeps the list reference it is given rather than a copy.
 */
package de.calteto.android.recyclerview.items;

import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.ItemTypes;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

public class CardsItem implements Item {
    public static final String TAG = CardsItem.class.getCanonicalName();
    public static final int ROW_ITEMS = 3;
    /**
     * Defined as ROW_ITEMS, so both constants read 3.
     */
    public static final int COLUMN_ITEMS = ROW_ITEMS;

    private final List<TranslatedTag> mTranslatedTags;
    private final TranslatedTagSectionType mTagType;

    public CardsItem(List<TranslatedTag> translatedTags, TranslatedTagSectionType type) {
        // Any other count fails at construction. A two-tag list throws IllegalArgumentException
        // with a message ending in 3, and a null list throws NullPointerException from size().
        if (translatedTags.size() != ROW_ITEMS) {
            throw new IllegalArgumentException("Number of translated tags must be: " + ROW_ITEMS);
        }
        mTranslatedTags = translatedTags;
        mTagType = type;
    }

    @Override
    public int getItemType() {
        return ItemTypes.CARDS;
    }

    @Override
    public long getItemId() {
        return -1;
    }

    public TranslatedTagSectionType getTagType() {
        return mTagType;
    }

    public List<TranslatedTag> getTranslatedTags() {
        return mTranslatedTags;
    }
}
