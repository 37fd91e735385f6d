/*
 * Builds a reduced copy of an EpisodeCoreData for text output, keeping one logo URL and only the
 * length of the description. EpisodeCoreData.toString creates one through the secondary
 * constructor and renames the class in the resulting string.
 */
package de.calteto.android.base.models

import kotlin.time.Duration

/**
 * Shortened representation of an [EpisodeCoreData] used for its string output.
 */
internal data class EpisodeCorePrintable(

        val id: String,
        val title: String,
        val logoUrl: String? = null,
        val parentTitle: String? = null,
        val description: String? = null,
        val parentId: String,

        val publishDate: Long? = null,
        val duration: Duration? = null,

        val url: String? = null
) {
    /**
     * Takes only the 300x300 logo and drops the other logos and both colors; the description
     * becomes a length note such as "(120 chars)", or "(null chars)" when there is none, so the
     * text itself never appears in the output.
     */
    constructor(episodeCoreData: EpisodeCoreData) : this(
            id = episodeCoreData.id,
            title = episodeCoreData.title,
            logoUrl = episodeCoreData.logo300x300,
            parentTitle = episodeCoreData.parentTitle,
            description = "(${episodeCoreData.description?.length} chars)",
            parentId = episodeCoreData.parentId,
            publishDate = episodeCoreData.publishDate,
            duration = episodeCoreData.duration,
            url = episodeCoreData.url
    )

    /**
     * Two printables are equal only when all nine properties match, with both sides null counting
     * as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeCorePrintable) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (logoUrl != other.logoUrl) return false
        if (parentTitle != other.parentTitle) return false
        if (description != other.description) return false
        if (parentId != other.parentId) return false
        if (publishDate != other.publishDate) return false
        if (duration != other.duration) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Uses the same 31-based fold as EpisodeCoreData.hashCode, hashing the duration by its whole
     * nanoseconds to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (parentTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + parentId.hashCode()
        result = 31 * result + (publishDate?.hashCode() ?: 0)
        result = 31 * result + (duration?.inWholeNanoseconds?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists fields in declaration order; the duration prints through Duration's own text form,
     * such as "1m 30s", and null values print as "null".
     */
    override fun toString(): String {
        return "EpisodeCorePrintable" + "(" +
                "id=" + id +
                ", title=" + title +
                ", logoUrl=" + logoUrl +
                ", parentTitle=" + parentTitle +
                ", description=" + description +
                ", parentId=" + parentId +
                ", publishDate=" + publishDate +
                ", duration=" + duration +
                ", url=" + url + ")"
    }
}
