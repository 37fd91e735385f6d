/*
 * Applies a volume request to a ControllerClient: kind 0 sets an absolute volume, and other kinds
 * treat the value as a direction that lowers, raises, mutes, unmutes or toggles mute. Each action
 * prefers the flags variant when its command is available and does nothing when neither command
 * is.
 */
package unnamed;

public final class VolumeKeyRunnable implements Runnable {
   public final byte kind;
   public final ControllerClient client;
   public final int value;

   public VolumeKeyRunnable(ControllerClient client, int value, byte kind) {
      this.kind = kind;
      this.client = client;
      this.value = value;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      int value = this.value;
      ControllerClient client = this.client;
      switch(kind) {
      case 0:
         // Example: with only command 25 available, value 7 goes to setDeviceVolume(7); with 33 it
         // becomes setDeviceVolumeWithFlags(7, 1).
         if(client.isCommandAvailable(25) || client.isCommandAvailable(33)) {
            if(client.isCommandAvailable(33)) {
               client.setDeviceVolumeWithFlags(value, 1);
            } else {
               client.setDeviceVolume(value);
            }
         }
         break;
      default:
         // The value is an adjustment direction here.
         if(client.isCommandAvailable(26) || client.isCommandAvailable(34)) {
            // -100 mutes, -1 lowers, 1 raises, 100 unmutes and 101 toggles; other values are only
            // logged.
            if(value != -100) {
               if(value != -1) {
                  if(value != 1) {
                     if(value != 100) {
                        if(value != 101) {
                           w22.u(value, "onAdjustVolume: Ignoring unknown direction: ", "VolumeProviderCompat");
                        } else if(client.isCommandAvailable(34)) {
                           // XOR with true flips the current state: a muted device is unmuted and
                           // vice versa.
                           client.setDeviceMutedWithFlags(1, true ^ client.isDeviceMuted());
                        } else {
                           client.setDeviceMuted(true ^ client.isDeviceMuted());
                        }
                     } else if(client.isCommandAvailable(34)) {
                        client.setDeviceMutedWithFlags(1, false);
                     } else {
                        client.setDeviceMuted(false);
                     }
                  } else if(client.isCommandAvailable(34)) {
                     // Command 34 selects the variants that take flag value 1.
                     client.increaseDeviceVolumeWithFlags(1);
                  } else {
                     client.increaseDeviceVolume();
                  }
               } else if(client.isCommandAvailable(34)) {
                  client.decreaseDeviceVolumeWithFlags(1);
               } else {
                  client.decreaseDeviceVolume();
               }
            } else if(client.isCommandAvailable(34)) {
               client.setDeviceMutedWithFlags(1, true);
            } else {
               client.setDeviceMuted(true);
            }
         }
      }

   }
}
