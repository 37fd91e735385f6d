/*
 * Holds one in-app message as final fields: an id, a placement, alert text, display and expiry
 * times, click and button action maps, a button group, two colours, a message type, campaign JSON
 * and extras. The constructor stores each argument as given. equals and hashCode read these
 * fields, and toString prints every one of them, so a field added here must also be handled in
 * those three methods.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class LegacyInAppMessage
{
    public final String alert;
    public final JsonValue campaigns;
    public final JsonMap clickActionValues;
    public final Map buttonActionValues;
    public final String buttonGroupId;
    public final String messageType;
    public final Integer primaryColor;
    public final Integer secondaryColor;
    public final Long displayDurationMs;
    public final JsonMap extras;
    public final Long expiryMs;
    public final String messageId;
    public final Placement placement;

    /**
     * Arguments are stored by reference without null checks. buttonActionValues arrives as a
     * LinkedHashMap and is kept through the Map-typed field, so its insertion order carries into
     * toString.
     */
    public LegacyInAppMessage(String messageId, Placement placement, String alert, Long displayDurationMs, Long expiryMs, JsonMap clickActionValues, String buttonGroupId, LinkedHashMap buttonActionValues, Integer primaryColor, Integer secondaryColor, String messageType, JsonValue campaigns, JsonMap extras) {
        this.messageId = messageId;
        this.placement = placement;
        this.alert = alert;
        this.displayDurationMs = displayDurationMs;
        this.expiryMs = expiryMs;
        this.clickActionValues = clickActionValues;
        this.buttonGroupId = buttonGroupId;
        this.buttonActionValues = buttonActionValues;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.messageType = messageType;
        this.campaigns = campaigns;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        // An exact class match is required rather than instanceof. A null argument yields a null
        // class and falls through to false.
        Class otherClass = other != null ? other.getClass() : null;
        if (LegacyInAppMessage.class.equals(otherClass)) {
            LegacyInAppMessage message = (LegacyInAppMessage)other;
            // messageId is compared with its own equals, so this object's id is dereferenced
            // directly. placement is compared by reference, and every other field goes through
            // ObjectsUtil.objectsEqual.
            if ((messageId.equals(message.messageId)) && (placement == message.placement) && (ObjectsUtil.objectsEqual(alert, message.alert)) && (ObjectsUtil.objectsEqual(displayDurationMs, message.displayDurationMs)) && (ObjectsUtil.objectsEqual(expiryMs, message.expiryMs)) && (ObjectsUtil.objectsEqual(clickActionValues, message.clickActionValues)) && (ObjectsUtil.objectsEqual(buttonGroupId, message.buttonGroupId)) && (ObjectsUtil.objectsEqual(buttonActionValues, message.buttonActionValues)) && (ObjectsUtil.objectsEqual(primaryColor, message.primaryColor)) && (ObjectsUtil.objectsEqual(secondaryColor, message.secondaryColor)) && (ObjectsUtil.objectsEqual(messageType, message.messageType)) && (ObjectsUtil.objectsEqual(campaigns, message.campaigns)) && (ObjectsUtil.objectsEqual(extras, message.extras))) {
                return true;
            }
            else {
                return false;
            }
        } else

            return false;
    }

    @Override
    public final int hashCode() {
        // The thirteen slots are combined by Objects.hash in array order, so reordering these
        // assignments changes every resulting hash value.
        Object[] values = new Object[13];
        values[0] = messageId;
        values[1] = placement;
        values[2] = alert;
        values[3] = displayDurationMs;
        values[4] = expiryMs;
        values[5] = clickActionValues;
        values[6] = buttonActionValues;
        values[7] = buttonGroupId;
        values[8] = primaryColor;
        values[9] = secondaryColor;
        values[10] = messageType;
        values[11] = campaigns;
        values[12] = expiryMs;
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        // Fields are copied to locals and appended after their labels in the order shown. A null
        // field appends as the text null, so absent values stay visible in the output.
        String messageId = this.messageId;
        Placement placement = this.placement;
        String alert = this.alert;
        Long displayDurationMs = this.displayDurationMs;
        Long expiryMs = this.expiryMs;
        JsonMap clickActionValues = this.clickActionValues;
        String buttonGroupId = this.buttonGroupId;
        Map buttonActionValues = this.buttonActionValues;
        Integer primaryColor = this.primaryColor;
        Integer secondaryColor = this.secondaryColor;
        String messageType = this.messageType;
        JsonValue campaigns = this.campaigns;
        JsonMap extras = this.extras;
        StringBuilder builder = new StringBuilder();
        builder.append("LegacyInAppMessage(id='");
        builder.append(messageId);
        builder.append("', placement=");
        builder.append(placement);
        builder.append(", alert=");
        builder.append(alert);
        builder.append(", displayDurationMs=");
        builder.append(displayDurationMs);
        builder.append(", expiryMs=");
        builder.append(expiryMs);
        builder.append(", clickActionValues=");
        builder.append(clickActionValues);
        builder.append(", buttonGroupId=");
        builder.append(buttonGroupId);
        builder.append(", buttonActionValues=");
        builder.append(buttonActionValues);
        builder.append(", primaryColor=");
        builder.append(primaryColor);
        builder.append(", secondaryColor=");
        builder.append(secondaryColor);
        builder.append(", messageType=");
        builder.append(messageType);
        builder.append(", campaigns=");
        builder.append(campaigns);
        builder.append(", extras=");
        builder.append(extras);
        builder.append(")");
        return builder.toString();
    }
}
