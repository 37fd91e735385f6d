/*
 * Runnable that calls the owner's process method while holding owner.lock, so it never overlaps
 * other code synchronized on that lock. Every mode value takes this same path.
 */
package unnamed;

public final class LockedTask implements Runnable {
   public final byte mode;
   public final SynchronizedProcessor owner;

   public LockedTask(SynchronizedProcessor owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      SynchronizedProcessor arg = this.owner;
      switch (this.mode) {
         case 0:
            synchronized(arg.lock) {
               arg.process();
            }
            break;
         default:
            synchronized(arg.lock) {
               arg.process();
            }
      }

   }
}
