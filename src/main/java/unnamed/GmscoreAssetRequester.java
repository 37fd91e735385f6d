/*
 * Fetches ad assets, trying another fetch route first and falling back to the base AssetRequester.
 * A request takes that route only when all three checks pass: it is not restricted, its asset name
 * matches a regular expression read from a flag, and an availability check against version
 * 13400000 returns 0. If any check fails, or the fetcher returns null, the inherited
 * performRequest handles it. createQueue wires this requester and a disk cache into a started
 * NodeContext.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

public final class GmscoreAssetRequester extends AssetRequester {
    public final Context context;

    public GmscoreAssetRequester(Context context, VerticalParser delegateDispatcher) {
        super(delegateDispatcher);
        this.context = context;
    }

    @Override
    public final AssetResponse performRequest(AssetRequest request) {
        Context context = this.context;
        String str = request.assetName;
        if (!request.restricted) {
            StringBooleanFlag stringBooleanFlag = FlagConstants.ENABLE_ASSET_FETCHING_THROUGH_GMSCORE;
            FlagHolder flagHolder = FlagHolder.INSTANCE;
            // The flag value is compiled as a regular expression on every call, and the whole
            // asset name must match it, not just part of it.
            if (Pattern.matches((String) flagHolder.flags.getFlagValue(stringBooleanFlag), str)) {
                ViewUtils viewUtils = AdsServices.INSTANCE.viewUtils;
                // A result of 0 counts as available; any other code skips the fetcher and goes
                // straight to the fallback.
                if (ApiAvailability.INSTANCE.checkAvailability(context, 13400000) == 0) {
                    AssetResponse performRequest = new GmscoreAssetFetcher(context).performRequest(request);
                    if (performRequest != null) {
                        AppLog.log("Got gmscore asset response: ".concat(String.valueOf(str)));
                        return performRequest;
                    }
                    // A null response is logged and falls through to the base request rather than
                    // being returned.
                    AppLog.log("Failed to get gmscore asset response: ".concat(String.valueOf(str)));
                }
            }
        }
        return super.performRequest(request);
    }

    /**
     * Builds the request pipeline and starts it before returning. The disk cache lives in a fixed
     * subdirectory of the app cache dir, so every queue made here shares the same cache files.
     */
    public static NodeContext createQueue(Context context) {
        VerticalParser delegateDispatcher = new VerticalParser((byte) 17);
        GmscoreAssetRequester gmscoreAssetRequester = new GmscoreAssetRequester(context, delegateDispatcher);
        DiskCache diskCache = new DiskCache(new File(new File(context.getCacheDir(), "admob_volley").getPath()));
        NodeContext nodeContext = new NodeContext(diskCache, gmscoreAssetRequester);
        nodeContext.start();
        return nodeContext;
    }
}
