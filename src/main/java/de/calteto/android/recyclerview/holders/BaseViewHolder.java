package de.calteto.android.recyclerview.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.otto.Bus;

import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;

import java.lang.ref.WeakReference;

/**
 * Context, bus and listener are held through weak references, so a holder never keeps them alive.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = BaseViewHolder.class.getSimpleName();
    private WeakReference<Context> mContext = null;
    private WeakReference<Bus> mBus = null;
    private WeakReference<PlayableActionListener> mPlayableActionListener = null;

    /**
     * Basic constructor for the EmptyViewHolder where no buttons are needed
     * @param view the rootview, .ie. that, what you get out of inflater is passed in as view
     */
    public BaseViewHolder(View view) {
        super(view);
        if (view != null) {
            mContext = new WeakReference<Context>(view.getContext());
        }

    }

    /**
     * Basic constructor for the standard holder where Eventbus access is needed
     * @param bus
     * @param view the rootview, .ie. that, what you get out of inflater is passed in as view
     */
    public BaseViewHolder(Bus bus, PlayableActionListener playActionListener, View view) {
        super(view);
        if (bus != null) {
            mBus = new WeakReference<Bus>(bus);
        }
        if (playActionListener != null) {
            mPlayableActionListener = new WeakReference<PlayableActionListener>(playActionListener);
        }
        if (view != null) {
            mContext = new WeakReference<Context>(view.getContext());
        }

    }


    /**
     * Throws NullPointerException if the holder was built with a null bus, and returns null once
     * the bus has been collected.
     */
    public Bus getBus () {
        return mBus.get();
    }

    /**
     * Like getBus, this throws NullPointerException when no listener was passed in, and returns
     * null once it has been collected.
     */
    public PlayableActionListener getPlayableActionListener () {
        return mPlayableActionListener.get();
    }

    /**
     * Throws NullPointerException if the holder was built with a null view.
     */
    public Context getContext() {
        return mContext.get();
    }


    public abstract void bindView (Item item, int pos);

    public abstract void disconnect ();
}
