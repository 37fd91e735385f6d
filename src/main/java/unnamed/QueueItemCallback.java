/*
 * Applies a single media item change to a ParcelHost on behalf of a QueueController: kind 0
 * inserts the item at the stored index, and every other kind replaces the item at that index. Each
 * run forwards the controller's caller and the key it receives, along with the item passed through
 * c with the controller's interface version.
 */
package unnamed;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

public final class QueueItemCallback implements ItemCallback {
    public final byte kind;
    public final QueueController owner;
    public final int index;
    public final MediaItem item;

    public QueueItemCallback(QueueController host, int idx, MediaItem item, byte itemType) {
        this.kind = itemType;
        this.owner = host;
        this.index = idx;
        this.item = item;
    }

    @Override
    public final void run(ParcelHost host, int key) throws RemoteException {
        switch (kind) {
            case 0: {
                MediaItem mediaItem = this.item;
                int index = this.index;
                QueueController aidl = this.owner;
                int version = aidl.getInterfaceVersion();
                host.addMediaItemAt(
                     aidl.caller,
                     key,
                     index,
                     mediaItem.c(version, true)
                );
                break;
            }
            default: {
                int csOne = owner.getInterfaceVersion();
                QueueEntry aidlId = owner.caller;
                // Versions 2 and up replace in one call. Below 2, for index 3 the new item is
                // added at 4, the old one at 3 is removed, and the new one moves down to 3.
                if (csOne >= 2) {
                    host.replaceMediaItemAt(
                            aidlId,
                            key,
                            index,
                            item.c(owner.getInterfaceVersion(), true)
                    );
                } else {
                    // Older sessions: insert behind the old item, then remove it.
                    host.addMediaItemAt(
                            aidlId,
                            key,
                            index + 1,
                            item.c(owner.getInterfaceVersion(), true)
                    );
                    host.removeMediaItemAt(aidlId, key, index);
                }
                break;
            }
        }
    }
}
