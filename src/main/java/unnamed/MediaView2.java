/*
 * A FrameLayout that records a scale type and media content, and forwards each to an image
 * delegate and a view controller when those exist. Setting content asks the binder on the content
 * to take this view. The zzk check on the delegate is tried first and the zzl check only when zzk
 * is false. All child views are removed unless the matching binder call returns true.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView2 extends FrameLayout {
    
    public pd6 mediaContent;
    public ImageView.ScaleType scaleType;
    public boolean scaleTypeSet;
    public boolean hasMediaContentSet;
    public CancelAction mediaViewController;
    public TypedHolder imageViewDelegate;

    public pd6 getMediaContent() {
        return this.mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // The flag records that a scale type was chosen even while no delegate exists yet to
        // receive it.
        this.scaleTypeSet = true;
        this.scaleType = scaleType;

        if (this.imageViewDelegate != null) {
            this.imageViewDelegate.setScaleType(scaleType);
        }
    }

    public void setMediaContent(pd6 mediaContent) {
        this.hasMediaContentSet = true;
        this.mediaContent = mediaContent;

        if (this.mediaViewController != null) {
            this.mediaViewController.setMediaContent(mediaContent);
        }

        // Null content returns here after the controller has been told, and existing child views
        // stay in place.
        if (mediaContent == null) {
            return;
        }

        try {
            MediaContentImpl imp = (MediaContentImpl) mediaContent;
            MediaViewBinder mediaView = imp.mediaView;

            if (mediaView != null) {
                imp = (MediaContentImpl) mediaContent;
                boolean hasAlternate = false;
                boolean hasVideo = false;

                try {
                    hasVideo = imp.delegate.zzk();
                } catch (RemoteException e) {
                    // A failing check is logged and treated as false, so a failing zzk call falls
                    // through to the zzl path.
                    VerifierUtil.logError("", e);
                }

                if (hasVideo) {
                    if (mediaView.i0(new ObjectWrapperUtils(this))) return;
                } else {

                imp = (MediaContentImpl) mediaContent;

                try {
                    hasAlternate = imp.delegate.zzl();
                } catch (RemoteException e) {
                    VerifierUtil.logError("", e);
                }

                    if (hasAlternate) {
                        if (mediaView.D(new ObjectWrapperUtils(this))) return;
                    }
                }

                // Reached when neither binder call returned true, including when both checks are
                // false.
                removeAllViews();
            }
        } catch (RemoteException e) {
            // A RemoteException thrown by the binder calls also clears the children before it is
            // logged.
            removeAllViews();
            VerifierUtil.logError("", e);
        }

    }

    public MediaView2(Context context) {
        super(context);
    }
}
