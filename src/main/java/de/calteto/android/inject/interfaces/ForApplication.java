/*
 * Runtime-retained javax.inject qualifier that separates bindings of the same type from each
 * other.
 */
package de.calteto.android.inject.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface ForApplication { }
