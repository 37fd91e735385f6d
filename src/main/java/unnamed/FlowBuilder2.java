/*
 * Identifies a data request by a Dependency key, an optional limit and an optional dependency, and
 * derives a string cache key from them. cacheKey starts from key.id() and appends a suffix that
 * depends on the dependency's runtime type. cacheKeyHash and toString both reuse cacheKey, so they
 * throw whenever it does. equals and hashCode include limit but cacheKey does not, so two unequal
 * requests that differ only in limit share one cache key.
 */
package unnamed;

import android.location.Location;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class FlowBuilder2 {

    public final Dependency key;
    public final Integer limit;
    public final Object dependency;

    public FlowBuilder2(Dependency elemId, Integer limit, Object dependency) {
        this.key = elemId;
        this.limit = limit;
        this.dependency = dependency;
    }

    public final long cacheKeyHash() {
        // Widens the String hashCode int to long, so the result still carries only 32 bits.
        return this.cacheKey().hashCode();
    }

    public final String cacheKey() {
        String base = this.key.id();
        if (this.dependency == null) {
            return base;
        } else if (this.dependency instanceof Location) {
            final double latitude = ((Location) this.dependency).getLatitude();
            final double longitude = ((Location) this.dependency).getLongitude();
            // Both coordinates are rounded to two decimals with HALF_UP. For example, latitude
            // 51.5074 and longitude -0.1278 give "id_51.51,-0.13". Locations within about a
            // hundredth of a degree therefore share a key. Because the rounded value is printed
            // through doubleValue, 10 prints as "10.0".
            return base + "_" + BigDecimal.valueOf(latitude).setScale(2, RoundingMode.HALF_UP).doubleValue() + "," + BigDecimal.valueOf(longitude).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } else if (this.dependency instanceof String) {
            return base + "_" + (String) this.dependency;
        } else {
            // Only null, Location and String dependencies form a key.
            throw new IllegalStateException("Unknown dependency type [" + this.dependency + "]");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()){
            return false;
        }
        FlowBuilder2 z = (FlowBuilder2) other;
        // key must be non-null on the receiver. limit and dependency may be null.
        return this.key.equals(z.key) &&
                Objects.equals(this.limit, z.limit) &&
                Objects.equals(this.dependency, z.dependency);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key, this.limit, this.dependency);
    }

    @Override
    public final String toString() {
        return "RepoData(" + this.cacheKeyHash() + "){key=" + this.key + ", limit=" + this.limit + ", dependency=" + this.dependency + "}";
    }
}
