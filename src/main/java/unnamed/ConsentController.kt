package unnamed

import android.app.Application

/**
 * What the consent code needs from the application, set once at its start: the consent answers
 * are read from and written to [preferences], consent events go to [eventReceiver], and
 * [id5Controller] fetches the ID5 id once a TCF consent string is stored.
 */
object ConsentController {
    lateinit var application: Application
    lateinit var preferences: AppSettings
    lateinit var eventReceiver: EventReceiver
    lateinit var id5Controller: Id5Controller
}
