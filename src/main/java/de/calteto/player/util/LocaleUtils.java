package de.calteto.player.util;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LocaleUtils {

    /**
     * Only languages in this list are used as their own domain; any other device language falls
     * back to "net".
     */
    private static final List<String> domains = new ArrayList<>(Arrays.asList(
            "de",
            "fr",
            "at",
            "it",
            "es",
            "se",
            "dk",
            "pt",
            "pl"
    ));

    /**
     * Utility static class should have a private constructor
     */
    private LocaleUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     *
     * @return the domain matching the phone's locale
     */
    public static String getMatchingDomainOrDefault() {
        String deviceLocaleLanguage = Locale.getDefault().getLanguage();
        return (domains.contains(deviceLocaleLanguage)? deviceLocaleLanguage:"net");
    }

    /**
     * This is an instance method on a class that cannot be instantiated, because the constructor
     * throws.
     */
    public List<String> getAvailableDomains() {
        return Collections.unmodifiableList(domains);
    }

    /**
     *
     * @return true if the current system language is German
     */
    public static boolean isGermanLanguage(){
        return Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage());
    }

    /**
     * Returns the currently selected app language.
     *
     * @param context
     *
     * @return A 2 letter code (part of the ISO-639-1 standard). E.g. "de", "en"...
     */
    public static String getCurrentLanguage(Context context) {
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the configuration holds a list of locales, and the first entry is the
            // primary one.
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else{
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        return language;
    }

}
