/*
 * Binds a score-type question view to its data source and slot configuration. createView builds a
 * QuestionView of type SCORE and gives it the base view id. bindView runs the base binding, then
 * starts two collectors in the view's scope, told apart by selector bytes 0 and 1. release starts
 * a third collector with byte 2.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ScoreAdBinder extends AbstractView {
    public final ScoreDataSource dataSource;
    public final SlotConfig slotConfig;

    public ScoreAdBinder(ReportingValueAttribute id, ViewNodeParent paddingLeft, ScoreDataSource dataSource, SlotConfig slotConfig, NodeContext reportToConsole, ErrorListener errorListener) {
        super(id, paddingLeft, slotConfig, reportToConsole, errorListener);
        this.dataSource = dataSource;
        this.slotConfig = slotConfig;
    }

    @Override
    public final View createView(Context context, ConnectionHolder reportToConsole, ViewEventListener errorListener) {
        View view = new QuestionView(context, this, reportToConsole, errorListener, QuestionType.SCORE);
        view.setId(super.viewId);
        return view;
    }

    @Override
    public final void bindView(View view) {
        super.bindView(view);
        MediaStateCollector eventListener = new MediaStateCollector(this, null, (byte) 0);
        LaunchScope coroutineScope = super.viewScope;
        CoroutineLauncher.launch(coroutineScope, null, null, eventListener, 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new MediaStateCollector(this, null, (byte) 1), 3);
    }

    @Override
    public final void release(View view) {
        // Unlike bindView, this collector goes through the base launchTask rather than launching
        // in the view scope directly.
        launchTask(new MediaStateCollector(this, null, (byte) 2));
    }
}
