package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages a page deep link can name by id (DeepLinkHandler.showPageWithTarget switches on the
 * ordinal, so the order is fixed). Only PRIME_PROMO, PRIME_BUY, ACCOUNT_REGISTER and ACCOUNT_LOGIN
 * may come through an http(s) ".../action/{id}" link.
 */
public enum PromoTarget {
    // Followed by the favorites page: ".podcast_playlist", ".stations", ".downloads", ...
    FAVORITES("favorites"),
    STATIONS("stations"),
    STATIONS_LOCAL("stations_local"),
    STATIONS_TOP("stations_top"),
    PODCASTS_TOP("podcasts_top"),
    HOME("home"),
    PODCASTS("podcasts"),
    // Alone the podcast categories; followed by a category ("CATEGORY_...") or a list name.
    PODCAST_CATEGORIES("podcast_categories"),
    // The two that open the full prime layer, with the link's extra.
    PRIME_PROMO("prime_promo"),
    PRIME_BUY("prime_buy"),
    // The next five are followed by the tag's system name.
    STATIONS_COUNTRY("stations_country"),
    STATIONS_CITY("stations_city"),
    STATIONS_GENRE("stations_genre"),
    STATIONS_LANGUAGE("stations_language"),
    STATIONS_TOPIC("stations_topic"),
    ACCOUNT_LOGIN("account_login"),
    // The prime offer page.
    PRIME("prime"),
    SEARCH("search"),
    // Followed by the address to show in the web view.
    WEB("web"),
    // Opens the account flow like ACCOUNT_LOGIN.
    ACCOUNT_REGISTER("account_register");

    public static final Map<String, PromoTarget> BY_ID = new HashMap<>();

    static {
        for (PromoTarget target : values()) {
            BY_ID.put(target.id, target);
        }
    }

    public final String id;

    PromoTarget(String id) {
        this.id = id;
    }
}
