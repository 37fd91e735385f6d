package unnamed

import androidx.lifecycle.ViewModel

/**
 * The station lists' view model of the favorites: reads and changes favorite stations through the
 * station repository.
 */
class FavoriteStationsViewModel(val repository: FavoriteStationsRepository) : ViewModel()
