package unnamed;

import androidx.preference.Preference;

/**
 * Supplies the summary text that is shown for a given preference.
 */
public interface SummaryProvider {
    public CharSequence getSummary(Preference preference);
}
