/*
 * Function object that bundles two unrelated actions, chosen by kind. Kind 0 places a row of
 * measured children at computed x offsets and given y offsets. Any other kind runs a focus move
 * inside a scope. Both actions read the four stored arguments and the index, casting them to the
 * types their branch expects.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import de.calteto.android.base.consts.MediaType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiTask implements Action
{
    public final byte kind;
    public final Object arg0;
    public final Object arg1;
    public final int index;
    public final Object arg2;
    public final Object arg3;
    
    /**
     * General constructor; n becomes index. The four objects must match the types the chosen
     * kind's branch casts them to.
     */
    public MultiTask(final byte kind, final int n, final Object arg0, final Object arg1, final Object arg2, final Object arg3) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.index = n;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
    
    /**
     * Focus-move constructor; kind 2 has no case of its own, so it falls into the default branch.
     */
    public MultiTask(final FocusNode arg0, final FocusNode arg1, final FocusContext arg2, final int n, final FocusMoveCallback arg3) {
        this.kind = 2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.index = n;
        this.arg3 = arg3;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final Unit unit = null;
        Duration duration = null;
        Object result = null;
        final Unit unit2 = Unit.INSTANCE;
        final Object arg3 = this.arg3;
        final int index = this.index;
        final Object arg4 = this.arg2;
        final Object arg5 = this.arg1;
        final Object arg6 = this.arg0;
        // kind selects which of the bundled actions runs; any other value is the focus move.
        switch (kind) {
            default: {
                final FocusNode focusNode = (FocusNode)arg6;
                final FocusNode focusNode2 = (FocusNode)arg5;
                final FocusContext focusContext = (FocusContext)arg4;
                final FocusMoveCallback callback = (FocusMoveCallback)arg3;
                final FocusAttempt attempt = (FocusAttempt)o;
                // If the node is no longer the owner's active focus, the move is skipped and TRUE
                // is returned.
                if (focusNode != ((FocusOwnerImpl)((OwnerView)ScopeTracker.requireOwner(focusNode2)).getFocusOwner()).getActiveNode()) {
                    result = Boolean.TRUE;
                }
                else {
                    final boolean moved = CollectionUtils.moveFocusInScope(index, callback, focusNode2, focusContext);
                    final Boolean boxed = moved;
                    // A failed move on a redirected attempt leaves result null; otherwise the move
                    // outcome is returned.
                    if (moved || !attempt.isRedirected()) {
                        result = boxed;
                    }
                }
                return result;
            }
            case 0: {
                final Placeable[] array2 = (Placeable[])arg6;
                final RowLayout rowLayout = (RowLayout)arg5;
                final IntrinsicLayoutScope layoutScope = (LayoutScope)arg4;
                final int[] array3 = (int[])arg3;
                final ChartBuilder chartBuilder = (ChartBuilder)o;
                int n = 0;
                // Each placeable is paired with array3 at the same position, so array3 needs at
                // least as many entries as array2.
                for (final Placeable placeable : array2) {
                    // Measurement must be settled before width is read for alignment.
                    placeable.ensureMeasured();
                    final LayoutDirection layoutDirection = layoutScope.getLayoutDirection();
                    // The x offset comes from aligning the child's width within index using the
                    // layout direction, and the y offset comes from array3.
                    ChartBuilder.place(chartBuilder, placeable, rowLayout.arrangement.align(placeable.width, index, layoutDirection), array3[n]);
                    ++n;
                }
                return unit2;
            }
        }
    }
}
