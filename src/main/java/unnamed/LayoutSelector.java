/*
 * Picks the layout for a modal activity from an ordered list of candidates. Each candidate's
 * optional window class and orientation are checked against the current screen, and the first
 * match wins. The fallback is returned when the list is null or empty or when no candidate
 * matches.
 */
package unnamed;

import android.content.res.Configuration;

import com.urbanairship.android.layout.ui.ModalActivity;

import java.util.ArrayList;
import java.util.List;

public final class LayoutSelector extends BaseSelector {

    public final ServiceBinder fallback;
    public final List<Candidate> items;
    public final boolean flagA;
    public final boolean flagB;

    public LayoutSelector(ServiceBinder two,
                          ArrayList<Candidate> list, boolean a, boolean b) {
        this.fallback = two;
        this.items = list;
        this.flagA = a;
        this.flagB = b;
    }

    public final ServiceBinder select(ModalActivity activity) {
        if (items == null || items.isEmpty()) {
            return fallback;
        }

        // Stays null for any orientation other than portrait or landscape; in that case only
        // candidates without an orientation constraint can match.
        Orientation orientation = null;
        int orientationInt = activity.getResources().getConfiguration().orientation;
        if (orientationInt == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Orientation.PORTRAIT;
        } else if (orientationInt == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Orientation.LANDSCAPE;
        }

        WindowClass windowClass = WindowClassResolver.resolve(activity);
        for (Candidate av : items) {
            // A null constraint on a candidate matches anything, so a candidate with both fields
            // null always matches and ends the search.
            if ((av.windowClass != null && av.windowClass != windowClass)
                    || (av.orientation != null && av.orientation != orientation)) {
                continue;
            }

            return av.layout;
        }

        return fallback;
    }
}
