/*
 * Holds references to the views of the settings layout so the settings screen can reach each row
 * and group directly. It does no lookup or inflation of its own: every view is passed in ready,
 * and toolbarLayout is a nested binding rather than a view. privacyItem is not a separate view but
 * a second name for buttonText, so both refer to the same row and a change made through one shows
 * through the other.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import de.calteto.android.appbase.ui.views.settings.SettingsItemText
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch

/**
 * View binding of layout fragment_settings (SettingsFragment.onCreateView binds it): the settings'
 * rows, the account group and the version line.
 */
class FragmentSettingsBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val toolbarLayout: ToolbarBinding,
    @JvmField val vibeSwitch: SettingsItemTextDescriptionSwitch,
    @JvmField val settingsItemSwitchAutoDelete: SettingsItemTextDescriptionSwitch,
    @JvmField val logoutBtn: SettingsItemText,
    @JvmField val deleteTokenItem: SettingsItemText,
    @JvmField val version: SettingsItemText,
    @JvmField val skipSilenceSwitch: SettingsItemTextDescriptionSwitch,
    @JvmField val buttonText: SettingsItemTextDescription,
    @JvmField val clear: SettingsItemText,
    @JvmField val language: SettingsItemText,
    @JvmField val downloadWifiSwitch: SettingsItemTextDescriptionSwitch,
    @JvmField val wifiSwitch: SettingsItemTextDescriptionSwitch,
    @JvmField val settingsLayoutMain: LinearLayout,
    @JvmField val accountGroup: ConstraintLayout,
    @JvmField val accountItem: ConstraintLayout,
    @JvmField val accountItemTitle: AppCompatTextView,
    @JvmField val accountItemSubtitle: AppCompatTextView,
    @JvmField val secondaryNavHostText: ConstraintLayout,
    @JvmField val versionText: TextView
) : ViewBinding {
    /** The privacy manager row (AppSettingsFragment names it so). */
    @JvmField val privacyItem: SettingsItemTextDescription = buttonText

    /**
     * getRoot hands out the ConstraintLayout passed as rootView, the view that stands for the
     * whole layout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
