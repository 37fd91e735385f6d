/*
 * Serves as the invocation handler behind an annotation proxy, turning each method call on the
 * proxy into a lookup. toString and hashCode come from two lazy suppliers, so they are computed on
 * first use and then reused. annotationType returns the stored class, and equals compares the
 * annotation type and then every member method. Any other method name is answered from the values
 * map keyed by method name. Checked exceptions thrown by the reflective member calls leave through
 * sneakyThrow without being wrapped.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class AnnotationProxyHandler implements InvocationHandler {
   public final Class annotationType;
   public final Map values;
   public final SynchronizedLazy toStringSupplier;
   public final SynchronizedLazy hashCodeSupplier;
   public final List members;
   
   public AnnotationProxyHandler(final Class annotationType, final Map values, final SynchronizedLazy toStringSupplier, final SynchronizedLazy hashCodeSupplier, final List members) {
      this.annotationType = annotationType;
      this.values = values;
      this.toStringSupplier = toStringSupplier;
      this.hashCodeSupplier = hashCodeSupplier;
      this.members = members;
   }
   
   @Override
   public Object invoke(final Object proxy, final Method method, final Object[] args) {
      try {
         String name = method.getName();
         if (name != null) {
            // The switch on the name's hash only narrows the choice, and each case still confirms
            // the name with equals. A name that matches none of the three cases falls through to
            // the checks below.
            switch(name.hashCode()) {
            case -1776922004:
               if (name.equals("toString")) {
                  return (String) this.toStringSupplier.getValue();
               }
               break;
            case 147696667:
               if (name.equals("hashCode")) {
                  return ((Number)this.hashCodeSupplier.getValue()).intValue();
               }
               break;
            case 1444986633:
               if (name.equals("annotationType")) {
                  return this.annotationType;
               }
               break;
            }
         }

         // equals is handled only with exactly one argument. A non-annotation argument gives a
         // null type, which fails the comparison with a non-null annotationType.
         if (ObjectsUtil.objectsEqual(name, "equals") && args != null && args.length == 1) {
            Object other = ArrayUtils.firstElement(args);
            Annotation otherAnnotation;
            if (other instanceof Annotation) {
               otherAnnotation = (Annotation)other;
            } else {
               otherAnnotation = null;
            }
            
            Object otherType = otherAnnotation != null
                    ? ViewVisibility.resolveType(ViewVisibility.unwrapAnnotation(otherAnnotation))
                    : null;
            if (!ObjectsUtil.objectsEqual(otherType, this.annotationType)) {
               return false;
            }

            // Each member method is invoked reflectively on the other object, and its result is
            // compared with the value stored under that member's name. The first mismatch returns
            // false.
            for (Object item : this.members) {
               Method member = (Method) item;
               Object expected = this.values.get(member.getName());
               Object actual = member.invoke(other);
               boolean equal;
               // The branch is chosen by the stored value's runtime type, because array equals is
               // identity. For example, a stored int[]{1, 2} matches another int[]{1, 2} only
               // through Arrays.equals. If the other value has a different type, the cast throws
               // and the catch below rethrows it.
               if (expected instanceof boolean[]) {
                  equal = Arrays.equals((boolean[]) expected, (boolean[]) actual);
               } else if (expected instanceof char[]) {
                  equal = Arrays.equals((char[]) expected, (char[]) actual);
               } else if (expected instanceof byte[]) {
                  equal = Arrays.equals((byte[]) expected, (byte[]) actual);
               } else if (expected instanceof short[]) {
                  equal = Arrays.equals((short[]) expected, (short[]) actual);
               } else if (expected instanceof int[]) {
                  equal = Arrays.equals((int[]) expected, (int[]) actual);
               } else if (expected instanceof float[]) {
                  equal = Arrays.equals((float[]) expected, (float[]) actual);
               } else if (expected instanceof long[]) {
                  equal = Arrays.equals((long[]) expected, (long[]) actual);
               } else if (expected instanceof double[]) {
                  equal = Arrays.equals((double[]) expected, (double[]) actual);
               } else if (expected instanceof Object[]) {
                  equal = Arrays.equals((Object[]) expected, (Object[]) actual);
               } else {
                  equal = ObjectsUtil.objectsEqual(expected, actual);
               }
               if (!equal) {
                  return false;
               }
            }

            return true;
         } else if (this.values.containsKey(name)) {
            return this.values.get(name);
         } else {
            // A null args array is shown as an empty array in the message.
            String argsText = ArrayUtils.arrayToString(args == null ? new Object[0] : args);
            throw new UnsupportedMethodException("Method is not supported: " + method + " (args: " + argsText + ')');
         }
      } catch (Throwable thrown) {
         // Every throwable, including UnsupportedMethodException and reflective failures,
         // propagates as the original object.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the reflective calls unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      // The cast to T is erased at runtime, so this throws the given object unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
