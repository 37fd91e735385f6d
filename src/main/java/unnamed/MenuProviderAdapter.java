/*
 * Adapts a MenuProvider onto the held fragmentManager object. Each of the four menu callbacks
 * passes its arguments straight to a single call on that object, and item selection returns that
 * call's boolean result unchanged.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class MenuProviderAdapter implements MenuProvider {
    public final androidx.fragment.app.b0 fragmentManager;

    public MenuProviderAdapter(androidx.fragment.app.b0 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        fragmentManager.r(menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        fragmentManager.u(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return this.fragmentManager.q(menuItem);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        fragmentManager.l(menu, menuInflater);
    }
}
