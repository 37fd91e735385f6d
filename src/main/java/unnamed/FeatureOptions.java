/*
 * Immutable set of three boolean options copied from an OptionsBuilder. DEFAULT holds the values
 * of a freshly built builder.
 */
package unnamed;

public final class FeatureOptions {
    public static final FeatureOptions DEFAULT = new OptionsBuilder().build();
    public final boolean cacheEnabled;
    public final boolean logEnabled;
    public final boolean debugEnabled;

    public FeatureOptions(OptionsBuilder optionsBuilder) {
        this.cacheEnabled = optionsBuilder.cacheEnabled;
        this.logEnabled = optionsBuilder.logEnabled;
        this.debugEnabled = optionsBuilder.debugEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FeatureOptions.class != obj.getClass()) {
            return false;
        }
        FeatureOptions featureOptions = (FeatureOptions) obj;
        return this.cacheEnabled == featureOptions.cacheEnabled && this.logEnabled == featureOptions.logEnabled && this.debugEnabled == featureOptions.debugEnabled;
    }

    @Override
    public final int hashCode() {
        // Packs the three flags into bits 2, 1 and 0, so each of the eight combinations gets a
        // distinct hash from 0 to 7. For example, cache and debug on with log off gives 4 + 0 + 1
        // = 5.
        return ((this.cacheEnabled ? 1 : 0) << 2) + ((this.logEnabled ? 1 : 0) * 2) + (this.debugEnabled ? 1 : 0);
    }
}
