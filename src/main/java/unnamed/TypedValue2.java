/*
 * Pairs an arbitrary value with a byte kind tag, both fixed at construction.
 */
package unnamed;

public final class TypedValue2{

	public final byte kind;
	
	public final Object value;

	public TypedValue2(byte kind, Object value){
		this.kind = kind;
		this.value = value;
	}
}
