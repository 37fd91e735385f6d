/*
 * Immutable link between one episode list, by numeric id, and one episode, by string id, together
 * with an insertIndex.
 */
package de.calteto.android.data.entities;

public final class EpisodeListRelation
{
    public final long episodeListId;
    public final String episodeId;
    public final int insertIndex;

    public EpisodeListRelation( long episodeListId, String episodeId, int insertIndex )
    {
        this.episodeListId = episodeListId;
        this.episodeId = episodeId;
        this.insertIndex = insertIndex;
    }
}
