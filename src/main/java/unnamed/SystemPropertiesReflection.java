/*
 * Looks up android.os.SystemProperties.get(String, String) by reflection once, when the class
 * loads.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SystemPropertiesReflection {
    public static final Method getPropertyMethod;

    static {
        Method method = null;
        try {
            // If the class or get is missing, the field stays null. Failing lookups of the other
            // three methods only print a trace, because get is already held and finally still
            // stores it.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            method = cls.getMethod("get", String.class, String.class);
            cls.getMethod("getInt", String.class, Integer.TYPE);
            cls.getMethod("getLong", String.class, Long.TYPE);
            cls.getMethod("getBoolean", String.class, Boolean.TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getPropertyMethod = method;
        }
    }
}
