/*
 * Turns a resource id into its resource name for display, falling back to the id as a decimal
 * string.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceNames {
    public static String describeResource(ContextHolder resources, int resourceId) {
        // Forces a NullPointerException for a null holder.
        resources.getClass();
        // Ids up to 0xFFFFFF, including zero and negative values, have a zero package byte and are
        // returned as plain numbers without a lookup.
        if (resourceId <= 0xFFFFFF) {
            return String.valueOf(resourceId);
        }
        try {
            String name = resources.context.getResources().getResourceName(resourceId);
            name.getClass();
            return name;
        } catch (Resources.NotFoundException e) {
            // An id with no matching resource also falls back to its number.
            return String.valueOf(resourceId);
        }
    }
}
