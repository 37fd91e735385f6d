/*
 * Lazily invoked action on a SponsoredModuleFragment, chosen by the kind byte. Kind 0 builds a
 * feedback helper, and other kinds pause playback.
 */
package unnamed;

public final class DeferredAction implements LazyInvokable {
    public final byte kind;
    public final SponsoredModuleFragment fragment;

    public DeferredAction(SponsoredModuleFragment sponsoredModuleFragment, byte b) {
        this.kind = b;
        this.fragment = sponsoredModuleFragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        SponsoredModuleFragment sponsoredModuleFragment = this.fragment;
        switch (b) {
            case 0: {
                ResourceHolder resourceHolder = sponsoredModuleFragment.interactionFactory;
                // interactionFactory must be assigned before invoke runs with kind 0. Otherwise
                // throwUninitialized reports the field by name.
                if (resourceHolder == null) {
                    ObjectsUtil.throwUninitialized("interactionFactory");
                    throw null;
                }
                // The helper receives the fragment and a CallbackDispatcher of kind 6 bound to the
                // same fragment.
                return resourceHolder.createFeedbackHelper(sponsoredModuleFragment, new CallbackDispatcher((byte) 6, sponsoredModuleFragment));
            }
            default:
                sponsoredModuleFragment.pausePlayback();
                // This branch has no result, so it returns UnitValue.INSTANCE.
                return UnitValue.INSTANCE;
        }
    }
}
