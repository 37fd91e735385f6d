/*
 * Maps a list of translated tags to the localized name of one English tag, as an Rx Func1 step,
 * and logs the English tag together with the result it found.
 */
package de.calteto.android.push.helpers;

import de.calteto.player.api.model.TranslatedTag;

import java.util.List;

import rx.functions.Func1;

import timber.log.Timber;

public class ExtractTranslatedTag implements Func1<List<TranslatedTag>, String> {

    private static final String TAG = ExtractTranslatedTag.class.getSimpleName();

    private String englishTag;

    public ExtractTranslatedTag(String englishTag) {
        // Lowercased once here, so the scan only has to lowercase the list side for each
        // comparison.
        this.englishTag = englishTag.toLowerCase();
    }

    @Override
    public String call(List<TranslatedTag> translatedTags) {
        String translated = extractTranslatedTag(translatedTags, englishTag);

        Timber.tag(TAG).d("onNext() called with: englishTag = [" + englishTag + "]\t" +
                "translatedTag:[" + translated + "]");
        return translated;
    }

    /**
     * Linear scan that returns the first entry whose lowercased system English name equals the
     * target, so "Rock" matches "ROCK". No match, or an empty list, yields null.
     */
    private String extractTranslatedTag(List<TranslatedTag> tags, String lookingForTag) {
        for (int i = 0, size = tags.size(); i < size; i++) {
            TranslatedTag tag = tags.get(i);
            String tagEng = tag.getSystemEnglish().toLowerCase();
            if (tagEng.compareTo(lookingForTag) == 0) {
                return tag.getLocalized();
            }
        }

        return null;
    }
}
