/*
 * Carries one of four suspended actions, chosen by kind, together with a Long value. Kind 0 writes
 * the value under a string key inside a database transaction on a KeyedRepository's local source.
 * Kind 1 hands the packed value to a GestureNode's onGesture. Kind 2 writes it against a media
 * slug through the slug DAO. Any other kind animates the host's animatable toward it. The first
 * two constructors fix kind at 1 and 3, while the BaseRepository one takes kind as given, so it
 * must match the owner and target types that invoke casts to.
 */
package unnamed

import de.calteto.android.base.consts.MediaIdentifier
import kotlinx.coroutines.CoroutineScope

class SlugLookupContinuation {
    @JvmField val kind: Byte
    @JvmField var owner: Any? = null
    @JvmField val target: Any?
    @JvmField val value: Long

    constructor(node: GestureNode, value: Long) {
        kind = 1
        target = node
        this.value = value
    }

    constructor(host: AnimationHost, value: Long, holder: AnimationStateHolder) {
        kind = 3
        owner = host
        this.value = value
        target = holder
    }

    constructor(owner: BaseRepository, target: Any?, value: Long, kind: Byte) {
        this.kind = kind
        this.owner = owner
        this.target = target
        this.value = value
    }

    suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // Throws ClassCastException if owner is not a KeyedRepository or target is not a
                // String.
                val localSource = (owner as KeyedRepository).localSource
                runDatabaseTransaction(KeyValueWriteBlock(localSource, target as String, value, null), localSource.database)
            }
            1 -> (target as GestureNode).onGesture.invoke(scope, PackedValue(value))
            2 -> {
                val localSource = (owner as MediaRepository).localSource
                val slug = (target as MediaIdentifier).slug
                val dao = localSource.database.mediaSlugDao()
                runDatabaseBlock(SlugValueWriteBlock(dao, slug, value, null, 0), dao.database)
            }
            else -> {
                val result = FloatAnimatable.animateTo(
                    (owner as AnimationHost).animatable,
                    PackedTargetValue(value),
                    (target as AnimationStateHolder).animationSpec
                )
                result.endState
            }
        }
    }
}
