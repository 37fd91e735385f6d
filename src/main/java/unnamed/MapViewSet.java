/*
 * Entry-set view that forwards to the object in owner, with the type byte deciding how owner is
 * cast: 1 to 5 are map adapters, 0 is an ArrayMap, and any other value is a SetHolder. For types 1
 * to 5, add, contains, remove and clear work through the owner's get, putEntry, remove and clear.
 * Type 0 and other values fall back to AbstractSet for those four, which in turn works through
 * iterator and size. The view keeps no entries itself.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view over one of several map kinds, chosen by {@code type}.
 */
public class MapViewSet extends AbstractSet
{
    /**
     * Selects both the owner cast and the iterator. It must match the owner's real class, or the
     * casts throw ClassCastException.
     */
    public final byte type;
    public final Object owner;

    public MapViewSet(byte type, Object owner) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public boolean add(Object object)
    {
        // Starts true and is cleared only when the entry is already present, so add reports
        // whether the owner changed.
        boolean result = true;
        switch(this.type)
        {
            default:
            {
                // AbstractSet.add throws UnsupportedOperationException, so these views reject add.
                return super.add(object);
            }
            case 1:
            {
                Map.Entry entry = (Map.Entry) object;
                // Because contains also checks the value, an entry whose key exists with a
                // different value counts as absent. putEntry then overwrites that key's value, and
                // add returns true. The key must be Comparable, or the cast throws.
                if (!this.contains(entry))
                    ((SortedMapAdapter) this.owner).putEntry((Comparable) entry.getKey(), entry.getValue());
                else result = false;
                return result;
            }
            case 2:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    ((NavigableMapAdapter) this.owner).putEntry((Comparable) entry.getKey(), entry.getValue());
                else result = false;
                return result;
            }
            case 3:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    ((TreeMapAdapter) this.owner).putEntry((Comparable) entry.getKey(), entry.getValue());
                else result = false;
                return result;
            }
            case 4:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    ((HashMapAdapter) this.owner).putEntry((Comparable) entry.getKey(), entry.getValue());
                else result = false;
                return result;
            }
            case 5:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                {
                    LinkedMapAdapter linkedMap = (LinkedMapAdapter) this.owner;
                    // only the null key can be added through this view
                    if (entry.getKey() == null)
                    {
                        linkedMap.putNullKey(entry.getValue());
                        return result;
                    }
                    // Any non-null key comes here, per the existing rule.
                    ErrorUtils.fail();
                }
                // Reached for an entry that is already present, and after ErrorUtils.fail() should
                // that call return.
                return false;
            }
        }
    }

    @Override
    public void clear()
    {
        // Types 1 to 5 clear the owner directly. Other types use AbstractSet.clear, which removes
        // entries one by one through the iterator.
        switch(this.type)
        {
            default:
            {
                super.clear();
                break;
            }
            case 1:
            {
                ((SortedMapAdapter) this.owner).clear();
                break;
            }
            case 2:
            {
                ((NavigableMapAdapter) this.owner).clear();
                break;
            }
            case 3:
            {
                ((TreeMapAdapter) this.owner).clear();
                break;
            }
            case 4:
            {
                ((HashMapAdapter) this.owner).clear();
                break;
            }
            case 5:
            {
                ((LinkedMapAdapter) this.owner).clear();
                break;
            }
        }
    }

    @Override
    public boolean contains(Object object) {
        // Each map case looks up the entry's key and counts the entry as present when the stored
        // value is the same reference or equals the entry's value.
        boolean result = true;
        switch(this.type)
		{
			default:
			{
				// AbstractSet.contains scans the iterator with equals.
				return super.contains(object);
			}
            case 1:
            {
                // A non-Entry argument fails this cast with ClassCastException instead of
                // returning false.
                Map.Entry entry = (Map.Entry) object;
                Object stored = ((SortedMapAdapter) this.owner).get(entry.getKey());
                Object value = entry.getValue();
                // Example: if k maps to null, the entry (k, null) matches through stored == value.
                // If get returns null for a missing key, an absent key paired with null also
                // matches.
                if (stored != value)
                {
                    if (stored == null || !stored.equals(value))
                        result = false;
                }

                return result;
            }
            case 2:
            {
                Map.Entry entry = (Map.Entry) object;
                Object stored = ((NavigableMapAdapter) this.owner).get(entry.getKey());
                Object value = entry.getValue();
                if (stored != value)
                {
                    if (stored == null || !stored.equals(value))
                        result = false;
                }

                return result;
            }
            case 3:
            {
                Map.Entry entry = (Map.Entry) object;
                Object stored = ((TreeMapAdapter) this.owner).get(entry.getKey());
                Object value = entry.getValue();
                if (stored != value)
                {
                    if (stored == null || !stored.equals(value))
                        result = false;
                }

                return result;
            }
            case 4:
            {
                Map.Entry entry = (Map.Entry) object;
                Object key = entry.getKey();
                Object stored = ((HashMapAdapter) this.owner).get(key);
                Object value = entry.getValue();
                if (stored != value)
                {
                    if (stored == null || !stored.equals(value))
                    {
                        result = false;
                    }
                }

                return result;
            }
            case 5:
            {
                Map.Entry entry = (Map.Entry) object;
                Object key = entry.getKey();
                Object stored = ((LinkedMapAdapter) this.owner).get(key);
                Object value = entry.getValue();
                if (stored != value)
                {
                    if (stored == null || !stored.equals(value))
                        result = false;
                }

                return result;
            }
        }
    }

    /**
     * Types 0 and other values read a count field on the owner, while types 1 to 5 ask the adapter
     * for its size.
     */
    public final int size() {
        switch(this.type)
        {
            default:
            {
                return ((SetHolder) this.owner).count;
            }
            case 0:
            {
                return ((ArrayMap) this.owner).count;
            }
            case 1:
            {
                return ((SortedMapAdapter) this.owner).size();
            }
            case 2:
            {
                return ((NavigableMapAdapter) this.owner).size();
            }
            case 3:
            {
                return ((TreeMapAdapter) this.owner).size();
            }
            case 4:
            {
                return ((HashMapAdapter) this.owner).size();
            }
            case 5:
            {
                return ((LinkedMapAdapter) this.owner).size();
            }
        }
    }

    @Override
    public boolean remove(Object object) {

        switch(this.type)
        {
            default:
            {
                // AbstractSet.remove finds the element by iterating and removes it through the
                // iterator.
                return super.remove(object);
            }
            case 1:
            {

                // Removal needs the exact key and value pair. A matching key with a different
                // value leaves the map unchanged and returns false, and a match is then deleted by
                // key.
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    return false;
                ((SortedMapAdapter) this.owner).remove(entry.getKey());
                return true;
            }
            case 2:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    return false;
                ((NavigableMapAdapter) this.owner).remove(entry.getKey());
                return true;
            }
            case 3:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    return false;
                ((TreeMapAdapter) this.owner).remove(entry.getKey());
                return true;
            }
            case 4:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    return false;
                ((HashMapAdapter) this.owner).remove(entry.getKey());
                return true;
            }
            case 5:
            {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry))
                    return false;
                ((LinkedMapAdapter) this.owner).remove(entry.getKey());
                return true;
            }
        }
    }

    public Iterator iterator() {
        // Each map type gets a MapEntryIterator coded one less than its view type, 0 to 4. Type 0
        // walks the ArrayMap, and any other value gets a SetItemIterator of code 2 over this view.
        switch(this.type)
        {
            default:
            {
                return new SetItemIterator(this, (byte)2);
            }
            case 0:
            {
                return new ArrayMapIterator((ArrayMap) this.owner);
            }
            case 1:
            {
                return new MapEntryIterator((SortedMapAdapter) this.owner, (byte) 0);
            }
            case 2:
            {
                return new MapEntryIterator((NavigableMapAdapter) this.owner, (byte) 1);
            }
            case 3:
            {
                return new MapEntryIterator((TreeMapAdapter) this.owner, (byte) 2);
            }
            case 4:
            {
                return new MapEntryIterator((HashMapAdapter) this.owner, (byte)3);
            }
            case 5:
            {
                return new MapEntryIterator((LinkedMapAdapter) this.owner, (byte) 4);
            }
        }
    }
}
