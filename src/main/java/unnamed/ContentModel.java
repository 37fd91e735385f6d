/*
 * A mutable content record that starts with empty collections, plus one Listener per registered
 * entry in children. The constructor creates every list and the map empty, with capacities that
 * differ only as sizing hints, then builds children from EntryProvider.getAll(). name, type,
 * description and version stay at null or 0 until set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ContentModel implements Content
{

    public final ArrayList attributes;
    public final ArrayList properties;
    public final LinkedHashMap data;
    public final ArrayList groups;
    public final ArrayList tags;
    public final ArrayList borders;
    public final ArrayList children;
    public final ArrayList styles;
    public final ArrayList colors;
    public final ArrayList sizes;
    public final ArrayList fonts;
    public final ArrayList shadows;
    public final ArrayList paddings;
    public final ArrayList margins;
    public final ArrayList alignments;
    public String name;
    public Flag type;
    public String description;
    public int version;

    /**
     * The getters hand out the live field lists, so changes a caller makes appear in this model.
     */
    @Override
    public ArrayList getAttributes()
    {
        return attributes;
    }

    @Override
    public ArrayList getProperties()
    {
        return properties;
    }

    @Override
    public ArrayList getGroups()
    {
        return groups;
    }

    public ContentModel()
    {
        tags = new ArrayList(0);
        sizes = new ArrayList(1);
        attributes = new ArrayList();
        properties = new ArrayList();
        groups = new ArrayList(0);
        styles = new ArrayList(1);
        colors = new ArrayList(0);
        fonts = new ArrayList(0);
        shadows = new ArrayList(0);
        borders = new ArrayList(0);
        margins = new ArrayList(0);
        paddings = new ArrayList(0);
        alignments = new ArrayList(0);
        data = new LinkedHashMap(0);

        // The getClass() calls act as null checks and throw NullPointerException on a null holder
        // or entry. Each entry must be a ComponentHolder2 and a Provider, or the casts fail.
        ComponentHolder2.holder.getClass();
        Iterable iterable = EntryProvider.getAll();
        ArrayList arraylist = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (ComponentHolder2 holder : (Iterable<ComponentHolder2>) iterable) {
            ((Provider) holder).getClass();
            arraylist.add(new Listener());
        }

        children = arraylist;
    }
}
