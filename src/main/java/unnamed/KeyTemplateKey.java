/*
 * A value object built from the four fields of a KeyTemplateBuilder, and compared and hashed over
 * all four. keyType and serializer are dereferenced directly, so they must be non-null; parameters
 * and outputPrefix may be null.
 */
package unnamed;

import java.util.Objects;

public final class KeyTemplateKey {
    public final ScoredPriority keyType;
    public final KeyParameters parameters;
    public final KeySerializer serializer;
    public final OutputPrefix outputPrefix;

    /**
     * Each cast throws ClassCastException if the builder holds a different type in that field.
     */
    public KeyTemplateKey(KeyTemplateBuilder builder) {
        this.keyType = (ScoredPriority) builder.keyType;
        this.parameters = (KeyParameters) builder.parameters;
        this.serializer = (KeySerializer) builder.serializer;
        this.outputPrefix = (OutputPrefix) builder.outputPrefix;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KeyTemplateKey)) return false;
        KeyTemplateKey otherKey = (KeyTemplateKey) obj;
        
        return this.keyType.equals(otherKey.keyType) &&
               Objects.equals(this.parameters, otherKey.parameters) &&
               this.serializer.equals(otherKey.serializer) &&
               Objects.equals(this.outputPrefix, otherKey.outputPrefix);
    }

    @Override 
    public int hashCode() {
        // With field hashes k, p, s and o, the result is 923521k + 961p + 31s + o in wrapping int
        // arithmetic; if all four hashes are 1, it gives 924514. A null field counts as 0, which
        // matches Objects.equals, so equal keys hash alike.
        int result = this.keyType.hashCode() * 31;
        result = 31 * result + (this.parameters == null ? 0 : this.parameters.hashCode());
        result = 31 * result + this.serializer.hashCode();
        result = 31 * result + (this.outputPrefix != null ? this.outputPrefix.hashCode() : 0);
        return result;
    }
}
