/*
 * Callback pair reporting whether a UI update finished or failed.
 */
package de.calteto.android.activity;

public interface UpdateUiState {
    void onComplete();
    void onError();
}
