/*
 * Queues tag group add and remove changes and forwards them in one batch, to a ChannelManager host
 * when type is 0 and to a NamedUserManager otherwise. Group names are trimmed and checked before a
 * change is queued. applyMutations collapses the queue and forwards it only if the host's privacy
 * check passes; otherwise it logs a warning.
 */
package unnamed

import com.urbanairship.UALog
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

class SubscriptionHolder(val host: TagGroupHost, val type: Byte) {

    val mutations = ArrayList<TagGroupChange>()

    fun addTagGroupMutation(group: String, tags: Set<String>) {
        // Trims characters up to and including space; a blank group is logged as an error and
        // dropped.
        val tagGroup = group.trim { it <= ' ' }
        if (tagGroup.isEmpty()) {
            UALog.e("The tag group ID string cannot be null.")
        } else if (this.isTagAllowed(tagGroup)) {
            val existingTags = TagSetUtils.normalize(tags)
            // Tags are normalized first, and an empty result queues nothing.
            if (existingTags.isNotEmpty()) {
                this.mutations.add(
                    TagGroupChange(added = Objects.requireNonNull(Collections.singletonMap(tagGroup, existingTags.toList())))
                )
            }
        }
    }

    /**
     * For channel hosts, the "device" group is refused with an error log when the channel manages
     * device tags. Contact hosts accept any group.
     */
    fun isTagAllowed(tag: String): Boolean {
        if (this.type.toInt() == 0) {
            val channel = this.host as ChannelManager
            return if (channel.managesDeviceTags && "device" == tag) {
                UALog.e(null, TagGroupLogMessage(tag, 0))
                false
            } else {
                true
            }
        } else {
            return true
        }
    }

    fun applyMutations() {
        // Changes are collapsed before sending; if nothing remains, nothing is enqueued, though
        // the privacy check may still log.
        val mutations = MutationLists.collapse(this.mutations)
        if (this.type.toInt() == 0) {
            val channel = this.host as ChannelManager
            if (channel.privacyManager.isEnabled(PrivacyFeature.TAG_GROUPS)) {
                if (!mutations.isEmpty()) {
                    TagGroupUpdates.enqueue(channel.pendingUpdates, mutations)
                }
            } else {
                UALog.w(null, ChannelLogMessages(14))
            }
        } else {
            val contact = this.host as NamedUserManager
            if (!FeatureChecks.isAllowed(contact.privacyManager)) {
                UALog.w(null, ContactLogMessages(27))
            } else if (!mutations.isEmpty()) {
                // Queues the contact update, then dispatches the job scheduler to process it.
                contact.operations.add(ContactUpdate(mutations))
                contact.jobScheduler.dispatch()
            }
        }
    }

    fun removeTagGroupMutation(group: String, tags: Set<String>) {
        val tagGroup = group.trim { it <= ' ' }
        if (tagGroup.isEmpty()) {
            UALog.e("The tag group ID string cannot be null.")
        } else if (this.isTagAllowed(tagGroup)) {
            val existingTags = TagSetUtils.normalize(tags)
            if (existingTags.isNotEmpty()) {
                this.mutations.add(
                    TagGroupChange(removed = Objects.requireNonNull(Collections.singletonMap(tagGroup, existingTags.toList())))
                )
            }
        }
    }
}
