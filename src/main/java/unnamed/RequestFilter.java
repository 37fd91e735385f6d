/*
 * Pairs a match test on a request and its context with a factory for an Observer of that request.
 */
package unnamed;

public interface RequestFilter {
    boolean matches(Request request, RequestContext context);

    Observer createObserver(Request request, RequestContext context);
}
