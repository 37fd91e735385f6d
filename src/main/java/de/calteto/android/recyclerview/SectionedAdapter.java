/*
 * Adds to ItemAdapter only a per-position enabled check: item types 1, 3, 6 and 7 are enabled,
 * while types 2, 4, 5, 15 and any other type, including the -1 of a null item, are not.
 */
package de.calteto.android.recyclerview;

import com.squareup.otto.Bus;

import de.calteto.android.recyclerview.interfaces.OnItemClickListener;

public abstract class SectionedAdapter extends ItemAdapter {

    public SectionedAdapter(OnItemClickListener onClickListener, Bus bus) {
        super(onClickListener,bus);
    }

    public boolean isEnabled(int position) {

        switch (getItemViewType(position)) {
            case 1:
            case 3:
            case 7:
            case 6:
                return true;
            default:
                return false;
        }
    }

}
