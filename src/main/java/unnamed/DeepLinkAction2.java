package unnamed;

/** An external deep link read into its action, the identifier it names and an optional extra. */
public final class DeepLinkAction2 {
    public final DeepLinkActionType actionType;
    public final String identifier;
    public final String extra;

    public DeepLinkAction2(DeepLinkActionType actionType, String identifier, String extra) {
        this.actionType = actionType;
        this.identifier = identifier;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "DeepLinkAction(actionType=" + actionType + ", identifier=" + identifier + ", extra=" + extra + ")";
    }
}
