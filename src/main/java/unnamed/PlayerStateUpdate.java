/*
 * Restart lambda for a composable: it keeps the arguments of one call and, when invoked with a
 * composer, calls the render function again with them.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import de.calteto.android.base.consts.PlayableType;

public final class PlayerStateUpdate implements Function2 {
   public final Object source;
   public final ComposeModifier callback;
   public final PlayableType playableType;
   public final ItemOptions options;
   public final short flags;
   public final byte mode;

   /**
    * The constructor narrows flags to 16 bits and mode to 8 bits, so larger values are truncated.
    */
   public PlayerStateUpdate(Object source, ComposeModifier callback, PlayableType playableType, ItemOptions options, int flags, int mode) {
      this.source = source;
      this.callback = callback;
      this.playableType = playableType;
      this.options = options;
      this.flags = (short)flags;
      this.mode = (byte)mode;
   }

   // Re-runs the composable with the stored arguments and updated changed flags.
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // Bit 0 is forced on before the update, so flags 6 becomes 7.
      int changed = ChangedFlags.update(this.flags | 1);
      PreferenceUtils.render(this.source, this.callback, this.playableType, this.options, composer, changed, this.mode);
      return Unit.INSTANCE;
   }
}
