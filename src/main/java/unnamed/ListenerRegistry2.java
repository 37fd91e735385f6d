/*
 * Holds one static `LinkedHashSet` shared by all users of the class. It iterates in insertion
 * order and does not synchronize access by itself.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerRegistry2 {
  public static final LinkedHashSet listeners = new LinkedHashSet();
}
