/*
 * Saves state into a Bundle on request, with the kind byte choosing how the target is turned into
 * one. Kinds 0 and 2 to 4 delegate to methods on the target's types. Kind 1 copies a registry's
 * named lists. Any other kind flattens a state handle into a bundle, storing its mutable states
 * and nested providers before converting its regular entries.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleSupplier
        implements StateProvider {

    public final byte kind;
    /**
     * Must have the type the kind expects, or the cast in getBundle throws ClassCastException.
     */
    public final Object target;

    public BundleSupplier(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle getBundle() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                return SavedStateActivity.saveState((SavedStateActivity) obj);
            case 1:
                Map map = ((ParcelableListRegistry) obj).getLists();
                Bundle bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String str = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    // putParcelableArrayList needs an ArrayList, so any other List is copied into
                    // a new one first.
                    if (list instanceof ArrayList) {
                        bundle.putParcelableArrayList(str, (ArrayList) list);
                    } else {
                        bundle.putParcelableArrayList(str, new ArrayList<>(list));
                    }
                }
                return bundle;
            case 2:
                return ((FragmentManager) obj).e0();
            case 3:
                return NavHostFragment.M((NavigationController) obj);
            case 4:
                return NavHostFragment.N((NavHostFragment) obj);
            default:
                StateHandle handle = (StateHandle) obj;
                // Loops over a copy of the map rather than the live one. Each state's current
                // value is stored under its key.
                for (Map.Entry entry2 : (Set<Map.Entry>) MapUtils.copy((LinkedHashMap) handle.mutableStates).entrySet()) {
                    handle.set(((StateValue) entry2.getValue()).getValue(), (String) entry2.getKey());
                }
                // Each nested provider's bundle is stored under its key, before the regular
                // entries are read below.
                for (Map.Entry entry3 : (Set<Map.Entry>) MapUtils.copy((LinkedHashMap) handle.providers).entrySet()) {
                    handle.set(((StateProvider) entry3.getValue()).getBundle(), (String) entry3.getKey());
                }
                LinkedHashMap linkedHashMap = (LinkedHashMap) handle.regular;
                // Both branches give an array sized to the map, zero-length when the map is empty.
                Pair2[] pairs = linkedHashMap.isEmpty() ? new Pair2[0] : new Pair2[linkedHashMap.size()];
                Iterator it = linkedHashMap.entrySet().iterator();
                int i = 0;
                while (it.hasNext()) {
                    Map.Entry entry4 = (Map.Entry) it.next();
                    pairs[i] = new Pair2((String) entry4.getKey(), entry4.getValue());
                    i++;
                }
                // Passes a same-length copy of the pairs, in the map's insertion order.
                return OnboardingLayout.bundleOf((Pair2[]) Arrays.copyOf(pairs, pairs.length));
        }
    }
}
