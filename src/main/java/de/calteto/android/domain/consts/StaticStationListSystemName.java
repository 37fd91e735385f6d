package de.calteto.android.domain.consts;

import playabletype.StationTypeResolver;

public enum StaticStationListSystemName implements StationListSystemName {

    STATIONS_TOP(DisplayType.LIST, true),
    STATIONS_TRENDING(DisplayType.CAROUSEL, true),
    STATIONS_MY_REGION(DisplayType.CAROUSEL, true),

    /**
     * Only these two user lists report no API interest.
     */
    LAST_LISTENED_STATIONS(DisplayType.CAROUSEL, false),
    STATIONS_MY_FAVOURITES(DisplayType.LIST, false),

    STATIONS_LOCAL(DisplayType.CAROUSEL, true),
    STATIONS_SIMILAR(DisplayType.CAROUSEL, true),
    STATIONS_IN_FAMILY(DisplayType.CAROUSEL, true),
    STATIONS_BY_TAG(DisplayType.LIST, true);

    private final DisplayType mDefaultDisplayType;
    private final boolean mHasApiInterest;

    StaticStationListSystemName(DisplayType displayType, boolean hasApiInterest) {
        mDefaultDisplayType = displayType;
        mHasApiInterest = hasApiInterest;
    }

    @Override
    public DisplayType getDefaultDisplayType() {
        return mDefaultDisplayType;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public boolean hasApiInterest() {
        return mHasApiInterest;
    }

    /**
     * The output includes the name and display type only; API interest is left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StaticStationListSystemName{");
        sb.append("name=").append(name());
        sb.append(", mDefaultDisplayType=").append(mDefaultDisplayType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public PlayableType associatedType() {
        // The playable type is worked out from the constant itself by an external resolver, not
        // stored here.
        return StationTypeResolver.resolve(this);
    }
}
