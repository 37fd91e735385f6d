/*
 * Puts the display args into the loader's shared static cache under a fresh key and returns a
 * loader that holds only that key, not the args.
 */
package unnamed;

import com.urbanairship.iam.adapter.InAppDisplayArgsLoader;

public final class InAppDisplayArgsFactory {
    public static InAppDisplayArgsLoader create(InAppDisplayArgs args) {
        String key = StringHelpers.newKey();
        InAppDisplayArgsLoader.cached.put(key, args);
        return new InAppDisplayArgsLoader(key, null);
    }
}
