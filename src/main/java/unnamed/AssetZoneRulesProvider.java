package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Time zone rules initializer that reads threetenbp's TZDB data from the app's assets on first use
 * of the zone rules, and registers it as the zone rules provider.
 */
public final class AssetZoneRulesProvider extends ZoneRulesInitializer {
    public static final String ASSET_PATH = "org/threeten/bp/TZDB.dat";

    public final Context context;

    public AssetZoneRulesProvider(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider provider;
        try (InputStream input = context.getAssets().open(ASSET_PATH)) {
            provider = new TzdbZoneRulesProvider(input);
        } catch (IOException e) {
            throw new IllegalStateException(ASSET_PATH + " missing from assets", e);
        }
        ZoneRulesProvider.registerProvider(provider);
    }
}
