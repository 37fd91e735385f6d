package unnamed

import android.os.Bundle
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.consts.TagType

/**
 * The arguments of a module fragment that the module builder (ModuleHelper) fills in: a tag module's
 * tag type and limit, a list module's list, limit, title and display type. (Moved from the
 * companion of DecoderHelpers.)
 */
object ModuleArgs {

    @JvmStatic
    fun putTagArgs(bundle: Bundle, type: TagType, i: Int) {
        // Enum ordinals are stored, so reordering TagType or DisplayType constants changes
        // what stored bundles mean.
        bundle.putInt("BUNDLE_KEY_TAG_TYPE", type.ordinal)
        bundle.putInt("BUNDLE_KEY_TAG_LIMIT", i)
    }

    @JvmStatic
    fun putListArgs(
        bundle: Bundle,
        name: ListSystemName?,
        integer: Int?,
        s: String?,
        type: DisplayType?
    ) {
        bundle.putParcelable("BUNDLE_KEY_SYSTEM_NAME", name)
        // A null limit throws NullPointerException; the system name and title may be null.
        bundle.putInt("BUNDLE_KEY_LIMIT", integer!!)
        bundle.putString("BUNDLE_KEY_TITLE", s)
        // Without a display type the key is left out rather than written as a default.
        if (type != null) {
            bundle.putInt("BUNDLE_KEY_DISPLAY_TYPE", type.ordinal)
        }
    }

    @JvmStatic
    fun putStaticListArgs(
        bundle: Bundle,
        name: StaticStationListSystemName?,
        integer: Int?,
        s: String?,
        type: DisplayType?,
        i: Int
    ) {
        // Bit 1 of i drops the name and bit 8 drops the type; the limit and title are always
        // passed.
        putListArgs(
            bundle = bundle,
            name = if (i and 1 != 0) null else name,
            integer = integer,
            s = s,
            type = if (i and 8 != 0) null else type
        )
    }
}
