/*
 * Maps the device's default language code to a domain suffix. Codes in the list map to themselves
 * and anything else maps to "net", so "fr" gives "fr" and "en" gives "net". It also reports
 * whether the default language is German.
 */
package de.calteto.android.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LocaleUtils {

    private static final ArrayList<String> domains = new ArrayList<>(Arrays.asList("de", "fr", "at", "it", "es", "se", "dk", "pt", "pl"));

    public static String getDomainOrDefaultDomain() {
        String country = Locale.getDefault().getLanguage();
        if (!domains.contains(country)) {
            country = "net"; // default situation
        }
        return country;
    }

    public static boolean isGermanLanguage() {
        return Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage());
    }
}
