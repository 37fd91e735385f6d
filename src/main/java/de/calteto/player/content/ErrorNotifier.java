/*
 * Publishes error and clear-error events through two LiveData holders supplied by the caller, so
 * observers of either holder see the latest event.
 */
package de.calteto.player.content;

import android.arch.lifecycle.MutableLiveData;

import de.calteto.player.error.ClearErrorEvent;
import de.calteto.player.error.ErrorEvent;

public class ErrorNotifier {
    private final MutableLiveData<ErrorEvent> mLiveDataErrorEvent;
    private final MutableLiveData<ClearErrorEvent> mLiveDataClearErrorEvent;

    public ErrorNotifier(MutableLiveData<ErrorEvent> liveDataErrorEvent, MutableLiveData<ClearErrorEvent> liveDataClearErrorEvent) {
        mLiveDataClearErrorEvent = liveDataClearErrorEvent;
        mLiveDataErrorEvent = liveDataErrorEvent;
    }

    public void notify(ErrorEvent errorEvent) {
        // postValue may be called from any thread; LiveData delivers the value on the main thread.
        mLiveDataErrorEvent.postValue(errorEvent);
    }

    public void notify(ClearErrorEvent errorEvent) {
        mLiveDataClearErrorEvent.postValue(errorEvent);
    }

    public void clearError() {
        // setValue must run on the main thread; both holders are reset to null, the clear-error
        // one first.
        mLiveDataClearErrorEvent.setValue(null);
        mLiveDataErrorEvent.setValue(null);
    }
}
