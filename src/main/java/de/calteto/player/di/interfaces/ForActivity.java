package de.calteto.player.di.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for activity bound instances
 */
@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
