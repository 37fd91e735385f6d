/*
 * Composable lambda that draws one of two icons with a localized content description. The variant
 * byte picks which: 0 gives the scenario list icon, and any other value gives the confrontations
 * list icon. Both paths return the shared unit value.
 */
package unnamed;

public final class IconComposable implements g94 {
    public final byte variant;
    public final ComposeLambda2 modifier;

    /**
     * The ComposeLambda2 is passed to the icon call unchanged as its second argument.
     */
    public IconComposable(ComposeLambda2 modifier, byte b) {
        this.variant = b;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        agb unit = agb.a;
        ComposeLambda2 composeLambda2 = this.modifier;
        wa4 composer = (wa4) obj;
        int intValue = (Integer) obj2;
        switch (b) {
            case 0:
                // When composer.N returns false, no icon is emitted and composer.Q runs instead.
                // N's second argument is false only when the low two flag bits are exactly 2; for
                // example, flags 6 give 6 & 3 = 2.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    IconsKt.icon(R.drawable.ic_baseline_videogame_asset_24, composeLambda2, StringRes.stringResource(R.string.scenario_list_icon_content_desc, composer), composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            default:
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    IconsKt.icon(R.drawable.ic_sports_esports_24, composeLambda2, StringRes.stringResource(R.string.confrontations_list_icon_content_desc, composer), composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
        }
    }
}
