/*
 * Two independent lists, each created empty for every instance.
 */
package unnamed;

import java.util.ArrayList;

public final class DualList {

	public final ArrayList primary = new ArrayList();
	public final ArrayList secondary = new ArrayList();
}
