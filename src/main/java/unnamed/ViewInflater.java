/*
 * Creates views either by class name through cached reflection or directly through factory methods
 * for specific widgets. The constructor cache is static, so it is shared by all instances, while
 * each instance owns the two-slot constructorArgs array that is passed to the constructor.
 * createViewByName returns null on any failure, so a caller can try each entry of classPrefixList
 * in turn.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Constructor;

public class ViewInflater {
    /**
     * Every looked-up constructor must take exactly (Context, AttributeSet).
     */
    public static final Class<?>[] constructorSignature = {Context.class, AttributeSet.class};
    public static final int[] onClickAttr = {android.R.attr.onClick};
    public static final int[] accessibilityHeadingAttr = {android.R.attr.accessibilityHeading};
    public static final int[] accessibilityPaneTitleAttr = {android.R.attr.accessibilityPaneTitle};
    public static final int[] screenReaderFocusableAttr = {android.R.attr.screenReaderFocusable};

    public static final String[] classPrefixList = {"android.widget.", "android.view.", "android.webkit."};

    // Caches view constructors by view name
    public static final ConstructorCache constructorMap = new ConstructorCache(0);
    /**
     * Holds the arguments in the order Context, AttributeSet, matching constructorSignature.
     */
    public final Object[] constructorArgs = new Object[2];

    public final View createViewByName(Context context, String name, String prefix) {
        ConstructorCache cache = ViewInflater.constructorMap;
        Constructor constructor = (Constructor) cache.get(name);
        try {
            if (constructor == null) {
                // The class is loaded without running its static initializer, and asSubclass
                // rejects classes that are not Views.
                constructor = Class.forName(prefix != null ? prefix.concat(name) : name, false, context.getClassLoader())
                        .asSubclass(View.class).getConstructor(constructorSignature);
                cache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return (View) constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }

    public CustomWidget createCustomWidget(Context context, AttributeSet attributeSet) {
        return new CustomWidget(context, attributeSet);
    }

    public AppCompatButton createButton(Context context, AttributeSet attributeSet) {
        return new AppCompatButton(context, attributeSet);
    }

    public StyledWidget createStyledWidget(Context context, AttributeSet attributeSet) {
        // Passes a fixed default style attribute as the third constructor argument;
        // createStyledToggle does the same with its own attribute.
        return new StyledWidget(context, attributeSet, 2130968847);
    }

    public StyledToggle createStyledToggle(Context context, AttributeSet attributeSet) {
        return new StyledToggle(context, attributeSet, 2130969861);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attributeSet) {
        return new AppCompatTextView(context, attributeSet);
    }
}
