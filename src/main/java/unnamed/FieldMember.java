/*
 * Wraps a reflected Field so it can be passed around as a MemberHolder; getMember returns that
 * same field.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Member;

public final class FieldMember extends MemberHolder {

    public final Field field;

    public FieldMember(Field field) {
        this.field = field;
    }

    @Override
    public final Member getMember() {
        return this.field;
    }
}
