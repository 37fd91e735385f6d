/*
 * Ignores the requested class and creation extras. Every create call builds a new MainViewModel
 * from the stored Application, HighlightSource and FlowOwner, and returns it through an unchecked
 * cast to T.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Application owner;
    public final HighlightSource repository;
    public final FlowOwner dispatcher;

    public ViewModelFactory(Application modelOwner, HighlightSource highlightSource, FlowOwner flowOwner) {
        this.owner = modelOwner;
        this.repository = highlightSource;
        this.dispatcher = flowOwner;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras creationArgs) {
        return (T) new MainViewModel(this.owner, this.repository, this.dispatcher);
    }
}
