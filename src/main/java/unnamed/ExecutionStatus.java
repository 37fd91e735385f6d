/*
 * Four outcomes of running an action: completed, arguments rejected, action not found, or an error
 * during execution.
 */
package unnamed;

public enum ExecutionStatus {
  COMPLETED,
  REJECTED_ARGUMENTS,
  ACTION_NOT_FOUND,
  EXECUTION_ERROR,
}
