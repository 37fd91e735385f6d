/*
 * Declares accessors for a return type, type parameters, lists, a collection and two ws5 values.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface y21 extends fg2, ig2, ska {
    Object E(iu2 p0);

    List F1();

    y21 c();

    yn5 getReturnType();

    List getTypeParameters();

    boolean i1();

    List k0();

    Collection u();

    ws5 v0();

    ws5 y0();
}
