/*
 * Listener with two no-argument callbacks, one for each favorite state change.
 */
package de.calteto.android.interfaces;

public interface OnFavoriteSongListener
{
    void onFavorite();

    void onUnFavorite();
}
