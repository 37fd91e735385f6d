/*
 * A ContactSelector of tag type CONTACT that carries one group string and serializes to a JSON map
 * whose only entry is that group under the key "group".
 */
package unnamed;

import java.util.Set;

public final class ContactGroupSelector extends ContactSelector {
    public final String group;

    public ContactGroupSelector(ContactContext context, Set set, String group) {
        super(TagType2.CONTACT, context, set);
        this.group = group;
    }

    @Override // unnamed.ContactSelector
    public final JsonMap toJsonMap() {
        return MapBuilders.mapOf(new Pair2("group", this.group));
    }
}
