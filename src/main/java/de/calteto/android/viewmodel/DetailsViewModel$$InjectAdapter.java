/*
 * Dagger binding that builds DetailsViewModel objects from six other bindings. The Linker first
 * calls attach, which looks up each dependency by its key string and stores it in a field.
 * getDependencies then reports those bindings so the graph can be checked and linked. Each get
 * call then pulls one value from every stored binding and passes them to the DetailsViewModel
 * constructor. Because of this order, attach must run before get.
 */
package de.calteto.android.viewmodel;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the {@link de.calteto.android.viewmodel.DetailsViewModel} type.
 */
public final class DetailsViewModel$$InjectAdapter extends Binding<DetailsViewModel> implements Provider<DetailsViewModel> {
  /**
   * Each field holds the binding for one constructor argument of DetailsViewModel, and it stays
   * null until attach assigns it.
   */
  private Binding<android.content.Context> context;
  private Binding<de.calteto.android.content.CurrentlyPlayingSongsProvider> currentlyPlayingSongsProvider;
  private Binding<de.calteto.android.content.StationProvider> stationProvider;
  private Binding<de.calteto.android.content.SimilarStationsProvider> similarStationsProvider;
  private Binding<de.calteto.android.content.FamilyStationsProvider> familyStationsProvider;
  private Binding<de.calteto.android.content.NowPlayingByStationsProvider> nowPlayingByStationsProvider;

  public DetailsViewModel$$InjectAdapter() {
    // The third argument is Dagger's singleton flag, and it is false here, so every get call
    // builds a new DetailsViewModel instead of reusing one.
    super("de.calteto.android.viewmodel.DetailsViewModel", "members/de.calteto.android.viewmodel.DetailsViewModel", false, de.calteto.android.viewmodel.DetailsViewModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The context is requested under a key qualified by the ForApplication annotation, so only a
    // Context bound with that qualifier can satisfy it; the other five use the bare type name as
    // their key.
    context = (Binding<android.content.Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", de.calteto.android.viewmodel.DetailsViewModel.class, getClass().getClassLoader());
    currentlyPlayingSongsProvider = (Binding<de.calteto.android.content.CurrentlyPlayingSongsProvider>) linker.requestBinding("de.calteto.android.content.CurrentlyPlayingSongsProvider", de.calteto.android.viewmodel.DetailsViewModel.class, getClass().getClassLoader());
    stationProvider = (Binding<de.calteto.android.content.StationProvider>) linker.requestBinding("de.calteto.android.content.StationProvider", de.calteto.android.viewmodel.DetailsViewModel.class, getClass().getClassLoader());
    similarStationsProvider = (Binding<de.calteto.android.content.SimilarStationsProvider>) linker.requestBinding("de.calteto.android.content.SimilarStationsProvider", de.calteto.android.viewmodel.DetailsViewModel.class, getClass().getClassLoader());
    familyStationsProvider = (Binding<de.calteto.android.content.FamilyStationsProvider>) linker.requestBinding("de.calteto.android.content.FamilyStationsProvider", de.calteto.android.viewmodel.DetailsViewModel.class, getClass().getClassLoader());
    nowPlayingByStationsProvider = (Binding<de.calteto.android.content.NowPlayingByStationsProvider>) linker.requestBinding("de.calteto.android.content.NowPlayingByStationsProvider", de.calteto.android.viewmodel.DetailsViewModel.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the get set because they are constructor arguments;
    // injectMembersBindings is left alone because no fields are injected.
    getBindings.add(context);
    getBindings.add(currentlyPlayingSongsProvider);
    getBindings.add(stationProvider);
    getBindings.add(similarStationsProvider);
    getBindings.add(familyStationsProvider);
    getBindings.add(nowPlayingByStationsProvider);
  }

  /**
   * Returns a new instance built from the linked dependencies.
   */
  @Override
  public DetailsViewModel get() {
    // Values are fetched in the constructor's parameter order; calling get before attach would
    // dereference the still-null binding fields.
    return new DetailsViewModel(context.get(), currentlyPlayingSongsProvider.get(), stationProvider.get(), similarStationsProvider.get(), familyStationsProvider.get(), nowPlayingByStationsProvider.get());
  }

}
