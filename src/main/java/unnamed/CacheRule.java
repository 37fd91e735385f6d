/*
 * Holds whether a rule matched and how long its result may be cached. Equality and hashing use
 * both fields. The rule is written to JSON under the keys allowed and cache_seconds, and shown as
 * a readable Result(...) string.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class CacheRule implements JsonSerializable {
   public static final CacheRuleParser DEFAULT = new CacheRuleParser();
   public final boolean isMatched;
   /**
    * The TTL is kept in a Duration long encoding. It is compared, hashed, converted and printed
    * only through the Duration helpers.
    */
   public final long cacheTtl;

   public CacheRule(long cacheTtl, boolean isMatched) {
      this.isMatched = isMatched;
      this.cacheTtl = cacheTtl;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CacheRule)) {
         return false;
      } else if (this.isMatched != ((CacheRule)other).isMatched) {
         return false;
      } else if (!Duration.e(this.cacheTtl, ((CacheRule)other).cacheTtl)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The boolean hash is multiplied by 31 and the raw long's hash is added. Both fields feed
      // in, so objects that equals treats as equal get the same hash.
      int result = Boolean.hashCode(this.isMatched) * 31;
      long ttl = this.cacheTtl;
      Duration.Companion companion = Duration.b;
      return Long.hashCode(ttl) + result;
   }

   @Override
   public final JsonValue toJsonValue() {
      // The cache_seconds entry is built from the TTL with DurationUnit.SECONDS, next to the
      // matched flag under allowed.
      JsonMap map = CollectionUtils.S(new Pair("allowed", this.isMatched), new Pair("cache_seconds", Duration.r(this.cacheTtl, DurationUnit.SECONDS)));
      return JsonValue.Companion.i(map);
   }

   @Override
   public final String toString() {
      // The text is labelled Result(...), not with the class name, so logs show it under that
      // label.
      StringBuilder builder = new StringBuilder("Result(isMatched=");
      builder.append(this.isMatched);
      builder.append(", cacheTtl=");
      builder.append(Duration.s(this.cacheTtl));
      builder.append(')');
      return builder.toString();
   }
}
