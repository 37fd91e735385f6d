/*
 * Builds a tooltip-style balloon from a BalloonOptions object and manages its two windows. The
 * constructor inflates the balloon layout, checks that every required child view is present, and
 * styles the card and text from the options. It then creates a wrap-content PopupWindow for the
 * balloon and a full-screen one for the anchor overlay, and registers itself with a lifecycle so
 * that destroy closes both windows. The offset methods place the arrow inside the balloon using
 * screen positions and measured sizes. canShowBalloon guards showing, and dismiss closes both
 * windows and cancels any pending dismiss callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class BalloonPopup implements LifecycleCallbacks {
    /**
     * Holds the inflated root and the child views found in the constructor; later methods read its
     * frames to measure the balloon and position the arrow.
     */
    public final AdsSdkInitResult binding;
    public final BalloonOptions builder;
    public final PopupWindow popupWindow;
    public final Context context;
    /**
     * Lazily created delegate that yields the Handler; dismiss() reads it to cancel the pending
     * dismiss runnable.
     */
    public final LazyValue handler;
    public final LazyValue dismissRunnable;
    public final PopupWindow overlayWindow;
    /**
     * Must be false for canShowBalloon to pass; dismiss() acts only while it is true and clears
     * it.
     */
    public boolean showing;
    /**
     * Set once by onDestroy and never cleared, so after that canShowBalloon always returns false.
     */
    public boolean dismissed;

    static {
        CacheConfig2 initializer = new CacheConfig2((byte) 1);
        new LazyInstance(initializer);
        CacheConfig2 initializer2 = new CacheConfig2((byte) 2);
        new LazyInstance(initializer2);
    }

    public BalloonPopup(Context context, BalloonOptions options) {
        LazyValue createDelegate;
        LazyValue createDelegate2;
        this.context = context;
        this.builder = options;

        // Each required view is looked up in turn, and i is updated to its id before each lookup,
        // so the exception at the end names the first view that was missing.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.balloon_layout, (ViewGroup) null, false);
        int i = R.id.balloon_arrow;
        ImageView imageView = (ImageView) CoroutineUtils2.findChildView(inflate, R.id.balloon_arrow);
        if (imageView != null) {
            i = R.id.balloon_card;
            RadiusLayout radiusLayout = (RadiusLayout) CoroutineUtils2.findChildView(inflate, R.id.balloon_card);
            if (radiusLayout != null) {
                i = R.id.balloon_card_container;
                FrameLayout frameLayout = (FrameLayout) CoroutineUtils2.findChildView(inflate, R.id.balloon_card_container);
                if (frameLayout != null) {
                    i = R.id.balloon_text;
                    VectorTextView vectorTextView = (VectorTextView) CoroutineUtils2.findChildView(inflate, R.id.balloon_text);
                    if (vectorTextView != null) {
                        i = R.id.balloon_text_layout;
                        FrameLayout frameLayout2 = (FrameLayout) CoroutineUtils2.findChildView(inflate, R.id.balloon_text_layout);
                        if (frameLayout2 != null) {
                            this.binding = new AdsSdkInitResult((FrameLayout) inflate, (FrameLayout) inflate, imageView, radiusLayout, frameLayout, vectorTextView, frameLayout2, (byte) 3);
                            View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.balloon_anchor_overlay, (ViewGroup) null, false);
                            if (inflate2 != null) {
                                BalloonAnchorOverlayView balloonAnchorOverlayView = (BalloonAnchorOverlayView) inflate2;
                                // -2 and -1 are the WRAP_CONTENT and MATCH_PARENT layout
                                // constants, so the balloon window sizes to its content while the
                                // overlay covers the whole window.
                                this.popupWindow = new PopupWindow(inflate, -2, -2);
                                this.overlayWindow = new PopupWindow((View) balloonAnchorOverlayView, -1, -1);
                                // handler and dismissRunnable are delegates whose values are
                                // created on first getValue(), not here.
                                createDelegate = JsonUtils.createDelegate(SourceType.NONE, new CacheConfig2((byte) 0));
                                this.handler = createDelegate;
                                createDelegate2 = JsonUtils.createDelegate(SourceType.NONE, new BalloonFactory(this, (byte) 0));
                                this.dismissRunnable = createDelegate2;
                                JsonUtils.createDelegate(SourceType.NONE, new BalloonFactory(this, (byte) 1));
                                float f = options.elevation;
                                radiusLayout.setAlpha(1.0f);
                                // The card's own radius and the GradientDrawable below use the
                                // same cornerRadius, so the clip and the painted background line
                                // up.
                                radiusLayout.setRadius(options.cornerRadius);
                                radiusLayout.setRadius(options.cornerRadius);
                                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                                radiusLayout.setElevation(f);
                                radiusLayout.setDrawCustomShape(false);
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(options.backgroundColor);
                                gradientDrawable.setCornerRadius(options.cornerRadius);
                                // The background fill comes from a GradientDrawable, and the tint
                                // list is cleared next so that backgroundColor is drawn untinted.
                                radiusLayout.setBackground((Drawable) gradientDrawable);
                                radiusLayout.setBackgroundTintList(null);
                                radiusLayout.setPadding(options.paddingLeft, options.paddingTop, options.paddingRight, options.paddingBottom);
                                ViewGroup.LayoutParams layoutParams = frameLayout2.getLayoutParams();
                                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, options.marginRight, 0);
                                frameLayout2.setFocusable(false);
                                frameLayout2.setFocusableInTouchMode(false);
                                // setDefaultFocusHighlightEnabled exists only from API 26, so each
                                // of the three views is guarded by the same version check.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    frameLayout2.setDefaultFocusHighlightEnabled(false);
                                }
                                inflate.setFocusable(false);
                                inflate.setFocusableInTouchMode(false);
                                if (Build.VERSION.SDK_INT >= 26) {
                                    inflate.setDefaultFocusHighlightEnabled(false);
                                }
                                radiusLayout.setFocusable(false);
                                radiusLayout.setFocusableInTouchMode(false);
                                if (Build.VERSION.SDK_INT >= 26) {
                                    radiusLayout.setDefaultFocusHighlightEnabled(false);
                                }
                                // Outside touches are delivered to the window, and the background
                                // drawable with colour 0 (fully transparent) lets the PopupWindow
                                // handle them without painting anything behind the balloon.
                                this.popupWindow.setOutsideTouchable(true);
                                this.popupWindow.setFocusable(true);
                                this.popupWindow.setClippingEnabled(true);
                                this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                this.popupWindow.setElevation(f);
                                this.popupWindow.setAttachedInDecor(true);
                                MathHelpers.roundToInt(TypedValue.applyDimension(1, 28.0f, Resources.getSystem().getDisplayMetrics()));
                                MathHelpers.roundToInt(TypedValue.applyDimension(1, 28.0f, Resources.getSystem().getDisplayMetrics()));
                                MathHelpers.roundToInt(TypedValue.applyDimension(1, 8.0f, Resources.getSystem().getDisplayMetrics()));
                                boolean z2 = options.rtlLayout;
                                // The text view's params may be null, in which case the RTL flag
                                // from the options is not applied at all.
                                TextDrawableParams params = vectorTextView.S;
                                if (params != null) {
                                    params.rtlLayout = z2;
                                    CursorUtils.applyParams(vectorTextView, params);
                                }
                                String str = options.text;
                                float f2 = options.textSize;
                                int i2 = options.textColor;
                                Typeface typeface = options.typeface;
                                vectorTextView.setMovementMethod(null);
                                vectorTextView.setText(str);
                                vectorTextView.setTextSize(f2);
                                // Gravity 17 is Gravity.CENTER.
                                vectorTextView.setGravity(17);
                                vectorTextView.setTextColor(i2);
                                vectorTextView.setIncludeFontPadding(true);
                                if (typeface != null) {
                                    vectorTextView.setTypeface(typeface);
                                } else {
                                    // With no typeface in the options, the current typeface is
                                    // reapplied with style 0 (normal).
                                    vectorTextView.setTypeface(vectorTextView.getTypeface(), 0);
                                }
                                // Must run after the text, size and typeface are set, because
                                // setMaxWidthFor measures the text with the view's current paint.
                                setMaxWidthFor(vectorTextView, (View) radiusLayout);
                                setArrowPadding();
                                this.popupWindow.setOnDismissListener(new BalloonDismissListener(this));
                                this.popupWindow.setTouchInterceptor(new BalloonTouchInterceptor((byte) 0, this));
                                balloonAnchorOverlayView.setOnClickListener(new ClickHandler3((byte) 0, this));
                                // Clears fitsSystemWindows on the whole inflated tree so that
                                // system-window insets do not add padding inside the popup.
                                disableFitsSystemWindows((ViewGroup) inflate);
                                // An owner given in the options wins. Otherwise, if the context is
                                // itself a vx5, it is written back into options.lifecycleOwner so
                                // that onDestroy can find it and remove this observer.
                                vx5 lifecycleOwner = options.lifecycleOwner;
                                if (lifecycleOwner != null) {
                                    StateHandler lifecycle = lifecycleOwner.getLifecycle();
                                    if (lifecycle != null) {
                                        lifecycle.addObserver(this);
                                        return;
                                    }
                                    return;
                                }
                                Context context4 = this.context;
                                if (context4 instanceof vx5) {
                                    options.lifecycleOwner = (vx5) context4;
                                    ((vx5) context4).getLifecycle().addObserver(this);
                                    return;
                                }
                                return;
                            }
                            throw new NullPointerException("rootView");
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Works depth-first over the tree. The direct children are first copied into a list, then each
     * is cleared and, if it is a ViewGroup, recursed into.
     */
    public static void disableFitsSystemWindows(ViewGroup viewGroup) {
        viewGroup.setFitsSystemWindows(false);
        IndexRange range = CommercialBase.until(0, viewGroup.getChildCount());
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (true) {
            IndexRangeIterator it = (IndexRangeIterator) iterator;
            if (!it.hasMore) {
                break;
            }
            int nextInt = it.nextInt();
            View childAt = viewGroup.getChildAt(nextInt);
            arrayList.add(childAt);
        }
        Iterator iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            View next = (View) iterator2.next();
            next.setFitsSystemWindows(false);
            if (next instanceof ViewGroup) {
                disableFitsSystemWindows((ViewGroup) next);
            }
        }
    }

    @Override
    public final void onPause(vx5 lifecycleOwner) {
    }

    @Override
    public final void onDestroy(vx5 lifecycleOwner) {
        // Setting dismissed first blocks any later canShowBalloon call. Both windows are closed
        // directly rather than through dismiss(), and the observer is then removed from the owner
        // the constructor registered it with.
        this.dismissed = true;
        this.overlayWindow.dismiss();
        this.popupWindow.dismiss();
        vx5 lifecycleOwner2 = this.builder.lifecycleOwner;
        if (lifecycleOwner2 != null) {
            StateHandler lifecycle = lifecycleOwner2.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
    }

    /**
     * Returns true only when the balloon is neither showing nor destroyed, the Activity that bf3.h
     * returns for the context (if any) is not finishing, the content view has no parent yet, and
     * the anchor is attached to a window whose token binder is still alive.
     */
    public final boolean canShowBalloon(View view) {
        if (!this.showing && !this.dismissed) {
            Activity activity = bf3.h(this.context);
            if ((activity == null || !activity.isFinishing()) && this.popupWindow.getContentView().getParent() == null
                    && view.isAttachedToWindow()) {
                return view.getWindowToken().isBinderAlive();
            }
        }
        return false;
    }

    /**
     * Returns the arrow's x offset inside the balloon. i is the balloon content frame's screen x,
     * i2 is the anchor's, f is the minimum offset (2.5 arrow widths), balloonWidth is the maximum,
     * and a is half an arrow width. Rule 0 centres the arrow in the inner frame. Rule 1 points at
     * the anchor's centre, clamped to the balloon. Example: arrow width 12, balloon at x=100 with
     * width 300, anchor at x=150 with width 40 gives arrowX 150+20-6=164, which is past 100 with
     * the anchor narrower than the balloon, so the result is 64.
     */
    public final float calculateXOffset(View view) {
        int i = DecoderHelpers.getViewScreenLocation((FrameLayout) this.binding.contentFrame).x;
        int i2 = DecoderHelpers.getViewScreenLocation(view).x;
        BalloonOptions options = this.builder;
        float f = (options.arrowWidth() * 2.5f) + 0.0f;
        float balloonWidth = ((getBalloonWidth() - f) - options.marginRight) - 0.0f;
        float a = options.arrowWidth() * 0.5f;
        int ordinal = options.arrowPositionRule.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                Unreachable.fail();
                return 0;
            } else if (view.getWidth() + i2 < i) {
                return f;
            } else {
                if (getBalloonWidth() + i < i2) {
                    return balloonWidth;
                }
                float halfWidth = view.getWidth() * 0.5f;
                float anchorX = i2;
                float balloonX = i;
                float offset = halfWidth + anchorX - balloonX - a;
                float arrowX = view.getWidth() * 0.5f + anchorX - a;
                // offset and arrowX - balloonX are equal. The branches return 0 when the arrow
                // would sit at or before the balloon's left edge, the exact distance when the
                // anchor fits within the balloon, and otherwise a value clamped between f and
                // balloonWidth.
                if (arrowX <= balloonX) {
                    return 0.0f;
                }
                if (arrowX > balloonX && view.getWidth() <= getBalloonWidth() - options.marginRight) {
                    return arrowX - balloonX;
                }
                if (offset <= options.arrowWidth() * 2) {
                    return f;
                }
                if (!(offset > getBalloonWidth() - options.arrowWidth() * 2)) {
                    return offset;
                }
                return balloonWidth;
            }
        } else {
            return (((FrameLayout) this.binding.innerFrame).getWidth() * 0.5f) - a;
        }
    }

    /**
     * Works like calculateXOffset but vertically. Both screen y positions are measured from the
     * top of the Activity's visible display frame, or from 0 when there is no Activity. Example:
     * arrow height 10, balloon at y=200 with height 120, anchor at y=230 with height 40 gives
     * f=25, a maximum of 95 and f2=20+230-200-5=45, which lies between 20 and 100, so 45 is
     * returned.
     */
    public final float calculateYOffset(View view) {
        int i;
        Rect rect = new Rect();
        Context context = view.getContext();
        Activity h = bf3.h(context);
        if (h != null) {
            h.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            i = rect.top;
        } else {
            i = 0;
        }
        int i2 = DecoderHelpers.getViewScreenLocation((FrameLayout) this.binding.contentFrame).y - i;
        int i3 = DecoderHelpers.getViewScreenLocation(view).y - i;
        BalloonOptions options = this.builder;
        float f = 0.0f + (options.arrowHeight() * 2.5f);
        float balloonHeight = (getBalloonHeight() - f) - 0.0f;
        float a = options.arrowHeight() * 0.5f;
        int ordinal = options.arrowPositionRule.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                Unreachable.fail();
                return 0;
            } else if (view.getHeight() + i3 < i2) {
                return f;
            } else {
                if (getBalloonHeight() + i2 < i3) {
                    return balloonHeight;
                }
                float f2 = ((view.getHeight() * 0.5f) + i3) - i2 - a;
                if (f2 <= options.arrowHeight() * 2) {
                    return f;
                }
                if (f2 <= getBalloonHeight() - (options.arrowHeight() * 2)) {
                    return f2;
                }
                return balloonHeight;
            }
        } else {
            return (((FrameLayout) this.binding.innerFrame).getHeight() * 0.5f) - a;
        }
    }

    /**
     * Does nothing unless the balloon is showing. It removes the pending dismiss runnable so that
     * a delayed dismiss cannot fire later, and it creates the lazy handler and runnable if they do
     * not exist yet.
     */
    public final void dismiss() {
        if (this.showing) {
            this.showing = false;
            this.popupWindow.dismiss();
            this.overlayWindow.dismiss();
            ((Handler) this.handler.getValue()).removeCallbacks((DismissRunnable) this.dismissRunnable.getValue());
        }
    }

    public final int getBalloonHeight() {
        // The measured height, which is 0 until the root has been measured.
        return ((FrameLayout) this.binding.rootFrame).getMeasuredHeight();
    }

    /**
     * Clamps the measured width to the range 0 to maxWidth, then to the screen width. Example:
     * measured 1200 with maxWidth 900 on a 1080-pixel screen gives 900, and with maxWidth 2000 it
     * gives 1080.
     */
    public final int getBalloonWidth() {
        Point point = new Point(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        int width = ((FrameLayout) this.binding.rootFrame).getMeasuredWidth();
        BalloonOptions options = this.builder;
        int j = CommercialBase.coerceIn(width, 0, options.maxWidth);
        int i = point.x;
        return j > i ? i : j;
    }

    /**
     * Pads the content frame to leave room for the arrow, using the elevation truncated to an int.
     * Orientations 0 and 1 put arrowHeight-1 on the top and max(arrowHeight-1, elevation) on the
     * bottom, with the elevation on both sides. Orientations 2 and 3 put arrowWidth-1 on both
     * sides and the elevation on the top and bottom. Example: elevation 4 and arrow height 12 give
     * padding 4, 11, 4, 11.
     */
    public final void setArrowPadding() {
        BalloonOptions options = this.builder;
        int i = (int) options.elevation;
        View view = (FrameLayout) this.binding.contentFrame;
        int ordinal = options.arrowOrientation.ordinal();
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2 && ordinal != 3) {
                Unreachable.fail();
                return;
            } else {
                view.setPadding((options.arrowWidth() - 1) + 0, i, (options.arrowWidth() - 1) + 0, i);
                return;
            }
        }
        int a = options.arrowHeight() - 1;
        if (a < i) {
            a = i;
        }
        view.setPadding(i, (options.arrowHeight() - 1) + 0, i, a + 0);
    }

    /**
     * Caps the text view's width at its natural content width, or at the room the balloon leaves,
     * whichever is smaller.
     */
    public final void setMaxWidthFor(TextView textView, View view) {
        Drawable drawable;
        Drawable drawable2;
        Drawable drawable3;
        Drawable drawable4;
        int height;
        int height2;
        int width;
        int width2;
        String charSequence = textView.getText().toString();
        BalloonOptions options = this.builder;
        // Natural width of the text on one line with the view's paint, before drawables and
        // padding are added.
        int measureText = ((int) textView.getPaint().measureText(charSequence)) + 0;
        Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
        // Relative (start/end) drawables take priority. Left/right drawables are used only when
        // both relative slots are empty. Index 0 is start or left and index 2 is end or right.
        if (compoundDrawablesRelative[0] == null && compoundDrawablesRelative[2] == null) {
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            if (compoundDrawables[0] != null || compoundDrawables[2] != null) {
                Drawable[] compoundDrawables2 = textView.getCompoundDrawables();
                Drawable drawable5 = compoundDrawables2[0];
                if (drawable5 != null) {
                    height = drawable5.getIntrinsicHeight();
                } else {
                    height = 0;
                }
                Drawable drawable6 = compoundDrawables2[2];
                if (drawable6 != null) {
                    height2 = drawable6.getIntrinsicHeight();
                } else {
                    height2 = 0;
                }
                if (height < height2) {
                    height = height2;
                }
                // The text view's minimum height becomes the taller of the two side drawables, and
                // their widths are added to the content width.
                textView.setMinHeight(height);
                Drawable[] compoundDrawables3 = textView.getCompoundDrawables();
                Drawable drawable7 = compoundDrawables3[0];
                if (drawable7 != null) {
                    width = drawable7.getIntrinsicWidth();
                } else {
                    width = 0;
                }
                Drawable drawable8 = compoundDrawables3[2];
                if (drawable8 != null) {
                    width2 = drawable8.getIntrinsicWidth();
                } else {
                    width2 = 0;
                }
                measureText = measureText + width + width2;
            }
        } else {
            Drawable[] compoundDrawablesRelative2 = textView.getCompoundDrawablesRelative();
            drawable3 = compoundDrawablesRelative2[0];
            if (drawable3 != null) {
                height2 = drawable3.getIntrinsicHeight();
            } else {
                height2 = 0;
            }
            drawable4 = compoundDrawablesRelative2[2];
            if (drawable4 != null) {
                height = drawable4.getIntrinsicHeight();
            } else {
                height = 0;
            }
            if (height2 < height) {
                height2 = height;
            }
            textView.setMinHeight(height2);
            Drawable[] compoundDrawablesRelative3 = textView.getCompoundDrawablesRelative();
            drawable = compoundDrawablesRelative3[0];
            if (drawable != null) {
                height = drawable.getIntrinsicWidth();
            } else {
                height = 0;
            }
            drawable2 = compoundDrawablesRelative3[2];
            if (drawable2 != null) {
                width2 = drawable2.getIntrinsicWidth();
            } else {
                width2 = 0;
            }
            measureText = measureText + height + width2;
        }
        int compoundPaddingEnd = textView.getCompoundPaddingEnd() + textView.getCompoundPaddingStart() + measureText;
        int i = new Point(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels).x;
        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
        int b = options.arrowWidth() * 2;
        int i2 = options.marginRight;
        // The space the balloon itself takes up: the card's horizontal padding, two arrow widths
        // and the right margin.
        int i3 = (paddingRight + b) + i2;
        int i4 = options.maxWidth - (i3 + 0);
        // The final width is min(screen width, maxWidth - chrome, content width). Example: text
        // 200 with no drawables or compound padding, screen 1080, maxWidth 600, card padding 40
        // and arrow width 12 give a cap of 536 and a max width of 200. A 700-pixel text would get
        // 536.
        if (i4 <= i) {
            i = i4;
        }
        if (compoundPaddingEnd <= i) {
            i = compoundPaddingEnd;
        }
        textView.setMaxWidth(i);
    }
}
