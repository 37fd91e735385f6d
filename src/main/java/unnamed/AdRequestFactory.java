/*
 * Builds Google Ad Manager ad requests that carry consent-dependent network extras, an optional
 * publisher-provided ID and custom targeting. restoreTargeting fills the two mutable targeting
 * fields from a saved-state Bundle, and buildAdRequest reads them later. Restoring therefore has
 * to happen before building for those values to reach the request. Consent flags and user
 * interests come from consentProvider, which buildAdRequest casts to AppSettings, so any other
 * DebugModeAware implementation fails there.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AdRequestFactory {
  public final String appVersionName;
  public final DebugModeAware consentProvider;
  public String targetingParams;
  public MediaIdentifier targetingIdentifier;

  public AdRequestFactory(String appVersionName, DebugModeAware consentProvider) {
    this.appVersionName = appVersionName;
    this.consentProvider = consentProvider;
  }

  /**
   * Both fields become null when savedInstanceState is null, which clears any earlier targeting.
   * appContext and adData are not read. The method returns UnitResult.INSTANCE at once.
   */
  public Object restoreTargeting(Context appContext, AdTag adData, Bundle savedInstanceState, ContinuationBase $completion) {
    this.targetingIdentifier = savedInstanceState != null
        ? (MediaIdentifier) (Parcelable) Strings2.getParcelable(MediaIdentifier.class, savedInstanceState,
            savedInstanceState, "BUNDLE_KEY_TARGETING_IDENTIFIER", MediaIdentifier.class)
        : null;
    this.targetingParams = savedInstanceState != null ? savedInstanceState.getString("BUNDLE_KEY_TARGETING_PARAMS") : null;
    return UnitResult.INSTANCE;
  }

  public final AdManagerAdRequest.Builder buildAdRequest(Context context) {
    context.getClass();

    AppSettings settings = (AppSettings) consentProvider;
    Boolean googleConsent = settings.getGoogleConsent();
    // A null Google consent maps to DEFAULT, true maps to YES and false maps to NO. isGiven then
    // decides whether DEFAULT counts as consent.
    ConsentState consentState = googleConsent == null
        ? ConsentState.DEFAULT
        : googleConsent.booleanValue() ? ConsentState.YES : ConsentState.NO;
    boolean hasConsent = consentState.isGiven();
    AppLog.LOG.info("makeConsentAwareBuilder with consentGiven = %s", new Object[]{hasConsent});
    BaseAdRequestBuilder requestBuilder = new AdManagerAdRequest.Builder();
    boolean isCmpEnabled = settings.isCmpUsed();
    Bundle extras = new Bundle();
    String extraKey = ProcessInfo.KEY;
    // The int extra is 0 only when a CMP is in use and consent is given. A CMP without consent
    // gives 1, and so does having no CMP at all.
    int npaValue = (isCmpEnabled && hasConsent) ? 0 : 1;
    AppLog.LOG.debug("Add networkExtra {%s -> %s}", "", npaValue);
    extras.putInt("", npaValue);
    String privacyString;
    // Without a CMP, a fixed privacy string is sent whatever the consent state.
    if (isCmpEnabled) {
      privacyString = hasConsent ? "" : "";
    } else {
      privacyString = "1---";
    }
    AppLog.LOG.debug("Add networkExtra {%s -> %s}", "IABUSPrivacy_String", privacyString);
    extras.putString("IABUSPrivacy_String", privacyString);
    // The extras are attached for the AdMob adapter. The returned builder is cast back to the Ad
    // Manager builder so the later calls can use its methods.
    BaseAdRequestBuilder extrasBuilder = requestBuilder.addNetworkExtrasBundle((Class<Object>) (Class) AdMobAdapter.class, extras);
    extrasBuilder.getClass();
    AdManagerAdRequest.Builder builder = (AdManagerAdRequest.Builder) extrasBuilder;
    // The publisher-provided ID is added only when consent is given.
    if (hasConsent) {
      String userId = ProcessInfo.getPublisherProvidedId(context);
      AppLog.LOG.debug("Add userId PPID = {%s}", new Object[]{userId});
      builder.setPublisherProvidedId(userId);
    }
    AppLog.LOG.debug("addCustomTargeting with appVersionName = [%s], customParams = [%s]", new Object[]{appVersionName, targetingParams});
    String version = appVersionName;
    // A blank version name is skipped, so no empty app_version key is sent.
    if (!TextChecks.isBlank(version)) {
      builder.addCustomTargeting("app_version", version);
    }
    String params = targetingParams;
    if (params != null && !TextChecks.isBlank(params)) {
      String paramsValue = targetingParams;
      paramsValue.getClass();
      builder.addCustomTargeting("cust_params", paramsValue);
    }
    Set interests = settings.getUserInterests();
    // Each interest Tag is reduced to its tag ID, and all IDs go out as one list-valued interest
    // key. An empty set adds nothing. The list is presized from the collection size, with 10 as
    // the fallback.
    if (true ^ interests.isEmpty()) {
      Iterable iterable = interests;
      List list = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
      Iterator iterator = iterable.iterator();

      while (true) {
        if (!iterator.hasNext()) {
          builder.addCustomTargeting("interest", (List) list);
          break;
        }

        Object tagData = iterator.next();
        Tag tag = (Tag) tagData;
        list.add(tag.getTagId());
      }
    }

    MediaIdentifier adIdentifier = targetingIdentifier;
    // A restored identifier supplies the station targeting value and the last path segment of the
    // content URL. The segment before it depends on whether the media type is STATION.
    if (adIdentifier != null) {
      builder.addCustomTargeting("station", adIdentifier.getSlug());
      String slug = adIdentifier.getSlug();
      String type = adIdentifier.getType() == MediaType.STATION ? "" : "";
      String url = "https://www.audio-portal.example/" + type + "/" + slug;
      builder.setContentUrl(url);
    }

    return builder;
  }
}
