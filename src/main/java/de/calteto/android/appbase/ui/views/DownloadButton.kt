/*
 * Configures a stateful button with progress for download status, using fixed drawables for the
 * off, loading and on states whatever state is passed in. It keeps the progress value in step with
 * those states: completed forces 100 and idle resets to 0. showStateByProgress picks either the
 * downloaded state or the loading state from a progress number.
 */
package de.calteto.android.appbase.ui.views

import android.content.Context
import android.util.AttributeSet

import logging.Logger

import res.Drawables

class DownloadButton(context: Context, attributes: AttributeSet?) : StatefulButton(
    context,
    attributes,
    StatefulButtonConfig(
        offIcon = { getDownloadStateIcon(it) },
        loadingIcon = { getDownloadStateLabel(it) },
        onIcon = { getDownloadStateColor(it) },
        hasProgress = true
    )
) {
    // Each provider ignores its ButtonState argument and returns one fixed drawable.
    companion object {
        private fun getDownloadStateIcon(state: ButtonState): Int {
            return Drawables.downloadOff
        }

        private fun getDownloadStateLabel(state: ButtonState): Int? {
            return Drawables.downloadProgress
        }

        private fun getDownloadStateColor(state: ButtonState): Int {
            return Drawables.downloadOn
        }
    }

    override fun showCompleted(silent: Boolean) {
        super.showCompleted(silent)
        // Keeps the progress at 100 whenever the completed state is shown, and showIdle likewise
        // resets it to 0.
        setProgress(100)
    }

    override fun showIdle(silent: Boolean) {
        super.showIdle(silent)
        setProgress(0)
    }

    /**
     * Shows the downloaded state
     */
    fun setDownloaded(silent: Boolean) {
        setSelectedState(true /*show downloaded state*/, silent)
    }

    fun showStateByProgress(progress: Int?, animated: Boolean) {
        Logger.instance.debug("showStateByProgress with displayedState = [%s], progress = [%s], animated = [%s]", displayedState, progress, animated)

        // A null progress leaves both the displayed state and the progress untouched.
        if (progress == null) {
            return
        }
        // Only exactly 100 counts as downloaded, and it is applied silently. Any other value, for
        // example 42, sets progress 42 and shows state 2 instead.
        if (progress == 100) {
            setSelectedState(true /*show downloaded state*/, true)
        }
        else {
            Logger.instance.debug("setLoadingState progress %s animated %s displayedState %s", progress, animated, displayedState)

            setProgress(progress)
            showState(2, true)
        }
    }

    fun setNotDownloaded(silent: Boolean) {
        setSelectedState(false /*show not downloaded state*/, silent)
    }
}
