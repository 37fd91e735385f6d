/*
 * Holder for a row that hosts one partner integration view. The constructor binds the field
 * through ButterKnife and then calls init on the view, so init runs once per holder rather than on
 * each bind. bindView and disconnect do nothing, so the row never changes with the item.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.R;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.view.PartnerIntegrationView;

public class PartnerIntegrationViewHolder extends BaseViewHolder
{
    private static final String TAG = PartnerIntegrationViewHolder.class.getSimpleName();

    @BindView(R.id.partnerIntegrationView) PartnerIntegrationView mPartnerIntegrationView;

    View itemView;

    public PartnerIntegrationViewHolder(View itemView)
    {
        super(itemView);

        this.itemView = itemView;

        // Must run before init below; the field stays null until binding fills it.
        ButterKnife.bind(this, itemView);

        mPartnerIntegrationView.init();
    }

    @Override
    public void disconnect()
    {
    }

    @Override
    public void bindView(Item item, int position)
    {
    }
}
