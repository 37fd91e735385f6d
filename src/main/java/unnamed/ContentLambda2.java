/*
 * Composable content lambda that holds its rendering inputs. On each call it asks the composer
 * whether this group must run. If so, it takes both the start and the end padding from either the
 * expanded or the collapsed values and passes everything to ComposeRenderer.render. Otherwise it
 * skips to the end of the group.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final ContentScale mangosteen;
    public final ColorSet durien;
    public final long avocado;
    public final Function2 coconut;
    public final IndicatorPadding boundingBox;
    public final boolean durian;
    public final float guava;
    public final IndicatorAnimation animation;

    public ContentLambda2(ContentScale mangosteen, ColorSet jackfruit, long avocado, Function2 coconut,
                          IndicatorPadding durian, boolean zDurian, float guava, IndicatorAnimation animation) {
        this.mangosteen = mangosteen;
        this.durien = jackfruit;
        this.avocado = avocado;
        this.coconut = coconut;
        this.boundingBox = durian;
        this.durian = zDurian;
        this.guava = guava;
        this.animation = animation;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer soupKhaeng = (Composer) composer;
        int changed = ((Number) i).intValue();
        // Bit 0 of the changed mask, and whether its low two bits differ from 2, decide the call;
        // for example changed 2 passes (0, false) and changed 3 passes (1, true).
        if (soupKhaeng.shouldExecute(changed & 1, (changed & 3) != 2)) {
            IndicatorPadding padding = this.boundingBox;
            // A single flag chooses both ends, so start and end always come from the same padding
            // set.
            long itemStart = this.durian ? padding.expandedStart : padding.collapsedStart;
            long itemEnd = this.durian ? padding.expandedEnd : padding.collapsedEnd;
            IndicatorAnimation animation = this.animation;
            ComposeRenderer.render(this.mangosteen, this.durien, this.avocado, this.coconut, itemStart, itemEnd, this.guava, animation, soupKhaeng, 24576);
        } else {
            soupKhaeng.skipToGroupEnd();
        }
        // Both branches return Unit, because Function2 must produce a value.
        return Unit.INSTANCE;
    }
}
