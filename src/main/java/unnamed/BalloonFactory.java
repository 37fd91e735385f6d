/*
 * Supplies, by kind, either a new BalloonBuilder bound to the holder (kind 0) or, for any other
 * kind, one shared BalloonHelper.
 */
package unnamed;

import android.content.Context;

public final class BalloonFactory implements ComposeLambda2 {
    public final byte kind;
    public final BalloonContextHolder holder;

    public BalloonFactory(BalloonContextHolder holder, byte i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        BalloonContextHolder ctx = this.holder;
        switch (kind) {
            case 0:
                return new BalloonBuilder(ctx);
            default:
                {
                    Support lock = BalloonHelper.lock;
                    Context context = ctx.context;
                    BalloonHelper helper = BalloonHelper.instance;
                    // The unlocked read lets later calls skip the lock. Repeating the read under
                    // the lock stops two threads that both saw null from each creating a helper.
                    // The holder's context opens the preferences file only when a helper is
                    // actually created.
                    if (helper == null) {
                        synchronized (lock) {
                            helper = BalloonHelper.instance;
                            if (helper == null) {
                                helper = new BalloonHelper();
                                BalloonHelper.instance = helper;
                                context.getSharedPreferences("com.skydoves.balloon", 0).getClass();
                            }
                        }
                    }
                    return helper;
                }
        }
    }
}
