/*
 * Builds at class load an ordered set of three module configurations: recent search terms, popular
 * search terms and an ad slot. Each config's rules come from a ModuleListBuilder that is given the
 * module types built before it, then offset(0). So recent gets no earlier types, popular gets
 * recent, and the ad gets both.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SearchTermsConfig {
    public static final Set<ModuleConfig> CONFIGS;

    static {
        ModuleConfig[] configs = new ModuleConfig[3];
        ModuleListBuilder recentBuilder = new ModuleListBuilder();
        recentBuilder.offset(0);
        ArrayList recentTypes = recentBuilder.rules;
        ModuleRules recentRules = new ModuleRules(recentTypes);
        ModuleType recent = ModuleType.SEARCH_TERMS_RECENT;
        configs[0] = new ModuleConfig(recent, recentRules);
        ModuleListBuilder popularBuilder = new ModuleListBuilder();
        // Registering recent here is what places popular after it; reordering these add calls
        // changes the rules passed to ModuleRules.
        popularBuilder.add(recent);
        popularBuilder.offset(0);
        ArrayList popularTypes = popularBuilder.rules;
        ModuleRules popularRules = new ModuleRules(popularTypes);
        ModuleType popular = ModuleType.SEARCH_TERMS_POPULAR;
        configs[1] = new ModuleConfig(popular, popularRules);
        ModuleListBuilder adBuilder = new ModuleListBuilder();
        adBuilder.add(recent);
        adBuilder.add(popular);
        adBuilder.offset(0);
        ArrayList adTypes = adBuilder.rules;
        ModuleRules adRules = new ModuleRules(adTypes);
        Bundle bundle = new Bundle();
        // Only the ad config carries extra arguments: a bundle whose BUNDLE_KEY_AD_TAG entry holds
        // AdTag.SEARCH_TERMS.
        bundle.putSerializable("BUNDLE_KEY_AD_TAG", AdTag.SEARCH_TERMS);
        ModuleType adDisplay = ModuleType.AD_DISPLAY;
        configs[2] = new ModuleConfig(adDisplay, adRules, bundle);
        // In the order of the array: recent terms, popular terms, the ad.
        CONFIGS = new LinkedHashSet<>(Arrays.asList(configs));
    }
}
