package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * FavoriteButton's drawable for a check box style: the unchecked or the checked icon (moved from
 * SessionDbQueryFunction kinds 26 and 27). Both styles use the same icon.
 */
public final class FavoriteIconResource implements Function1<CheckBoxStyle, Integer> {
    private final boolean checked;

    public FavoriteIconResource(boolean checked) {
        this.checked = checked;
    }

    @Override
    public Integer invoke(CheckBoxStyle favoriteIcon) {
        favoriteIcon.getClass();
        return checked ? 2131231126 : 2131231123;
    }
}
