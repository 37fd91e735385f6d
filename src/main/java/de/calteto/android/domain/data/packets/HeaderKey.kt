/*
 * Keys a list's header by the list identifier; API requests are never allowed.
 */
package de.calteto.android.domain.data.packets

import de.calteto.android.base.consts.ListSystemName

data class HeaderKey(val list: ListSystemName) : RepoKey {

    override fun asStringKey(): String = list.identifier

    override fun hasApiInterest() = false
}
