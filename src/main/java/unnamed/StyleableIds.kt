package unnamed

/**
 * The attributes that the settings rows read from their XML, in the order of their indexes (the
 * attribute ids rise in that order, as obtainStyledAttributes needs).
 */
object StyleableIds {
    @JvmField
    val SETTINGS_TEXT_ATTRS = intArrayOf(R.attr.settingsShowWarning, R.attr.settingsTitle)

    @JvmField
    val SETTINGS_DESCRIPTION_ATTRS = intArrayOf(R.attr.settingsDescription, R.attr.settingsShowWarning, R.attr.settingsTitle)

    @JvmField
    val SETTINGS_SWITCH_ATTRS = SETTINGS_DESCRIPTION_ATTRS
}
