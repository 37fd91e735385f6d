/*
 * Provider whose create() builds one of several object types, chosen by the kind byte. Each case
 * takes one argument from the Provider2 and another from DependencyHolder.value, and casts both to
 * what that case needs. Kind 0 builds a Presenter, 1 a RemoteProductImpl, 2 a
 * ContextExecutorService on the shared executor, and 4 a ContextClient. Kinds 3 and 5, and any
 * other value, build a ContextService with mode 0, 1 or 2 from different config types.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory2 implements Provider3 {
    public final byte kind;
    public final Provider2 factory;
    public final DependencyHolder dependencies;

    public ServiceFactory2(Provider2 factory, DependencyHolder dependencies, byte kind) {
        this.kind = kind;
        this.factory = factory;
        this.dependencies = dependencies;
    }

    /**
     * Sets kind to 0, so create() builds a Presenter.
     */
    public ServiceFactory2(DependencyHolder dependencies, Provider2 factory) {
        this.kind = 0;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    @Override
    public final Object create() {
        byte kind = this.kind;
        DependencyHolder dependencies = this.dependencies;
        Provider2 factory = this.factory;
        switch (kind) {
            case 0: {
                // If the objects do not match the kind, the cast fails with ClassCastException
                // when create() runs, not when the factory is built.
                PresenterFactory2 presenterFactory2 = (PresenterFactory2) dependencies.value;
                // factory.create() is called on every create(), so each result gets whatever that
                // provider returns at that moment.
                Object dependency = factory.create();
                return new Presenter(presenterFactory2, (PresenterDependency) dependency, (byte) 26);
            }
            case 1: {
                ProductSource productSource = (ProductSource) factory.create();
                ProductOptions productOptions = (ProductOptions) dependencies.value;
                return new RemoteProductImpl(productSource, productOptions);
            }
            case 2: {
                Context context = (Context) factory.create();
                PrimaryServiceConfig config = (PrimaryServiceConfig) dependencies.value;
                // The executor comes from the static SharedExecutors.instance, not from the
                // dependencies.
                SharedExecutor executor = SharedExecutors.instance;
                NullChecks.checkNotNull(executor);
                return new ContextExecutorService(context, config, executor, (byte) 0);
            }
            case 3: {
                Context context = (Context) factory.create();
                PrimaryServiceConfig config = (PrimaryServiceConfig) dependencies.value;
                return new ContextService(context, config, (byte) 0);
            }
            case 4: {
                Context context = (Context) factory.create();
                ClientConfig config = (ClientConfig) dependencies.value;
                return new ContextClient(context, config);
            }
            case 5: {
                Context context = (Context) factory.create();
                SecondaryServiceConfig config = (SecondaryServiceConfig) dependencies.value;
                return new ContextService(context, config, (byte) 1);
            }
            // Any kind outside 0 to 5, including 6 and every negative byte, lands here and builds
            // a ContextService with mode 2 from a TertiaryServiceConfig.
            default: {
                Context context = (Context) factory.create();
                TertiaryServiceConfig config = (TertiaryServiceConfig) dependencies.value;
                return new ContextService(context, config, (byte) 2);
            }
        }
    }
}
