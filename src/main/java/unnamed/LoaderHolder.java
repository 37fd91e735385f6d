/*
 * Holds one MultiRoleHolder in the final field loader, set once at construction.
 */
package unnamed;

public final class LoaderHolder {
    public final MultiRoleHolder loader;

    public LoaderHolder(MultiRoleHolder multiRoleHolder) {
        this.loader = multiRoleHolder;
    }
}
