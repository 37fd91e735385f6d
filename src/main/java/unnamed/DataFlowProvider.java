package unnamed;

/**
 * Provides access to a data flow.
 */
public interface DataFlowProvider {

  /** Returns the underlying flow. */
  DataFlow getFlow();
}
