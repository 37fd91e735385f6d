/*
 * Handles a fired alarm by finding out which playable, if any, it should play and handing that to
 * AlarmController. Dependencies are injected in onCreate, before any start command is handled.
 * Each start command reads the identifier and delegates the work. It returns START_NOT_STICKY, so
 * the system does not restart the service with a null intent after killing it.
 */
package de.calteto.android.appbase.alarm

import android.content.Intent
import androidx.lifecycle.LifecycleService
import compat.BundleParcelCompat
import controller.AlarmController
import de.calteto.android.domain.consts.PlayableIdentifier
import inject.AppBaseApplication
import javax.inject.Inject
import util.VersionUtils

class AlarmService : LifecycleService() {

    @Inject
    lateinit var mAlarmController: AlarmController

    override fun onCreate() {
        super.onCreate()
        (application as AppBaseApplication).component.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val bundle = intent!!.getBundleExtra("de.calteto.android.AlarmBundle")
        var playableIdentifier: PlayableIdentifier? = null

        // The identifier comes either inside the alarm bundle or as a direct extra;
        // the typed getParcelableExtra is only used from API level 33 on
        if (bundle != null) {
            // Setting the bundle's class loader lets the PlayableIdentifier inside it be
            // unparceled.
            bundle.classLoader = PlayableIdentifier::class.java.classLoader
            playableIdentifier = BundleParcelCompat.getParcelable(
                bundle,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java
            )
        } else {
            playableIdentifier = if (VersionUtils.isAtLeastApi33()) {
                intent.getParcelableExtra("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java)
            } else {
                @Suppress("deprecation")
                intent.getParcelableExtra("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER")
            }
        }
        // Without an identifier the controller still handles the alarm through its playable-less
        // path; otherwise only the identifier's slug is passed on.
        if (playableIdentifier == null) {
            mAlarmController.handleAlarmWithoutPlayable()
        } else {
            mAlarmController.handleAlarm(playableIdentifier.identifierSlug)
        }
        return START_NOT_STICKY
    }
}
