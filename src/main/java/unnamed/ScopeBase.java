/*
 * Abstract scope type that adds no members to ScopeRoot.
 */
package unnamed;

public abstract class ScopeBase extends ScopeRoot {
}
