/*
 * Holds a source class, a target class and the Converter for that pair as one immutable triple.
 */
package unnamed;

public final class ConverterEntry
{
    public final Class from;
    public final Class to;
    public final Converter converter;

    public ConverterEntry(final Class from, final Class to, final Converter converter)
    {
        this.from = from;
        this.to = to;
        this.converter = converter;
    }
}
