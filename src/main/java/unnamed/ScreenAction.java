/*
 * Stores the arguments of one c3a.b call so it can be replayed later. invoke casts its first
 * argument to wa4 and null-checks the second as an Integer. It then calls c3a.b with every stored
 * value, that composer and ld4.S of $$changed with bit 1 set. It always returns agb.a.
 */
package unnamed;

public final class ScreenAction implements g94 {
    public final NavigationState $authenticationState;
    public final rv6 $callbackUri;
    public final boolean $enabled;
    public final s2a $config;
    public final g17 $controller;
    public final ln1 $onPrimaryAction;
    public final ln1 $onSecondaryAction;
    public final int $$changed;

    public ScreenAction(NavigationState navigationState, rv6 callbackUri, boolean enabled, s2a config, g17 controller, ln1 onPrimaryAction, ln1 onSecondaryAction, int i) {
        this.$authenticationState = navigationState;
        this.$callbackUri = callbackUri;
        this.$enabled = enabled;
        this.$config = config;
        this.$controller = controller;
        this.$onPrimaryAction = onPrimaryAction;
        this.$onSecondaryAction = onSecondaryAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        wa4 composer = (wa4) obj;
        ((Integer) num).getClass();
        // Example: $$changed of 6 becomes 7 before it is passed to ld4.S.
        int updatedChanged = ld4.S(this.$$changed | 1);
        c3a.b(this.$authenticationState, this.$callbackUri, this.$enabled, this.$config, this.$controller, this.$onPrimaryAction, this.$onSecondaryAction, composer, updatedChanged);
        return agb.a;
    }
}
