/*
 * Singleton that copies eleven composed factories out of FactoryRegistry and creates a state
 * holder when it is constructed. It also maps a feature descriptor's qualified name to a builtins
 * resource path. Each getClass call in the constructor acts only as a null check, so a missing
 * registry entry makes construction fail with NullPointerException instead of storing null.
 */
package unnamed;

public final class Factories {
    public static final Factories INSTANCE = new Factories();

    public final ComposedFactory factoryA;
    public final ComposedFactory factoryB;
    public final ComposedFactory factoryC;
    public final ComposedFactory factoryD;
    public final ComposedFactory factoryE;
    public final ComposedFactory factoryF;
    public final ComposedFactory factoryG;
    public final ComposedFactory factoryH;
    public final ComposedFactory factoryI;
    public final ComposedFactory factoryJ;
    public final ComposedFactory factoryK;
    public final StateHolder stateHolder;

    public Factories() {
        this.stateHolder = StateHolderFactory.create(StateInitializer.INSTANCE);

        // Dereferences the registry instance, so construction fails at once if it is null.
        FactoryRegistry.INSTANCE.getClass();

        ComposedFactory composedFactory = FactoryRegistry.factoryA;
        composedFactory.getClass();
        this.factoryA = composedFactory;

        composedFactory = FactoryRegistry.factoryB;
        composedFactory.getClass();
        this.factoryB = composedFactory;

        composedFactory = FactoryRegistry.factoryC;
        composedFactory.getClass();
        this.factoryC = composedFactory;

        composedFactory = FactoryRegistry.factoryD;
        composedFactory.getClass();
        this.factoryD = composedFactory;

        composedFactory = FactoryRegistry.factoryE;
        composedFactory.getClass();
        this.factoryE = composedFactory;

        composedFactory = FactoryRegistry.factoryF;
        composedFactory.getClass();
        this.factoryF = composedFactory;

        composedFactory = FactoryRegistry.factoryG;
        composedFactory.getClass();
        this.factoryG = composedFactory;

        composedFactory = FactoryRegistry.factoryH;
        composedFactory.getClass();
        this.factoryH = composedFactory;

        composedFactory = FactoryRegistry.factoryI;
        composedFactory.getClass();
        this.factoryI = composedFactory;

        composedFactory = FactoryRegistry.factoryJ;
        composedFactory.getClass();
        this.factoryJ = composedFactory;

        composedFactory = FactoryRegistry.factoryK;
        composedFactory.getClass();
        this.factoryK = composedFactory;
    }

    /**
     * Turns the dots of the qualified name into slashes for the directory, then adds the short
     * name, or default-package for a root name, with the .kotlin_builtins suffix; e.g. value a.b
     * becomes a/b/ followed by the short name and .kotlin_builtins.
     */
    public static String builtinsFileName(FeatureDescriptor descriptor) {
        QualifiedName name = descriptor.name;
        return StringUtils.replace(name.value, '.', '/') + '/' + (name.isRoot() ? "default-package" : name.shortName().asString()).concat(".kotlin_builtins");
    }
}
