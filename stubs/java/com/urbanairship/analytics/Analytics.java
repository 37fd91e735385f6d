// Stand-in for Airship's analytics (the SDK is not served by Maven Central; nothing is sent anywhere):
// a is the flow of analytics events as they are added.
package com.urbanairship.analytics;

import com.urbanairship.json.JsonValue;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import unnamed.we;

public final class Analytics {
    public final MutableSharedFlow<we> a = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    public void add(String type, JsonValue data) {
        a.tryEmit(new we(type, data));
    }
}
