/*
 * Passes the client key, features and flags to SessionState2 and keeps the registration builder as
 * owner.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureConnectionOptions extends SessionState2 {

	public final ListenerRegistrationBuilder owner;

	public FeatureConnectionOptions(ListenerRegistrationBuilder builder, ClientKey clientKey, Feature[] features, boolean flag, int flags) {
		super(clientKey, features, flag, flags);
		this.owner = builder;
	}
}
