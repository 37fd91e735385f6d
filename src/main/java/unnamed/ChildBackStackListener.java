package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

// Listens for back stack changes of the child fragment manager and notifies the first child once it is a SearchHostFragment

public final class ChildBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final MainNavHostFragment fragment;

    public ChildBackStackListener(MainNavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        Fragment topChild = (Fragment) fragment.getChildFragmentManager().getFragments().get(0);
        if (topChild instanceof SearchHostFragment) {
            fragment.getChildFragmentManager().removeOnBackStackChangedListener(this);
            ((SearchHostFragment) topChild).onPopFirstLevel();
        }
    }
}
