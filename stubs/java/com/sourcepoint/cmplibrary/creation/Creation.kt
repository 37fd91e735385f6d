/*
 * Builds a consent library that never contacts Sourcepoint's servers, unlike the real SDK, which
 * loads its message and consent record from them. config() only copies the builder's fields.
 * makeConsentLib returns a local object that shows a plain two-button view until an answer is
 * stored in the preferences file that ConsentStore opens. Every consent it reports afterwards is
 * computed from that file and a fixed vendor table.
 */
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import java.util.UUID

/** Stand-in (see SpConsentLib): builds the library's configuration. */
class SpConfigDataBuilder {
    var accountId: Int = 0
    var propertyName: String = ""
    var propertyId: Int = 0
    var messageTimeout: Long = 0L
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig {
    val builder = SpConfigDataBuilder().apply(block)
    return SpConfig(builder.accountId, builder.propertyName, builder.propertyId, builder.messageTimeout, emptyList())
}

fun makeConsentLib(spConfig: SpConfig, activity: Activity, spClient: SpClient): SpConsentLib =
    StandInConsentLib(spConfig, activity, spClient)

/**
 * The answer that the library keeps on the device (in place of the consent server's record):
 * whether all was accepted, and the vendors whose custom consent was deleted since.
 */
object ConsentStore {
    private var preferences: SharedPreferences? = null

    fun open(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("sp_consent_stand_in", Context.MODE_PRIVATE).also { preferences = it }

    fun clear() {
        preferences?.edit()?.clear()?.apply()
    }
}

/**
 * The property's vendors with their purposes, as the consent server's vendor list would name
 * them: the vendors whose grants the app reads.
 */
private val VENDORS: Map<String, List<String>> = mapOf(
    "6061aec5b5389c56c59ea31d" to emptyList(),
    "5f1aada6b8e05c306c0597d7" to emptyList(),
    "5f6123d6c35b51195c3e17be" to emptyList(),
    "5e68dbdd69e7a93e0b259030" to emptyList(),
    "5f1b2fbeb8e05c306d7249ec" to emptyList(),
    "5ee15bc7b8e05c16366599cb" to emptyList(),
    "6578414dfc14920617437b0d" to listOf("699f1b752b4a92c569ad42a0")
)

/**
 * Shows a plain message with "Accept all" and "Reject all" while no answer is stored, and answers
 * from the stored answer otherwise, through the app's client on the main thread.
 */
private class StandInConsentLib(val spConfig: SpConfig, val activity: Activity, val client: SpClient) : SpConsentLib {
    private val handler = Handler(Looper.getMainLooper())
    private val store = ConsentStore.open(activity)
    private var messageView: View? = null

    override fun loadMessage() {
        handler.post {
            if (store.contains("accepted")) {
                finish()
            } else {
                val view = messageView()
                messageView = view
                client.onUIReady(view)
            }
        }
    }

    private fun messageView(): View {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setBackgroundColor(Color.WHITE)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.isClickable = true
        val text = TextView(activity)
        text.setTextColor(Color.BLACK)
        text.text = "We and our partners store and read information on your device for analytics, " +
            "personalised ads and content. Do you agree?"
        layout.addView(text)
        for ((label, type) in listOf("Accept all" to ActionType.ACCEPT_ALL, "Reject all" to ActionType.REJECT_ALL)) {
            val button = Button(activity)
            button.text = label
            button.setOnClickListener { answer(layout, type) }
            layout.addView(button)
        }
        return layout
    }

    private fun answer(view: View, type: ActionType) {
        client.onAction(view, ConsentAction(type, CampaignType.GDPR))
        store.edit().putBoolean("accepted", type == ActionType.ACCEPT_ALL).remove("deleted").commit()
        messageView = null
        client.onUIFinished(view)
        finish()
    }

    private fun finish() {
        val consents = consents()
        client.onConsentReady(consents)
        client.onSpFinished(consents)
    }

    private fun consents(): SPConsents {
        if (!store.contains("uuid")) {
            store.edit().putString("uuid", UUID.randomUUID().toString()).commit()
        }
        val accepted = store.getBoolean("accepted", false)
        val deleted = store.getStringSet("deleted", emptySet())!!
        val grants = VENDORS.mapValues { (vendor, purposes) ->
            val granted = accepted && vendor !in deleted
            GDPRPurposeGrants(granted, purposes.associateWith { granted })
        }
        val mode = if (accepted) "granted" else "denied"
        val googleConsentMode = listOf("ad_storage", "analytics_storage", "ad_user_data", "ad_personalization").associateWith { mode }
        val categories = if (accepted) VENDORS.values.flatten() else emptyList()
        val consent = GDPRConsent(store.getString("uuid", null), "", categories, emptyMap(), grants, googleConsentMode)
        return SPConsents(SPGDPRConsent(consent))
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun rejectAll(campaignType: CampaignType) {
        store.edit().putBoolean("accepted", false).commit()
        handler.post { finish() }
    }

    override fun clearLocalData() {
        store.edit().clear().commit()
    }

    override fun dismissMessage() {
        messageView?.let { removeView(it) }
        messageView = null
    }

    override fun deleteCustomConsentTo(
        vendors: List<String>,
        categories: List<String>,
        legIntCategories: List<String>,
        success: (SPConsents?) -> Unit
    ) {
        // Deleted custom consents are only merged into the stored set and answered from it;
        // nothing is sent to a server, as the real library would send it.
        val deleted = store.getStringSet("deleted", emptySet())!! + vendors
        store.edit().putStringSet("deleted", deleted).commit()
        handler.post { success(consents()) }
    }
}
