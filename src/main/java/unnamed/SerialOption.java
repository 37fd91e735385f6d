/*
 * Annotation kept at runtime, with an ignore flag that defaults to false and a name option.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface SerialOption {
    public boolean ignore() default false;

    public String name() default "";
}
