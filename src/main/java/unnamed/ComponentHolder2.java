/*
 * Exposes the shared EntryProvider singleton as an interface constant.
 */
package unnamed;

public interface ComponentHolder2{

	
	EntryProvider holder = EntryProvider.INSTANCE;
}
