/*
 * Handler that serializes router events. sendEvent posts a message, and handleMessage first brings
 * the system route provider in line with the change, then sends the message to every callback
 * record of every router still reachable. Routers are held through weak references in the host's
 * list, and cleared ones are pruned on each message. dispatchMessage splits the code into a group
 * and an event, filters route events by each record's selector, and calls the matching callback.
 * queuedItems persists across messages, while listeners is refilled and cleared for each one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class EventHandler2 extends Handler {
   public final GlobalRouter host;
   /**
    * Records are copied here, so a callback that changes a router's records does not disturb the
    * dispatch loop.
    */
   public final ArrayList listeners = new ArrayList();
   /**
    * Routes added by event 264, kept until a default or Bluetooth route is selected while a
    * selection controller exists.
    */
   public final ArrayList queuedItems = new ArrayList();

   public EventHandler2(GlobalRouter host) {
      this.host = host;
   }

   public static void dispatchMessage(RouterCallbackRecord record, int what, Object obj, int arg) {
      MediaRouterHandle router = record.router;
      RouteCallback callback = record.callback;
      // The high byte picks the group: 769 & 65280 is 768, 514 & 65280 is 512, and 262 & 65280 is
      // 256.
      int group = what & 65280;
      if(group != 256) {
         if(group != 512) {
            // In the settings group only 769 is handled; other codes there are ignored.
            if(group == 768 && what == 769) {
               callback.onRouterParamsChanged((RouterSettings)obj);
            }
         } else {
            ProviderRecord provider = (ProviderRecord)obj;
            if(what != 513) {
               if(what != 514) {
                  if(what == 515) {
                     callback.onProviderChanged();
                  }
               } else {
                  callback.onProviderRemoved();
               }
            } else {
               callback.onProviderAdded();
            }
         }
      } else {
         RouteEntry fromRoute = null;
         RouteEntry route;
         // Codes 262 and 264 carry a RouteChange with the new and previous route, 265 and 266
         // throw through HashUtil.newError, and all other route codes carry the RouteEntry itself.
         if(what != 264 && what != 262) {
            if(what != 265 && what != 266) {
               route = (RouteEntry)obj;
            } else {
               throw HashUtil.newError(obj);
            }
         } else {
            RouteChange change = (RouteChange)obj;
            route = change.route;
            fromRoute = change.previousRoute;
         }

         if(route != null) {
            boolean deliver = true;
            // Without flag bit 2 the route must match the record's selector. Otherwise it is
            // delivered only for event 262 with arg 3, when transfer to local is enabled, the new
            // route is default or Bluetooth, and a previous route exists that is neither.
            if((record.flags & 2) == 0 && !route.matchesSelector(record.selector)) {
               RouterSettings settings = MediaRouterHandle.globalRouter().routerSettings;
               deliver = (settings == null ? false : settings.transferToLocalEnabled) && route.isDefaultOrBluetooth() && what == 262 && arg == 3 && fromRoute != null ? !fromRoute.isDefaultOrBluetooth() : false;
            }

            if(deliver) {
               switch(what) {
               case 257:
                  callback.onRouteAdded(router, route);
                  break;
               case 258:
                  callback.onRouteRemoved(router, route);
                  break;
               case 259:
                  callback.onRouteChanged(router, route);
                  break;
               case 260:
                  callback.onRouteVolumeChanged(route);
                  break;
               case 261:
                  callback.getClass();
                  break;
               case 262:
                  callback.onRouteSelected(router, route, arg, route);
                  break;
               case 263:
                  callback.onRouteUnselected(router, route, arg);
                  break;
               case 264:
                  callback.onRouteSelected(router, route, arg, fromRoute);
                  break;
               case 265:
                  callback.onRouteConnected(fromRoute, route);
                  break;
               case 266:
                  callback.onRouteDisconnected(fromRoute, route, arg);
                  break;
               default:
                  return;
               }
            }
         }
      }

   }

   /**
    * Posts to this handler, so handleMessage runs later on its looper thread rather than in the
    * caller.
    */
   public final void sendEvent(int what, Object obj) {
      this.obtainMessage(what, obj).sendToTarget();
   }

   @Override
   public final void handleMessage(Message message) {
      ArrayList listeners = this.listeners;
      GlobalRouter host = this.host;
      ArrayList routers = host.routers;
      SystemRouteProvider systemProvider = host.systemProvider;
      int what = message.what;
      Object obj = message.obj;
      int arg1 = message.arg1;
      // A change to the currently selected route, matched by id, refreshes the selection before
      // any callback sees the event.
      if(what == 259 && host.getSelectedRoute().id.equals(((RouteEntry)obj).id)) {
         host.refreshSelection(true);
      }

      ArrayList queuedItems = this.queuedItems;
      RouteChange change;
      RouteEntry route;
      if(what != 262) {
         if(what != 264) {
            switch(what) {
            case 257:
               systemProvider.onSyncRouteAdded((RouteEntry)obj);
               break;
            case 258:
               systemProvider.onSyncRouteRemoved((RouteEntry)obj);
               break;
            case 259:
               RouteEntry changed = (RouteEntry)obj;
               systemProvider.getClass();
               // Only routes from other providers have user route records; a negative index means
               // no record, so nothing is updated.
               if(changed.getProvider() != systemProvider) {
                  int index = systemProvider.findUserRouteRecord(changed);
                  if(index >= 0) {
                     SystemRouteProvider.updateUserRouteProperties((UserRouteRecord)systemProvider.userRouteRecords.get(index));
                  }
               }
            }
         } else {
            change = (RouteChange)obj;
            route = change.route;
            queuedItems.add(route);
            systemProvider.onSyncRouteAdded(route);
            if(change.notifySystem) {
               systemProvider.onSyncRouteSelected(route);
            }
         }
      } else {
         change = (RouteChange)obj;
         route = change.route;
         if(change.notifySystem) {
            systemProvider.onSyncRouteSelected(route);
         }

         // Removes every route queued by event 264 from the system provider and empties the queue.
         if(host.selectionController != null && route.isDefaultOrBluetooth()) {
            Iterator iterator = queuedItems.iterator();

            while(iterator.hasNext()) {
               RouteEntry queued = (RouteEntry)iterator.next();
               systemProvider.onSyncRouteRemoved(queued);
            }

            queuedItems.clear();
         }
      }

      try {
         int index = routers.size();

         // Walks from the end, so removing a cleared reference by index does not skip the next
         // entry.
         while(--index >= 0) {
            MediaRouterHandle router = (MediaRouterHandle)((WeakReference)routers.get(index)).get();
            if(router == null) {
               routers.remove(index);
            } else {
               listeners.addAll(router.callbackRecords);
            }
         }

         Iterator iterator = listeners.iterator();

         while(iterator.hasNext()) {
            RouterCallbackRecord record = (RouterCallbackRecord)iterator.next();
            dispatchMessage(record, what, obj, arg1);
         }
      } finally {
         // Cleared in finally, so a throwing callback leaves no stale records for the next
         // message.
         listeners.clear();
      }
   }
}
