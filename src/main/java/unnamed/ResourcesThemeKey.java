/*
 * Composite key pairing Resources with an optional Theme, usable as a hash key because equals and
 * hashCode use the same two fields.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {

    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Needs an exact class match, not instanceof; resources is compared with equals and so
            // must be non-null, while theme may be null on either side.
            if (ResourcesThemeKey.class == obj.getClass()) {
                ResourcesThemeKey resourcesThemeKey = (ResourcesThemeKey) obj;
                if (!this.resources.equals(resourcesThemeKey.resources) || !Objects.equals(this.theme, resourcesThemeKey.theme)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.resources, this.theme});
    }
}
