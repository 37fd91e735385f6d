/*
 * Waits for the first successful remote result, then stops observing and, if the user still has no
 * interests, turns each selection default into a station tag and stores the set as JSON under
 * KEY_USER_INTERESTS, replacing whatever that key held.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.models.Tag;
import de.calteto.android.base.models.firebase.SelectionDefault;
import de.calteto.android.ui.AppActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Observes the station selection defaults when the user has no interests selected
 * (BaseMainActivity.onCreate, through AppActivity.secondLifecycleListener): once the remote config
 * has them, they become the user's interests (AppSettings.getUserInterests reads them back).
 */
public final class SelectionDefaultsApplier implements Observer<Object> {
    public final AppActivity activity;

    public SelectionDefaultsApplier(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        // Loading or failed results are ignored and the observer stays registered, so a later
        // success is still handled.
        if (!(result instanceof HighlightSuccess)) {
            return;
        }
        PlaybackBinderHolder holder = activity.secondLifecycleListener;
        if (holder != null) {
            // Removing itself on the first success means the defaults are applied at most once per
            // registration; with no holder it is not removed.
            holder.removeObserver(this);
        }
        AppSettings settings = (AppSettings) activity.getConfig();
        // The user may have chosen interests meanwhile; those are kept.
        if (!settings.getUserInterests().isEmpty()) {
            return;
        }
        List<SelectionDefault> defaults = (List<SelectionDefault>) ((HighlightSuccess<?>) result).data;
        // A LinkedHashSet keeps the order of the defaults and drops duplicate tags.
        Set<Tag> interests = new LinkedHashSet<>();
        for (SelectionDefault selectionDefault : defaults) {
            TagType type = TagType.of(selectionDefault.getValidatedTagTypeName(), PlayableType.STATION);
            interests.add(new Tag(selectionDefault.getValidatedSystemName(), type, selectionDefault.getMarketingName(), null, null));
        }
        Log2.logger.info("applying selection defaults as user interests: %s", interests);
        SharedPreferences.Editor editor = PreferenceUtils.getPreferences(settings.context).edit();
        editor.putString("KEY_USER_INTERESTS", new Gson().toJson(interests));
        // apply writes to disk in the background, but reads through the same preferences already
        // see the new value.
        editor.apply();
    }
}
