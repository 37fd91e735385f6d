/*
 * Groups exactly three translated tags with their section type into one list row of view type 9,
 * and rejects any other count when it is built.
 */
package de.calteto.android.adapter.recyclerview.items;

import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

public class CardsItem implements Item {

    public static final String TAG = CardsItem.class.getCanonicalName();

    public final List<TranslatedTag> mTranslatedTags;
    public final TranslatedTagSectionType mTagType;

    public CardsItem(final List<TranslatedTag> translatedTags, TranslatedTagSectionType type) {
        // A list of any other size, for example two tags, throws IllegalArgumentException with
        // "Number of translated tags must be: 3". A null list fails earlier, with
        // NullPointerException from size().
        if (translatedTags.size() != 3) {
            throw new IllegalArgumentException("Number of translated tags must be: " + 3);
        }

        // The caller's list is stored as passed, so later changes to it show up here.
        mTranslatedTags = translatedTags;
        mTagType = type;
    }

    @Override
    public final int getItemType() {
        return 9;
    }

    @Override
    public long getItemId() {
        return -1;
    }
 }
