/*
 * A value object that pairs a channel registration state with a display time and optional device
 * info. equals and hashCode use all three fields. The display time is treated as a Duration for
 * comparison and printing. toJsonValue nests the state's own JSON keys plus a formatted
 * display_time under "resolution", and puts the device info under "device".
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class ResolutionData implements JsonSerializable {
    public final ChannelRegistrationState resolutionType;
    public final long displayTime;
    /**
     * May be null; equals, hashCode and toString all accept that.
     */
    public final DeviceInfo deviceInfo;

    public ResolutionData(ChannelRegistrationState channelRegistrationState, long displayTime, DeviceInfo deviceInfo) {
        this.resolutionType = channelRegistrationState;
        this.displayTime = displayTime;
        this.deviceInfo = deviceInfo;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResolutionData)) {
            return false;
        }
        ResolutionData resolutionData = (ResolutionData) other;
        if (!PayloadUtils.objectsEqual(this.resolutionType, resolutionData.resolutionType)) {
            return false;
        }
        // Display times are compared through Duration.isSameDuration rather than as raw longs.
        if (!Duration.isSameDuration(this.displayTime, resolutionData.displayTime)) {
            return false;
        }
        return PayloadUtils.objectsEqual(this.deviceInfo, resolutionData.deviceInfo);
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier scheme: the state hash times 31 is folded with displayTime
        // by hashLong, then the device hash is added, or 0 when the device is null.
        int hashCode = this.resolutionType.hashCode() * 31;
        HorizontalParser horizontalParser = Duration.companion;
        int hashLong = BundleCompat.hashLong(hashCode, 31, this.displayTime);
        DeviceInfo info = this.deviceInfo;
        return hashLong + (info == null ? 0 : info.hashCode());
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonMap jsonMap = JsonMap.EMPTY;
        Pair2[] pairs = new Pair2[2];
        JsonMapBuilder jsonMapBuilder = new JsonMapBuilder((byte) 1);
        // The resolution object starts from every key in the state's own JSON map, and
        // display_time is put after those keys.
        jsonMapBuilder.putAll(this.resolutionType.toJsonValue().optMap());
        ThreadLocalByKind threadLocalByKind = DisplayTimes.formatter;
        jsonMapBuilder.put("display_time", DisplayTimes.format(this.displayTime));
        JsonMap build = jsonMapBuilder.build();
        // The result has the form {"resolution": {state keys..., display_time}, "device":
        // deviceInfo}.
        pairs[0] = new Pair2("resolution", build);
        pairs[1] = new Pair2("device", this.deviceInfo);
        JsonMap resultMap = CollectionUtils.toJsonMap(pairs);
        return JsonValue.Companion.i(resultMap);
    }

    public final String toString() {
        long time = this.displayTime;
        // displayTime is printed through Duration.toDisplayString, not as the raw long.
        return "ResolutionData(resolutionType=" + this.resolutionType + ", displayTime=" + Duration.toDisplayString(time) + ", deviceInfo=" + this.deviceInfo + ')';
    }
}
