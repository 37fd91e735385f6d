/*
 * Value type that pairs a non-null string identifier with arbitrary, possibly null data. Equality,
 * hashing and text form are each built from both fields.
 */
package unnamed;

public final class IdentifiableResult
{
    public final String identifier;
    public final Object data;

    public IdentifiableResult(final String identifier, final Object data)
    {
        // The getClass call throws NullPointerException on a null identifier at construction, so
        // hashCode can call identifier.hashCode without a null check.
        identifier.getClass();
        this.identifier = identifier;
        this.data = data;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if(this == o)
            return true;
        if(!(o instanceof IdentifiableResult))
            return false;
        final IdentifiableResult other = (IdentifiableResult) o;
        if(!ObjectsUtil.areEqual(this.identifier, other.identifier))
            return false;
        if(!ObjectsUtil.areEqual(this.data, other.data))
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The hash is 31 times the identifier hash plus the data hash, with 0 for null data. For
        // example, identifier "a" (hash 97) with null data gives 3007.
        int hashCode = this.identifier.hashCode() * 31;
        final Object data = this.data;
        return (data == null ? 0 : data.hashCode()) + hashCode;
    }

    @Override
    public final String toString()
    {
        final String dataAsString = ExceptionExtractor.describe(this.data);
        return StringUtil.concat("IdentifiableResult(identifier=", this.identifier, ", data=", dataAsString, ")");
    }
}
