/*
 * Dagger qualifier annotation, kept at runtime, that tells apart same-typed bindings marked with
 * it.
 */
package de.calteto.android.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PushHandlers {
}
