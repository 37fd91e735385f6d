package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider

/**
 * The modular screens' ViewModel factory (ActionDispatcher2 kind 9 hands it out as the
 * "scrollStateViewModelFactory"; AppComponent.preferenceStoreProvider): builds their ViewModels,
 * those that take the Application included.
 */
class PreferenceStore2(context: Context) : ViewModelProvider.AndroidViewModelFactory(context.applicationContext as Application)
