/*
 * Callback that receives a HighlightResult, logs it under a label chosen by kind, then binds it
 * together with the stored r82 callback through the presenter's bindSponsoredItem. It always
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MediaLookupCallback implements Function1 {

    public final byte kind;

    public final SponsoredModuleFragment presenter;
    public final r82 callback;

    public MediaLookupCallback(SponsoredModuleFragment presenter, r82 callback, byte kind) {
        this.kind = kind;

        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;

        r82 callback = this.callback;
        SponsoredModuleFragment presenter = this.presenter;
        // Throws ClassCastException if the argument is not a HighlightResult.
        HighlightResult candidate = (HighlightResult) obj;

        // Kind 0, kind 1 and every other value differ only in the log text; the binding call is
        // the same in all three branches.
        switch (kind) {
            case 0:
                Log2.instance.debug("getFullPlayableById -> [%s] ", candidate);
                presenter.bindSponsoredItem(candidate, callback);
                break;
            case 1:
                Log2.instance.debug("getEpisodeById -> [%s] ", candidate);
                presenter.bindSponsoredItem(candidate, callback);
                break;
            default:
                Log2.instance.debug("getFullPodcastById -> [%s] ", candidate);
                presenter.bindSponsoredItem(candidate, callback);
                break;
        }
        return unit;
    }
}
