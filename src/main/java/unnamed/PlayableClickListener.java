/*
 * Click listener shared by two screens, with kind choosing the behavior. Kind 0 forwards a click
 * on a playable list row to the adapter's item click listener, passing the view, the Playable and
 * the holder's d() value. Any other kind builds an identifier from a carousel fragment's id string
 * and type, navigates to the station or podcast options screen, and notifies the fragment.
 */
package unnamed;

import android.view.View;

import de.calteto.android.base.consts.DisplayType;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Playable;

public final class PlayableClickListener implements View.OnClickListener {
    /**
     * 0 selects the list-row case; any other value selects the carousel options case.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Arguments arrive as target, payload, extra and then kind; their real types depend on kind,
     * as the casts in onClick show.
     */
    public PlayableClickListener(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        Object obj = this.extra;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        switch (b) {
            case 0:
                PlayableListAdapter playableListAdapter = (PlayableListAdapter) obj3;
                Playable playable = (Playable) obj2;
                PlayableViewHolder playableViewHolder = (PlayableViewHolder) obj;
                PlayableSectionHolder playableSectionHolder = playableListAdapter.itemClickListener;
                // getClass throws if the clicked view is null, before it is passed on.
                view.getClass();
                playableSectionHolder.invoke(view, playable, playableViewHolder.d());
                return;
            default:
                CarouselBaseFragment carouselBaseFragment = (CarouselBaseFragment) obj3;
                PlayableType playableType = (PlayableType) obj2;
                String str = (String) obj;
                KeyDescriptor[] keyDescriptorArr = CarouselBaseFragment.delegatedProperties;
                View rootView = carouselBaseFragment.getView();
                PlayableType playableType2 = PlayableType.STATION;
                // Stations go to the station options destination; every other playable type goes
                // to the podcast one.
                int i = playableType == playableType2 ? R.id.action_station_options : R.id.action_podcast_options;
                PlayableIdentifier identifier = new PlayableIdentifier(str, playableType);
                DisplayType.Companion companion = DisplayType.Companion;
                // The flag given to buildPlayerArgs and onOptionsOpened is true only for stations,
                // so a podcast passes false to both.
                PlaybackTracking.navigate(rootView, i, PlaybackTracking.buildPlayerArgs(identifier, playableType == playableType2, true), 4);
                carouselBaseFragment.onOptionsOpened(playableType == playableType2);
                return;
        }
    }
}
