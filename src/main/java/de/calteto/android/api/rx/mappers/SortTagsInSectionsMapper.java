package de.calteto.android.api.rx.mappers;

import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.recyclerview.fastscroll.AlphabetSections;
import de.calteto.android.viewmodel.model.TranslatedTagSection;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Func1;

/**
 * Mapper to sort Tags alphabetically and return created sections. It also 
 * handles 2 character replacements.
 *
 * The computed alphabet sections are stored on a static variable that can be accessed from other objects.
 */
public class SortTagsInSectionsMapper implements Func1<List<TranslatedTag>,
        List<TranslatedTagSection>> {


    private static final String TAG = SortTagsInSectionsMapper.class.getSimpleName();

    private final TranslatedTagSectionType mType;

    /**
     * This field is static and is overwritten on every non-empty call, so it holds the mapping
     * from the most recent call made on any instance.
     */
    static HashMap<String, Integer> mAlphabetSections;

    public SortTagsInSectionsMapper(final TranslatedTagSectionType type) {
        mType = type;
    }


    @Override
    public List<TranslatedTagSection> call(List<TranslatedTag> translatedTags) {

        // A null list throws here. An empty list returns immutably without touching the static
        // mapping.
        return translatedTags.isEmpty() ? Collections.emptyList() :
                sortTags(mType, translatedTags);
    }

    private static List<TranslatedTagSection> sortTags(final TranslatedTagSectionType type,
                                                       final List<TranslatedTag> translatedTags) {
        // The mapping is rebuilt from the current tags before the lookups below, which depend on
        // it.
        mAlphabetSections = AlphabetSections.getChaSet(translatedTags);

        // TreeMap keeps the sections ordered by section letter, so the values come out
        // alphabetically.
        Map<String, TranslatedTagSection> auxHash = new TreeMap<>();

        //each tag will be added to an existing section. If that section is not found, it will be added
        //to a new one alphabetically automatically sorted by the TreeMap
        for (TranslatedTag t : translatedTags) {
            // The first letter is taken after trimming, so a blank localized name throws on
            // charAt.
            String tagLetter = String.valueOf(t.getLocalized().trim().charAt(0)).toUpperCase();
            // Letters absent from the mapping pass null to getSectionLetter.
            String sectionLetter = AlphabetSections.getSectionLetter
                    (mAlphabetSections.get(tagLetter));
            if (auxHash.get(sectionLetter) != null) {
                //found an existing section, add tag to this section
                auxHash.get(sectionLetter).getTranslatedTags().add(t);
            } else {
                //we are at a new tag letter
                List<TranslatedTag> newTagList = new ArrayList<>();
                newTagList.add(t);
                TranslatedTagSection alphabeticalSection =
                        new TranslatedTagSection(sectionLetter, newTagList, type);
                auxHash.put(sectionLetter, alphabeticalSection);
            }
        }

        List<TranslatedTagSection> newSections = new ArrayList<>(auxHash.values());

        for (TranslatedTagSection section : newSections) {
            //sort them now alphabetically at each section
            Collections.sort(section.getTranslatedTags(), new Comparator<TranslatedTag>() {
                @Override
                public int compare(TranslatedTag lhs, TranslatedTag rhs) {
                    final String firstTag = AlphabetSections.getTagAfterMutliLetterReplacement
                            (lhs.getLocalized());
                    final String secondTag = AlphabetSections.getTagAfterMutliLetterReplacement
                            (rhs.getLocalized());
                    return firstTag.toLowerCase().compareTo(secondTag.toLowerCase());
                }
            });
        }

        return newSections;
    }
}
