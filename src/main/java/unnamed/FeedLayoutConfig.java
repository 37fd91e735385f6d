/*
 * Builds the ordered set of eight module configs for the feed once, at class load. Each entry
 * pairs a ModuleType with optional ModuleRules and an optional Bundle of arguments. Rules come
 * from a ModuleListBuilder, whose collected rules list is wrapped in ModuleRules. The two ad
 * entries carry an AdTag under BUNDLE_KEY_AD_TAG.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

// Modules of the podcasts feed (the podcast tab's discover screen, PodcastDiscoverFragment).
public abstract class FeedLayoutConfig {

    /**
     * The set is a LinkedHashSet, so iteration follows the array order built below.
     */
    public static final Set<ModuleConfig> layouts;

    static {
        ModuleConfig[] configs = new ModuleConfig[8];
        // The sponsored banner's rules hold only position 0.
        ModuleListBuilder sponsoredBuilder = new ModuleListBuilder();
        sponsoredBuilder.position(0);
        ArrayList sponsoredList = sponsoredBuilder.rules;
        ModuleRules sponsoredRules = new ModuleRules(sponsoredList);
        Bundle sponsoredArgs = new Bundle();
        sponsoredArgs.putSerializable("BUNDLE_KEY_AD_TAG", AdTag.SPONSORED_DISCOVER_PODCAST);
        ModuleType bannerType = ModuleType.BANNER_SPONSORED;
        configs[0] = new ModuleConfig(bannerType, sponsoredRules, sponsoredArgs);
        ModuleListBuilder newcomersBuilder = new ModuleListBuilder();
        // The newcomers rules name the banner type as well as position 0.
        newcomersBuilder.add(bannerType);
        newcomersBuilder.position(0);
        ArrayList newcomersList = newcomersBuilder.rules;
        ModuleRules newcomersRules = new ModuleRules(newcomersList);
        configs[1] = new ModuleConfig(ModuleType.PODCASTS_NEWCOMERS, newcomersRules);
        configs[2] = new ModuleConfig(ModuleType.PODCASTS_HIGHLIGHTS);
        Bundle teaserArgs = new Bundle();
        // The teaser carousel gets no rules but does get an empty argument bundle, unlike the
        // entries built from a type alone.
        configs[3] = new ModuleConfig(ModuleType.TEASER_CAROUSEL_PODCASTS, null, teaserArgs);
        configs[4] = new ModuleConfig(ModuleType.PODCASTS_TOP);
        ModuleListBuilder displayBuilder = new ModuleListBuilder();
        // The display ad's only rule is offset 1.
        displayBuilder.offset(1);
        ArrayList displayList = displayBuilder.rules;
        ModuleRules displayRules = new ModuleRules(displayList);
        Bundle displayArgs = new Bundle();
        displayArgs.putSerializable("BUNDLE_KEY_AD_TAG", AdTag.DISPLAY);
        configs[5] = new ModuleConfig(ModuleType.AD_DISPLAY, displayRules, displayArgs);
        configs[6] = new ModuleConfig(ModuleType.PODCASTS_TRENDING);
        configs[7] = new ModuleConfig(ModuleType.TAGS_PODCAST_CATEGORIES);
        layouts = new LinkedHashSet<>(Arrays.asList(configs));
    }
}
