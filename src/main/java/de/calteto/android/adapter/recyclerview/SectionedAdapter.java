/*
 * Abstract layer over ItemAdapter that only passes its constructor arguments through, so it cannot
 * be instantiated directly.
 */
package de.calteto.android.adapter.recyclerview;

import android.content.Context;

import com.squareup.otto.Bus;

import de.calteto.android.service.PlayerClient;

public abstract class SectionedAdapter extends ItemAdapter {

    public SectionedAdapter(Context context, OnItemClickListener onClick, Bus bus, PlayerClient playerClient) {
        super(context, onClick, bus, playerClient);
    }
}
