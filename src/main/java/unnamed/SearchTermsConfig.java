package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

/**
 * Search-term module configs; each module's rules list the types added to its builder before it.
 */
public abstract class SearchTermsConfig {
    public static final Set CONFIGS;

    static {
        ModuleConfig[] configs = new ModuleConfig[3];
        ModuleListBuilder recentBuilder = new ModuleListBuilder();
        recentBuilder.complete(0);
        ArrayList recentTypes = recentBuilder.types;
        ModuleRules recentRules = new ModuleRules(recentTypes);
        ModuleType recent = ModuleType.SEARCH_TERMS_RECENT;
        configs[0] = new ModuleConfig(recent, recentRules, null, 4);
        ModuleListBuilder popularBuilder = new ModuleListBuilder();
        // The popular module's rules include the recent module; the ad rules include both.
        ModuleListBuilder.addType(popularBuilder, recent);
        popularBuilder.complete(0);
        ArrayList popularTypes = popularBuilder.types;
        ModuleRules popularRules = new ModuleRules(popularTypes);
        ModuleType popular = ModuleType.SEARCH_TERMS_POPULAR;
        configs[1] = new ModuleConfig(popular, popularRules, null, 4);
        ModuleListBuilder adBuilder = new ModuleListBuilder();
        ModuleListBuilder.addType(adBuilder, recent);
        ModuleListBuilder.addType(adBuilder, popular);
        adBuilder.complete(0);
        ArrayList adTypes = adBuilder.types;
        ModuleRules adRules = new ModuleRules(adTypes);
        Bundle bundle = new Bundle();
        // The ad module is tagged for search terms through its bundle.
        bundle.putSerializable("BUNDLE_KEY_AD_TAG", AdTag.SEARCH_TERMS);
        ModuleType adDisplay = ModuleType.AD_DISPLAY;
        configs[2] = new ModuleConfig(adDisplay, adRules, bundle);
        CONFIGS = ArrayUtils.toSet(configs);
    }
}
