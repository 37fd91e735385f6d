/*
 * Hands the Kotlin Function2 unchanged to the BaseHolder constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RequestWrapper extends BaseHolder {

    public RequestWrapper(Function2 function) {
        super(function);
    }
}
