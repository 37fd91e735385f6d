/*
 * One-shot layout listener that animates a list after its contents change, using the bounds and
 * bitmap snapshots captured before the change. Once the list view has laid out, it unregisters
 * itself and animates each visible child from its recorded earlier top to its new position.
 * Visible children are crossed off both maps, so the snapshots left over belong to items without a
 * visible row. Those snapshots become fading overlays drawn by the list view. Overlays for items
 * no longer in the current set are also added to the owner's removedItems with a callback.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GridLayoutAnimator implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GridFragment owner;
    public final Map previousBounds;
    public final Map snapshots;

    public GridLayoutAnimator(GridFragment owner, HashMap previousBounds, HashMap snapshots) {
        this.owner = owner;
        this.previousBounds = previousBounds;
        this.snapshots = snapshots;
    }

    @Override
    public final void onGlobalLayout() {
        final GridFragment owner = this.owner;
        // Removing the listener first makes the animation run once per registration instead of on
        // every later layout pass.
        owner.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        HashSet set = owner.previousItems;
        if (set != null && owner.currentItems != null) {
            // Net change in item count, used to shift items that have no recorded bounds; five
            // previous items and three current gives 2.
            int n = set.size() - owner.currentItems.size();
            OverlayAnimationListener listener = new OverlayAnimationListener((byte) 1, owner);
            final int firstVisiblePosition = owner.listView.getFirstVisiblePosition();
            int i = 0;
            boolean b = false;
            while (true) {
                final int childCount = owner.listView.getChildCount();
                final Map previousBounds = this.previousBounds;
                final Map snapshots = this.snapshots;
                if (i >= childCount) {
                    break;
                }
                final View child = owner.listView.getChildAt(i);
                final ListItem listItem = (ListItem) owner.adapter.getItem(firstVisiblePosition + i);
                final Rect rect = (Rect) previousBounds.get(listItem);
                final int top = child.getTop();
                int n2;
                if (rect != null) {
                    n2 = rect.top;
                }
                else {
                    // Without recorded bounds the child starts n strides below its current top.
                    // For example, n=2, cellStride=100 and top=200 give a start of 400.
                    n2 = n * owner.cellStride + top;
                }
                final AnimationSet set2 = new AnimationSet(true);
                HashSet set3 = owner.previousItems;
                int n3;
                // Items that were already in the previous set are held at zero alpha for
                // fadeDuration and get no vertical offset, because n3 equals top.
                if (set3 != null && set3.contains(listItem)) {
                    Animation fade = new AlphaAnimation(0.0f, 0.0f);
                    fade.setDuration(owner.fadeDuration);
                    set2.addAnimation(fade);
                    n3 = top;
                }
                else {
                    n3 = n2;
                }
                // The Y delta runs from the old offset to 0, so the child slides from its earlier
                // position into its laid-out one.
                Animation translate = new TranslateAnimation(0.0f, 0.0f, n3 - top, 0.0f);
                translate.setDuration(owner.animationDuration);
                set2.addAnimation(translate);
                // Fill-after keeps the child at the animation's end state instead of snapping back
                // when it finishes.
                set2.setFillAfter(true);
                set2.setFillEnabled(true);
                set2.setInterpolator(owner.interpolator);
                // Only the first animated child reports back to the listener.
                if (!b) {
                    set2.setAnimationListener(listener);
                    b = true;
                }
                child.clearAnimation();
                child.startAnimation(set2);
                // Dropping visible items here leaves only off-screen or removed items for the
                // overlay loop below.
                previousBounds.remove(listItem);
                snapshots.remove(listItem);
                ++i;
            }
            for (final Map.Entry entry : (Set<Map.Entry>) snapshots.entrySet()) {
                final ListItem listItem2 = (ListItem) entry.getKey();
                final BitmapDrawable bitmapDrawable = (BitmapDrawable) entry.getValue();
                final Rect rect2 = (Rect) previousBounds.get(listItem2);
                FadingDrawable drawable;
                // Items still present only fade out from fadeStartTime. Items that disappeared get
                // an offset of n strides, a callback, and are recorded in removedItems.
                if (owner.currentItems.contains(listItem2)) {
                    drawable = new FadingDrawable(bitmapDrawable, rect2);
                    drawable.endAlpha = 0.0f;
                    drawable.startTime = owner.fadeStartTime;
                    drawable.interpolator = owner.interpolator;
                }
                else {
                    final int n4 = n * owner.cellStride;
                    drawable = new FadingDrawable(bitmapDrawable, rect2);
                    drawable.fadeMode = n4;
                    drawable.startTime = owner.animationDuration;
                    drawable.interpolator = owner.interpolator;
                    drawable.callback = new VariantHolder2((byte) 14, owner, listItem2, false);
                    owner.removedItems.add(listItem2);
                }
                owner.listView.overlays.add(drawable);
            }
        }
    }
}
