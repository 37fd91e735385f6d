package unnamed

import android.os.Bundle

/**
 * The arguments of an action module (MessageActionFragment): what a screen shows in place of an
 * empty list, with an icon, a title, a text and up to two buttons. Each button opens a destination
 * ([connectButtonId], [linkTargetId]) in the tab of a bottom-bar item ([cancelButtonId],
 * [linkGraphId]) with its arguments, as BaseMainActivity.onResult does. [name] names the module.
 */
class ActionModuleBuilder(@JvmField val name: String) {
    @JvmField var actionModuleImageId: Int = -1
    @JvmField var actionModuleTitle: String? = null
    @JvmField var actionModuleBody: String? = null
    @JvmField var connectNowText: String? = null
    @JvmField var connectButtonId: Int = 0
    @JvmField var cancelButtonId: Int = 0
    @JvmField var extrasForAction: Bundle? = null
    @JvmField var linkText: String? = null
    @JvmField var linkTargetId: Int = 0
    @JvmField var linkGraphId: Int = 0
    @JvmField var extrasForLinkClick: Bundle? = null

    fun build(): Bundle = Bundle().apply {
        putInt("ACTION_ICON", actionModuleImageId)
        putString("ACTION_TEXT", actionModuleTitle)
        putString("ACTION_TEXT_SECONDARY", actionModuleBody)
        putString("ACTION_BUTTON1_TEXT", connectNowText)
        putInt("ACTION_BUTTON1_DESTINATION", connectButtonId)
        putInt("ACTION_BUTTON1_ITEM", cancelButtonId)
        putBundle("ACTION_NAV_BUNDLE1", extrasForAction)
        putString("ACTION_BUTTON2_TEXT", linkText)
        putInt("ACTION_BUTTON2_DESTINATION", linkTargetId)
        putInt("ACTION_BUTTON2_ITEM", linkGraphId)
        putBundle("ACTION_NAV_BUNDLE2", extrasForLinkClick)
    }
}
