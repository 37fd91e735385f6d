/*
 * Singleton StoreOwner whose getViewModelStore always returns SharedStores.store, so every user of
 * this owner shares that store.
 */
package unnamed;

public final class SharedViewModelStoreOwner implements StoreOwner {
  public static final SharedViewModelStoreOwner INSTANCE = new SharedViewModelStoreOwner();

  @Override
  public final CacheBucket getViewModelStore() {
    return SharedStores.store;
  }
}
