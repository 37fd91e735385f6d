/*
 * Feeds the navigation drawer's RecyclerView from a list of NavDrawerItem, inflating a simple or a
 * prime row layout according to each item's type. Every bound row gets the adapter as its click
 * listener and carries its item id in a view tag. onClick reads that tag back, closes the drawer,
 * records the item with NavigationDrawerWrapper and passes the matching screen id to
 * FullScreenLauncherActivity. The selected id and both colors are static, so all adapter instances
 * share them and the view holders read them when they bind; markItemAsChoosen redraws every row to
 * move the bold highlight.
 */
package de.calteto.android.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.R;
import de.calteto.android.activity.FullScreenLauncherActivity;
import de.calteto.android.ui.NavigationDrawerWrapper;
import de.calteto.android.ui.TextViewDINNormal;
import de.calteto.player.util.FontManager;

import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
	private static final String TAG = "NavDrawerAdapter";
    /**
     * These static colors are overwritten by each constructor call and read by both holder classes
     * during binding.
     */
    private static int iconColor;
    private static int primeColor;
    /**
     * Item id of the highlighted row; it stays 0 until markItemAsChoosen sets it, and it is shared
     * across adapter instances.
     */
    private static int choosenItemId;

    private final Context con;
    private final List<NavDrawerItem> mItems;
    private NavigationView mNavigationView;
    private DrawerLayout mDrawerLayout;


    public NavDrawerAdapter(Context con, List<NavDrawerItem> menuItems,
                            NavigationView navigationView, DrawerLayout drawerLayout) {
        this.con = con;
        this.mItems = menuItems;
        final Resources resources = this.con.getResources();
        iconColor = resources.getColor(R.color.gray_dark);
        primeColor = resources.getColor(R.color.prime_color);
        this.mNavigationView = navigationView;
        this.mDrawerLayout = drawerLayout;
	}

	@Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        // Any view type other than TYPE_SIMPLE or TYPE_PRIME returns null.
        switch (viewType) {
            case NavDrawerItem.TYPE_SIMPLE:
                final View simpleItemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.navigation_item_simple, viewGroup, false);

                return new SimpleItemViewHolder(simpleItemView, this);

            case NavDrawerItem.TYPE_PRIME:
                final View primeItem = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.navigation_item_prime, viewGroup, false);

                return new PrimeItemViewHolder(primeItem, this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NavDrawerItem item = mItems.get(position);
        if (holder instanceof SimpleItemViewHolder) {
            ((SimpleItemViewHolder) holder).bindView(item, position);
        } else if (holder instanceof PrimeItemViewHolder) {
            ((PrimeItemViewHolder) holder).bindView(item, position);
        }
    }
	
	@Override
    public int getItemViewType(final int position) {
        // The item's type field drives onCreateViewHolder, so it must be one of the two
        // NavDrawerItem type constants.
        return mItems.get(position).type;
    }

    @Override
    public long getItemId(final int position) {
        // Uses the icon resource id as the row id, so two items that share an icon report the same
        // id.
        return mItems.get(position).iconResId;
    }

    /**
	 * Click handler for all navigation items.
	 * Closes the drawer and remembers the screen to show for the clicked item
	 */
	@Override
	public void onClick(final View view) {
		// Puts a "clicked" tag on the navigation view before the drawer closes, on every click
		// whatever the item.
		mNavigationView.setTag("clicked");
		mDrawerLayout.closeDrawer(GravityCompat.START);

        // The tag holds the item id stored by the holder's bindView, cast back to int.
        final int clickedItemId = (int) view.getTag(R.id.navDrawerItemId);
        NavigationDrawerWrapper.setClickedItem(clickedItemId); //saving chosen item

		switch (clickedItemId) {
            case R.id.navDrawerPrime:
                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerPrime);
                break;
            case R.id.navDrawerHome:

                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerHome);
                break;

			case R.id.navDrawerDiscover:

                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerDiscover);

				break;

			case R.id.navDrawerFavoriten:

                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerFavoriten);
				break;

			case R.id.navDrawerLocalStations:

                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerLocalStations);
				break;

			case R.id.navDrawerSleeptimer:

                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerSleeptimer);

				break;

			case R.id.navDrawerAlarm:

                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerAlarm);

				break;

			// Exit only closes the drawer and records the item; no screen tag is set.
			case R.id.navDrawerExit:
                break;

            case R.id.navDrawerSettings:
                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerSettings);

                break;

			case R.id.navDrawerAbout:

                FullScreenLauncherActivity.setNavDrawerScreenTag(R.id.navDrawerAbout);

				break;


			// Ids not listed above throw, so every NavDrawerItem id given to this adapter needs a
			// case here.
			default:
				throw new IllegalArgumentException("onClick:\tUnknown navigation drawer item");
		}

	}

    /**
     * Marks as clicked, saves using static method for creating and redrawing
     * */
    public void markItemAsChoosen(int idofItem){
        // The full redraw makes every visible holder rebind and compare its id with the new value.
        choosenItemId = idofItem;
        notifyDataSetChanged();
    }


    static class SimpleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview) TextViewDINNormal tv;
        @BindView(R.id.ivIcon) ImageView ivIcon;

        View itemView;
        View.OnClickListener onClickListener;

        public SimpleItemViewHolder(final View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.onClickListener = onClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void bindView(NavDrawerItem item, int position) {

            // The listener and tag are set on every bind because a recycled view may still carry
            // another item's id.
            itemView.setOnClickListener(onClickListener);
            itemView.setTag(R.id.navDrawerItemId, item.id);

            tv.setText(item.title);
            ivIcon.setColorFilter(iconColor);
            ivIcon.setImageResource(item.iconResId);

            //Making text look bold if item have been choosen
            if(item.id == choosenItemId){
                tv.setTypeface(FontManager.getInstance().getFont(FontManager.BOLD));
            } else {
                tv.setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
            }
        }
    }

    static class PrimeItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview) TextView tvTitle;
        @BindView(R.id.ivIcon) ImageView ivIcon;

        View itemView;
        View.OnClickListener onClickListener;

        public PrimeItemViewHolder(final View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.onClickListener = onClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void bindView(NavDrawerItem item, int position) {

            itemView.setOnClickListener(onClickListener);
            itemView.setTag(R.id.navDrawerItemId, item.id);

            ivIcon.setColorFilter(iconColor);
            ivIcon.setImageResource(item.iconResId);

            // special prime class ranged styles

            String primeText = tvTitle.getText().toString();
            SpannableString spannableString = new SpannableString(primeText);

            // set color
            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(primeColor);
            // Requires the text to contain PRIME; for "Get PRIME now", startIdx is 4 and endIdx is
            // 9, so the color covers 4 to 9, bold covers 0 to 9 and normal covers 9 to 13.
            final int startIdx = primeText.indexOf("PRIME");
            final int endIdx = startIdx + 5; // 5 for "PRIME"
            spannableString.setSpan(foregroundColorSpan, startIdx, endIdx,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // but PRIME word should be bold
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            // Bold starts at index 0, so any text before PRIME is bold too.
            spannableString.setSpan(boldStyle, 0, endIdx,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // the rest of word should be again normal
            StyleSpan normalStyle = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(normalStyle, endIdx, primeText.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tvTitle.setText(spannableString);
        }
    }

}
