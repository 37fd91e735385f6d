/*
 * Constructs its base with a tag byte of 0.
 */
package unnamed;

public final class ZeroTagWrapper extends TagWrapperBase{

	public ZeroTagWrapper(Object value){
		super((byte)0);
		
	}
	
	
}
