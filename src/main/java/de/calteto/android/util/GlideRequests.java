/*
 * Glide request manager whose builder methods return the app's GlideRequest type instead of the
 * plain RequestBuilder. Builders are made in as(). The typed shortcuts call the base method and
 * cast its result, which works because the base builds them through that overridden as(). Option
 * setters return this manager cast back to GlideRequests so calls can chain. setRequestOptions
 * makes sure the options the manager keeps are GlideOptions in both branches.
 */
package de.calteto.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that returns {@link GlideRequest} instances and wraps any
 * plain request options into {@link GlideOptions} through
 * {@link #setRequestOptions(RequestOptions)}.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull final Lifecycle lifecycle,
            @NonNull final RequestManagerTreeNode requestManagerTreeNode,
            @NonNull final Context context) {
        // All four arguments go straight to RequestManager; this subclass keeps no state of its
        // own.
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The single place builders are created. Every shortcut below reaches this through the
        // base class, so changing the returned type breaks all their casts.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The base applies the options and returns this manager, so the cast holds for any
        // instance of this class.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The base builds the bitmap builder via as(Bitmap.class), which is the override above.
        // The object is therefore already a GlideRequest, and the cast only narrows the static
        // type.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // Like the other load overloads, this decodes as a Drawable through asDrawable(); the
        // string is the model, for example a URL or file path.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * The annotations mark that the Integer is expected to be a raw or drawable resource id.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer integer) {
        return (GlideRequest<Drawable>) super.load(integer);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Fetches the model into a File instead of decoding it; the cast relies on the same as()
        // override.
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /*
     * We override this method to allow calling of our CustomOptions easily through the
     * wrapper classes
     * @see GlideOptions
     */
    @Override
    protected void setRequestOptions(@NonNull final RequestOptions toSet) {
        // A plain RequestOptions is layered onto a fresh GlideOptions with apply. Its settings
        // carry over into an instance of the app's own options type, while a GlideOptions argument
        // is stored as it is.
        if (toSet instanceof GlideOptions) {
            //our already extended CustomOptions, nothing to do
            super.setRequestOptions(toSet);
        } else {
            //if not, expand class to our CustomOptions
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
