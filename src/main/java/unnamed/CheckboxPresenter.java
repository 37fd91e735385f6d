/*
 * Presents a checkbox question node. It creates a CheckboxView tagged with this presenter's
 * viewId. On bind it starts two FavoriteStateCollector coroutines, modes 0 and 1, in viewScope. On
 * unbind it launches a mode-2 collector through launchTask.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class CheckboxPresenter extends AbstractView {
    public final CheckboxListener listener;
    public final ydf state;

    public CheckboxPresenter(ReportingValueField reportingValueField, ViewNodeParent viewNodeParent, CheckboxListener checkboxListener, ydf checkboxNode, NodeContext nodeContext, ErrorListener errorListener) {
        super(reportingValueField, viewNodeParent, checkboxNode, nodeContext, errorListener);
        this.listener = checkboxListener;
        this.state = checkboxNode;
    }

    @Override
    public final View bindView(Context context, ConnectionHolder connectionHolder, ViewParams params) {
        // The view is given this presenter and the connection holder, so it can call back into
        // this presenter; the same viewId lets the view be found again.
        View checkboxView = new CheckboxView(context, this, connectionHolder, params, QuestionType.CHECKBOX);
        checkboxView.setId(this.viewId);
        return checkboxView;
    }

    @Override
    public final void bindView(View view) {
        CheckboxView checkboxView = (CheckboxView) view;
        // Base binding runs before the collectors start, so viewScope is set up by the parent's
        // bindView first.
        super.bindView(checkboxView);
        CoroutineLauncher.launch(this.viewScope, null, null, new FavoriteStateCollector(this, null, (byte) 0), 3);
        CoroutineLauncher.launch(this.viewScope, null, null, new FavoriteStateCollector(this, null, (byte) 1), 3);
    }

    @Override
    public final void unbindView(View view) {
        CheckboxView checkboxView = (CheckboxView) view;
        launchTask(new FavoriteStateCollector(this, null, (byte) 2));
    }
}
