/*
 * Hosts one tag list fragment, chosen by the section type passed in the launching intent. The
 * static show methods store the type's ordinal and, optionally, a Facets parcelable as extras. On
 * first creation, onCreate reads the type back through getTagType, finds or builds the matching
 * fragment, sets the toolbar title and places the fragment in the main content container. The
 * chosen fragment is kept in mFragment, set only in showFragment, so that onResumeProc can ask it
 * to fetch content. Fragments are looked up by tag first, so an instance the fragment manager
 * already holds is reused rather than duplicated.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.calteto.android.R;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.fragment.CitiesFromCountryList;
import de.calteto.android.fragment.CitiesList;
import de.calteto.android.fragment.CountriesList;
import de.calteto.android.fragment.GenresList;
import de.calteto.android.fragment.LanguagesList;
import de.calteto.android.fragment.TopicsList;
import de.calteto.android.fragment.TranslatedTagListFragment;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.LeakCanaryManager;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

public class TranslatedTagListActivity extends FullScreenLauncherActivity {

    /**
     * Fragment tags are class names, so the same string finds the fragment again and names it in
     * the replace transaction.
     */
    private static final String GENRES_LIST_FRAGMENT = GenresList.class.getName();
    private static final String CITIES_LIST_FRAGMENT = CitiesList.class.getName();
    private static final String CITIES_FROM_COUNTRY_LIST_FRAGMENT = CitiesFromCountryList.class.getName();
    private static final String TOPICS_LIST_FRAGMENT = CountriesList.class.getName();
    private static final String LANGUAGES_LIST_FRAGMENT = LanguagesList.class.getName();
    private static final String COUNTRIES_LIST_FRAGMENT = CountriesList.class.getName();

    private TranslatedTagListFragment mFragment;

    /**
     * The type travels as its ordinal under "tag_type", and getTagType turns it back into the enum
     * with values(), so both sides rely on the same constant order.
     */
    public static void show(Context context, TranslatedTagSectionType tagType) {
        Intent tagListIntent = new Intent(context, TranslatedTagListActivity.class);
        tagListIntent.putExtra("tag_type", tagType.ordinal());
        context.startActivity(tagListIntent);
    }

    /**
     * Also attaches facets under "facets"; getFacets reads them, and only the cities-from-country
     * list receives them.
     */
    public static void show(Context context, TranslatedTagSectionType tagType, Facets facets) {
        Intent tagListIntent = new Intent(context, TranslatedTagListActivity.class);
        tagListIntent.putExtra("tag_type", tagType.ordinal());
        tagListIntent.putExtra("facets", facets);
        context.startActivity(tagListIntent);
    }

    /**
     * Overridden to do nothing, so this screen adds no empty section.
     */
    @Override
    public void addEmptySection() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so a new one is
        // only set up when there is no saved state.
        if (savedInstanceState == null) {
            showFragment();
        }
        updateLandscapeLayout();

        // On a tablet held in landscape the FSP fragment is shown as well.
        if (DeviceUtils.isTablet(this) && !DeviceUtils.isOnPortrait(this)) {
            displayFSPFragment();
        }
    }

    private void showFragment() {
        Fragment fragment;
        String fragmentTag;
        // Each case picks the tag and the fragment together, and the same tag is later used for
        // the replace transaction.
        switch (getTagType()) {
            case GENRES:
                fragmentTag = GENRES_LIST_FRAGMENT;
                fragment = getGenresListFragment();
                break;
            case TOPICS:
                fragmentTag = TOPICS_LIST_FRAGMENT;
                fragment = getTopicsListFragment();
                break;
            case COUNTRIES:
                fragmentTag = COUNTRIES_LIST_FRAGMENT;
                fragment = getCountriesListFragment();
                break;
            case LANGUAGES:
                fragmentTag = LANGUAGES_LIST_FRAGMENT;
                fragment = getLanguagesListFragment();
                break;
            case CITIES:
                fragmentTag = CITIES_LIST_FRAGMENT;
                fragment = getCitiesListFragment();
                break;
            case CITIES_FROM_COUNTRY:
                fragmentTag = CITIES_FROM_COUNTRY_LIST_FRAGMENT;
                fragment = getCitiesFromCountryListFragment();
                break;
            default:
                throw new IllegalStateException("Unexpected tag type: " + getTagType());
        }

        // Every list class built above is cast to TranslatedTagListFragment here, so each one must
        // extend it.
        mFragment = (TranslatedTagListFragment) fragment;
        setToolbarTitle(SectionHeaderUtils.getTranslatedTagSectionHeader(this, getTagType()));

        // A fragment found by its tag may already be attached; only one that is not yet added is
        // put into the container.
        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_mainContent, fragment, fragmentTag)
                .commit();
        }
    }

    private Fragment getGenresListFragment() {
        Fragment tagListFragment = getSupportFragmentManager().findFragmentByTag(GENRES_LIST_FRAGMENT);
        if (tagListFragment == null) {
            tagListFragment = GenresList.newInstance();
        }
        return tagListFragment;
    }

    private Fragment getCitiesListFragment() {
        Fragment tagListFragment = getSupportFragmentManager().findFragmentByTag(CITIES_LIST_FRAGMENT);
        if (tagListFragment == null) {
            tagListFragment = CitiesList.newInstance();
        }
        return tagListFragment;
    }

    /**
     * Facets are read only when a new instance is built; a fragment found by tag is returned as it
     * is.
     */
    private Fragment getCitiesFromCountryListFragment() {
        Fragment tagListFragment = getSupportFragmentManager().findFragmentByTag(CITIES_FROM_COUNTRY_LIST_FRAGMENT);
        if (tagListFragment == null) {
            tagListFragment = CitiesFromCountryList.newInstance(getFacets());
        }
        return tagListFragment;
    }

    private Fragment getTopicsListFragment() {
        Fragment tagListFragment = getSupportFragmentManager().findFragmentByTag(TOPICS_LIST_FRAGMENT);
        if (tagListFragment == null) {
            tagListFragment = TopicsList.newInstance();
        }
        return tagListFragment;
    }

    private Fragment getLanguagesListFragment() {
        Fragment tagListFragment = getSupportFragmentManager().findFragmentByTag(LANGUAGES_LIST_FRAGMENT);
        if (tagListFragment == null) {
            tagListFragment = LanguagesList.newInstance();
        }
        return tagListFragment;
    }

    private Fragment getCountriesListFragment() {
        Fragment tagListFragment = getSupportFragmentManager().findFragmentByTag(COUNTRIES_LIST_FRAGMENT);
        if (tagListFragment == null) {
            tagListFragment = CountriesList.newInstance();
        }
        return tagListFragment;
    }

    private TranslatedTagSectionType getTagType() {
        // -1 is the default when the extra is missing, which makes the call throw. Any other value
        // is used directly as an index into values(): for example, 2 gives the third constant, and
        // a value past the end throws ArrayIndexOutOfBoundsException.
        final int tagTypeValue = getIntent().getIntExtra("tag_type", -1);

        if (tagTypeValue == -1) {
            throw new IllegalStateException("Unknown station type");
        }

        return TranslatedTagSectionType.values()[tagTypeValue];
    }

    private Facets getFacets() {
        // Returns null when the activity was started by the show overload without facets.
        return getIntent().getParcelableExtra("facets");
    }

    @Override
    public void onResumeProc() {
        super.onResumeProc();
        // Asks the current list to reload its content each time the resume step runs.
        mFragment.fetchContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the destroyed activity to the leak watcher after the normal teardown.
        LeakCanaryManager.getInstance().leakWatch(this);
    }
}
