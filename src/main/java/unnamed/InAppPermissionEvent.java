/*
 * Analytics event recording a permission's starting and ending grant result in one
 * PermissionResultData, which serves as the event's JSON data.
 */
package unnamed;

import java.util.Objects;

public final class InAppPermissionEvent implements TrackedEvent {

    public final PermissionResultData data;

    public final PermissionResultData eventData;

    public InAppPermissionEvent(PermissionItem permissionName, PermissionResult startingGrant, PermissionResult endingGrant) {
        data = new PermissionResultData(permissionName.value, startingGrant.value, endingGrant.value);
        // Both fields refer to the same object, so data and eventData are always equal to each
        // other.
        eventData = data;
    }

    @Override
    public AnalyticsEventType getEventType() {
        return AnalyticsEventType.IN_APP_PERMISSION_RESULT;
    }

    @Override
    public JsonSerializable getData() {
        return eventData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        Class thisClass = o != null ? o.getClass() : null;
        // Requires the exact runtime class, so null and any other class compare unequal.
        if (!InAppPermissionEvent.class.equals(thisClass)) return false;
        InAppPermissionEvent that = (InAppPermissionEvent) o;
        return data.equals(that.data) && eventData.equals(that.eventData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getEventType(), eventData);
    }

}
