/*
 * Draws a tinted gradient background from blurred, colour-filtered images, using one image pair on
 * phones and another on tablets. The constructor inflates the layout, insists on the container and
 * all four images, and resolves a GradientStyle from the XML attributes. It then runs updateImages
 * and applyColors. updateImages shows, positions and fills images from the current style; setStyle
 * swaps the style and reruns it; applyColors tints images independently of the style. Whether the
 * device is a tablet is read once and drives every later choice.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.calteto.android.base.models.StrikingColors;

import java.util.Optional;

import unnamed.DeviceInfo;
import unnamed.GradientBinding;
import unnamed.GradientStyle;
import unnamed.ComposeRunner;
import unnamed.ErrorReporter;
import unnamed.CoroutineUtils2;
import unnamed.ViewVisibility;
import unnamed.GradientAttrs;

/**
 * Composite view that draws a tinted gradient background.
 */
public final class RadioNetGradient extends ConstraintLayout {

    public final GradientBinding binding;

    /**
     * Assigning this field directly does not refresh the views; setStyle does.
     */
    public GradientStyle style;

    /**
     * Converts dp sizes and offsets to pixels with the system display density, truncating toward
     * zero. At density 2.75 a width of 100 becomes 275 px, and a tx of 10.5 becomes 28 px from
     * 28.875. Rotation and alpha pass through unchanged.
     */
    public static void applyImageParams(
            @NonNull ImageView image,
            float width,
            float height,
            float tx,
            float ty,
            float alpha,
            float rotation,
            float blurRadius) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Sizes and translations are given in dp
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        params.width = (int) (width * metrics.density);
        params.height = (int) (height * metrics.density);
        tx *= metrics.density;
        ty *= metrics.density;
        // The blur is applied with twice the given value
        blurRadius *= 2;
        image.setLayoutParams(params);
        image.setTranslationX((int) tx);
        image.setTranslationY((int) ty);
        image.setAlpha(alpha);
        image.setRotation(rotation);
        // Each call replaces the earlier render effect, so repeated updates do not stack blur; a
        // blur radius of 20 becomes 40 px.
        image.setRenderEffect(
                RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP));
    }

    public final boolean isTablet;

    public RadioNetGradient(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131558645, this);

        // Look up the required child views
        int missingId = 2131361922;
        ConstraintLayout container = (ConstraintLayout) CoroutineUtils2.findChildViewById(this, 2131361922);
        ImageView secondaryImage = null;
        ImageView primaryImage = null;
        ImageView secondaryTabletImage = null;
        ImageView primaryTabletImage = null;
        if (container != null) {
            missingId = 2131362613;
            secondaryImage = (ImageView) CoroutineUtils2.findChildViewById(this, 2131362613);
            if (secondaryImage != null) {
                missingId = 2131362614;
                primaryImage = (ImageView) CoroutineUtils2.findChildViewById(this, 2131362614);
                if (primaryImage != null) {
                    missingId = 2131362915;
                    secondaryTabletImage = (ImageView) CoroutineUtils2.findChildViewById(this, 2131362915);
                    if (secondaryTabletImage != null) {
                        missingId = 2131362916;
                        primaryTabletImage = (ImageView) CoroutineUtils2.findChildViewById(this, 2131362916);
                    }
                }
            }
        }
        // primaryTabletImage is looked up last, so it is non-null only when all five lookups
        // succeeded.
        if (primaryTabletImage == null) {
            ErrorReporter.raise("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
            throw null;
        }

        binding = new GradientBinding(this, container, secondaryImage, primaryImage,
                secondaryTabletImage, primaryTabletImage);
        // Read once; later calls to updateImages and applyColors never re-check the device type.
        isTablet = DeviceInfo.isTablet();

        // Try find style that can be set in the XML
        GradientStyle resolved;
        // Without XML attributes the detail player background is used. Otherwise attribute index 0
        // of GradientAttrs.ATTRS, default 0, is mapped through STYLES_BY_INDEX. Both branches
        // release the TypedArray on success and on failure before rethrowing: the tablet branch
        // closes it and the phone branch recycles it.
        if (attrs == null) {
            resolved = GradientStyle.DETAIL_PLAYER_BACKGROUND;
        } else if (DeviceInfo.isTablet()) {
            AutoCloseable closeable = context.obtainStyledAttributes(attrs, GradientAttrs.ATTRS, 0, 0);
            try {
                TypedArray styled = (TypedArray) closeable;
                resolved = (GradientStyle) GradientStyle.STYLES_BY_INDEX.get(styled.getInt(0, 0));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    ComposeRunner.closeFinally(closeable, e);
                }
            }
            ComposeRunner.closeFinally(closeable, null);
        } else {
            TypedArray styled = null;
            try {
                styled = context.obtainStyledAttributes(attrs, GradientAttrs.ATTRS, 0, 0);
                resolved = (GradientStyle) GradientStyle.STYLES_BY_INDEX.get(styled.getInt(0, 0));
            } catch (Throwable e) {
                if (styled != null) {
                    styled.recycle();
                }
                throw e;
            }
            styled.recycle();
        }
        style = resolved;

        // settings style will take care of the rest
        updateImages();
        // The second colour is null, so the secondary images stay untinted at first.
        applyColors(new StrikingColors(null, null));
    }

    @NonNull
    public final GradientBinding getBinding() {
        return binding;
    }

    public final GradientStyle getStyle() {
        return style;
    }

    /**
     * The first colour always tints the primary image for the device type. The second is applied
     * only when non-null, so a later call with a null second leaves the earlier secondary tint in
     * place. On tablets the primary drawable is reset on each call, the secondary one only when a
     * second colour is given.
     */
    public final void applyColors(@NonNull StrikingColors colors) {
        if (isTablet) {
            binding.primaryTabletImage.setImageResource(2131231733);
            binding.primaryTabletImage.setColorFilter(colors.getFirst());
            Optional.ofNullable(colors.getSecond())
                    .ifPresent(sec -> {
                        binding.secondaryTabletImage.setImageResource(2131231733);
                        binding.secondaryTabletImage.setColorFilter(sec);
                    });
        } else {
            binding.primaryImage.setColorFilter(colors.getFirst());
            Optional.ofNullable(colors.getSecond())
                    .ifPresent(sec -> binding.secondaryImage.setColorFilter(sec));
        }
    }

    public final void updateImages() {
        binding.container.setBackgroundColor(getContext().getColor(style.backgroundColorRes));

        final boolean useBothGradientBackgrounds = style.useBothGradients;

        ViewVisibility.setVisible(binding.primaryTabletImage, isTablet);
        ViewVisibility.setVisible(binding.primaryImage, !isTablet);
        // Without both gradients, the secondary images are GONE on either device type.
        if (useBothGradientBackgrounds) {
            // Show both gradients
            ViewVisibility.setVisible(binding.secondaryTabletImage, isTablet);
            ViewVisibility.setVisible(binding.secondaryImage, !isTablet);
        } else {
            ViewVisibility.setVisibility(binding.secondaryTabletImage, View.GONE);
            ViewVisibility.setVisibility(binding.secondaryImage, View.GONE);
        }

        // Set ui drawables
        if (isTablet) {
            // Both tablet images share size and blur; the primary is never rotated, and the
            // secondary is positioned even when hidden.
            applyImageParams(binding.primaryTabletImage,
                    style.imageWidth,
                    style.imageHeight,
                    style.firstTranslationX,
                    style.firstTranslationY,
                    style.firstAlpha,
                    0,
                    style.blurRadius);
            applyImageParams(binding.secondaryTabletImage,
                    style.imageWidth,
                    style.imageHeight,
                    style.secondTranslationX,
                    style.secondTranslationY,
                    style.secondAlpha,
                    style.secondRotation,
                    style.blurRadius);
        } else {
            // Mobile / Phone
            binding.primaryImage.setImageResource(style.firstImageRes);
            // May be null, so check
            if (style.secondImageRes != null) {
                // When secondImageRes is null, the secondary phone image keeps its previous
                // drawable.
                binding.secondaryImage.setImageResource(style.secondImageRes);
            }
        }
    }

    /**
     * Colour filters set by earlier applyColors calls stay, since updateImages does not touch
     * them.
     */
    public final void setStyle(GradientStyle style) {
        this.style = style;

        updateImages();
    }
}
