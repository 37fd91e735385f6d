/*
 * Combines a list of predicates under a GroupMode, evaluates them against a value, and serializes
 * itself as a one-entry JSON map. apply casts its argument to ce5 and hands it to matches, which
 * chooses the rule from the mode's ordinal: 0 passes if any predicate passes, 1 only if all pass,
 * 2 negates the first predicate alone. An empty list matches every value, whatever the mode.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PredicateGroup
        implements ce5, jc8
{

    public final GroupMode mode;
    public final ArrayList predicates;

    public PredicateGroup(GroupMode groupMode, ArrayList arrayList) {
        this.mode = groupMode;
        this.predicates = arrayList;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality needs the exact same class, an element-by-element equal predicate list and the
        // same mode, matching the fields used by hashCode.
        if (object != null && PredicateGroup.class.equals(object.getClass())) {
            PredicateGroup predicateGroup = (PredicateGroup) object;
            if (!this.predicates.equals(predicateGroup.predicates) || this.mode != predicateGroup.mode) {
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    public final int hashCode() {
        return Objects.hash(this.predicates, this.mode);
    }

    /**
     * Example: with ordinal 2 and a first predicate that returns false, the result is true and
     * later predicates are never tried. An ordinal above 2 calls Unreachable.fail() before
     * returning false.
     */
    public final boolean matches(ce5 value) {
        ArrayList predicates = this.predicates;
        if (predicates.isEmpty()) {
            return true;
        }
        int ordinal = this.mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Unreachable.fail();
                    return false;
                }

                if (!((jc8) ListUtils.first(predicates)).apply(value)) {
                    return true;
                }
            } else {
                if (predicates.isEmpty()) {
                    return true;
                }
                Iterator it = predicates.iterator();
                while (it.hasNext()) {
                    if (!((jc8) it.next()).apply(value)) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            if (predicates.isEmpty()) {
                return false;
            }
            Iterator it2 = predicates.iterator();
            while (it2.hasNext()) {
                if (((jc8) it2.next()).apply(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final JsonValue toJsonValue() {
        Pair2[] json = new Pair2[1];
        // The mode's value field becomes the sole key, with the predicate list as its value.
        json[0] = new Pair2(this.mode.value, this.predicates);
        fd5 jsonMap = CollectionUtils.jsonMapOf(json);
        return JsonValue.Companion.i(jsonMap);
    }

    @Override
    public final boolean apply(Object obj) {
        return matches((ce5) obj);
    }
}
