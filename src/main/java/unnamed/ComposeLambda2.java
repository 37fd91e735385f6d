/*
 * Function-reference info whose invoke takes no arguments and returns an Object.
 */
package unnamed;

public interface ComposeLambda2 extends FunctionReferenceInfo {
   Object invoke();
}
