/*
 * Finds views by id, looking in the parent container first and asking the host through
 * onFindViewById only when the parent reports no view.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ViewContainer
{
    public final androidx.fragment.app.i host;
    public final ViewContainer parent;

    public FragmentViewFinder(androidx.fragment.app.i host, ViewContainer parent) {
        this.host = host;
        this.parent = parent;
    }

    @Override
    public final View findViewById(int id) {
        ViewContainer container = parent;
        if (container.hasView())
            return container.findViewById(id);
        return host.onFindViewById(id);
    }

    @Override
    public final boolean hasView() {
        // The parent is asked first, so the host is consulted only when the parent has no view.
        return (parent.hasView()) || (host.onHasView());
    }
}
