/*
 * Immutable result that pairs form data with its context and compares by value over both fields.
 */
package unnamed;

public final class FormDisplay extends AbstractResult {
    public final FormData data;
    public final FormContext context;

    public FormDisplay(FormData data, FormContext context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public final boolean equals(Object o) {
        boolean rc;
        if (this == o) {
            rc = true;
        } else if (!(o instanceof FormDisplay) || !this.data.equals(((FormDisplay) o).data) || !this.context.equals(((FormDisplay) o).context)) {
            rc = false;
        } else {
            rc = true;
        }

        return rc;
    }

    @Override
    public final int hashCode() {
        // Computed as data hash times 31 plus context hash, so it stays consistent with equals
        // over the same two fields.
        return this.context.hashCode() + this.data.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "FormDisplay(data=" + this.data + ", context=" + this.context + ")";
    }
}
