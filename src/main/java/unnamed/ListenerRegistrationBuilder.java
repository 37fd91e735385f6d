/*
 * Mutable builder whose build() checks that both register functions and the holder are set. It
 * then takes the listener key from the holder and wraps the connection options and an unregister
 * callback into a ListenerRegistrationHolder.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class ListenerRegistrationBuilder {
    public RegisterFunction registerFunction;
    public HolderType holder;
    public Feature[] features;
    public boolean autoResolve;
    public char separator;
    public RegisterFunction unregisterFunction;

    public final ListenerRegistrationHolder build() {
        // All three checks run before holder is dereferenced, so a missing holder fails with its
        // own message rather than a NullPointerException.
        Preconditions2.checkState("Must set register function", registerFunction != null);
        Preconditions2.checkState("Must set unregister function", unregisterFunction != null);
        Preconditions2.checkState("Must set holder", holder != null);

        ListenerKey listenerKey = holder.listenerKey;
        // The key comes from the holder, so a holder whose key is null is rejected here.
        Preconditions2.checkNotNull(listenerKey, "Key must not be null");

        // Both the options and the unregister callback receive this builder along with the
        // individual values.
        FeatureConnectionOptions connectionOptions =
                new FeatureConnectionOptions(this, holder, features, autoResolve, separator);
        UnregisterCallback unregisterCallback = new UnregisterCallback(this, listenerKey);

        ListenerRegistrationHolder listenerRegistrationHolder =
                new ListenerRegistrationHolder(connectionOptions, unregisterCallback);
        return listenerRegistrationHolder;
    }
}
