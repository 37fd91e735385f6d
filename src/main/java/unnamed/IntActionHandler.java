/*
 * Carries an int plus a type tag and serves three callback roles. As a consumer it sends the int
 * to a ControllerClient, and as a controller task it checks for a pending command keyed by the
 * int. As a listener callback it forwards the int to a PlayerListener.
 */
package unnamed;

import android.os.Bundle;

public final class IntActionHandler implements ResultCallback, ControllerTask, Consumer2 {
   public final byte type;
   public final int value;

   public IntActionHandler(int value, byte type) {
      this.type = type;
      this.value = value;
   }

   public IntActionHandler(int value, CustomCommand command, Bundle args, Bundle extras) {
      this.type = 3;
      this.value = value;
   }

   @Override
   public void accept(final Object o) {
      byte type = this.type;
      int value = this.value;
      ControllerClient client = (ControllerClient)o;
      switch(type) {
      case 4:
         client.decreaseDeviceVolumeWithFlags(value);
         break;
      case 5:
         client.increaseDeviceVolumeWithFlags(value);
         break;
      case 6:
         client.setRepeatMode(value);
         break;
      // Type 3 and any unlisted type set the absolute device volume.
      default:
         client.setDeviceVolume(value);
      }

   }

   @Override
   public void checkConnection(QueueController controller) {
      if(controller.isConnected()) {
         // The value is used as a key into pendingCommands; nothing happens when disconnected or
         // when no entry exists.
         if(controller.pendingCommands.get(this.value) != null) {
            SessionHelpers.onPendingCommand();
         }
      }

   }

   @Override
   public void invoke(Object o) {
      byte type = this.type;
      int value = this.value;
      PlayerListener listener = (PlayerListener)o;
      switch(type) {
      case 0:
         listener.onRepeatModeChanged(value);
         break;
      case 1:
         listener.onAudioSessionIdChanged(value);
         break;
      case 2:
         listener.onRepeatModeChanged(value);
         break;
      case 8:
         listener.onPlaybackStateChanged(value);
         break;
      // Types 0, 2 and every unlisted type report a repeat mode change.
      default:
         listener.onRepeatModeChanged(value);
      }

   }
}
