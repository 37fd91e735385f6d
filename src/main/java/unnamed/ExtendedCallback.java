/*
 * Marks a Supplier2 subtype that adds no members of its own.
 */
package unnamed;

public interface ExtendedCallback extends Supplier2 {}
