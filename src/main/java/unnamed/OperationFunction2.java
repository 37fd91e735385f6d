/*
 * Holds one two-argument operation per opcode, shared through the static constants, and runs it in
 * invoke. The operations look up a key in one of two maps, look up a key in a set, return false,
 * convert a packed color, or merge two NamedRef values field by field.
 */
package unnamed;

import java.util.HashSet;

public final class OperationFunction2 implements TwoArgFunction {
    /**
     * Opcodes 0 to 6 in declaration order; 6, like any opcode above 5, runs the default branch.
     */
    public static final OperationFunction2 OP_GET_FIRST;
    public static final OperationFunction2 OP_GET_SECOND;
    public static final OperationFunction2 OP_FALSE;
    public static final OperationFunction2 OP_UNION_SET;
    public static final OperationFunction2 OP_UNION_INT;
    public static final OperationFunction2 OP_LONG_TO_INT;
    public static final OperationFunction2 OP_UNION_FONT;
    static {
        OP_GET_FIRST = new OperationFunction2((byte)0);
        OP_GET_SECOND = new OperationFunction2((byte)1);
        OP_FALSE = new OperationFunction2((byte)2);
        OP_UNION_SET = new OperationFunction2((byte)3);
        OP_UNION_INT = new OperationFunction2((byte)4);
        OP_LONG_TO_INT = new OperationFunction2((byte)5);
        OP_UNION_FONT = new OperationFunction2((byte)6);
    }
    public final byte opcode;
    public OperationFunction2(byte opcode) {
        this.opcode=opcode;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (opcode) {
            case 0:
                return ((OrderedMap)p0).firstMap.get((ScopeKey)p1);
            case 1:
                return ((OrderedMap)p0).secondMap.get((ScopeKey)p1);
            case 2:
                DiffOperand boolArg3 = (DiffOperand)p1;
                DiffOperand boolArg2 = (DiffOperand)p0;
                return Boolean.FALSE;
            case 3:
                SetWrapper set = (SetWrapper)p0;
                SetKey key = (SetKey)p1;
                HashSet keys = SetConstants.SET;
                // getClass() forces a NullPointerException on a null set or key before the lookup.
                set.getClass();
                key.getClass();
                return set.lookup(key, true);
            case 4:
                SetWrapper set2 = (SetWrapper)p0;
                SetKey key2 = (SetKey)p1;
                int intValue = IntConstants.VALUE;
                set2.getClass();
                key2.getClass();
                return set2.lookup(key2, true);
            case 5:
                Color2 color1 = (Color2)p0;
                long packedColor = ((ColorValue)p1).packed;
                // Packed value 16 gives Boolean.FALSE; any other is converted to an ARGB Integer,
                // so callers receive two result types.
                if (packedColor != 16L) {
                    return Integer.valueOf(ColorConversions.toArgb(packedColor));
                }
                return Boolean.FALSE;
            default:
                NamedRef nameType =  (NamedRef)p0;
                NamedRef nameType2 = (NamedRef)p1;
                String name;
                // Each field comes from the first ref unless that ref or its field is null, and
                // then from the second. Example: first (null name, handler h) and second (name n,
                // handler g) merge to (n, h). A null first ref needs a non-null second.
                if (nameType == null) {
                    name = nameType2.name;
                }
                else {
                    name = nameType.name;
                    if (name == null) {
                        name = nameType2.name;
                    }
                }
                RefHandler handler;
                if (nameType == null) {
                    handler = nameType2.handler;
                }
                else {
                    handler = nameType.handler;
                    if (handler == null) {
                        handler = nameType2.handler;
                    }
                }
                return new NamedRef(name, handler);
        }
    }
}
