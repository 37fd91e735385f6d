/*
 * Binds a row of three cards, each showing the localized name of one translated tag from a
 * CardsItem, and opens a station list when a card is tapped. The constructor looks up the three
 * text views and the three card views once. bindView fills the texts and attaches one shared click
 * listener to all three cards. On a click, the listener picks the tag by the tapped card's id,
 * maps the item's tag section type to a station section type, and starts StationListActivity with
 * facets built from the tag's system English and localized names.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.adapter.recyclerview.items.CardsItem;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

public class CardsItemViewHolder extends BaseViewHolder {

    private static final String TAG = CardsItemViewHolder.class.getSimpleName();

    Tracker mTracker;

    TextView leftCardTextView,middleCardTextView,rightCardTextView;

    //CardView button for cards
    CardView leftCard, middleCard, rightCard;

    /**
     * Item from the last bindView call. The click listener reads this field at click time, so
     * after the holder is recycled it acts on the newly bound item.
     */
    CardsItem item;

    View itemView;

    public CardsItemViewHolder(@NonNull final View itemView, @Nullable final Tracker tracker) {
        super(itemView);

        mTracker = tracker;
        this.itemView = itemView;

        leftCardTextView = (TextView)itemView.findViewById(R.id.genre1);
        middleCardTextView = (TextView)itemView.findViewById(R.id.genre2);
        rightCardTextView = (TextView)itemView.findViewById(R.id.genre3);

        //Card View configuration
        leftCard           = (CardView)itemView.findViewById(R.id.card1);
        middleCard         = (CardView)itemView.findViewById(R.id.card2);
        rightCard          = (CardView)itemView.findViewById(R.id.card3);
    }

    @Override
    public final void bindView(@NonNull Item item, final int position) {
        this.item = (CardsItem)item;

        // The item needs at least three tags. Indices 0, 1 and 2 are read here and in the click
        // listener, and a shorter list makes get throw IndexOutOfBoundsException.
        final TextView textView1 = leftCardTextView;
        final TextView textView2 = middleCardTextView;
        final TextView textView3 = rightCardTextView;

        // one translated tag per card
        textView1.setText(this.item.mTranslatedTags.get(0).getLocalized());
        textView2.setText(this.item.mTranslatedTags.get(1).getLocalized());
        textView3.setText(this.item.mTranslatedTags.get(2).getLocalized());

        // One listener instance serves all three cards and tells them apart by view id, so the ids
        // card1, card2 and card3 must stay in step with the switch in onClick.
        final TranslatedTagListener translatedTagListener = new TranslatedTagListener();

        //Setting Listener to open the station list
        leftCard.setOnClickListener(translatedTagListener);
        middleCard.setOnClickListener(translatedTagListener);
        rightCard.setOnClickListener(translatedTagListener);
    }

    @Override
    public final void disconnect() {}

    private final class TranslatedTagListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {

            final List<TranslatedTag> tags;
            tags = item.mTranslatedTags;

            final String systemEnglishTag;
            final String localizedTag;
            // Example: tapping the view with id card2 selects tags.get(1), so both the system
            // English and the localized name come from the second tag. Any other id throws.
            switch (view.getId()) {
                case R.id.card1:
                    systemEnglishTag = tags.get(0).getSystemEnglish();
                    localizedTag     = tags.get(0).getLocalized();
                    break;
                case R.id.card2:
                    systemEnglishTag = tags.get(1).getSystemEnglish();
                    localizedTag     = tags.get(1).getLocalized();
                    break;
                case R.id.card3:
                    systemEnglishTag = tags.get(2).getSystemEnglish();
                    localizedTag     = tags.get(2).getLocalized();
                    break;
                default:
                    throw new IllegalStateException("Wrong card item Id");
            }

            final Context context = getContext();

            // map the tag section to the matching station section
            final TranslatedTagSectionType tagType = item.mTagType;
            final StationSectionType sectionType;
            // Five section types map one to one, for example GENRES becomes GENRE_STATIONS. Any
            // other TranslatedTagSectionType value reaches default and throws
            // IllegalStateException instead of opening a list.
            switch (tagType) {
                case GENRES:
                    sectionType = StationSectionType.GENRE_STATIONS;
                    break;
                case TOPICS:
                    sectionType = StationSectionType.TOPIC_STATIONS;
                    break;
                case COUNTRIES:
                    sectionType = StationSectionType.COUNTRY_STATIONS;
                    break;
                case LANGUAGES:
                    sectionType = StationSectionType.LANGUAGE_STATIONS;
                    break;
                case CITIES:
                    sectionType = StationSectionType.CITY_STATIONS;
                    break;
                default:
                    throw new IllegalStateException("The TranslatedTagSection type is invalid: " + tagType);
            }

            // open station list
            StationListActivity.show(context,
                    sectionType,
                    FacetUtils.buildFacetsForStationsByTag(systemEnglishTag, localizedTag));
        }
    }
}
