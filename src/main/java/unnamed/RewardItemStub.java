/*
 * A local binder stub that serves a reward's type and amount over two transaction codes. The same
 * two values are also returned directly through getToken and getVersion.
 */
package unnamed;

import android.os.Parcel;

public final class RewardItemStub extends BinderStub implements TokenService {

    public final int amount;
    public final String type;

    public RewardItemStub(String type, int amount) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel request, Parcel reply) {
        // Code 1 replies with the type string and code 2 with the amount int, each after a
        // no-exception marker. Any other code returns false so the caller can handle it.
        if (transactionId == 1) {
            reply.writeNoException();
            reply.writeString(this.type);
        } else if (transactionId != 2) {
            return false;
        } else {
            reply.writeNoException();
            reply.writeInt(this.amount);
        }
        return true;
    }

    @Override
    public final String getToken() {
        return this.type;
    }

    @Override
    public final int getVersion() {
        return this.amount;
    }
}
