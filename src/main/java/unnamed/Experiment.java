/*
 * A value type holding one experiment definition: id, type, resolution type, two timestamps,
 * reporting metadata, audience, optional selector, exclusions and time criteria. equals compares
 * every field, hashCode folds the same fields in the same order with the usual 31 multiplier, and
 * toString lists them all.
 */
package unnamed;

import java.util.ArrayList;

public final class Experiment {
    public final Audience audience;
    public final CompoundAudienceSelector compoundAudienceSelector;
    public final long created;
    /**
     * A mutable list, so equality and hash follow its current contents.
     */
    public final ArrayList exclusions;
    public final String id;
    public final long lastUpdated;
    public final JsonMap reportingMetadata;
    public final ResolutionType resolutionType;
    public final TimeCriteria timeCriteria;
    public final ExperimentType type;

    public Experiment(String id, ExperimentType type, ResolutionType resolutionType, long created, long lastUpdated, JsonMap reportingMetadata, Audience audience, CompoundAudienceSelector compoundAudienceSelector, ArrayList exclusions, TimeCriteria timeCriteria) {
        this.id = id;
        this.type = type;
        this.resolutionType = resolutionType;
        this.created = created;
        this.lastUpdated = lastUpdated;
        this.reportingMetadata = reportingMetadata;
        this.audience = audience;
        this.compoundAudienceSelector = compoundAudienceSelector;
        this.exclusions = exclusions;
        this.timeCriteria = timeCriteria;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Experiment)) {
            return false;
        }
        Experiment experiment = (Experiment) obj;
        // id, audience and exclusions are compared with their own equals, so they must be
        // non-null. Reporting metadata, selector and time criteria go through
        // PayloadUtils.objectsEqual.
        if (!this.id.equals(experiment.id) || this.type != experiment.type || this.resolutionType != experiment.resolutionType || this.created != experiment.created || this.lastUpdated != experiment.lastUpdated || !PayloadUtils.objectsEqual(this.reportingMetadata, experiment.reportingMetadata) || !this.audience.equals(experiment.audience) || !PayloadUtils.objectsEqual(this.compoundAudienceSelector, experiment.compoundAudienceSelector) || !this.exclusions.equals(experiment.exclusions) || !PayloadUtils.objectsEqual(this.timeCriteria, experiment.timeCriteria)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added to the running total, which is then multiplied by 31. For
        // example, id hash 1 and type hash 2 give (1 * 31 + 2) * 31 = 1023 before the resolution
        // type is added. The two long timestamps are mixed in through DataClassUtils.hashLong.
        int hashCode = this.id.hashCode() * 31;
        int hashCode1 = (this.type.hashCode() + hashCode) * 31;
        int hashCode2 = DataClassUtils.hashLong(DataClassUtils.hashLong((this.resolutionType.hashCode() + hashCode1) * 31, 31, this.created), 31, this.lastUpdated);
        // Reading value here needs reportingMetadata to be non-null, whereas the selector and time
        // criteria below fall back to 0 when null.
        int hashCode3 = (this.reportingMetadata.value.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.audience.hashCode() + hashCode3) * 31;
        CompoundAudienceSelector selector = this.compoundAudienceSelector;
        int hashCode5 = (hashCode4 + (selector == null ? 0 : selector.value.hashCode())) * 31;
        int hashCode6 = (this.exclusions.hashCode() + hashCode5) * 31;
        TimeCriteria criteria = this.timeCriteria;
        return hashCode6 + (criteria != null ? criteria.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Experiment(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", resolutionType=");
        sb.append(this.resolutionType);
        sb.append(", created=");
        sb.append(this.created);
        // This helper call carries the lastUpdated label, its value and the following
        // reportingMetadata label, keeping the field order the same as the constructor.
        DataClassUtils.appendLong(sb, ", lastUpdated=", this.lastUpdated, ", reportingMetadata=");
        sb.append(this.reportingMetadata);
        sb.append(", audience=");
        sb.append(this.audience);
        sb.append(", compoundAudienceSelector=");
        sb.append(this.compoundAudienceSelector);
        sb.append(", exclusions=");
        sb.append(this.exclusions);
        sb.append(", timeCriteria=");
        sb.append(this.timeCriteria);
        sb.append(")");
        return sb.toString();
    }
}
