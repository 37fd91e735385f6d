/*
 * Binds a row of three cards, each showing one translated tag, and opens a station list for the
 * tapped tag. bindView stores the CardsItem, writes the localized names of tags 0 to 2 into the
 * cards and attaches one shared listener. On a click, the listener picks the tag by the card's
 * view id and maps the item's tag section type to a station section type before calling
 * StationListActivity.show. The item must hold at least three tags.
 */
package de.calteto.android.recyclerview.holders;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.CardsItem;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

public class CardsItemViewHolder extends BaseViewHolder {

    private static final String TAG = CardsItemViewHolder.class.getSimpleName();

    Tracker mTracker;

    CardsItem item;

    @SuppressWarnings("unused")
    View itemView;
    TextView leftCardTextView;
    TextView middleCardTextView;
    TextView rightCardTextView;

    CardView leftCard;
    CardView middleCard;
    CardView rightCard;

    public CardsItemViewHolder(View view, Tracker tracker) {
        super(view);
        mTracker = tracker;
        itemView = view;
        leftCardTextView = (TextView) view.findViewById(R.id.textView_leftCard);
        middleCardTextView = (TextView) view.findViewById(R.id.textView_middleCard);
        rightCardTextView = (TextView) view.findViewById(R.id.textView_rightCard);
        leftCard = (CardView) view.findViewById(R.id.leftCard);
        middleCard = (CardView) view.findViewById(R.id.middleCard);
        rightCard = (CardView) view.findViewById(R.id.rightCard);
    }

    @Override
    public void bindView(Item item, int pos) {
        // Stored on every bind because the listener reads this field at click time, so a recycled
        // holder sends the current row's tags.
        this.item = (CardsItem) item;
        setTexts(leftCardTextView, middleCardTextView, rightCardTextView);
        // One new listener per bind serves all three cards; being an inner class, it reaches the
        // holder's item and context.
        TranslatedTagListener cardListener = new TranslatedTagListener();
        leftCard.setOnClickListener(cardListener);
        middleCard.setOnClickListener(cardListener);
        rightCard.setOnClickListener(cardListener);
        // Backgrounds are reset to white on each bind, so a recycled holder starts with white
        // cards.
        leftCard.setCardBackgroundColor(Color.WHITE);
        middleCard.setCardBackgroundColor(Color.WHITE);
        rightCard.setCardBackgroundColor(Color.WHITE);
    }

    @Override
    public void disconnect() {

    }

    /**
     * Tags 0, 1 and 2 fill the left, middle and right cards; a list with fewer than three tags
     * makes get throw IndexOutOfBoundsException.
     */
    public void setTexts(TextView leftCard, TextView middleCard, TextView rightCard) {
        leftCard.setText((this.item.getTranslatedTags().get(0)).getLocalized());
        middleCard.setText((this.item.getTranslatedTags().get(1)).getLocalized());
        rightCard.setText((this.item.getTranslatedTags().get(2)).getLocalized());
    }

    private class TranslatedTagListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<TranslatedTag> translatedTags = item.getTranslatedTags();
            String tagKey;
            String tagName;
            // The card's view id chooses which tag is sent: getSystemEnglish becomes the facet key
            // and getLocalized the display name. Any other id throws IllegalStateException.
            switch (v.getId()) {
                case R.id.leftCard:
                    tagKey = translatedTags.get(0).getSystemEnglish();
                    tagName = translatedTags.get(0).getLocalized();
                    break;
                case R.id.middleCard:
                    tagKey = translatedTags.get(1).getSystemEnglish();
                    tagName = translatedTags.get(1).getLocalized();
                    break;
                case R.id.rightCard:
                    tagKey = translatedTags.get(2).getSystemEnglish();
                    tagName = translatedTags.get(2).getLocalized();
                    break;
                default:
                    throw new IllegalStateException("Wrong card item Id");
            }
            // Builds the facets for the chosen tag and opens the station list with the section
            // type derived from the item's tag type.
            StationListActivity.show(getContext(), getStationSectionType(item.getTagType()), FacetUtils.buildFacetsForStationsByTag(tagKey, tagName));
        }

        /**
         * Each of the five tag section types maps to its station counterpart, e.g. COUNTRIES to
         * COUNTRY_STATIONS. Any other value throws IllegalStateException, and a null type throws
         * NullPointerException at the switch.
         */
        private StationSectionType getStationSectionType(TranslatedTagSectionType tagSectionType) {
            StationSectionType stationSectionType;
            switch (tagSectionType) {
                case GENRES:
                    stationSectionType = StationSectionType.GENRE_STATIONS;
                    break;
                case TOPICS:
                    stationSectionType = StationSectionType.TOPIC_STATIONS;
                    break;
                case COUNTRIES:
                    stationSectionType = StationSectionType.COUNTRY_STATIONS;
                    break;
                case LANGUAGES:
                    stationSectionType = StationSectionType.LANGUAGE_STATIONS;
                    break;
                case CITIES:
                    stationSectionType = StationSectionType.CITY_STATIONS;
                    break;

                default:
                    throw new IllegalStateException("The TranslatedTagSection type is invalid: " + tagSectionType);
            }
            return stationSectionType;
        }
    }
}
