/*
 * Holds a shared CallerHelper and looks up the name of the class that Dalvik's
 * VMStack.getStackClass2 reports. The static setup calls that lookup and reads the build
 * fingerprint before it creates the helper.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class CallerClassResolver extends StackHelperBase {
    public static final CallerHelper helper;

    static {
        try {
            Class.forName("dalvik.system.VMStack").getMethod("getStackClass2", (Class<?>[]) null);
            String callerClassName = CallerClassResolver.getCallerClassName();
            DefaultStackHelper.class.getName().equals(callerClassName);
        } catch (Throwable unused) {
        }
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            "robolectric".equals(fingerprint);
        }
        helper = new CallerHelper((byte) 11);
    }

    public static String getCallerClassName() {
        try {
            // Any Throwable, including VMStack being absent on a non-Android runtime, gives null,
            // so callers must handle a null name.
            return VMStack.getStackClass2().getName();
        } catch (Throwable unused) {
            return null;
        }
    }
}
