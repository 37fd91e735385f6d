/*
 * Receives an asynchronously retrieved typeface, optionally applies a weight to it, stores it on
 * the holder, and sets it on the target text view if that view is still reachable.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceCallback extends AsyncUtils{

	public final TextViewHolder textView;
	
	public final int requestedWeight;
	
	public final int requestedStyle;
	
	public final WeakReference<TextView> viewRef;

	public TypefaceCallback(TextViewHolder view, int style2, int style, WeakReference<TextView> weak){
		super();
		textView = view;
		requestedWeight = style2;
		requestedStyle = style;
		viewRef = weak;
	}

	@Override
	public final void onFontRetrieved(Typeface typeface){
		Typeface t;
		// Weight adjustment happens only on API 28 or later with a weight other than -1. Style bit
		// 2 is Typeface.ITALIC, which requests italic.
		if(Build.VERSION.SDK_INT >= 28 && requestedWeight != -1){
			boolean b = (requestedStyle & 2) != 0;
			t = FontUtils.withWeight(typeface, requestedWeight, b);
		}else{
			t = typeface;
		}
		TextViewHolder h = textView;
		// While the holder is inactive, nothing is stored or applied.
		if(h.active){
			h.typeface = t;
			TextView v = (TextView)viewRef.get();
			if(v != null){
				// An attached view receives the typeface through a posted runnable, while a
				// detached view is updated directly.
				boolean b2 = v.isAttachedToWindow();
				int f = h.flags;
				if(b2){
					v.post(new TypefaceApplier(v, t, f, (byte)0));
				}else{
					TextViewHolder.applyTypeface(v, t, f);
				}
			}
		}
	}
	
	
}
