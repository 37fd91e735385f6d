package de.calteto.player.di.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for a user agent string
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UserAgent {
}
