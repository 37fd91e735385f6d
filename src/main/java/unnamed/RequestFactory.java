/*
 * Builds a flow for a given request identity.
 */
package unnamed;

public interface RequestFactory {
    Flow2 create(RequestIdentity requestIdentity);
}
