/*
 * Stores the player's saved state: the playback state code, position, active queue item, media id,
 * queue, queue title and speed. Identity is only the fixed id, which starts at 1, so all instances
 * that keep that id are equal. deepEquals adds nothing to this.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

public class PlayerStateEntity implements DataEntity
{
    /**
     * Public and defaults to 1, so every new instance has the same identity unless this is
     * changed.
     */
    public long mId = 1L;

    private int mState;
    private long mPosition;
    /**
     * Defaults to -1 until setActiveQueueItemId is called; the position and state default to 0.
     */
    private long mActiveQueueItemId = -1;
    private String mMediaId;
    private String mQueue;
    private String mQueueTitle;
    /**
     * Defaults to 0, not 1 as in PlayableUserStateEntity, until setPlaybackSpeed is called.
     */
    private float mPlaybackSpeed;

    /**
     * Same as equals, so two states with the same id but different positions or media ids count as
     * deep-equal.
     */
    @Override
    public boolean deepEquals( DataEntity other )
    {
        return equals( other );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }

        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        PlayerStateEntity that = (PlayerStateEntity) o;

        // Only mId is compared; the playback fields take no part in equality.
        return mId == that.mId;
    }

    public long getActiveQueueItemId()
    {
        return mActiveQueueItemId;
    }

    public String getMediaId()
    {
        return mMediaId;
    }

    public float getPlaybackSpeed()
    {
        return mPlaybackSpeed;
    }

    public long getPosition()
    {
        return mPosition;
    }

    public String getQueue()
    {
        return mQueue;
    }

    public String getQueueTitle()
    {
        return mQueueTitle;
    }

    public int getState()
    {
        return mState;
    }

    @Override
    public int hashCode()
    {
        // Hashes only mId, matching equals.
        return Objects.hash( mId );
    }

    public void setActiveQueueItemId( long activeQueueItemId )
    {
        mActiveQueueItemId = activeQueueItemId;
    }

    public void setMediaId( String mediaId )
    {
        mMediaId = mediaId;
    }

    public void setPlaybackSpeed( float playbackSpeed )
    {
        mPlaybackSpeed = playbackSpeed;
    }

    public void setPosition( long position )
    {
        mPosition = position;
    }

    public void setQueue( String queue )
    {
        mQueue = queue;
    }

    public void setQueueTitle( String queueTitle )
    {
        mQueueTitle = queueTitle;
    }

    public void setState( int state )
    {
        mState = state;
    }
}
