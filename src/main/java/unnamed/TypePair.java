/*
 * Holds, in final fields set once by the constructor, an input class, an output class and the
 * converter given for that pair.
 */
package unnamed;

public final class TypePair {
    public final TypeConverter
            converter;

    public final Class inputType;

    public final Class outputType;

    public TypePair(Class inputType, Class outputType, TypeConverter converter) {
        this.converter = converter;
        this.inputType = inputType;
        this.outputType = outputType;
    }
}
