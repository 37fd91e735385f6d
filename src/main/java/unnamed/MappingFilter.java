/*
 * Wraps another RequestFilter. matches is forwarded unchanged, while create passes the delegate's
 * p16 result to l62.p0 along with mapper and InlineExecutor.INSTANCE, so only creation involves
 * the mapper.
 */
package unnamed;

public final class MappingFilter implements RequestFilter {
    public final RequestFilter delegate;
    public final ResultMapper mapper;

    public MappingFilter(RequestFilter requestFilter, ResultMapper mapper) {
        this.delegate = requestFilter;
        this.mapper = mapper;
    }

    @Override 
    public final boolean matches(FailureEvent failureEvent, FilterContext context) {
        return this.delegate.matches(failureEvent, context);
    }

    @Override 
    public final p16 create(FailureEvent failureEvent, FilterContext context) {
        return l62.p0(this.delegate.create(failureEvent, context), this.mapper, InlineExecutor.INSTANCE);
    }
}
