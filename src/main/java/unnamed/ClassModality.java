/*
 * Lists four class modalities and holds one shared static converter.
 */
package unnamed;

public enum ClassModality {
   FINAL,
   SEALED,
   OPEN,
   ABSTRACT;

   public static final PipState converter = new PipState((byte)4);

}
