/*
 * Base for a unit of work that subclasses carry out in execute().
 */
package unnamed;

public abstract class AsyncOperation {
   public abstract void execute();
}
