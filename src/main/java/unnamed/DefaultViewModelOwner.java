/*
 * Supplies default creation extras and a default factory for view models.
 */
package unnamed;

public interface DefaultViewModelOwner {
    public ViewModelCreationExtras getDefaultViewModelCreationExtras();
    public ViewModelFactory getDefaultViewModelProviderFactory();
}
