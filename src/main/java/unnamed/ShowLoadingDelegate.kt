package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a module's "show loading" flag (BUNDLE_KEY_SHOW_LOADING) as a property delegate, starting at
 * the given value. The kind is the caller's delegate kind.
 */
class ShowLoadingDelegate(
    @JvmField val kind: Int,
    @JvmField var value: Boolean
) : ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        this.value = value
    }
}
