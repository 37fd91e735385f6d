/*
 * Loads the highlighted stations section from a per-language config and resolves its stations in
 * one batch request. fetchHighlightsStationsFromConfigFile merges two sources. One checks the
 * config's highlight flag and errors with SectionIsEmptyException when the flag is off or
 * unreadable. The other reads the section, sorts its entries by position, builds a batch body from
 * their subdomains, then fetches and parses the stations. The section title is stored as a side
 * effect for getSectionTitle, and the caller's observer sees only termination.
 */
package de.calteto.android.content;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.player.api.HighlightsConfigApi;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.api.model.ConfigurableStationSection;
import de.calteto.player.api.model.HighlightMatch;
import de.calteto.player.api.model.HighlightsCategory;
import de.calteto.player.api.model.HighlightsResult;
import de.calteto.player.api.model.Station;
import de.calteto.player.api.model.StationItem;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.exceptions.SectionIsEmptyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.mime.TypedString;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HighlightsStationsProvider extends ListOfStationsProvider {
    private static final String TAG = HighlightsStationsProvider.class.getSimpleName();
    /**
     * Form body wrapper; the %s receives the comma-joined station parts.
     */
    private static final String BATCH_BODY = "batch=[%s]";
    /**
     * One GET sub-request per station; the %s receives a subdomain as the station query value.
     */
    private static final String BATCH_STATION_PART = " {\"method\": \"GET\"," +
                                                     "     \"relativeUrl\":\"v2/search/station?station=%s\"," +
                                                     "     \"etag\":\"\"}";

    public static final int SECTION_POSITION = 1;

    /**
     * Read once from the default locale at construction, so a later locale change does not alter
     * which config is requested.
     */
    private final String mLang;

    private final HighlightsConfigApi mHighlightsConfigApi;

    /**
     * Null until a config section has been mapped; it is written from the map callback on whatever
     * thread that callback runs on.
     */
    private String mSectionTitle;

    @Inject
    public HighlightsStationsProvider(Context context, RadioDeApi api, ErrorNotifier errorNotifier, HighlightsConfigApi highlightsConfigApi) {
        super(context, api, errorNotifier);
        mHighlightsConfigApi = highlightsConfigApi;
        this.mLang = Locale.getDefault().getLanguage();
    }

    public Subscription fetchHighlightsStationsFromConfigFile(Observer observer) {
        Timber.tag(TAG).d("Highlights - Fetching: %s", Thread.currentThread().getName());

        Observable<List<Station>> highlightsStationsStrippedObs =
                mHighlightsConfigApi.getHighlightsStationsFromConfig(mLang)
                                    .map(new Func1<ConfigurableStationSection, List<Station>>() {
                                        @Override
                                        public List<Station> call(ConfigurableStationSection stationSection) {
                                            mSectionTitle = stationSection.getSectionTitle();
                                            List<Station> list = new ArrayList<>();
                                            // Sorting happens before the body is built, so the
                                            // order of the batch follows the configured positions.
                                            List<String> ids = extractAndSortSubDomainsFromHighlightsResult(stationSection);

                                            String bodyString = generateBatchBodyString(ids);

                                            List<JsonObject> jsonObjets;
                                            // Any failure of the batch request is turned into an
                                            // empty list, so this map emits an empty list instead
                                            // of an error.
                                            try {
                                                jsonObjets = getApi(TAG).fetchStationsBatch(new TypedString(bodyString));
                                            } catch (Exception e) {
                                                jsonObjets = new ArrayList<>();
                                            }
                                            Gson gson = new Gson();
                                            for (JsonObject body : jsonObjets) {
                                                String stationJson = body.get("body")
                                                                         .toString();
                                                // Only non-empty body text is parsed into a Station;
                                                // anything else is logged and skipped.
                                                if(!stationJson.isEmpty()){
                                                    Timber.tag(TAG).d("Station:\t%s", body);
                                                    list.add(gson.fromJson(stationJson, Station.class));
                                                } else {
                                                    Timber.tag(TAG).w("This station couldn't be parsed because it doesn't exists");
                                                }
                                            }
                                            return list;
                                        }
                                    });

        // Emits nothing; fails with SectionIsEmptyException when highlights are disabled in the config
        Observable<List<Station>> isEnabled = Observable.unsafeCreate(new Observable.OnSubscribe<List<Station>>() {
            @Override
            public void call(Subscriber<? super List<Station>> subscriber) {
                // Starts as false, so a failing config call counts as disabled. So does a missing
                // highlight key, because get then returns null and the call throws.
                boolean isEnabled = false;
                try {
                    JsonObject obj = mHighlightsConfigApi.getHighlightsConfig(mLang);
                    isEnabled = obj.get("highlight").getAsBoolean();
                } catch (Exception e) {
                    Timber.tag(TAG).v(e, "Ignored exception");
                }
                if (!isEnabled) {
                    subscriber.onError(new SectionIsEmptyException());
                }
            }
        });

        // The disabled-flag error ends the merged stream for both sources. ignoreElements drops
        // the station lists, so the observer gets only onCompleted or onError, delivered on the
        // main thread. Subscription happens on the computation scheduler, and the returned
        // Subscription lets the caller cancel.
        return updateSubjectAndHandleErrorsObservable(isEnabled.mergeWith(highlightsStationsStrippedObs)
                                                               .map(new StationToStationForPlayableItemMapper()),
                                                      TAG)
                .ignoreElements()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(observer);
    }

    /**
     * Formats each subdomain into BATCH_STATION_PART with a trailing comma, then drops the final
     * comma and wraps the rest in BATCH_BODY. For subdomains a and b the result is batch=[<part
     * for a>,<part for b>].
     */
    private String generateBatchBodyString(List<String> subdomains) {
        String result = "";
        for (String subdomain : subdomains) {
            result += String.format(BATCH_STATION_PART, subdomain) + ",";
        }

        result = String.format(BATCH_BODY, result.substring(0, result.length() - 1));
        return result;
    }

    /**
     * Returns the title captured from the last mapped config section, or null before any section
     * has been mapped.
     */
    public String getSectionTitle() {
        return mSectionTitle;
    }

    private List<String> extractSubDomainsFromHightlightsResult(HighlightsResult highlightsResult) {
        List<String> ids = new ArrayList<>();

        for (HighlightsCategory cat : highlightsResult.getCategories()) {
            for (HighlightMatch match : cat.getMatches()) {
                ids.add(match.getSubDomain());
            }
        }

        return ids;
    }

    /**
     * Sorts the section's own station list in place by ascending position, then reads the
     * subdomains in that order. Positions 3, 1, 2 yield the subdomains of positions 1, 2, 3.
     */
    private List<String> extractAndSortSubDomainsFromHighlightsResult(ConfigurableStationSection configurableSection) {
        List<String> ids = new ArrayList<>();

        List<StationItem> stationItems = configurableSection.getStations();
        Collections.sort(stationItems, new PositionComparator());

        for (int i = 0, ie = stationItems.size(); i < ie; i++) {
            StationItem stationItem = stationItems.get(i);
            ids.add(stationItem.getSubdomain());
        }
        return ids;
    }

    /**
     * Orders by the difference of positions, so the smaller position sorts first.
     */
    private static class PositionComparator implements Comparator<StationItem> {
        @Override
        public int compare(StationItem o1, StationItem o2) {
            return o1.getPosition() - o2.getPosition();
        }
    }
}
