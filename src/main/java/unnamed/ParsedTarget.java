package unnamed;

/**
 * A page deep link's identifier split at its first dot: the page (null when unknown) and what
 * follows the dot, if anything (DeepLinkHandler.showPageWithTarget).
 */
public final class ParsedTarget {
    public final PromoTarget target;
    public final String subTarget;

    public ParsedTarget(PromoTarget target, String subTarget) {
        this.target = target;
        this.subTarget = subTarget;
    }
}
