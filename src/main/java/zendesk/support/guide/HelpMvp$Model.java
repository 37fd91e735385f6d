/*
 * Model contract for fetching articles, either from category and section ids or for one section
 * item, taking label names and answering through a callback.
 */
package zendesk.support.guide;

import X6.f_2;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, f_2 callback);

    void getArticlesForSection(SectionItem sectionItem, String[] labelNames, f_2 callback);
}
