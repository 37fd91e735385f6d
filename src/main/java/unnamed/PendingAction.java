package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action that runs once the user confirmed it (BaseMainActivity.showActionSnackbar runs it from
 * the snackbar's OK button, or at once when no snackbar can be seen).
 */
public interface PendingAction extends Function0<Unit> {

    default void perform() {
        invoke();
    }
}
