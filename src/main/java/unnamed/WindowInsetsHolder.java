/*
 * Stores per-type inset values and cached rectangles for ten bar types, the powers of two from 1
 * to 512, and dispatches them to subclass hooks. setInsetsForTypes fills the value table,
 * applyInsetsTo then reports a combined system inset plus three optional ones, and the constructor
 * caches the rect lists from the Preferences consumer.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class WindowInsetsHolder {
    public InsetsValue[] insetsSet;

    public final Preferences consumer;

    public final Rect[][] primaryRects;
    public final Rect[][] secondaryRects;

    public WindowInsetsHolder() {
        this(new Preferences((Preferences) null));
    }

    public WindowInsetsHolder(Preferences consumer) {
        this.primaryRects = new Rect[10][];
        this.secondaryRects = new Rect[10][];

        this.consumer = consumer;
        cacheRects(consumer);
    }

    public final void applyInsetsTo() {
        // Nothing is dispatched until setInsetsForTypes has created the table.
        if (this.insetsSet != null) {
            InsetsValue sysInsets = this.insetsSet[0];
            InsetsValue capInsets = this.insetsSet[1];
            if (capInsets == null) {
                capInsets = this.consumer.mInsets.insetsFor(2);
            }

            // Slots 0 and 1 are read directly, fall back to the consumer's insets for types 1 and
            // 2 when unset, and are combined into one system inset.
            onSystemInset(InsetsValue.combine(sysInsets == null ? this.consumer.mInsets.insetsFor(1) : sysInsets, capInsets));

            // Bar types 16, 32 and 64 reach their hooks only when a value was stored for them.
            InsetsValue tmp = this.insetsSet[ParcelReader.indexOf(16)];
            if (tmp != null) {
                onEndInset(tmp);
            }

            tmp = this.insetsSet[ParcelReader.indexOf(32)];
            if (tmp != null) {
                onStartInset(tmp);
            }

            tmp = this.insetsSet[ParcelReader.indexOf(64)];
            if (tmp != null) {
                onTopInset(tmp);
            }
        }
    }

    public abstract Preferences buildConsumer();

    public abstract void onSystemInset(InsetsValue inset);

    public void onStartInset(InsetsValue inset) {
    }

    public void onEndInset(InsetsValue inset) {
    }

    public void onTopInset(InsetsValue inset) {
    }

    public abstract void setStableInset(InsetsValue inset);

    public void cacheRects(Preferences consumer) { // cache insets rects areas
        for (int barType = 1; barType <= 512; barType <<= 1) {
            List<Rect> primaryRectsList = consumer.mInsets.primaryRectsFor(barType);
            int index = ParcelReader.indexOf(barType);
            this.primaryRects[index] = primaryRectsList.toArray(new Rect[primaryRectsList.size()]);

            // Bar type 8 gets no secondary rects, so its slot in secondaryRects stays null.
            if (barType != 8) {
                List<Rect> secondaryRectsList = consumer.mInsets.secondaryRectsFor(barType);
                this.secondaryRects[index] = secondaryRectsList.toArray(new Rect[secondaryRectsList.size()]);
            }
        }
    }

    public void setInsetsForTypes(int typeMask, InsetsValue inset) {
        if (this.insetsSet == null) {
            this.insetsSet = new InsetsValue[10];
        }

        // Each set bit of the mask gets the same inset; for example, mask 3 stores it for types 1
        // and 2, and bits above 512 are ignored.
        for (int barType = 1; barType <= 512; barType <<= 1) {
            if ((typeMask & barType) != 0) {
                this.insetsSet[ParcelReader.indexOf(barType)] = inset;
            }
        }
    }
}
