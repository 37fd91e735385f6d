/*
 * Base that keeps a BaseAction and stores its getType() result once, when constructed.
 */
package unnamed;

public abstract class TypedSource {
  public final BaseAction source;
  public final ViewStore type;

  public TypedSource(BaseAction source) {
    this.source = source;
    this.type = source.getType();
  }
}
