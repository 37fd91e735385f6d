/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country tag; each
 * getter calls checkInitialized before returning its field.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleTimezoneInfo extends InfoBase {

    public String localeTag;

    public long offsetMinutes;

    @Override
    public final boolean onInitialize() {
        Calendar calendar = Calendar.getInstance();
        // zone and daylight-saving offsets, both in milliseconds
        int rawOffset = calendar.get(15);
        int dstOffset = calendar.get(16);
        // The sum of both offsets in whole minutes; for example, 3600000 + 3600000 ms in summer at
        // UTC+1 gives 7200000 / 60000 = 120.
        offsetMinutes = (rawOffset + dstOffset) / 60000;

        Locale defaultLocale = Locale.getDefault();
        // Lowercases with Locale.ENGLISH so the default locale's own case rules cannot change the
        // tag; language de and country DE give de-de, and an empty country leaves a trailing
        // hyphen.
        String language = String.valueOf(defaultLocale.getLanguage().toLowerCase(Locale.ENGLISH));
        String country = String.valueOf(defaultLocale.getCountry().toLowerCase(Locale.ENGLISH));
        localeTag = new StringBuilder(language.length() + 1 + country.length())
                .append(language).append("-").append(country).toString();

        return false;
    }

    /**
     * Returns the timezone offset in minutes
     */
    public final long getOffsetMinutes() {
        checkInitialized();
        return offsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return localeTag;
    }

    public LocaleTimezoneInfo(InfoSource infoSource) {
        super(infoSource, 0);
    }
}
