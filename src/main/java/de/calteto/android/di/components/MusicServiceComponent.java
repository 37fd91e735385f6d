/*
 * Declares the service-level component: its graph combines MusicServiceModule with objects
 * exported by AppComponent, it injects MusicService, and it exposes the ad and error event
 * streams.
 */
package de.calteto.android.di.components;

import android.arch.lifecycle.LiveData;

import dagger.Component;

import de.calteto.android.di.modules.MusicServiceModule;
import de.calteto.android.service.playback.MusicService;
import de.calteto.player.di.interfaces.ForService;
import de.calteto.player.error.ErrorEvent;
import de.calteto.player.event.ads.AdEvent;

@Component(
    modules = {MusicServiceModule.class},
    dependencies = {AppComponent.class}
)
@ForService
public interface MusicServiceComponent {
  void inject(MusicService musicService);

  LiveData<AdEvent> adEventsLiveData();

  LiveData<ErrorEvent> errorEventLiveData();
}
