/*
 * Holds two lists of ViewPropertyOverride entries, one for background colors and one for borders.
 * The lists are either created empty or parsed from a JSON map.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.ArrayList;

public final class BackgroundBorders {
    public final ArrayList backgroundColors;
    public final ArrayList borders;

    /**
     * Both lists start empty. Kind 2 only sizes them at capacity 0, and any other byte uses the
     * default capacity.
     */
    public BackgroundBorders(byte b) {
        switch (b) {
            default:
                this.backgroundColors = new ArrayList<>();
                this.borders = new ArrayList<>();
                break;
            case 2:
                this.backgroundColors = new ArrayList(0);
                this.borders = new ArrayList(0);
                break;
        }
    }

    public BackgroundBorders(JsonMap value) {
        try {
            // A missing background_color list leaves the field null rather than empty. Each entry
            // is wrapped with a ProxyDispatcher of kind 10, and the list is presized by
            // collectionSizeOrDefault(list, 10).
            JsonList colorArrayList = CollectionUtils.optList(value, "background_color");
            ArrayList colorBorders = null;
            ArrayList temparray;
            if (colorArrayList != null) {
                temparray = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(colorArrayList, 10));
                for (JsonValue item : (ArrayList<JsonValue>) colorArrayList.list) {
                    temparray.add(new ViewPropertyOverride(item, new ProxyDispatcher((byte) 10)));
                }
            } else {
                temparray = null;
            }
            this.backgroundColors = temparray;

            // Borders are parsed the same way with ProxyDispatcher kind 11, and an absent border
            // key also gives null.
            JsonList colorArrayList1 = CollectionUtils.optList(value, "border");
            if (colorArrayList1 != null) {
                colorBorders = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(colorArrayList1, 10));
                for (JsonValue item : (ArrayList<JsonValue>) colorArrayList1.list) {
                    colorBorders.add(new ViewPropertyOverride(item, new ProxyDispatcher((byte) 11)));
                }
            }
            this.borders = colorBorders;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged. The throw statement only satisfies the
            // compiler, since sneakyThrow always throws before returning.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the JSON lookups without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
