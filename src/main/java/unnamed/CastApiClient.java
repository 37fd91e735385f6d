/*
 * Google Play services API client bound to the descriptor registered as "CastApi.API". requestData
 * wraps the given names in a remote invocation and submits it as a read task that declares the
 * application feature as required.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;

public final class CastApiClient extends ServicesApiClient {
    public static final ApiDescriptor CAST_API;

    public CastApiClient(Context context) {
        ClientSettings settings = ClientSettings.DEFAULTS;
        super(context, null, CAST_API, DefaultHolder.DEFAULT, settings);
    }

    public final Task requestData(String[] names) {
        TaskCallBuilder builder = TaskCall.builder();
        builder.call = new RemoteInvocation(this, names, (byte) 15);
        builder.features = new Feature[]{CastFeatures.APPLICATION_FEATURE};
        builder.autoResolveMissingFeatures = true;
        builder.standalone = false;
        builder.methodKey = '\u20e9';
        return doRead(builder.build());
    }

    static {
        // Runs once at class load, so every client instance shares the same descriptor, key and
        // builder selector.
        ApiClientKey callbacks = new ApiClientKey();
        ClientBuilderSelector factory = new ClientBuilderSelector((byte) 8);
        CAST_API = new ApiDescriptor("CastApi.API", factory, callbacks);
    }
}
