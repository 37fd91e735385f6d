/*
 * Expands wrappers into relation objects through a caller-supplied producer, one per tag, with
 * each tag's list position used as its order index.
 */
package de.calteto.android.domain.models

inline fun <reified T : PlayableTagRelation> PlayableTagsWrapper.getPlayableTagRelationList(
    producer: (playableId: Long, tagId: String, orderIndex: Int) -> T
): List<T> {
    val result = ArrayList<T>(tagList.size)
    tagList.forEachIndexed { idx, tag ->
        result.add(producer.invoke(playable.id, tag.tagId, idx))
    }
    return result
}

inline fun <reified T : PlayableTagRelation> List<PlayableTagsWrapper>.getPlayableTagRelationList(
    producer: (playableId: Long, tagId: String, orderIndex: Int) -> T
): List<T> {
    val result = ArrayList<T>()
    // Indexes restart at 0 for each wrapper; an empty list yields an empty result.
    forEach { result.addAll(it.getPlayableTagRelationList(producer)) }
    return result
}
