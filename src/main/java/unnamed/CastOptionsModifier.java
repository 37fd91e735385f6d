package unnamed;

import com.google.android.gms.cast.framework.CastOptions;

/**
 * The Cast parameters the app asks for at start: the receiver application id and the two switches of the Cast
 * framework's options modifier. Parameters left null keep the value of the options provider
 * (androidx.media3.cast.DefaultCastOptionsProvider). It plays the part of CastParams of newer media3 versions.
 */
public final class CastOptionsModifier {

    /** Collects the parameters before they are fixed in a CastOptionsModifier. */
    public static final class Builder {
        public String receiverApplicationId;
        public Boolean remoteToLocalEnabled;
        public Boolean showSystemOutputSwitcher;
    }

    public final String receiverApplicationId;
    public final Boolean remoteToLocalEnabled;
    public final Boolean showSystemOutputSwitcher;

    public CastOptionsModifier(Builder builder) {
        this.receiverApplicationId = builder.receiverApplicationId;
        this.remoteToLocalEnabled = builder.remoteToLocalEnabled;
        this.showSystemOutputSwitcher = builder.showSystemOutputSwitcher;
    }

    /** The Cast framework's modifier with only the parameters that were set. */
    public CastOptions.Modifier toCastOptionsModifier() {
        CastOptions.Modifier.Builder builder = new CastOptions.Modifier.Builder();
        if (receiverApplicationId != null) {
            builder.setReceiverApplicationId(receiverApplicationId);
        }
        if (remoteToLocalEnabled != null) {
            builder.setRemoteToLocalEnabled(remoteToLocalEnabled);
        }
        if (showSystemOutputSwitcher != null) {
            builder.setShowSystemOutputSwitcherOnCastIconClick(showSystemOutputSwitcher);
        }
        return builder.build();
    }
}
