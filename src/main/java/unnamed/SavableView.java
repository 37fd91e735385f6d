/*
 * Contract for a view that handles events, matches item holders, toggles expanded and selected
 * state, attaches to a holder, and saves or restores Parcelable state.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface SavableView {
    boolean accept(ViewEvent event);
    boolean canHandle(ItemHandle holder);
    boolean isActive();
    boolean matches(ItemHandle holder);
    int getId();

    void setExpanded(ItemHolder holder, boolean expandBehavior);
    void setSelectedState(boolean isSelected);
    void attach(Context context, ItemHolder holder);
    void restoreState(Parcelable state);
    void setListener(StateListener listener);
    Parcelable saveState();
}
