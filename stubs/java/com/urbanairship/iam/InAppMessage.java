// Stand-in for Airship's com.urbanairship.iam.InAppMessage (the SDK is not served by Maven Central): an
// in-app message's name and the extras its sender set.
package com.urbanairship.iam;

import com.urbanairship.json.JsonMap;

public final class InAppMessage {
    public final String name;
    public final JsonMap extras;

    public InAppMessage(String name, JsonMap extras) {
        this.name = name;
        this.extras = extras;
    }

    public JsonMap getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "InAppMessage{name=" + name + ", extras=" + extras + "}";
    }
}
