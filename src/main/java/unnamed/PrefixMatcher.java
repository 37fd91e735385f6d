/*
 * Deferred computation that returns a namespace prefix for a string, chosen by kind. Kind 0
 * delegates to BundleCompat.combine, kind 1 checks against the first registered namespace, and any
 * other kind checks against the second.
 */
package unnamed;

public final class PrefixMatcher implements ComposeLambda2 {
    public final byte kind;
    public final String prefix;

    public PrefixMatcher(String str, byte b) {
        this.kind = b;
        this.prefix = str;
    }

    @Override // unnamed.ComposeLambda2
    public final Object invoke() {
        byte b = this.kind;
        String str = this.prefix;
        switch (b) {
            case 0:
                return BundleCompat.combine("", str);
            case 1:
                // The candidate is the namespace name value followed by a dot, and it is rebuilt
                // on each call. If that value were "ui", the input "ui.color" would return "ui."
                // and "uix" would return the empty string.
                String namespacePrefix = PreferenceWriter.buildWithSuffix(new StringBuilder(), FeatureRegistry.firstNamespace.name.value, '.');
                if (StringPrefixKt.startsWith(str, namespacePrefix, false)) {
                    return namespacePrefix;
                }
                return "";
            default:
                String namespacePrefix2 = PreferenceWriter.buildWithSuffix(new StringBuilder(), FeatureRegistry.secondNamespace.name.value, '.');
                if (StringPrefixKt.startsWith(str, namespacePrefix2, false)) {
                    return namespacePrefix2;
                }
                return "";
        }
    }
}
