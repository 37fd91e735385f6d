/*
 * Keys a list by its identifier, and the list itself decides whether API requests are allowed.
 */
package de.calteto.android.domain.data.packets

import de.calteto.android.base.consts.ListSystemName

data class ListKey(val list: ListSystemName) : RepoKey {

    override fun asStringKey(): String = list.identifier

    override fun hasApiInterest() = list.hasApiInterest()
}
