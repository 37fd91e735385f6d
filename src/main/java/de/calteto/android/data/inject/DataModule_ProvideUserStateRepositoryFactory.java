/*
 * Supplies a UserStateRepository from a DataModule by calling the module's provider method each
 * time get() is invoked, with no caching in this class; the static helpers let the same call be
 * made without a factory instance.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.repositories.UserStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("SpellCheckingInspection")
public final class DataModule_ProvideUserStateRepositoryFactory implements Factory<UserStateRepository>
{
    private final DataModule module;

    public DataModule_ProvideUserStateRepositoryFactory(DataModule module)
    {
        this.module = module;
    }

    public static DataModule_ProvideUserStateRepositoryFactory create(DataModule module)
    {
        return new DataModule_ProvideUserStateRepositoryFactory(module);
    }

    /**
     * Throws a NullPointerException with this message if the module's method returns null.
     */
    public static UserStateRepository provideUserStateRepository(DataModule instance)
    {
        return Preconditions.checkNotNull(instance.provideUserStateRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserStateRepository get()
    {
        return provideUserStateRepository(module);
    }
}
