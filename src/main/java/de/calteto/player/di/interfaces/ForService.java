/*
 * Runtime-retained injection scope annotation, itself annotated with both Scope and Singleton.
 */
package de.calteto.player.di.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;
import javax.inject.Singleton;

@Scope
@Singleton
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ForService {
}
