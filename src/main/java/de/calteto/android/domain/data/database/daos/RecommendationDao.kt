/*
 * Declares a fetch of recommendations by PlayableType and a suspending store of one
 * Recommendation.
 */
package de.calteto.android.domain.data.database.daos

import androidx.lifecycle.G_2
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Recommendation

interface RecommendationDao {

    fun fetch(type: PlayableType): G_2

    suspend fun insertOrReplace(item: Recommendation)
}
