/*
 * Holds a form's data, context, attribute map and channel list as a result compared by value.
 * equals compares all four fields. hashCode starts from the hash of data.value times 31 plus the
 * context hash, multiplies that by 31, folds in the attributes through HashUtils.combine and adds
 * the channels hash.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class FormResult extends AbstractResult {
    public final FormData data;
    public final FormContext context;
    public final Map attributes;
    public final List channels;

    public FormResult(FormData data, FormContext context, Map attributes, List channels) {
        this.data = data;
        this.context = context;
        this.attributes = attributes;
        this.channels = channels;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormResult)) {
            return false;
        }
        FormResult formResult = (FormResult) obj;
        // A null field throws NullPointerException here, because equals is called on it directly.
        return this.data.equals(formResult.data) && this.context.equals(formResult.context) && this.attributes.equals(formResult.attributes) && this.channels.equals(formResult.channels);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.channels.hashCode() + HashUtils.combine(this.attributes, (this.context.hashCode() + (this.data.value.hashCode() * 31)) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "FormResult(data=" + this.data + ", context=" + this.context + ", attributes=" + this.attributes + ", channels=" + this.channels + ')';
    }
}
