/*
 * Keeps weak references to a root view and a set of views, and walks the registered part of a view
 * tree depth-first. Children are visited from last to first, and TagHelper state is cleared
 * wherever a view carries a list under the view_event tag.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ViewTagFinder{

	
	public WeakReference<View> weakRoot;
	public WeakHashMap<View, Object> weakViewMap;
	
	/**
	 * The list is static, so it is shared by every instance.
	 */
	public static final ArrayList<ViewTagFinder> observers = new ArrayList();
	
	public SparseArray tagSparseArray;

	public final View findTaggedView(View targetView){
		WeakHashMap m = weakViewMap;
		// A missing map, or a view absent from it, stops the walk for that branch.
		if(m != null && m.containsKey(targetView)){
			if(targetView instanceof ViewGroup){
				ViewGroup v5 = (ViewGroup)targetView;
				int i = v5.getChildCount() -1;
				while(i >= 0){
					View v = v5.getChildAt(i);
					View v2 = findTaggedView(v);
					if(v2 != null){
						return v2;
					}
					i--;
				}
			}
			// only the most recently added tag entry is looked at
			ArrayList tags = (ArrayList)targetView.getTag(R.id.view_event);
			if(tags != null){
				int i = tags.size() - 1;
				if(i >= 0){
					// getClass throws NullPointerException if that last entry is null, so
					// TagHelper.clear then does not run.
					tags.get(i).getClass();
					TagHelper.clear();
				}
			}
			
		}
		return null;
	}
	
}
