/*
 * Fetches a VAST ad document from the URL given at construction and parses it into ads.
 * parseResponse reads the whole response stream into one string, hands it to VastParser and stores
 * the result in the public vastAds field. That field stays null until parseResponse has run. If
 * reading or parsing throws, the exception propagates and vastAds keeps its previous value.
 */
package de.calteto.android.network.web;

import de.calteto.android.ads.vast.VastParser;
import de.calteto.android.ads.vast.model.VastAd;
import de.calteto.android.util.StringUtils;

import java.io.InputStream;
import java.util.List;

public final class VastRequest extends BaseRequest
{
    public List<VastAd> vastAds;

    public VastRequest(String vastUrl)
    {
        resourceUrl = vastUrl;
        new StringBuilder("VAST - Vast url: ").append(resourceUrl);
    }

    @Override
    public final void parseResponse(InputStream in) throws Exception
    {
        VastParser vastParser = new VastParser();
        vastAds = vastParser.parse(StringUtils.inputStreamToString(in));
    }
}
