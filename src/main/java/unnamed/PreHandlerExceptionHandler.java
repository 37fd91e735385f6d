/*
 * Coroutine exception handler that takes effect only on API 26 and 27. The first call finds
 * Thread.getUncaughtExceptionPreHandler by reflection and caches the Method, or null when the
 * lookup fails. Each call then passes the exception to the handler that method returns, if there
 * is one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractContextElement implements CoroutineExceptionHandler {
   /**
    * Holds this until the lookup has run, then the Method or null. Because of the self sentinel, a
    * null result is cached too and not looked up again.
    */
   private volatile Object _preHandler = this;


   public PreHandlerExceptionHandler() {
      super(SerializerDescriptor.INSTANCE);
   }

   // On API 26 and 27, forwards the exception to the thread's uncaught-exception pre-handler.
   @Override
   public final void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
      int sdk = Build.VERSION.SDK_INT;
      if(26 <= sdk && sdk < 28) {
         Object cached = this._preHandler;
         Thread.UncaughtExceptionHandler handler = null;
         Method method;
         if(cached != this) {
            method = (Method)cached;
         } else {
            try {
               method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
               // The method is invoked with a null receiver, so anything that isn't public and
               // static is rejected.
               if(!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                  method = null;
               }
            } catch (Throwable e) {
               method = null;
            }

            // Volatile write; two threads racing here may both do the lookup, and each stores the
            // result of the same lookup.
            this._preHandler = method;
         }

         Object result;
         if(method != null) {
            result = method.invoke((Object)null, new Object[0]);
         } else {
            result = null;
         }

         // The instanceof test also rejects a null result, so a missing pre-handler means nothing
         // is forwarded.
         if(result instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler)result;
         }

         if(handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
         }
      }

   }
}
