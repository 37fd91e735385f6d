/*
 * JSON-serializable record of a phone registration: country code, prefix, opt-in payload and
 * validation hints. toJsonValue puts the four fields under snake_case keys in a map, then turns
 * that map into a JsonValue through JsonValue.Companion.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class PhoneRegistrationInfo implements JsonSerializable {
   public final String countryCode;
   public final String prefix;
   public final OptInPayload registration;
   public final ValidationHints validationHints;

   public PhoneRegistrationInfo(String countryCode, String prefix, OptInPayload registration, ValidationHints validationHints) {
      this.countryCode = countryCode;
      this.prefix = prefix;
      this.registration = registration;
      this.validationHints = validationHints;
   }

   @Override
   public final JsonValue toJsonValue() {
      // The map holds exactly these four keys, with each field given as is, including registration
      // and validation_hints.
      JsonMap map = CollectionUtils.jsonMapOf(new Pair("country_code", this.countryCode), new Pair("prefix", this.prefix), new Pair("registration", this.registration), new Pair("validation_hints", this.validationHints));
      JsonValue.Companion companion = JsonValue.Companion;
      return companion.i(map);
   }
}
