/*
 * RecyclerView adapter that shows one row per entry of items and marks a single selected row with
 * a check icon. selectedPosition starts at 0, so the first row shows as selected until it changes.
 * Each bound row gets an ItemClickListener that carries its position and this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String[] items;
    public final ListHost host;
    /**
     * values is stored alongside items, but its length is not checked against items here.
     */
    public final float[] values;
    public int selectedPosition;

    public ChoiceListAdapter(ListHost host, String[] items, float[] values) {
        super();
        this.host = host;
        this.items = items;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        if (position < this.items.length) {
            holder.text.setText(this.items[position]);
        }
        if (position == this.selectedPosition) {
            holder.itemView.setSelected(true);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so unchecked rows keep the icon's space
            // and the rows stay aligned.
            holder.checkIcon.setVisibility(0);
        } else {
            holder.itemView.setSelected(false);
            holder.checkIcon.setVisibility(4);
        }
        holder.itemView.setOnClickListener(new ItemClickListener((byte) 2, position, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ListHost listHost = this.host;
        View view = LayoutInflater.from(listHost.getContext()).inflate(2131558483, viewGroup, false);
        return new ChoiceViewHolder(view);
    }
}
