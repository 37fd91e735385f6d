/*
 * Dagger binding that builds DiscoverViewModel objects from eight other bindings. When the graph
 * is linked, attach resolves every dependency by its key string and keeps it in a field.
 * getDependencies reports those bindings back to the graph, and each get call reads one value from
 * every binding to call the DiscoverViewModel constructor. Because get reads fields that only
 * attach fills, the Linker must run attach first.
 */
package de.calteto.android.viewmodel;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the {@link de.calteto.android.viewmodel.DiscoverViewModel} type.
 */
public final class DiscoverViewModel$$InjectAdapter extends Binding<DiscoverViewModel> implements Provider<DiscoverViewModel> {
  /**
   * Each field holds the binding for one constructor argument of DiscoverViewModel and stays null
   * until attach assigns it.
   */
  private Binding<android.content.Context> context;
  private Binding<de.calteto.android.content.TranslatedTagShortListProvider> translatedTagShortListProvider;
  private Binding<de.calteto.android.content.TopStationsProvider> topStationsProvider;
  private Binding<de.calteto.android.content.LocalStationsProvider> localStationsProvider;
  private Binding<de.calteto.android.content.EditorPickStationsProvider> editorPickStationsProvider;
  private Binding<de.calteto.android.content.NowPlayingByStationsProvider> nowPlayingByStationsProvider;
  private Binding<de.calteto.android.content.StationsByFacetsProvider> stationsByFacetsProvider;
  private Binding<de.calteto.android.Prefs> prefs;

  public DiscoverViewModel$$InjectAdapter() {
    // The false argument is Dagger's singleton flag, so each get call constructs a separate
    // DiscoverViewModel rather than caching one.
    super("de.calteto.android.viewmodel.DiscoverViewModel", "members/de.calteto.android.viewmodel.DiscoverViewModel", false, de.calteto.android.viewmodel.DiscoverViewModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Only the Context key carries a qualifier, the ForApplication annotation, so a Context bound
    // without it cannot satisfy this request; the other seven keys are plain type names.
    context = (Binding<android.content.Context>) linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
    translatedTagShortListProvider = (Binding<de.calteto.android.content.TranslatedTagShortListProvider>) linker.requestBinding("de.calteto.android.content.TranslatedTagShortListProvider", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
    topStationsProvider = (Binding<de.calteto.android.content.TopStationsProvider>) linker.requestBinding("de.calteto.android.content.TopStationsProvider", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
    localStationsProvider = (Binding<de.calteto.android.content.LocalStationsProvider>) linker.requestBinding("de.calteto.android.content.LocalStationsProvider", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
    editorPickStationsProvider = (Binding<de.calteto.android.content.EditorPickStationsProvider>) linker.requestBinding("de.calteto.android.content.EditorPickStationsProvider", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
    nowPlayingByStationsProvider = (Binding<de.calteto.android.content.NowPlayingByStationsProvider>) linker.requestBinding("de.calteto.android.content.NowPlayingByStationsProvider", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
    stationsByFacetsProvider = (Binding<de.calteto.android.content.StationsByFacetsProvider>) linker.requestBinding("de.calteto.android.content.StationsByFacetsProvider", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
    // Prefs is requested like the providers, by its type name alone, even though it lives in a
    // different package.
    prefs = (Binding<de.calteto.android.Prefs>) linker.requestBinding("de.calteto.android.Prefs", de.calteto.android.viewmodel.DiscoverViewModel.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the get set because they are constructor arguments;
    // injectMembersBindings stays empty because no fields are injected.
    getBindings.add(context);
    getBindings.add(translatedTagShortListProvider);
    getBindings.add(topStationsProvider);
    getBindings.add(localStationsProvider);
    getBindings.add(editorPickStationsProvider);
    getBindings.add(nowPlayingByStationsProvider);
    getBindings.add(stationsByFacetsProvider);
    getBindings.add(prefs);
  }

  /**
   * Returns a new instance built from the linked dependencies.
   */
  @Override
  public DiscoverViewModel get() {
    // Arguments are read in the constructor's declared order; a change to that constructor's
    // parameters must be matched here and in attach.
    return new DiscoverViewModel(context.get(), translatedTagShortListProvider.get(), topStationsProvider.get(), localStationsProvider.get(), editorPickStationsProvider.get(), nowPlayingByStationsProvider.get(), stationsByFacetsProvider.get(), prefs.get());
  }

}
