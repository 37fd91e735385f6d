/*
 * Subclass that passes the given message straight to MutableBuilder.
 */
package unnamed;

public final class VersionedAdapter extends MutableBuilder {
  public VersionedAdapter(BuildableMessage adapter) {
    super(adapter);
  }
}
