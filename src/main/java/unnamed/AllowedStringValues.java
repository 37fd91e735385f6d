/*
 * Runtime-retained annotation that lists the permitted string values, plus a flag that defaults to
 * rejecting non-ASCII values.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME) public @interface AllowedStringValues {
    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
