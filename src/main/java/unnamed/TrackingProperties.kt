package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import de.calteto.android.base.models.AuthProcedureType

/**
 * Sends the user's sign-in state to Firebase Analytics: user properties, and the login or
 * sign-up event with the procedure used ("no" when none is known).
 */
object TrackingProperties {

    @JvmStatic
    fun setUserProperty(context: Context, property: UserProperty, value: String?) {
        AppLog.tree.d("setUserProperty called with: property = [%s], value = [%s]", property, value)
        FirebaseAnalytics.getInstance(context).setUserProperty(property.key, value)
    }

    @JvmStatic
    fun trackLogin(context: Context, authProcedure: AuthProcedureType?, isNewRegistration: Boolean) {
        val event = if (isNewRegistration) FirebaseAnalytics.Event.SIGN_UP else FirebaseAnalytics.Event.LOGIN
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.METHOD, authProcedure?.trackingName ?: "no")
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
