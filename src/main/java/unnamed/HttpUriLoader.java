package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Wraps a loader for http and https {@link Uri}s, turning each {@link Uri} into a
 * {@link GlideUrl} before passing it to the wrapped {@link ModelLoader}.
 */
public final class HttpUriLoader implements ModelLoader {

    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader delegate;

    public HttpUriLoader(ModelLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        GlideUrl url = new GlideUrl(uri.toString());
        return delegate.buildLoadData(url, width, height, options);
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return SCHEMES.contains(uri.getScheme());
    }

}
