/*
 * Holds one shared StateWrapper constant for each of eight primitive kinds, all built once when
 * the class loads. The class is abstract, so toString runs only on a subclass instance and hands
 * rendering to TypeRenderer.
 */
package unnamed;

public abstract class PrimitiveTypes {
	public static final StateWrapper booleanType = new StateWrapper(PrimitiveKind.BOOLEAN);
	public static final StateWrapper charType = new StateWrapper(PrimitiveKind.CHAR);
	public static final StateWrapper byteType = new StateWrapper(PrimitiveKind.BYTE);
	public static final StateWrapper shortType = new StateWrapper(PrimitiveKind.SHORT);
	public static final StateWrapper intType = new StateWrapper(PrimitiveKind.INT);
	public static final StateWrapper floatType = new StateWrapper(PrimitiveKind.FLOAT);
	public static final StateWrapper longType = new StateWrapper(PrimitiveKind.LONG);
	public static final StateWrapper doubleType = new StateWrapper(PrimitiveKind.DOUBLE);

	@Override public final String toString() {
		return TypeRenderer.render(this);
	}
}
