/*
 * Serializes a channel payload as a two-entry JSON object. "type" holds the name of the channel
 * type enum constant, and "info" holds the ChannelInfo read from whichever of the two known
 * subclasses this instance is.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public abstract class ChannelPayload implements JsonSerializable{

    public ChannelType getChannelType() {
        return ChannelType.EMAIL;
    }

    @Override
    public final JsonValue toJsonValue() {
        Pair2[] pair2Arr = new Pair2[2];
        // Subclasses override getChannelType; without an override the type written is EMAIL.
        String channelType = getChannelType().name();
        pair2Arr[0] = new Pair2("type", channelType);

        ChannelInfo info;
        if (this instanceof PrimaryChannelPayload) {
            PrimaryChannelPayload primary = (PrimaryChannelPayload) this;
            info = primary.info;
        } else if (this instanceof SecondaryChannelPayload) {
            SecondaryChannelPayload secondary = (SecondaryChannelPayload) this;
            info = secondary.info;
        } else {
            // This should never be reached.
            Unreachable.fail();
            return null;
        }

        pair2Arr[1] = new Pair2("info", info);

        return JsonValue.Companion.i(CollectionUtils.pairsToMap(pair2Arr));
    }
}
