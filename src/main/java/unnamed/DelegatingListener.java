/*
 * Ad-event listener whose behaviour is chosen by kind at construction. Kind 0 reports to an
 * AdRequestHandler: onStop passes the stored payload and tag as a successful load, onEvent passes
 * the error as a failure, and the other callbacks do nothing. Kind 1 serves an AdOverlayView:
 * onEvent and onStop first refresh the view's response tracker from its remote service. Every kind
 * 1 callback is then forwarded, under a private lock, to the delegate held in valueOrDelegate, and
 * is skipped while that delegate is null.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class DelegatingListener extends AdEventBase {
  /**
   * 0 is the request-handler form and 1 the overlay form; the meaning of the fields below depends
   * on it.
   */
  public final byte kind;
  public final Object tagOrLock;
  /**
   * In kind 1 this holds the delegate; the constructor leaves it null, so nothing is forwarded
   * until it is assigned.
   */
  public Object valueOrDelegate;
  public final Object owner;

  public DelegatingListener(AdRequestHandler handler, String tag, AdPayload payload) {
    this.kind = 0;
    this.tagOrLock = tag;
    this.valueOrDelegate = payload;
    // A null handler throws here, before any owner is stored.
    Objects.requireNonNull(handler);
    this.owner = handler;
  }

  public DelegatingListener(AdOverlayView adOverlayView) {
    this.kind = 1;
    this.owner = adOverlayView;
    // A fresh lock object owned by this listener; every forwarded call reads and calls the
    // delegate while holding it.
    this.tagOrLock = new Object();
  }

  @Override
  public void onDismiss() {
    switch (this.kind) {
      case 1:
        Object obj = this.tagOrLock;
        synchronized (obj) {
          AdEventBase adEventBase = (AdEventBase) this.valueOrDelegate;
          if (adEventBase != null) {
            adEventBase.onDismiss();
          }
        }
        return;
      default:
        return;
    }
  }

  @Override
  public final void onEvent(AdLoadError error) {
    // Any kind other than 0 takes the overlay path.
    switch (this.kind) {
      case 0:
        AdRequestHandler handler = (AdRequestHandler) this.owner;
        handler.reportFailure(AdRequestHandler.toErrorInfo(error));
        return;
      default:
        AdOverlayView adOverlayView = (AdOverlayView) this.owner;
        ResponseTracker tracker = adOverlayView.responseTracker;
        RemoteAdService service = adOverlayView.remoteService;
        // This stays null when there is no remote service or the remote call fails, and the
        // tracker is then updated with null.
        ResponseInfoData info = null;
        if (service != null) {
          try {
            // Lets the checked RemoteException be caught here.
            if (false) {
              throw (RemoteException) null;
            }
            info = service.getResponseInfo();
          } catch (RemoteException e) {
            RemoteLog.error("#007 Could not call remote method.", e);
          }
        }
        tracker.update(info);
        Object obj = this.tagOrLock;
        synchronized (obj) {
          AdEventBase adEventBase = (AdEventBase) this.valueOrDelegate;
          if (adEventBase != null) {
            adEventBase.onEvent(error);
          }
        }
        return;
    }
  }

  @Override
  public void onPause() {
    switch (this.kind) {
      case 1:
        Object obj = this.tagOrLock;
        synchronized (obj) {
          AdEventBase adEventBase = (AdEventBase) this.valueOrDelegate;
          if (adEventBase != null) {
            adEventBase.onPause();
          }
        }
        return;
      default:
        return;
    }
  }

  @Override
  public final void onStop() {
    switch (this.kind) {
      case 0:
        AdRequestHandler handler = (AdRequestHandler) this.owner;
        String tag = (String) this.tagOrLock;
        // A successful load is reported by pairing the stored payload with the request tag.
        handler.reportLoaded((AdPayload) this.valueOrDelegate, tag);
        return;
      default:
        AdOverlayView adOverlayView = (AdOverlayView) this.owner;
        ResponseTracker tracker = adOverlayView.responseTracker;
        RemoteAdService service = adOverlayView.remoteService;
        ResponseInfoData info = null;
        if (service != null) {
          try {
            // Lets the checked RemoteException be caught here.
            if (false) {
              throw (RemoteException) null;
            }
            info = service.getResponseInfo();
          } catch (RemoteException e) {
            RemoteLog.error("#007 Could not call remote method.", e);
          }
        }
        tracker.update(info);
        Object obj = this.tagOrLock;
        synchronized (obj) {
          AdEventBase adEventBase = (AdEventBase) this.valueOrDelegate;
          if (adEventBase != null) {
            adEventBase.onStop();
          }
        }
        return;
    }
  }

  @Override
  public void onComplete() {
    switch (this.kind) {
      case 1:
        Object obj = this.tagOrLock;
        synchronized (obj) {
          AdEventBase adEventBase = (AdEventBase) this.valueOrDelegate;
          if (adEventBase != null) {
            adEventBase.onComplete();
          }
        }
        return;
      default:
        return;
    }
  }

  @Override
  public void onPrepare() {
    switch (this.kind) {
      case 1:
        Object obj = this.tagOrLock;
        synchronized (obj) {
          AdEventBase adEventBase = (AdEventBase) this.valueOrDelegate;
          if (adEventBase != null) {
            adEventBase.onPrepare();
          }
        }
        return;
      default:
        return;
    }
  }
}
