package de.calteto.android.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Helper methods for development and debugging.
 */
public class DevUtils {

    public static void generateException() {
        String str = null;
        // Throws NullPointerException on purpose.
        str.getBytes();
    }

    public static boolean isFieldFinal(Field f) {
        int flag = f.getModifiers() & Modifier.FINAL;
        // True only when the FINAL bit is set, whatever other modifiers are present.
        return flag == Modifier.FINAL;
    }

    /**
     * Get the method name for a depth in call stack. <br />
     * Utility function
     * @param depth depth in the call stack (0 means current method, 1 means call method, ...)
     * @return method name
     */
    public static String getMethodName(final int depth)
    {
        final StackTraceElement[] ste = new Throwable().getStackTrace();
        // Index 0 is this method itself; a depth past the stack end throws.
        return ste[depth].getMethodName();
    }

}
