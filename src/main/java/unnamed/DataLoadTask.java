/*
 * Lazy task over a bu2 descriptor whose mode selects the result. Mode 0 asks the descriptor for
 * entries of kind ct2.m, and any other mode returns the collection held by the presenter.
 */
package unnamed;

import java.util.Collection;

public final class DataLoadTask implements s84 {
    public final byte mode;
    public final bu2 owner;

    public DataLoadTask(bu2 descriptor, byte b) {
        this.mode = b;
        this.owner = descriptor;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        bu2 descriptor = this.owner;
        switch (b) {
            case 0:
                ct2 kind = ct2.m;
                xq6.a.getClass();
                return descriptor.i(kind, hi5.Z);
            default:
                eo5 itemRequest = descriptor.g;
                fu2 itemPresenter = descriptor.j;
                itemRequest.getClass();
                // p() must return an sbb here, or the cast throws ClassCastException.
                Collection supertypes = ((sbb) (q3) itemPresenter.p()).a();
                supertypes.getClass();
                return supertypes;
        }
    }
}
