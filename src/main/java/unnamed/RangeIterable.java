/*
 * Iterable over a RangeSource from a start position under a RangeKey. Each iterator call builds a
 * new RangeIterator from the stored fields.
 */
package unnamed;

import java.util.Iterator;

public final class RangeIterable implements IterableSource, Iterable, MappedMarker
{
    public final RangeSource source;
    public final int start;
    public final RangeKey key;

    public RangeIterable(final RangeSource source, final int start, final RangeBound endExclusive, final RangeKey to)
    {
        this.source = source;
        this.start = start;
        this.key = to;
    }

    @Override
    public final boolean equals(final Object obj)
    {
        if(obj instanceof RangeIterable)
        {
            final RangeIterable other = (RangeIterable)obj;

            // The source must be the same instance, while the key only needs to be equal. Two
            // iterables over equal but distinct sources are therefore unequal.
            if(other.start == this.start && other.source == this.source && other.key.equals(this.key))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode()
    {
        // The hash is (start * 31 + source hash) * 31 + key hash. For example, start 2 gives 62
        // before the source hash is added.
        int hashCode = this.start * 31;
        hashCode = (hashCode + this.source.hashCode()) * 31;
        return hashCode + this.key.hashCode();
    }

    /**
     * Nothing is cached, so each call starts again at start.
     */
    @Override
    public final Iterator iterator()
    {
        return new RangeIterator(this.source, this.start, null, this.key);
    }
}
