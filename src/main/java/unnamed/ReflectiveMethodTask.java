/*
 * A callable that resolves a method by class and method name through methodLookup, then passes it
 * with the stored args to the subclass's invoke, timing the attempt with tracer. When no method is
 * found, nothing is invoked. call always returns null.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveMethodTask implements CallableTask {

  public final String className;
  public final String methodName;
  public final InvocationArgs args;
  public final MethodResolver methodLookup;
  public final TimedTrace tracer;

  public ReflectiveMethodTask(
      String className,
      String methodName,
      InvocationArgs args,
      MethodResolver methodLookup,
      TimedTrace tracer) {
    this.className = className;
    this.methodName = methodName;
    this.args = args;
    this.methodLookup = methodLookup;
    this.tracer = tracer;
  }

  public abstract void invoke(Method method, InvocationArgs args)
      throws IllegalAccessException, InvocationTargetException;

  @Override
  public final Object call() throws IllegalAccessException, InvocationTargetException {
    TimedTrace tracer = this.tracer;
    try {
      tracer.start();
      Method method = methodLookup.findMethod(className, methodName);
      if (method != null) {
        invoke(method, args);
      }
    } catch (Throwable e) {
      // Failures are recorded and rethrown, and tracer.stop runs in every case.
      tracer.recordFailure(e);
      throw e;
    } finally {
      tracer.stop();
    }
    return null;
  }
}
