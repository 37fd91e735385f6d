/*
 * A header parameter, a name and value pair whose equality ignores letter case.
 */
package unnamed;

import java.util.Locale;

public final class HeaderParam {
    public final String name;
    public final String value;
    
    public HeaderParam(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof HeaderParam) {
            final HeaderParam headerValueParam = (HeaderParam)o;
            if (kotlin.text.StringsKt.equals(headerValueParam.name, this.name, true) && kotlin.text.StringsKt.equals(headerValueParam.value, this.value, true)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final String name = this.name;
        final Locale root = Locale.ROOT;
        int n = name.toLowerCase(root).hashCode();
        return n * 31 + this.value.toLowerCase(root).hashCode() + n;
    }
    
    @Override
    public final String toString() {
        return "HeaderValueParam(name=" + this.name + ", value=" + this.value + ", escapeValue=false)";
    }
}
