/*
 * Contract that turns session metadata into a resolved session.
 */
package unnamed;

public interface SessionResolver {
   ResolvedSession resolve(SessionMetadata metadata);
}
