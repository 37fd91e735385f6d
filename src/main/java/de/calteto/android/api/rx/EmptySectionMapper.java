/*
 * Replaces an empty section with a NoElementsSection, so the list shows a header and an
 * explanatory message instead of nothing. Titles and messages come from SectionHeaderUtils, keyed
 * by the section's type, or from string resources. A section that has elements passes through
 * unchanged.
 */
package de.calteto.android.api.rx;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.model.PodcastEpisodeSection;
import de.calteto.android.viewmodel.model.Section;
import de.calteto.android.viewmodel.model.SongSection;
import de.calteto.android.viewmodel.model.StationDetailsHeaderSection;
import de.calteto.android.viewmodel.model.StationSection;
import de.calteto.android.viewmodel.model.TranslatedTagSection;

import rx.functions.Func1;

public final class EmptySectionMapper implements Func1<Section, Section> {

    private final Context mContext;

    public EmptySectionMapper(Context context) {
        mContext = context;
    }

    @Override
    public final Section call(Section section) {
        boolean sectionIsEmpty = true;

        // A null section counts as empty, and so does a section with zero elements.
        if (section != null && section.getNumberOfElements() > 0) {
            sectionIsEmpty = false;
        }

        if (sectionIsEmpty) {
            // The instanceof checks run in order and the first match wins. A null section matches
            // none of them and is returned as null.
            if (section instanceof StationDetailsHeaderSection) {
                // An empty details header becomes a placeholder with a blank title and a blank
                // message.
                section = new NoElementsSection("", "");
            } else if (section instanceof StationSection) {
                StationSection stationSection = (StationSection) section;
                // The type stored in the station section chooses both the header text and the
                // empty-state message.
                String title = SectionHeaderUtils.getStationSectionHeader(mContext, stationSection.mType);
                String message = SectionHeaderUtils.getEmptyStationSectionMessage(mContext, stationSection.mType);
                section = new NoElementsSection(title, message);
            } else if (section instanceof SongSection) {
                SongSection songSection = (SongSection) section;
                String title2 = SectionHeaderUtils.getSongSectionHeader(mContext, songSection.mType);
                String message2 = SectionHeaderUtils.getEmptySongSenctionMessage(mContext, songSection.mType);
                section = new NoElementsSection(title2, message2);
            } else if (section instanceof TranslatedTagSection) {
                TranslatedTagSection translatedTagSection = (TranslatedTagSection) section;
                // Translated tag sections use their own type field to pick both texts.
                section = new NoElementsSection(SectionHeaderUtils.getTranslatedTagSectionHeader(mContext, translatedTagSection.type),
                        SectionHeaderUtils.getEmptyTranslatedTagSectionMessage(mContext, translatedTagSection.type));
            } else if (section instanceof PodcastEpisodeSection) {
                // Podcast episode sections always get the same fixed header and message, whatever
                // their content.
                section = new NoElementsSection(mContext.getString(R.string.section_header_all_episodes), mContext.getString(R.string.section_empty_episodes));
            }
        }

        // An empty section of any type not listed above is returned as it was.
        return section;
    }
}
