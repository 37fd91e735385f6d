/*
 * Model contract for loading settings and for searching with a query, category and section ids and
 * label names, each answering through a callback.
 */
package zendesk.support.guide;

import X6.f_2;

import java.util.List;

public interface HelpCenterMvp$Model {
    void getSettings(f_2 callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, f_2 callback);
}
