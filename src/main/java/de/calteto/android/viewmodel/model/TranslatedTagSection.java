/*
 * Section holding a copy of a list of translated tags, a TranslatedTagSectionType and a fixed id
 * of -1. getNumberOfElements reports the tag count divided by three plus one, while
 * getCountOfElements reports the raw tag count.
 */
package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.Section;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TranslatedTagSection extends Section {
    private List<TranslatedTag> translatedTags = new ArrayList<>();
    /**
     * Maps positions to replacement strings; putting the same position twice keeps only the later
     * string.
     */
    private HashMap<Integer, String> charsToReplace = new HashMap<>();
    private TranslatedTagSectionType type;

    public TranslatedTagSection(String name, List<TranslatedTag> translatedTags, TranslatedTagSectionType type) {
        super(name, -1L);
        this.type = type;
        this.translatedTags.addAll(translatedTags);
    }

    public void addCharsToReplace(int pos, String string) {
        charsToReplace.put(pos, string);
    }

    public TranslatedTagSectionType getType() {
        return type;
    }

    public List<TranslatedTag> getTranslatedTags() {
        return translatedTags;
    }

    @Override
    public int getNumberOfElements() {
        // Integer division: 0 tags give 1, 3 give 2 and 7 give 3.
        return translatedTags.size() / 3 + 1;
    }

    public int getCountOfElements() {
        return translatedTags.size();
    }
}
