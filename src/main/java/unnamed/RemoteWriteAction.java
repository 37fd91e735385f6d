/*
 * Stores a queue controller, a code, options and a type byte. On write, it sends the controller's
 * handle, the position, the code and the options to one of three ParcelHost writers.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteWriteAction implements ItemCallback {
   public final int code;
   public final QueueController controller;
   public final int options;
   public final byte type;

   public RemoteWriteAction(QueueController itemModelNode, int itemKey, int sourceKind, byte type) {
      this.type = type;
      this.controller = itemModelNode;
      this.code = itemKey;
      this.options = sourceKind;
   }

   @Override
   public final void write(ParcelHost writer, int position) throws RemoteException {
      byte type = this.type;
      int options = this.options;
      int code = this.code;
      QueueController modelNode = this.controller;
      // Type 0 uses writePrimary, 1 uses writeSecondary, and any other value uses writeDefault.
      switch(type) {
      case 0:
         writer.writePrimary(modelNode.handle, position, code, options);
         break;
      case 1:
         writer.writeSecondary(modelNode.handle, position, code, options);
         return;
      default:
         writer.writeDefault(modelNode.handle, position, code, options);
      }

   }
}
