/*
 * Extends Playable with detailed metadata: description, homepage, logos in three sizes, a referer
 * flag, location, languages, families, subtitle and update text. Instances are made through the
 * nested Builder: its constructor takes the required values, chained setters fill the optional
 * ones, and build passes the builder to the PlayableFull constructor, which copies each field. The
 * two list fields are handed over by reference, so the built object shares them with its builder.
 */
package de.calteto.android.domain.models;

import de.calteto.android.domain.consts.PlayableType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reflects all possible information that we can get of a playable entity.
 */
public final class PlayableFull extends Playable implements DataModel {

    public static class Builder extends Playable.Builder {
        private final String description;
        private final String homepageUrl;
        /**
         * Both lists start empty and are only appended to, so the getters never return null for
         * them.
         */
        private final List<String> languages = new ArrayList<>();
        private final List<String> families = new ArrayList<>();
        private String logo300x300;
        private String logo175x175;
        private String logo44x44;
        private Boolean hideReferer;
        private String continent;
        private String region;
        private String subTitle;
        private String updates;

        /**
         * description and homepageUrl are fixed here; every optional field left unset stays null.
         */
        public Builder(String id, String name, String streamUrl, boolean streaming, PlayableType type,
                       String description, String homepageUrl, PlayableUserState userState) {
            super(id, name, streamUrl, streaming, type, userState);
            this.description = description;
            this.homepageUrl = homepageUrl;
        }

        public Builder setContinent(String continent) {
            this.continent = continent;
            return this;
        }

        /**
         * A null argument is ignored, and repeated calls append, so duplicates accumulate instead
         * of replacing earlier values.
         */
        public Builder setFamilies(List<String> families) {
            if (families != null) {
                this.families.addAll(families);
            }
            return this;
        }

        /**
         * A boxed Boolean, so null (never set) stays distinct from false.
         */
        public Builder setHideReferer(Boolean hideReferer) {
            this.hideReferer = hideReferer;
            return this;
        }

        /**
         * Like setFamilies: null is skipped and each call adds to the existing list.
         */
        public Builder setLanguages(List<String> languages) {
            if (languages != null) {
                this.languages.addAll(languages);
            }
            return this;
        }

        public Builder setLogo175x175(String logo175x175) {
            this.logo175x175 = logo175x175;
            return this;
        }

        public Builder setLogo300x300(String logo300x300) {
            this.logo300x300 = logo300x300;
            return this;
        }

        public Builder setLogo44x44(String logo44x44) {
            this.logo44x44 = logo44x44;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setUpdates(String updates) {
            this.updates = updates;
            return this;
        }

        @Override
        public PlayableFull build() {
            // The new object keeps this builder's list objects, so calling setLanguages or
            // setFamilies after build changes the built object's lists too.
            return new PlayableFull(this);
        }
    }

    private final String description;
    private final String homepageUrl;
    private final String logo300x300;
    private final String logo175x175;
    private final String logo44x44;
    private final Boolean hideReferer;
    private final String continent;
    private final List<String> languages;
    private final List<String> families;
    private final String region;
    private final String subTitle;
    private final String updates;

    public PlayableFull(Builder builder) {
        // The Playable part is built first from the same builder, then the fields specific to this
        // class are copied.
        super(builder);
        this.description = builder.description;
        this.homepageUrl = builder.homepageUrl;
        this.logo300x300 = builder.logo300x300;
        this.logo175x175 = builder.logo175x175;
        this.logo44x44 = builder.logo44x44;
        this.hideReferer = builder.hideReferer;
        this.continent = builder.continent;
        // The builder's list is assigned directly, without a copy.
        this.languages = builder.languages;
        this.families = builder.families;
        this.region = builder.region;
        this.subTitle = builder.subTitle;
        this.updates = builder.updates;
    }

    public String getContinent() {
        return continent;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public List<String> getFamilies() {
        // Returns the internal list itself; callers can modify it.
        return families;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public String getLogo175x175() {
        return logo175x175;
    }

    public String getLogo300x300() {
        return logo300x300;
    }

    public String getLogo44x44() {
        return logo44x44;
    }

    public String getRegion() {
        return region;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUpdates() {
        return updates;
    }

    /**
     * Can return null when the builder's setter was never called.
     */
    public Boolean isHideReferer() {
        return hideReferer;
    }

    @Override
    public String toString() {
        // subTitle and updates are left out, and the parent's text follows region with no
        // separator.
        final StringBuilder sb = new StringBuilder("PlayableFull{");
        sb.append("description='").append(description).append('\'');
        sb.append(", homepageUrl='").append(homepageUrl).append('\'');
        sb.append(", logo300x300='").append(logo300x300).append('\'');
        sb.append(", logo175x175='").append(logo175x175).append('\'');
        sb.append(", logo44x44='").append(logo44x44).append('\'');
        sb.append(", hideReferer='").append(hideReferer).append('\'');
        sb.append(", continent='").append(continent).append('\'');
        sb.append(", languages='").append(languages).append('\'');
        sb.append(", families='").append(families).append('\'');
        sb.append(", region='").append(region).append('\'');
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
