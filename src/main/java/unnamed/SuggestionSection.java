/*
 * Compose lambda that draws a suggestion chip showing label and the showFilter flag, and hands
 * ChipButtons a callable reference to the owner fragment's showSearchFilter. That reference is
 * stored in the composer and rebuilt only when the fragment changes or nothing is stored yet. When
 * the composer declines to render, the group is skipped, and the lambda returns unit either way.
 */
package unnamed;

public final class SuggestionSection implements TwoArgFunction {
    public final String label;
    public final SearchResultFragment owner;
    public final boolean showFilter;

    public SuggestionSection(SearchResultFragment searchResultFragment, String label, boolean showFilter) {
        this.owner = searchResultFragment;
        this.label = label;
        this.showFilter = showFilter;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = (Integer) flagsArg;
        // The first argument is the low bit of flags; the second is true unless the low two bits
        // equal 2.
        if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
            SearchResultFragment searchResultFragment = this.owner;
            boolean changed = composer.isChanged(searchResultFragment);
            Object remembered = composer.getRemembered();
            // Reusing the stored reference avoids creating a new callable on every recomposition
            // while the same fragment is in use.
            if (changed || remembered == ComposerSentinels.EMPTY) {
                ShowFilterRef ref = new ShowFilterRef(0, searchResultFragment, SearchResultFragment.class, "showSearchFilter", "showSearchFilter()V", 0, (byte) 17);
                composer.setRemembered(ref);
                remembered = ref;
            }
            // 6 and 8 are passed to ChipButtons.render unchanged with the composer.
            ChipButtons.render(ButtonStyle.SUGGESTION, this.label, this.showFilter, false, (ComposeLambda2) (CallableRef) remembered, composer, 6, 8);
        } else {
            composer.skipGroup();
        }
        return UnitResult.INSTANCE;
    }
}
