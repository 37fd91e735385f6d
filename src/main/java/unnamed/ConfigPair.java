/*
 * Immutable pair of a Descriptor and a ConfigListener, both fixed at construction.
 */
package unnamed;

public final class ConfigPair {
   public final ConfigListener listener;
   public final Descriptor settings;

   public ConfigPair(Descriptor settings, ConfigListener listener) {
      this.listener = listener;
      this.settings = settings;
   }
}
