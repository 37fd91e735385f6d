/*
 * Restores a required PlayableIdentifier from the saved-state bundle when the fragment is created,
 * and keeps the latest Playable passed to updateContent. Subclasses build on both steps: onCreate
 * must run before playableIdentifier is read, and playable stays null until the first
 * updateContent call.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Playable

abstract class BasePlayableFragment : BaseDetailPlayerFragment() {

    @JvmField
    var playableIdentifier: PlayableIdentifier? = null

    @JvmField
    var playable: Playable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The identifier is read only when there is a saved-state bundle. A null bundle goes to
        // Errors.throwNull, and a bundle without the key goes to Errors.throwMissing, so in both
        // cases the field is left unset.
        if (savedInstanceState != null) {
            val identifier = BundleReader.readParcelable(
                PlayableIdentifier::class.java,
                savedInstanceState,
                savedInstanceState,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java
            ) as Parcelable?
            if (identifier != null) {
                // The read value is typed as Parcelable, so it is cast back to PlayableIdentifier
                // before it is stored.
                playableIdentifier = identifier as PlayableIdentifier
            } else {
                Errors.throwMissing("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
            }
        } else {
            Errors.throwNull("Required value was null.")
        }
    }


    open fun updateContent(aPlayable: Playable) {
        AppLog.tree.log("updateContent called with: playable = %s", aPlayable)
        // Overrides that skip super leave playable unchanged.
        playable = aPlayable
    }

}
