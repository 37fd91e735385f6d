/*
 * Decides whether a content item and its details are accepted.
 */
package unnamed;

public interface PairFilter {
    boolean accepts(ContentItem item, ItemDetails details);
}
