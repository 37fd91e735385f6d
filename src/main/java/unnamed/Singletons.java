package unnamed;

public final class Singletons {
    public static final Singletons INSTANCE = new Singletons();

    public static final MultiRoleHolder DEFAULT_SET = new MultiRoleHolder(DefaultRoles.INSTANCE);
}
