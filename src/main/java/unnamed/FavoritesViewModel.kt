package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.calteto.android.base.models.ListData
import kotlinx.coroutines.launch

class FavoritesViewModel : StaticStationListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.actionText as TextView).setOnClickListener(ModuleClickListener(3, this))
        setupCountLabel(listId)
    }

    override fun onLoadRetry() {
        // A retry always reloads from the first page.
        loadPage(0)
    }

    fun loadPage(page: Int) {
        // Navigation is skipped once the view is gone.
        if (view != null) {
            // Pages hold 20 items.
            val bundle = PlaybackTracking.createListBundle(currentListName(), listId, null, page, 20)
            PlaybackTracking.navigate(view, 2131362524, bundle, 4)
        }
    }

    override fun updateCountLabel(data: ListData?) {
        super.updateCountLabel(data)
        // Missing data counts as zero items.
        val totalCount = data?.totalCount ?: 0
        // The action text is shown only when the total exceeds a set limit and countText is
        // non-empty. When the limit is exceeded but the text is empty, visibility is left
        // unchanged.
        if(totalLimit != null && totalCount > totalLimit!!){
            if(countText != null && countText!!.isNotEmpty()){
                ViewVisibility.setText(binding.actionText as TextView, countText)
                ViewVisibility.setVisibility(binding.actionText as TextView, View.VISIBLE)
            }
        }
        else {
            ViewVisibility.setVisibility(binding.actionText as TextView, View.GONE)
        }
    }

    override fun launchOnViewLifecycle() {
        // lifecycleScope cancels this work when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = StationFavoritesContinuation(this, null, 1))
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 10.) */
        fun newInstance(bundle: Bundle): FavoritesViewModel {
            val fragment = FavoritesViewModel()
            fragment.arguments = bundle
            return fragment
        }
        @JvmField
        val factory: FragmentFactory21 = FragmentFactory21()
    }
}
