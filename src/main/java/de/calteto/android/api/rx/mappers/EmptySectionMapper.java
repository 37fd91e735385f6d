/*
 * Rx mapper for list sections. call decides whether a section is empty, and createEmptySection
 * picks a placeholder header and message according to the concrete section type. The texts are
 * localized and read from SectionHeaderUtils or from string resources through the stored Context.
 */
package de.calteto.android.api.rx.mappers;

import android.content.Context;

import de.calteto.android.R;
import de.calteto.android.api.model.PodcastEpisodeSection;
import de.calteto.android.api.model.Section;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.model.SongSection;
import de.calteto.android.viewmodel.model.StationDetailsHeaderSection;
import de.calteto.android.viewmodel.model.StationSection;
import de.calteto.android.viewmodel.model.TranslatedTagSection;

import rx.functions.Func1;

/**
 * Maps a section to an instance of {@link NoElementsSection} if there aren't any elements otherwise it passes on the unchanged instance.
 */
public class EmptySectionMapper implements Func1<Section, Section> {

    private final Context mContext;

    public EmptySectionMapper(final Context context) {
        mContext = context;
    }

    @Override
    public Section call(final Section section) {
        // A null section counts as empty, and so does one reporting zero or fewer elements.
        final boolean isEmpty = section == null || section.getNumberOfElements() <= 0;

        // A null section reaches createEmptySection as null, matches no instanceof test and is
        // returned as null.
        return isEmpty ? createEmptySection(section) : section;
    }

    private Section createEmptySection(final Section section) {
        final Section emptySection;

        // Every placeholder passes -1 as its third argument. The header section gets a blank
        // header and a blank message.
        if (section instanceof StationDetailsHeaderSection) {
            emptySection = new NoElementsSection(
                    "", "", -1);
        } else if (section instanceof StationSection) {
            // Header and empty message both come from the station section's type, so the
            // placeholder keeps the heading of the list it replaces.
            StationSection stationSection = (StationSection) section;
            emptySection = new NoElementsSection(
                    SectionHeaderUtils.getStationSectionHeader(mContext, stationSection.getType()),
                    SectionHeaderUtils.getEmptyStationSectionMessage(mContext, stationSection.getType()),
                    -1);

        } else if (section instanceof SongSection) {

            // Song sections follow the same scheme, keyed by the SongSectionType.
            SongSection songSection = (SongSection) section;
            emptySection = new NoElementsSection(
                    SectionHeaderUtils.getSongSectionHeader(mContext, songSection.getType()),
                    SectionHeaderUtils.getEmptySongSenctionMessage(mContext, songSection.getType()),
                    -1);

        } else if (section instanceof TranslatedTagSection) {
            TranslatedTagSection ttSection = (TranslatedTagSection) section;
            emptySection = new NoElementsSection(
                    SectionHeaderUtils.getTranslatedTagSectionHeader(mContext, ttSection.getType()),
                    SectionHeaderUtils.getEmptyTranslatedTagSectionMessage(mContext, ttSection.getType()),
                    -1);

        } else if (section instanceof PodcastEpisodeSection) {
            // This branch uses fixed string resources rather than a type-based lookup.
            emptySection = new NoElementsSection(
                    mContext.getString(R.string.rde_label_otherEpisodes_s),
                    mContext.getString(R.string.rde_label_otherEpisodesEmpty),
                    -1);
        } else {
            // we don't know what this is, so just forward it
            emptySection = section;
        }

        return emptySection;
    }
}
