package de.calteto.android.adapter.recyclerview.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.otto.Bus;

import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;

import java.lang.ref.WeakReference;

/**
 * Base view holder pattern
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = BaseViewHolder.class.getSimpleName();

    /**
     * Held weakly so a pooled holder does not keep the player client alive; only set by the
     * four-argument constructor, so it stays null after the view-only constructor.
     */
    private WeakReference<PlayerClient> mPlayerClient;

    private WeakReference<PlayableActionListener> mPlayableActionListener;

    private WeakReference<Bus> mBus;

    private WeakReference<Context> mContext;

    /**
     * We need to keep a weak reference here to prevent memory leaks
     *
     * @param view the target of the view holder
     */
    public BaseViewHolder(@Nullable View view) {
        super(view);

        // A null view leaves the context reference unset, and getContext() then fails on it.
        if (view != null)
            mContext = new WeakReference<>(view.getContext());
    }

    /**
     * We need to keep a weak reference here to prevent memory leaks
     *
     * @param playerClient    the player interface to execute commands
     * @param view         the target of the view holder
     */
    public BaseViewHolder(@Nullable PlayerClient playerClient, @Nullable Bus bus, @Nullable PlayableActionListener actionListener, @Nullable View view) {
        super(view);

        // only non-null arguments are wrapped in a WeakReference
        if (bus != null)
            mBus = new WeakReference<>(bus);

        if (actionListener != null)
            mPlayableActionListener = new WeakReference<>(actionListener);

        if (playerClient != null)
            mPlayerClient = new WeakReference<>(playerClient);

        if (view != null)
            mContext = new WeakReference<>(view.getContext());
    }

    /**
     * Called for every (re)use of a pooled holder, so it must reset all view state the previous
     * item may have changed.
     */
    public abstract void bindView(@NonNull final Item item, final int position);

    /**
     * Releases whatever the holder connected to while bound, such as player state subscriptions.
     */
    public abstract void disconnect();

    public final PlayerClient getPlayerClient() {
        // The reference may have been cleared, so this can return null; it throws if the holder
        // was built without a player client.
        return mPlayerClient.get();
    }

    public final PlayableActionListener getPlayableActionListener() {
        // Same rule: null once collected, and throws if no listener was passed in.
        return mPlayableActionListener.get();
    }

    public final Context getContext() {
        // Returns null once the context has been collected; callers here dereference it without a
        // check.
        return mContext.get();
    }

} // end class
