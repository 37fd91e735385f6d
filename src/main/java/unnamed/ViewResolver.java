/*
 * Supplies one part of an AdViewHolder chosen by kind. 0 returns the view and 1 returns the
 * config, each passed to CollectionUtils.checkNotNull first; 2 returns the callback and any other
 * value returns the web view, both without a check.
 */
package unnamed;

import android.view.View;

public final class ViewResolver implements Provider3 {
    public final AdViewHolder source;
    public final byte kind;

    public ViewResolver(final AdViewHolder source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                final View view = (View)this.source.view;
                CollectionUtils.checkNotNull(view);
                return view;
            }
            case 1: {
                final ViewConfig config = (ViewConfig)this.source.config;
                CollectionUtils.checkNotNull(config);
                return config;
            }
            case 2: {
                return (ViewCallback)this.source.callback;
            }
            default: {
                return (AdWebView)this.source.webView;
            }
        }
    }
}
