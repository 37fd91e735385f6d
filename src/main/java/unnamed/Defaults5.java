/*
 * Holds one shared v4 instance built from Boolean.FALSE at class load.
 */
package unnamed;

public abstract class Defaults5 {
   public static final v4 FALSE_STATE;

   static {
      FALSE_STATE = new v4(Boolean.FALSE);
   }

}
