/*
 * One dismiss callback shared by several episode screens, with the mode byte choosing which
 * screen's handling runs. Each case casts subject and host to that screen's types, and every case
 * except mode 2 logs the episode id and the event code. Event code 1 leaves everything unchanged;
 * any other code runs the screen's follow-up, which for most modes forgets the episode in the undo
 * view model and reports it as removed.
 */
package unnamed;

import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.base.models.Episode;

import java.util.List;

public final class EpisodeDismissCallback extends TypedEventAdapter {
    /**
     * Selects the dispatch case: 0 to 4 each pick one screen, and any other value falls to the
     * search-screen default.
     */
    public final byte mode;
    /**
     * The dismissed Episode in every mode except 2, where it is the downloads fragment.
     */
    public final Object subject;
    /**
     * The screen fragment for the mode, except in mode 2, where it is the List of episodes to
     * remove.
     */
    public final Object host;

    public EpisodeDismissCallback(Object subject, Object host, byte mode) {
        super();
        this.mode = mode;
        this.subject = subject;
        this.host = host;
    }

    @Override
    public final void dispatch(Event2 obj, int i) {
        byte b = this.mode;
        Object obj2 = this.subject;
        Object obj3 = this.host;
        switch (b) {
            case 0:
                TypedEvent typedEvent = (TypedEvent) obj;
                EpisodeListFragment fragment = (EpisodeListFragment) obj3;
                Logger2 logger = Log2.logger;
                Object[] objArr = new Object[2];
                Episode episode = (Episode) obj2;
                objArr[0] = episode.getId();
                objArr[1] = Integer.valueOf(i);
                logger.log("onDismissed id [%s], event [%s]", objArr);
                // The episode leaves the shared dismissed list before onEpisodeRemoved, so the
                // view model no longer tracks it while the fragment handles the removal.
                if (i != 1) {
                    fragment.getSharedViewModel().dismissedEpisodes.remove(episode);
                    fragment.onEpisodeRemoved(episode);
                    break;
                }
                break;
            case 1:
                TypedEvent typedEvent2 = (TypedEvent) obj;
                EpisodeFragment episodeFragment = (EpisodeFragment) obj3;
                // Read twice below; a Lazy yields the same UndoViewModel on each getValue call.
                Lazy lazy = episodeFragment.viewModel;
                Logger2 logger2 = Log2.logger;
                Object[] objArr2 = new Object[2];
                Episode episode2 = (Episode) obj2;
                objArr2[0] = episode2.getId();
                objArr2[1] = Integer.valueOf(i);
                logger2.log("onDismissed id [%s], event [%s]", objArr2);
                // After removal the pending item is cleared, so the view model no longer holds the
                // removed episode as pending.
                if (i != 1) {
                    ((UndoViewModel) lazy.getValue()).dismissedEpisodes.remove(episode2);
                    episodeFragment.getEpisodeViewModel().removeEpisode(episode2);
                    ((UndoViewModel) lazy.getValue()).pendingItem = null;
                    break;
                }
                break;
            case 2:
                TypedEvent typedEvent3 = (TypedEvent) obj;
                EpisodeDownloadsFullListFragment episodeDownloadsFullListFragment = (EpisodeDownloadsFullListFragment) obj2;
                // Roles are swapped in this mode; the selection is reset before the listed
                // episodes are removed.
                if (i != 1) {
                    episodeDownloadsFullListFragment.resetSelection();
                    episodeDownloadsFullListFragment.removeSelectedEpisodes((List) obj3);
                    break;
                }
                break;
            case 3:
                TypedEvent typedEvent4 = (TypedEvent) obj;
                EpisodeListFragment2 episodeListFragment2 = (EpisodeListFragment2) obj3;
                Logger2 logger3 = Log2.logger;
                Object[] objArr3 = new Object[2];
                Episode episode4 = (Episode) obj2;
                objArr3[0] = episode4.getId();
                objArr3[1] = Integer.valueOf(i);
                logger3.log("onDismissed id [%s], event [%s]", objArr3);
                if (i != 1) {
                    // The undo list is changed only while the fragment still has a view, but
                    // onEpisodeRemoved runs either way.
                    if (episodeListFragment2.getView() != null) {
                        ((UndoViewModel) episodeListFragment2.viewModel.getValue()).dismissedEpisodes.remove(episode4);
                    }
                    episodeListFragment2.onEpisodeRemoved(episode4);
                    break;
                }
                break;
            case 4:
                TypedEvent typedEvent5 = (TypedEvent) obj;
                EpisodeListFragment3 episodeListFragment3 = (EpisodeListFragment3) obj3;
                Logger2 logger4 = Log2.logger;
                Object[] objArr4 = new Object[2];
                Episode episode5 = (Episode) obj2;
                objArr4[0] = episode5.getId();
                objArr4[1] = Integer.valueOf(i);
                logger4.log("onDismissed id [%s], event [%s]", objArr4);
                // This screen keeps its dismissed list in its own view model, reached through
                // getViewModel.
                if (i != 1) {
                    episodeListFragment3.getViewModel().dismissedEpisodes.remove(episode5);
                    episodeListFragment3.onEpisodeRemoved(episode5);
                    break;
                }
                break;
            // Serves mode 5 and any other value not matched above.
            default:
                TypedEvent typedEvent6 = (TypedEvent) obj;
                EpisodeSearchFragment episodeSearchFragment = (EpisodeSearchFragment) obj3;
                Logger2 logger5 = Log2.logger;
                Object[] objArr5 = new Object[2];
                Episode episode6 = (Episode) obj2;
                objArr5[0] = episode6.getId();
                objArr5[1] = Integer.valueOf(i);
                logger5.log("onDismissed id [%s], event [%s]", objArr5);
                // On a non-1 event the episode leaves the search screen's undo state and is then
                // passed to onEpisodeClick.
                if (i != 1) {
                    episodeSearchFragment.getUndoState().dismissedEpisodes.remove(episode6);
                    episodeSearchFragment.onEpisodeClick(episode6);
                    break;
                }
                break;
        }
    }
}
